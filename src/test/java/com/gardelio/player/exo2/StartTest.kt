/*
 * Checks that the application is the app's own class and the instance AppUtils returns, and that
 * the MMKV store keeps a value. It then starts the launcher and prints the visible text of its
 * window and dialog, requiring some text to be there.
 */
package com.gardelio.player.exo2

import android.app.Application
import com.zennora.gardelio.common.AppUtils
import com.zennora.gardelio.common.utils.MMKVUtils
import com.zennora.ku6.ui.LauncherActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Job 1, and the README's start: the app and its launcher activity as the manifest declares them. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    @Test
    fun startsApplicationAndLauncher() {
        val app: Application = RuntimeEnvironment.getApplication()
        assertTrue(app is KuApplication)
        assertSame(app, AppUtils.getApp())
        MMKVUtils.getInstance().putBoolean("start", true)
        assertTrue(MMKVUtils.getInstance().getBoolean("start"))

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The dialog appears after the launcher starts, so the test waits for it before reading
        // its views.
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val screen = texts(launcher.window.decorView) + texts(ShadowDialog.getLatestDialog().window!!.decorView)
        println("Launcher screen: $screen")
        assertTrue(screen.isNotEmpty())
    }
}
