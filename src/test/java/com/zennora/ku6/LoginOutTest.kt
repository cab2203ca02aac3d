/*
 * Drives the logout and unregister screen through three rounds: a plain logout, an unregister that
 * succeeds after one declined confirmation, and an unregister of an account the backend no longer
 * holds. Each round saves a logged-in user and builds a new activity through loggedInScreen,
 * because the screen from the round before has already finished. The backend's "accounts" map
 * decides whether unregister succeeds, so it is filled before the success round and emptied by
 * that round for the failure.
 */
package com.zennora.ku6

import android.view.View
import com.gardelio.player.exo2.R
import com.zennora.ku6.bean.UserAccountBean
import com.zennora.ku6.ui.LoginOutActivity
import com.zennora.ku6.utils.UserAccountUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginOutTest : ScreenTest() {
    private val phone = "13800000011"

    /**
     * The user is saved before setup so the screen is created in the logged-in state.
     */
    private fun loggedInScreen(): LoginOutActivity {
        UserAccountUtils.saveUserInfo(UserAccountBean(true, phone, "100011"))
        return Robolectric.buildActivity(LoginOutActivity::class.java).setup().get()
    }

    /** Asks in UnRegisterDialog and confirms there. */
    private fun unregister(screen: LoginOutActivity) {
        tap(screen.findViewById(R.id.rl_login_off))
        // Reads whichever dialog was shown last, so this must come directly after the tap that
        // opens it.
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tveUnregister))
    }

    /** Job 11: logout clears the login; unregister calls the server with the stored phone, then clears and closes, or toasts the failure. */
    @Test
    fun logsOutAndUnregisters() {
        val out = loggedInScreen()
        tap(out.findViewById(R.id.rl_login_out))
        assertTrue(out.isFinishing)
        assertFalse(UserAccountUtils.isLogin())
        assertNull(UserAccountUtils.getUserInfo())

        // Without this entry the server refuses the unregister, as happens in the last round.
        stub("accounts")[phone] = "100011"
        val off = loggedInScreen()
        tap(off.findViewById(R.id.rl_login_off))
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvThinkAgain)) // only closes the dialog
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        unregister(off)
        // Unregister goes over the network, so the test idles until the screen finishes instead of
        // checking at once.
        idleUntil { off.isFinishing }
        assertEquals(off.getString(R.string.toast_unregister_success), toast())
        assertFalse(UserAccountUtils.isLogin() || stub("accounts").containsKey(phone))

        val again = loggedInScreen() // the account is gone now
        unregister(again)
        idleUntil { toast() == "该手机号未注册" }
        // A failed unregister keeps the stored login and leaves the screen open.
        assertTrue(UserAccountUtils.isLogin() && !again.isFinishing)
    }
}
