// Stand-in for AgentWeb's WebViewClient: a chain link, handing on to the default handling.
package com.just.agentweb;

public class WebViewClient extends MiddlewareWebClientBase {
}
