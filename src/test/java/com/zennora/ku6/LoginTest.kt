/*
 * Runs the SMS-code login from start to finish against the backend's in-memory maps. sendCode
 * covers the captcha and input checks shared with registration and returns the real code. The test
 * then reloads the captcha image, has a wrong code refused with the server's message and logs in
 * with the right code. A second login screen shows the countdown still running from the first
 * send, and the register link starts RegisterActivity.
 */
package com.zennora.ku6

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.gardelio.player.exo2.R
import com.zennora.gardelio.common.view.LoadingDialog
import com.zennora.ku6.ui.LoginActivity
import com.zennora.ku6.ui.RegisterActivity
import com.zennora.ku6.utils.UserAccountUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginTest : ScreenTest() {
    /** Job 9: captcha reload, the refusals, send code, a failed and a successful login, reopening, register. */
    @Test
    fun logsInWithSmsCode() {
        val phone = "13800000009"
        // Login needs a registered account, and this id is what getUserInfo must return after
        // success.
        stub("accounts")[phone] = "100009"
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val code = sendCode(login, phone)
        val captcha = appCaptcha()
        tap(login.findViewById<ImageView>(R.id.iv_verify_img_code))
        // Tapping the image replaces the captcha bound to the cookie, so the text looked up for it
        // changes.
        idleUntil { appCaptcha() != captcha }

        val confirm = login.findViewById<View>(R.id.tv_login_confirm)
        tap(confirm) // code "000000": the server's message
        // The loading dialog shows as soon as the tap is handled, before the request returns.
        assertTrue(ShadowDialog.getLatestDialog() is LoadingDialog)
        idleUntil { toast() == "验证码错误" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing || login.isFinishing || UserAccountUtils.isLogin())

        login.findViewById<EditText>(R.id.et_verify_code).setText(code)
        tap(confirm)
        idleUntil { login.isFinishing }
        assertEquals("100009", UserAccountUtils.getUserInfo()!!.userId)
        assertTrue(UserAccountUtils.isLogin())

        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The countdown carries across screens, so a newly opened one shows 50 to 59 seconds left
        // instead of a ready button.
        idleUntil { again.text(R.id.tv_send_verify_code).matches(Regex("5\\ds后重新获取")) }
        tap(again.findViewById(R.id.tv_user_register))
        assertEquals(RegisterActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
