package com.zennora.gardelio.common.web

import com.just.agentweb.MiddlewareWebChromeBase

/**
 * Chrome-client middleware of the web screens; callbacks pass on down the chain.
 */
open class MiddlewareChromeClient : MiddlewareWebChromeBase()
