/*
 * Walks teen mode from off to on and back, checking each screen and every place that shows the
 * state. open() builds a fully set-up activity; enter() types into the 4-cell password input and
 * returns the tip the screen then shows. settings() opens a new settings screen to read its title,
 * its button and whether "not now" is visible. One MainActivity controller is kept, and content()
 * pauses and resumes it so it re-reads the stored state and switches its content. The same
 * password screen sets a new password when none is stored and checks the stored one otherwise.
 */
package com.zennora.ku6

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ViewSwitcher
import com.gardelio.player.exo2.R
import com.zennora.ku6.ui.MainActivity
import com.zennora.ku6.ui.PersonalCenterActivity
import com.zennora.ku6.ui.TeenModeActivity
import com.zennora.ku6.ui.TeenModeConfirmPasswordActivity
import com.zennora.ku6.ui.TeenModePutPasswordActivity
import com.zennora.ku6.utils.UserAccountUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeenModeTest : ScreenTest() {
    /**
     * A null intent makes Robolectric build the default intent for the class.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(cls, intent).setup().get()

    /** Types a password into the screen's 4-cell input; returns what the screen then asks for. */
    private fun Activity.enter(password: String): String {
        findViewById<EditText>(R.id.tv_mobile_verify).setText(password)
        // Setting all four digits at once completes the input, so the screen has acted before the
        // tip is read.
        return text(R.id.tv_put_password_tip)
    }

    /** The settings screen's title, button and whether "not now" shows. */
    private fun settings(): Triple<String, String, Boolean> = open(TeenModeActivity::class.java).run {
        Triple(text(R.id.tv_teen_mode_title), text(R.id.tv_change_teen_mode), findViewById<View>(R.id.tv_not_on_now).visibility == View.VISIBLE)
    }

    /** Job 12: set a password (a mismatch asks again) -> on; a wrong password asks again, the right one toggles. */
    @Test
    fun setsPasswordAndToggles() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // displayedChild is 0 while teen mode is off and 1 while it is on.
        fun content() = main.pause().resume().get().findViewById<ViewSwitcher>(R.id.vsContent).displayedChild
        fun centerStatus() = open(PersonalCenterActivity::class.java).text(R.id.tv_teen_status)
        assertEquals(0, content())
        assertEquals(Triple("青少年模式未开启", "开启青少年模式", true), settings())

        val teen = open(TeenModeActivity::class.java)
        tap(teen.findViewById(R.id.tv_change_teen_mode))
        // With no password set, the settings button opens the set-password screen and closes
        // itself.
        assertEquals(TeenModePutPasswordActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(teen.isFinishing)

        val put = open(TeenModePutPasswordActivity::class.java)
        assertEquals("请设置4位数字密码", put.text(R.id.tv_put_password_tip))
        put.enter("1234")
        val toConfirm = nextStarted()!!
        // The first password travels to the confirm screen as an intent extra and is not stored
        // yet.
        assertEquals("1234", toConfirm.getStringExtra("c_bundle_first_password"))
        assertTrue(put.isFinishing)

        // Built from that intent so the confirm screen receives the extra.
        val confirm = open(TeenModeConfirmPasswordActivity::class.java, toConfirm)
        assertEquals("请再次输入密码", confirm.text(R.id.tv_put_password_tip))
        assertEquals("两次输入的密码不一致，请重新输入", confirm.enter("4321"))
        // A mismatch clears the input for a new try, and teen mode stays off.
        assertEquals("", confirm.text(R.id.tv_mobile_verify))
        assertFalse(confirm.isFinishing || UserAccountUtils.getTeenModeStatus())
        confirm.enter("1234")
        assertTrue(confirm.isFinishing && UserAccountUtils.getTeenModeStatus())
        assertEquals(1, content())
        assertEquals("已开启", centerStatus())
        assertEquals(Triple("青少年模式已开启", "关闭青少年模式", false), settings())

        val off = open(TeenModePutPasswordActivity::class.java)
        assertEquals("请输入4位数字密码", off.text(R.id.tv_put_password_tip))
        // A wrong password leaves teen mode on and the screen open.
        assertEquals("密码错误，请重新输入", off.enter("0000"))
        assertFalse(off.isFinishing || !UserAccountUtils.getTeenModeStatus())
        off.enter("1234")
        assertTrue(off.isFinishing && !UserAccountUtils.getTeenModeStatus())
        assertEquals(0, content())
        assertEquals("未开启", centerStatus())

        val on = open(TeenModePutPasswordActivity::class.java) // with the password kept, the right one turns it on again
        on.enter("1234")
        assertTrue(on.isFinishing && UserAccountUtils.getTeenModeStatus())
    }
}
