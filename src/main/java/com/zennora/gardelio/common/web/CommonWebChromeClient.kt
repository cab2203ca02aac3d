package com.zennora.gardelio.common.web

import android.webkit.WebView
import com.just.agentweb.w0_2

class CommonWebChromeClient : w0_2() {

    /**
     * Only delegates to the base class, so progress handling is unchanged.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }
}
