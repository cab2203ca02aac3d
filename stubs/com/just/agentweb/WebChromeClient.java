// Stand-in for AgentWeb's WebChromeClient: a chain link, so it can serve as the main client or a middleware.
package com.just.agentweb;

public class WebChromeClient extends MiddlewareWebChromeBase {
}
