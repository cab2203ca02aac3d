/*
 * Starts the main activity with a splash config in its intent and checks one sequence on it: tab
 * styling, replacing the tab pages, banner visibility and the settings button. It then checks teen
 * mode switching on resume and the two-press back exit. Every step shares the same activity, so
 * order matters. Teen mode is switched on after the tab checks, and back is pressed last because
 * the second press finishes the activity.
 */
package com.gardelio.player.exo2

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zennora.ku6.adapter.TabItemAdapter
import com.zennora.ku6.bean.SplashConfigBean
import com.zennora.ku6.bean.TabConfigBean
import com.zennora.ku6.ui.MainActivity
import com.zennora.ku6.ui.PersonalCenterActivity
import com.zennora.ku6.ui.TeenModeActivity
import com.zennora.ku6.ui.fragment.TabItemFragment
import com.zennora.ku6.utils.UserAccountUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 4: the main screen's tabs, banner, settings icon, double back and teen mode. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {
    @Test
    fun tabsBannerSettingsTeenModeAndDoubleBack() {
        // A config with a navbar image makes the banner row show in place of the logo.
        val config = SplashConfigBean(true, navbarBackgroundImage = "$backendUrl/media/navbar.png")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("splash_config", config)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val main = controller.get()

        val tabs = main.findViewById<TabLayout>(R.id.tl_main_tab)
        fun name(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tv_tab_item_name)
        val green = ContextCompat.getColor(main, com.zennora.gardelio.common.R.color.color_00c261)
        // A tab counts as selected when its name is both bold and green.
        fun styled() = (0 until tabs.tabCount).map { name(it).typeface == Typeface.DEFAULT_BOLD && name(it).currentTextColor == green }
        assertEquals(listOf("推荐", "热点", "娱乐"), (0 until tabs.tabCount).map { name(it).text.toString() })
        assertEquals(listOf(true, false, false), styled())
        tabs.getTabAt(2)!!.view.performClick()
        // Lets the selection change settle before the styles are read.
        advance(300)
        assertEquals(listOf(false, false, true), styled())
        // a new tab list replaces the pages: the first page shows the new first tab, not the old one
        val pages = main.findViewById<ViewPager2>(R.id.vp_tab_item)
        (pages.adapter as TabItemAdapter).setData(listOf(TabConfigBean(7, "体育", 1), TabConfigBean(8, "音乐", 0)))
        pages.setCurrentItem(0, false)
        advance(300)
        assertEquals(listOf(7), main.supportFragmentManager.fragments.filterIsInstance<TabItemFragment>().filter { it.isResumed }
            .map { it.requireArguments().getInt(TabItemFragment.BUNDLE_TAB_ID) })

        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_nationalday).visibility)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.iv_logo).visibility)

        main.findViewById<View>(R.id.iv_setting).performClick()
        assertEquals(PersonalCenterActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val content = main.findViewById<ViewSwitcher>(R.id.vsContent)
        assertEquals(0, content.displayedChild)
        UserAccountUtils.setTeenModeStatus(true)
        // Teen mode is read on resume, so pausing and resuming swaps the content to its second
        // child.
        controller.pause().resume()
        assertEquals(1, content.displayedChild)
        main.findViewById<View>(R.id.tvCloseTeenMode).performClick()
        assertEquals(TeenModeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The first back press only shows a toast; the second finishes the activity.
        main.onBackPressed()
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
