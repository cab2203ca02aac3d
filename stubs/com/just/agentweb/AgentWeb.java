// Stand-in for AgentWeb: puts a WebView into a parent view, applies settings and chained clients, and loads a page.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    public interface WebCreator { WebView getWebView(); }

    public interface JsInterfaceHolder { JsInterfaceHolder addJavaObject(String name, Object object); }

    private final WebView mWebView;
    private final SecurityType mSecurityType;

    private AgentWeb(Builder b) {
        Activity activity = b.activity;
        mSecurityType = b.securityType;
        FrameLayout frame = new FrameLayout(activity);
        mWebView = new WebView(activity);
        frame.addView(mWebView, -1, -1);
        ProgressBar indicator = null;
        if (b.indicatorHeight >= 0) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            if (b.indicatorColor != -1) indicator.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
            frame.addView(indicator, -1, (int) (b.indicatorHeight * activity.getResources().getDisplayMetrics().density));
        }
        AgentWebUIControllerImplBase ui = b.ui != null ? b.ui : new AgentWebUIControllerImplBase();
        if (b.errorLayout != -1) {
            View error = LayoutInflater.from(activity).inflate(b.errorLayout, frame, false);
            error.setVisibility(View.GONE);
            error.setClickable(true);
            (b.errorClickId == -1 ? error : error.findViewById(b.errorClickId)).setOnClickListener(v -> mWebView.reload());
            frame.addView(error);
            ui.bindErrorView(error);
        }
        b.parent.addView(frame, b.index, b.layoutParams);
        if (b.settings instanceof AbsAgentWebSettings) ((AbsAgentWebSettings) b.settings).bindAgentWebSupport(this);
        if (b.settings != null) b.settings.toSetting(mWebView);

        // Each middleware hands on to the next one, then to the given client, then to the default handling.
        if (b.webViewClient != null) b.webClients.add(b.webViewClient);
        android.webkit.WebViewClient client = new DefaultWebClient(activity, ui, b.openOtherPageWays, b.interceptUnknownUrl);
        for (int i = b.webClients.size() - 1; i >= 0; i--) client = b.webClients.get(i).setNext(client);
        mWebView.setWebViewClient(client);

        if (b.webChromeClient != null) b.chromeClients.add(b.webChromeClient);
        final ProgressBar bar = indicator;
        final PermissionInterceptor interceptor = b.permissionInterceptor;
        android.webkit.WebChromeClient chrome = new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (bar == null) return;
                bar.setProgress(newProgress);
                bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (interceptor != null && interceptor.intercept(mWebView.getUrl(), request.getResources(), "onPermissionRequest")) request.deny();
                else request.grant(request.getResources());
            }
        };
        for (int i = b.chromeClients.size() - 1; i >= 0; i--) chrome = b.chromeClients.get(i).setNext(chrome);
        mWebView.setWebChromeClient(chrome);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }

    /**
     * In this stub the constructor already adds the view, applies the settings and installs the
     * clients, so ready() only returns this. In AgentWeb, createAgentWeb() gives a PreAgentWeb,
     * and that object's ready() is what applies the settings.
     */
    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public WebCreator getWebCreator() {
        return () -> mWebView;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                // The strict check refuses objects that expose no @JavascriptInterface method.
                if (mSecurityType != SecurityType.STRICT_CHECK || hasJsMethod(object)) mWebView.addJavascriptInterface(object, name);
                return this;
            }
        };
    }

    private static boolean hasJsMethod(Object object) {
        for (Method m : object.getClass().getMethods()) if (m.isAnnotationPresent(JavascriptInterface.class)) return true;
        return false;
    }

    public static final class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private int index;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor = -1, indicatorHeight = -1, errorLayout = -1, errorClickId = -1;
        private IAgentWebSettings<?> settings;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private PermissionInterceptor permissionInterceptor;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private AgentWebUIControllerImplBase ui;
        private final List<MiddlewareWebChromeBase> chromeClients = new ArrayList<>();
        private final List<MiddlewareWebClientBase> webClients = new ArrayList<>();
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean interceptUnknownUrl;

        Builder(Activity activity) { this.activity = activity; }

        public Builder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams lp) { this.parent = parent; this.index = index; this.layoutParams = lp; return this; }

        /** color -1 keeps the default color; height is in dp. */
        public Builder useDefaultIndicator(int color, int height) { indicatorColor = color; indicatorHeight = height; return this; }

        public Builder setAgentWebWebSettings(IAgentWebSettings<?> settings) { this.settings = settings; return this; }

        public Builder setWebViewClient(WebViewClient client) { webViewClient = client; return this; }

        public Builder setWebChromeClient(WebChromeClient client) { webChromeClient = client; return this; }

        public Builder setPermissionInterceptor(PermissionInterceptor interceptor) { permissionInterceptor = interceptor; return this; }

        public Builder setSecurityType(SecurityType type) { securityType = type; return this; }

        public Builder setAgentWebUIController(AgentWebUIControllerImplBase controller) { ui = controller; return this; }

        /** clickId -1 makes the whole error view reload the page. */
        public Builder setMainFrameErrorView(int layoutRes, int clickId) { errorLayout = layoutRes; errorClickId = clickId; return this; }

        public Builder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) { chromeClients.add(middleware); return this; }

        public Builder useMiddlewareWebClient(MiddlewareWebClientBase middleware) { webClients.add(middleware); return this; }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) { openOtherPageWays = ways; return this; }

        public Builder interceptUnkownUrl() { interceptUnknownUrl = true; return this; }

        public AgentWeb createAgentWeb() { return new AgentWeb(this); }
    }
}
