/*
 * Robolectric tests that start the web-page screen and the About screen, then drive them as a
 * loaded page and a user would. Robolectric's WebView renders nothing, so the test reads the URL
 * the screen asked it to load and fires the installed web and chrome clients' callbacks itself,
 * then checks what each callback changed in the toolbar.
 */
package com.zennora.ku6

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.gardelio.player.exo2.R
import com.zennora.gardelio.common.web.AndroidInterface
import com.zennora.ku6.ui.AboutUsActivity
import com.zennora.ku6.ui.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageTest : ScreenTest() {
    /**
     * Depth-first search from v that returns the first WebView it meets, or null when the tree
     * holds none.
     */
    private fun findWebView(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findWebView(g.getChildAt(it)) } }

    /** Job 13: the (decoded) url loads, the page title goes to the toolbar, the close icon hides on the entry page only, "GardeLio", back. */
    @Test
    fun loadsPageInWebFragment() {
        // The %20 in the query checks that the screen decodes the extra before loading: the loaded
        // URL asserted below has a plain space instead.
        val url = "https://www.videosite.example/detail/855?q=a%20b"
        val page = Robolectric.buildActivity(WebViewActivity::class.java, Intent().putExtra("c_bundle_url", url)).setup().get()
        val web = findWebView(page.window.decorView)!!
        assertEquals("https://www.videosite.example/detail/855?q=a b", shadowOf(web).lastLoadedUrl)
        assertTrue(shadowOf(web).getJavascriptInterface("GardeLio") is AndroidInterface)

        shadowOf(web).webChromeClient.onReceivedTitle(web, "Page title")
        assertEquals("Page title", page.text(R.id.toolbar_title))
        val close = page.findViewById<View>(R.id.iv_finish)
        // also runs onPageStarted first and then hands back the icon, so the visibility is read
        // only after the callback has acted on it.
        fun closeIconOn(pageUrl: String): Int = close.also { web.webViewClient.onPageStarted(web, pageUrl, null) }.visibility
        // A different page shows the close icon, and then the entry URL, in its decoded form,
        // hides it again, so the test checks the change in both directions.
        assertEquals(View.VISIBLE, closeIconOn("https://www.videosite.example/detail/857"))
        assertEquals(View.GONE, closeIconOn("https://www.videosite.example/detail/855?q=a b"))

        tap(page.findViewById(R.id.iv_back))
        assertTrue(page.isFinishing)
    }

    /** Job 14: the About screen's title, and back closes it. */
    @Test
    fun aboutUsShowsTitleAndCloses() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("关于我们", about.text(R.id.toolbar_title))
        tap(about.findViewById(R.id.iv_back))
        assertTrue(about.isFinishing)
    }
}
