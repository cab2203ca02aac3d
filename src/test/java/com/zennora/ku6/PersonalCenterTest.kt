/*
 * Checks the personal center screen in its logged-out and logged-in states and which activity each
 * row opens. state() reads the phone text and the teen status; open() taps a row and takes the
 * intent it started. After a user is stored and teen mode is turned on, pause().resume() is
 * needed, because the screen refreshes these texts on resume and not while it stays in front.
 */
package com.zennora.ku6

import android.content.Intent
import com.gardelio.player.exo2.R
import com.zennora.ku6.bean.UserAccountBean
import com.zennora.ku6.ui.LoginActivity
import com.zennora.ku6.ui.LoginOutActivity
import com.zennora.ku6.ui.PersonalCenterActivity
import com.zennora.ku6.ui.TeenModeActivity
import com.zennora.ku6.ui.WebViewActivity
import com.zennora.ku6.utils.UserAccountUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PersonalCenterTest : ScreenTest() {
    /** Job 8: login row and texts by state (refreshed on resume), the web rows and the teen mode row. */
    @Test
    fun showsStateAndOpensRows() {
        val controller = Robolectric.buildActivity(PersonalCenterActivity::class.java).setup()
        val pc = controller.get()
        fun state() = pc.text(R.id.tv_phone_number) to pc.text(R.id.tv_teen_status)
        fun open(id: Int): Intent {
            tap(pc.findViewById(id))
            return nextStarted()!!
        }
        // Logged out, the phone text is empty and teen mode reads as off.
        assertEquals("" to pc.getString(R.string.personal_center_teen_mode_off), state())
        assertEquals(LoginActivity::class.java.name, open(R.id.rl_login).component!!.className)

        UserAccountUtils.saveUserInfo(UserAccountBean(true, "13812345678", "1"))
        UserAccountUtils.setTeenModeStatus(true)
        controller.pause().resume()
        // The phone is masked: the first three and last four digits are kept and the middle four
        // become asterisks.
        assertEquals("138****5678" to pc.getString(R.string.personal_center_teen_mode_on), state())
        assertEquals(LoginOutActivity::class.java.name, open(R.id.rl_login).component!!.className)

        // All five rows open WebViewActivity. Only their "c_bundle_url" extra differs, each ending
        // in its own detail number.
        val rows = listOf(R.id.rl_user_policy, R.id.rl_privacy, R.id.rl_about_us, R.id.rl_person_info, R.id.rl_sdk).map(::open)
        assertEquals(List(5) { WebViewActivity::class.java.name }, rows.map { it.component!!.className })
        assertEquals(listOf(855, 857, 845, 854, 856).map { "https://www.videosite.example/detail/$it" },
            rows.map { it.getStringExtra("c_bundle_url") })
        assertEquals(TeenModeActivity::class.java.name, open(R.id.rl_teen_mode).component!!.className)
    }
}
