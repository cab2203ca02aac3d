// Stand-in for AgentWeb's MiddlewareWebChromeBase: a chrome client that passes each callback on to the next one in the chain.
package com.just.agentweb;

import android.webkit.PermissionRequest;
import android.webkit.WebView;

public class MiddlewareWebChromeBase extends android.webkit.WebChromeClient {
    private android.webkit.WebChromeClient next;

    MiddlewareWebChromeBase setNext(android.webkit.WebChromeClient next) {
        this.next = next;
        return this;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (next != null) next.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (next != null) next.onReceivedTitle(view, title);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (next != null) next.onPermissionRequest(request); else super.onPermissionRequest(request);
    }
}
