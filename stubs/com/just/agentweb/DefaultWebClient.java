// Stand-in for AgentWeb's DefaultWebClient: the last web client of the chain; shows the error view and opens non-web links in other apps.
package com.just.agentweb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.URLUtil;
import android.webkit.WebView;

import java.net.URISyntaxException;

/**
 * This stub extends the platform WebViewClient directly, unlike AgentWeb, whose DefaultWebClient
 * extends MiddlewareWebClientBase and so is itself a link in the chain.
 */
@SuppressWarnings("deprecation")
public class DefaultWebClient extends android.webkit.WebViewClient {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }

    private final Activity activity;
    private final AgentWebUIControllerImplBase ui;
    private final OpenOtherPageWays ways;
    private final boolean interceptUnknownUrl;
    private boolean mainFrameError;

    DefaultWebClient(Activity activity, AgentWebUIControllerImplBase ui, OpenOtherPageWays ways, boolean interceptUnknownUrl) {
        this.activity = activity;
        this.ui = ui;
        this.ways = ways;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (URLUtil.isValidUrl(url)) return false;
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return interceptUnknownUrl;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) return interceptUnknownUrl;
        final Intent target = intent;
        if (ways == OpenOtherPageWays.DERECT) activity.startActivity(target);
        else if (ways == OpenOtherPageWays.ASK) ui.onOpenPagePrompt(view, url, () -> activity.startActivity(target));
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mainFrameError = false;
    }

    /** The framework sends main-frame errors of the request form here too. */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mainFrameError = true;
        ui.onMainFrameError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mainFrameError) ui.onShowMainFrame();
    }
}
