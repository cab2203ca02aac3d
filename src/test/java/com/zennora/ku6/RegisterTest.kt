/*
 * Runs registration after sendCode's shared checks: a wrong code is refused with the server's
 * message, and the right one registers and logs in. A LoginActivity is created beforehand so the
 * test can show that a successful registration also finishes it. The account id stored for the
 * user must match the one the backend recorded, and a second register screen shows the countdown
 * from this send.
 */
package com.zennora.ku6

import android.view.View
import android.widget.EditText
import com.gardelio.player.exo2.R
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

@RunWith(RobolectricTestRunner::class)
class RegisterTest : ScreenTest() {
    /** Job 10: the same refusals and countdown, a refused and a successful registration closing the login screen too. */
    @Test
    fun registersAndClosesLogin() {
        val phone = "13800000010"
        // Only created, not resumed; being in the back stack is enough for registration to finish
        // it.
        val login = Robolectric.buildActivity(LoginActivity::class.java).create().get()
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val code = sendCode(register, phone)

        val confirm = register.findViewById<View>(R.id.tv_login_confirm)
        tap(confirm) // code "000000"
        idleUntil { toast() == "验证码错误" }
        assertFalse(register.isFinishing || UserAccountUtils.isLogin())

        register.findViewById<EditText>(R.id.et_verify_code).setText(code)
        tap(confirm)
        idleUntil { register.isFinishing }
        assertTrue(login.isFinishing && UserAccountUtils.isLogin())
        // The id is put into the accounts map by the registration itself, not by the test.
        assertEquals(stub("accounts")[phone], UserAccountUtils.getUserInfo()!!.userId)

        val again = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        idleUntil { again.text(R.id.tv_send_verify_code).matches(Regex("5\\ds后重新获取")) }
    }
}
