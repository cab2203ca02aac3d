// Stand-in for AgentWeb's UI-controller base: shows and hides the page-error view and asks before a link opens another app.
package com.just.agentweb;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

public class AgentWebUIControllerImplBase {
    private View mErrorView;

    void bindErrorView(View errorView) {
        mErrorView = errorView;
    }

    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        if (mErrorView != null) mErrorView.setVisibility(View.VISIBLE);
    }

    public void onShowMainFrame() {
        if (mErrorView != null) mErrorView.setVisibility(View.GONE);
    }

    public void onOpenPagePrompt(WebView view, String url, Runnable open) {
        new AlertDialog.Builder(view.getContext()).setMessage(url)
                .setPositiveButton(android.R.string.ok, (d, w) -> open.run())
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
