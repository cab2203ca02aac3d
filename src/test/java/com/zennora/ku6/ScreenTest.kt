/*
 * Gives the screen tests a shared base of static helpers. They tap views, read toasts and started
 * intents, walk the login and register screens through sendCode, and read the backend's in-memory
 * maps by reflection. A tap idles the main looper so its posted work is done when tap returns,
 * while network results still need idleUntil. appCaptcha links the two sides: it takes the
 * captchaId cookie from RetrofitClient's cookie jar and looks up that id in the backend's captchas
 * map.
 */
package com.zennora.ku6

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.EditText
import android.widget.ImageView
import com.gardelio.player.exo2.AppTest
import com.gardelio.player.exo2.R
import com.zennora.gardelio.common.net.RetrofitClient
import com.zennora.gardelio.common.view.NoDoubleClickListener
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Helpers for the screen tests: taps, toasts, started activities and the backend stand-in's memory. */
abstract class ScreenTest : AppTest() {
    /**
     * Kept in a companion object so subclasses and their local functions call these helpers
     * without an instance.
     */
    companion object {
        /**
         * Looks up the private field once and makes it accessible, so every tap can reset it.
         */
        private val lastClick = NoDoubleClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }

        /** A tap; NoDoubleClickListener's 600 ms guard is reset so a test may tap the same view again at once. */
        fun tap(v: View) {
            (shadowOf(v).onClickListener as? NoDoubleClickListener)?.let { lastClick.setLong(it, System.nanoTime() - 1_000_000_000L) }
            // performClick returns false when no click listener ran, so a tap on a view with no
            // listener fails the test.
            assertTrue(v.performClick())
            // Runs posted work such as dialogs, toasts and activity starts before the caller
            // checks them.
            shadowOf(Looper.getMainLooper()).idle()
        }

        /**
         * What the login and register screens share: the captcha load, the refusals of "send code" and "confirm" for an
         * empty phone, captcha or code and an unticked agreement, then "send code" with its countdown; returns the SMS code.
         */
        fun sendCode(screen: Activity, phone: String): String {
            // The captcha cookie and the image must both be in place, because the captcha field is
            // filled later from appCaptcha.
            idleUntil { appCaptcha() != null && screen.findViewById<ImageView>(R.id.iv_verify_img_code).drawable != null }
            val send = screen.findViewById<View>(R.id.tv_send_verify_code)
            // Taps "send code" and then "confirm", reading the latest toast after each, so both
            // buttons are checked against the same input.
            fun refusals() = listOf(send, screen.findViewById(R.id.tv_login_confirm)).map { tap(it); toast() }
            assertEquals(listOf("手机号不能为空！", "手机号不能为空！"), refusals())
            screen.findViewById<EditText>(R.id.et_phone_number).setText(phone)
            // The phone field inserts spaces after the third and seventh digits as it is filled.
            assertEquals("${phone.take(3)} ${phone.substring(3, 7)} ${phone.drop(7)}", screen.text(R.id.et_phone_number))
            assertEquals(listOf("图形验证码不能为空！", "验证码不能为空！"), refusals())
            screen.findViewById<EditText>(R.id.et_verify_img_code).setText(appCaptcha())
            screen.findViewById<EditText>(R.id.et_verify_code).setText("000000")
            assertEquals(List(2) { "请阅读并同意服务协议和隐私政策" }, refusals())
            // No code exists for the phone yet, which shows that every refusal so far was decided
            // before any send request.
            assertEquals(null, stub("codes")[phone])
            tap(screen.findViewById(R.id.ll_check_box))
            tap(send)
            // The countdown starts at 59 seconds only after the send succeeds.
            idleUntil { screen.text(R.id.tv_send_verify_code) == "59s后重新获取" }
            assertFalse(send.isEnabled)
            // The backend's codes map holds the SMS code it issued, which the caller then types
            // in.
            return stub("codes")[phone]!!
        }

        fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

        fun toast(): String? = ShadowToast.getTextOfLatestToast()

        fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

        /** The stand-in's memory: "captchas" (cookie id -> text), "codes" (phone -> SMS code), "accounts" (phone -> id). */
        @Suppress("UNCHECKED_CAST")
        fun stub(name: String) =
            ScreenTest::class.java.classLoader.loadClass("BackendStub").getDeclaredField(name).apply { isAccessible = true }.get(null) as MutableMap<String, String>

        /** The captcha text the stand-in tied to the app's captchaId cookie, or null before one was loaded. */
        fun appCaptcha(): String? = RetrofitClient.okHttpClient.cookieJar
            .loadForRequest("${System.getProperty("backend.url")}/".toHttpUrl())
            .firstOrNull { it.name == "captchaId" }?.let { stub("captchas")[it.value] }
    }
}
