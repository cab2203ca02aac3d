/*
 * Passes page load progress to the AgentWeb base WebChromeClient unchanged.
 */
package com.zennora.gardelio.common.web

import android.webkit.WebView
import com.just.agentweb.WebChromeClient

class CommonWebChromeClient : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }
}
