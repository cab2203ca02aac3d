/*
 * Open AgentWeb middleware client whose two URL-override hooks, for the request and string forms,
 * return the base class's decision, leaving subclasses a place to intercept navigation.
 */
package com.zennora.gardelio.common.web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.just.agentweb.MiddlewareWebClientBase

open class MiddlewareWebViewClient : MiddlewareWebClientBase() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        return super.shouldOverrideUrlLoading(view, url)
    }

    companion object {
        private var count = 1
    }
}
