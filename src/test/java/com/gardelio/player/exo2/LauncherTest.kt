/*
 * Checks the launcher activity: the consent dialog on first start, the splash countdown and its
 * daily records, and the jump to the main screen on network failure. It also checks the
 * shouldShowSplash rule. State lives in the app's MMKV store, so each test sets the agreement flag
 * or splash keys it needs before launching. Started activities are read from the Robolectric
 * shadow, and the looper is advanced to let countdowns and network replies arrive.
 */
package com.gardelio.player.exo2

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.zennora.gardelio.common.utils.MMKVUtils
import com.zennora.ku6.bean.SplashConfigBean
import com.zennora.ku6.ui.LauncherActivity
import com.zennora.ku6.ui.MainActivity
import com.zennora.ku6.ui.WebViewActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 2 and 3: privacy consent and splash, and the splash rule shouldShowSplash. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest : AppTest() {
    /**
     * The same key-value store the launcher reads and writes.
     */
    private val store = MMKVUtils.getInstance()
    private val agreed = "mmkv_key_is_agreement_status"
    /**
     * Uses the same yyyy-MM-dd shape as the stored last-show date, so the two compare as strings.
     */
    private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    private fun launch() = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    /**
     * nextStartedActivity consumes the intent, so each call returns the following start or null.
     */
    private fun LauncherActivity.started() = shadowOf(this).nextStartedActivity

    @Test
    fun firstStartAsksConsentAndLaterStartsDoNot() {
        val launcher = launch()
        val dialog = ShadowDialog.getLatestDialog()
        val desc = dialog.findViewById<TextView>(R.id.desc)
        val links = (desc.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // Clicking each span and taking the intent it started pairs every link with exactly one
        // page.
        val pages = links.map { it.onClick(desc); launcher.started() }
        assertEquals(listOf(WebViewActivity::class.java.name), pages.map { it.component!!.className }.distinct())
        assertEquals(setOf("https://www.video-portal.example/detail/855", "https://www.video-portal.example/detail/857"),
            pages.map { it.getStringExtra("c_bundle_url") }.toSet())
        // Opening the links does not count as agreeing.
        assertFalse(store.getBoolean(agreed))

        dialog.findViewById<View>(R.id.confirm).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(store.getBoolean(agreed))
        // After confirm, the launcher moves on by itself after a delay; 100 ms steps let that
        // delay pass.
        advanceUntil(stepMs = 100) { shadowOf(launcher).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, launcher.started().component!!.className)

        ShadowDialog.reset()
        val later = launch()
        // Once the user has agreed, no dialog is shown on later starts.
        assertNull(ShadowDialog.getLatestDialog())
        advanceUntil(stepMs = 100) { shadowOf(later).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, later.started().component!!.className)
    }

    @Test
    fun splashShowsCountsAndSkipsToMain() {
        store.putBoolean(agreed, true)
        val launcher = launch()
        val skip = launcher.findViewById<TextView>(R.id.tv_skip)
        // The skip button appears only after the splash config has arrived.
        advanceUntil(stepMs = 10) { skip.isVisible }
        assertEquals("跳过 5", skip.text.toString())
        assertTrue(launcher.findViewById<View>(R.id.iv_splash_ad).isVisible)
        // Showing the splash sets today's count to 1 and records the date and the time of this
        // show.
        assertEquals(1, store.getInt("mmkv_key_splash_today_count"))
        assertEquals(today(), store.getString("mmkv_key_splash_last_date"))
        assertTrue(store.getLong("mmkv_key_splash_last_time") > 0)
        // One second later the countdown has dropped by one.
        advance(1000)
        assertEquals("跳过 4", skip.text.toString())

        skip.performClick()
        val main = launcher.started()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The splash config reaches the main screen as a serializable extra, and its image url
        // points at the test server.
        val config = main.getSerializableExtra("splash_config") as SplashConfigBean
        assertTrue(config.switchStatus && config.navbarBackgroundImage!!.startsWith(backendUrl))
        assertTrue(launcher.isFinishing)
        // Six seconds is past the five-second countdown, so a second start would appear if skip
        // had not stopped it.
        advance(6000) // the countdown was stopped: no second main screen
        assertNull(launcher.started())
    }

    @Test
    fun networkErrorGoesToMainAtOnce() {
        store.putBoolean(agreed, true)
        val launcher = withServerDown {
            launch().also { advanceUntil { shadowOf(it).peekNextStartedActivity() != null } }
        }
        assertEquals(MainActivity::class.java.name, launcher.started().component!!.className)
        assertFalse(launcher.findViewById<View>(R.id.tv_skip).isVisible)
        // No splash was shown, so the daily count was never raised.
        assertEquals(0, store.getInt("mmkv_key_splash_today_count"))
    }

    @Test
    fun shouldShowSplashChecksWindowCountAndInterval() {
        // The launcher is only created, not started, so shouldShowSplash can be called without the
        // launcher running its own flow.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).create().get()
        fun show(start: String? = null, end: String? = null, max: Int = 3, interval: Int = 0) =
            launcher.shouldShowSplash(SplashConfigBean(true, start, end, interval, max))

        // time window, built from now with an hour's margin on each side
        val now = System.currentTimeMillis()
        val hour = 3_600_000L
        fun at(ms: Long) = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(ms))
        fun sameDay(ms: Long) = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(ms)) == today()
        // With no window, no interval and a max of 3, the splash is allowed.
        assertTrue(show())
        // The window runs from an hour before now to an hour after, clamped to today's bounds near
        // midnight.
        assertTrue(show(if (sameDay(now - hour)) at(now - hour) else "00:00:00", if (sameDay(now + hour)) at(now + hour) else "23:59:59"))
        // A window starting an hour from now, or ending an hour ago, excludes now; each check is
        // skipped when that hour falls on another day.
        if (sameDay(now + hour)) assertFalse(show(at(now + hour), "23:59:59"))
        if (sameDay(now - hour)) assertFalse(show("00:00:00", at(now - hour)))

        // today's count against maxTime; another day's count does not count
        store.putString("mmkv_key_splash_last_date", today())
        // Today's count of 3 reaches a max of 3, so the splash is refused; a max of 4 allows it.
        store.putInt("mmkv_key_splash_today_count", 3)
        assertFalse(show(max = 3))
        assertTrue(show(max = 4))
        // A count stored under another date is treated as zero, so a max of 3 passes while a max
        // of 0 still fails.
        store.putString("mmkv_key_splash_last_date", "2000-01-01")
        assertTrue(show(max = 3))
        assertFalse(show(max = 0))

        // minutes since the last show against interval
        store.putLong("mmkv_key_splash_last_time", System.currentTimeMillis() - 60_000)
        assertFalse(show(interval = 30))
        store.putLong("mmkv_key_splash_last_time", System.currentTimeMillis() - 31 * 60_000)
        assertTrue(show(interval = 30))
    }
}
