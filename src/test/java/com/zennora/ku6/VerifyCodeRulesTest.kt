/*
 * Tests the rules beneath the login and register screens: formatPhoneNumber's spacing, how the
 * phone input enables "send code", and each view model's wait window after a code was sent. The
 * wait window depends on a timestamp stored in MMKV under a key for each screen. The tests write
 * that timestamp directly, so no code has to be sent. Rules bundles one view model's key and its
 * check, seconds-left and countdown functions, so both view models pass through the same
 * assertions.
 */
package com.zennora.ku6

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.gardelio.player.exo2.R
import com.zennora.gardelio.common.formatPhoneNumber
import com.zennora.gardelio.common.utils.MMKVUtils
import com.zennora.ku6.ui.LoginActivity
import com.zennora.ku6.ui.RegisterActivity
import com.zennora.ku6.viewmodel.LoginViewModel
import com.zennora.ku6.viewmodel.RegisterViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The rules under jobs 9 and 10: the phone input and the wait window after a code was sent. */
@RunWith(RobolectricTestRunner::class)
class VerifyCodeRulesTest : ScreenTest() {
    /**
     * over says whether a new code may be sent, left gives the seconds still to wait, and
     * countdown emits the remaining seconds from a start value.
     */
    private class Rules(val key: String, val over: () -> Boolean, val left: () -> Int, val countdown: (Int) -> Flow<Int>)

    private val screens: List<Class<out Activity>> = listOf(LoginActivity::class.java, RegisterActivity::class.java)

    @Test
    fun phoneIsFormattedAndChecked() {
        /**
         * A space goes after the third and seventh digits only once a later digit exists: four
         * digits give "138 1", three give "138".
         */
        assertEquals(listOf("", "13", "138", "138 1", "138 1234", "138 1234 5", "138 1234 5678"),
            listOf("", "13", "138", "1381", "1381234", "13812345", "13812345678").map(::formatPhoneNumber))
        for (screen in screens) {
            val a: Activity = Robolectric.buildActivity(screen).setup().get()
            val input = a.findViewById<EditText>(R.id.et_phone_number)
            val send = a.findViewById<View>(R.id.tv_send_verify_code)
            // Non-digits are dropped, so a dashed number gets the same spacing as typed digits.
            input.setText("138-1234-5678")
            assertEquals("138 1234 5678" to true, input.text.toString() to send.isEnabled)
            input.setText("1381")
            // An incomplete number disables "send code".
            assertEquals("138 1" to false, input.text.toString() to send.isEnabled)
            input.setText("12345678901")
            // An eleven-digit number the screen rejects is still spaced, but "send code" stays
            // disabled and a toast is shown.
            assertEquals("123 4567 8901" to false, input.text.toString() to send.isEnabled)
            assertEquals("请输入正确的手机号", toast())
        }
    }

    @Test
    fun waitWindowAndCountdown() {
        val login = LoginViewModel()
        val register = RegisterViewModel()
        for (r in listOf(
            Rules(LoginViewModel.MMKV_KEY_LOGIN_VERIFY_LAST_TIME, login::isLastVerifyCodeOverTime, login::computeTime, login::countdown),
            Rules(RegisterViewModel.MMKV_KEY_REGISTER_VERIFY_LAST_TIME, register::isLastVerifyCodeOverTime, register::computeTime, register::countdown),
        )) {
            // With no timestamp stored, sending is allowed and the full 59 seconds is reported.
            assertEquals(true to 59, r.over() to r.left()) // nothing sent yet
            // sent this long ago -> (may send again, seconds left)
            for ((ago, expected) in listOf(0L to (false to 59), 12_500L to (false to 47), 59_500L to (false to 0), 61_000L to (true to 59))) {
                MMKVUtils.getInstance().putLong(r.key, System.currentTimeMillis() - ago)
                assertEquals("$ago ms", expected, r.over() to r.left())
            }
            runBlocking {
                // countdown(1) emits 1 and then 0, and take(2) stops collecting after those two.
                assertEquals(listOf(1, 0), r.countdown(1).take(2).toList())
                // A negative start emits nothing and completes.
                assertEquals(emptyList<Int>(), r.countdown(-1).toList())
            }
        }
    }

    /** A reopened screen goes on with the countdown of a code sent 57.5 s ago: a second or two left, then "send again". */
    @Test
    fun reopenedScreenEndsCountdown() {
        val opened = screens.map {
            for (key in listOf(LoginViewModel.MMKV_KEY_LOGIN_VERIFY_LAST_TIME, RegisterViewModel.MMKV_KEY_REGISTER_VERIFY_LAST_TIME))
                // The timestamp is written just before each screen is built, so both screens start
                // about 57.5 s after the stored send.
                MMKVUtils.getInstance().putLong(key, System.currentTimeMillis() - 57_500)
            Robolectric.buildActivity(it).setup().get()
        }
        for (a in opened) {
            // With 57.5 s gone, 1 or 2 seconds remain depending on how long setup took.
            idleUntil { a.text(R.id.tv_send_verify_code).matches(Regex("[12]s后重新获取")) }
            assertFalse(a.findViewById<View>(R.id.tv_send_verify_code).isEnabled)
        }
        // When the countdown ends, the button shows the plain resend text and is enabled again.
        for (a in opened) idleUntil { a.text(R.id.tv_send_verify_code) == "重新获取" && a.findViewById<View>(R.id.tv_send_verify_code).isEnabled }
    }
}
