/*
 * Hosts a web page inside an AgentWeb-managed WebView and keeps a toolbar in step with it.
 * newInstance puts the URL into the fragment arguments, and initData copies it into webUrl.
 * initView then builds AgentWeb with the settings, clients, middleware and permission interceptor
 * below, and loads the UTF-8-decoded URL. It also registers an AndroidInterface instance under the
 * name "GardeLio" and keeps it in mjsInterface. Once it is set, both shouldOverrideUrlLoading
 * overloads report each non-empty navigation URL to that instance, while the chrome and page-start
 * callbacks update the toolbar title and the ivFinish icon.
 */
package com.zennora.ku6.ui.fragment

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebUtils
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.MiddlewareWebClientBase
import com.just.agentweb.PermissionInterceptor
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.gardelio.player.exo2.R
import com.zennora.ku6.databinding.FragmentWebviewBinding
import com.zennora.gardelio.common.constant.BundleConstants
import com.zennora.gardelio.common.ui.BaseFragment
import com.zennora.gardelio.common.web.AndroidInterface
import com.zennora.gardelio.common.web.CommonWebChromeClient
import com.zennora.gardelio.common.web.MiddlewareChromeClient
import com.zennora.gardelio.common.web.MiddlewareWebViewClient
import com.zennora.gardelio.common.web.UIController
import java.net.URLDecoder

class WebFragment : BaseFragment<FragmentWebviewBinding>(), AndroidInterface.OnCallbackListener {

    /**
     * Nothing in this class assigns it again, so isShowBackArrow() reports false.
     */
    private var isShowBackArrow = false
    /**
     * Set twice: once by bindAgentWebSupport in the settings object, and again from the result of
     * the builder chain in initView.
     */
    private var mAgentWeb: AgentWeb? = null
    /**
     * Stays null until initView registers the interface, so any navigation reported before then is
     * skipped.
     */
    private var mjsInterface: AndroidInterface? = null
    /**
     * Kept as received, possibly still URL-encoded; every use decodes it with UTF-8 first.
     */
    private var webUrl = ""

    /**
     * WebChrome回调接口
     */
    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            Log.i(WEB_TAG, "onProgressChanged:$newProgress  view:$view")
        }

        // Added as a middleware chrome client in initView rather than as the main chrome client;
        // each received title replaces the toolbar title.
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            Log.i(WEB_TAG, "onReceivedTitle:$title")
            mViewBinding.toolbar.toolbarTitle.text = title
        }
    }

    /**
     * 客户端回调接口
     */
    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            Log.i(WEB_TAG, "onReceivedError")
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val jsInterface = mjsInterface
            if (jsInterface != null && request?.url != null && !TextUtils.isEmpty(request.url.toString())) {
                jsInterface.setWebLoadUrl(request.url.toString())
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        @Deprecated(
            "Deprecated in Java",
            ReplaceWith(
                "super.onReceivedError(view, errorCode, description, failingUrl)",
                "com.just.agentweb.WebViewClient"
            )
        )
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            Log.i(WEB_TAG, "onReceivedError")
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null) {
                if (!TextUtils.isEmpty(url)) {
                    mjsInterface?.setWebLoadUrl(url)
                }
                if (url.startsWith("intent://")) {
                    return true //拦截掉,不处理
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.i(WEB_TAG, "onPageFinished")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (url == URLDecoder.decode(webUrl, "UTF-8")) {
                mViewBinding.toolbar.ivFinish.visibility = View.GONE
            } else {
                mViewBinding.toolbar.ivFinish.visibility = View.VISIBLE
            }
        }

        override fun onReceivedHttpError(
            view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
        ) {
            Log.i(WEB_TAG, "onReceivedHttpError")
            super.onReceivedHttpError(view, request, errorResponse)
        }

        // The handler is cancelled before super runs, so the page with the certificate error is
        // not loaded through this handler.
        override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, sslError: SslError?) {
            Log.i(WEB_TAG, "onReceivedSslError")
            handler?.cancel()
            super.onReceivedSslError(webView, handler, sslError) //是否有错,错误回调
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }
    }

    /**
     * WebView权限拦截
     */
    private val mPermissionInterceptor = PermissionInterceptor { _, _, _ ->
        false
    }

    override fun getLayout(): FragmentWebviewBinding {
        return FragmentWebviewBinding.inflate(layoutInflater)
    }

    /**
     * WebView拦截器
     */
    private val middlewareWebChrome: MiddlewareWebChromeBase
        get() = object : MiddlewareChromeClient() {}

    /**
     * WebView拦截器
     */
    private val middlewareWebClient: MiddlewareWebClientBase
        get() = object : MiddlewareWebViewClient() {
            // Logs each request URL, then hands the request on through super.
            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest
            ): Boolean {
                Log.i(
                    WEB_TAG, "MiddlewareWebClientBase#shouldOverrideUrlLoading request url:"
                            + request.url
                )

                return super.shouldOverrideUrlLoading(view, request)
            }
        }

    /**
     * Web设置信息
     */
    private val settings: IAgentWebSettings<*>
        get() = object : AbsAgentWebSettings() {
            // The AgentWeb instance handed in here is stored so the fragment can reach it.
            override fun bindAgentWebSupport(agentWeb: AgentWeb) {
                mAgentWeb = agentWeb
            }

            // After super applies its defaults, the cache mode is chosen from connectivity:
            // LOAD_NO_CACHE when online and LOAD_CACHE_ELSE_NETWORK when offline. This is skipped
            // when the activity is null or finishing, or when webSettings is null.
            override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
                super.toSetting(webView)
                val activity: FragmentActivity? = this@WebFragment.activity
                if (!(null == activity || activity.isFinishing) && webSettings != null) {
                    if (AgentWebUtils.checkNetwork(activity)) {
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
                    } else {
                        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
                    }
                }

                return this
            }
        }

    /**
     * 返回按钮点击监听
     */
    private fun initListener() {
        // Closes the whole host activity instead of stepping back through the web history.
        mViewBinding.toolbar.ivBack.setOnClickListener {
            val activity: FragmentActivity? = this@WebFragment.activity
            activity?.finish()
        }
    }

    /**
     * No callback from the JavaScript interface is acted on.
     */
    override fun onExecuteCallback(what: AndroidInterface.CallbackForWhat) {
    }

    override fun initData() {
        val bundle = arguments
        // If the arguments or the key are missing, webUrl stays empty.
        webUrl = bundle?.getString(BundleConstants.C_BUNDLE_URL) ?: ""
    }

    override fun initView() {
        // Fills flWebParent at full size and chains the two chrome middlewares in this order: the
        // plain middleware first, then mWebChromeClient for logging and titles. It asks before
        // opening other apps and intercepts unknown URLs, then loads the decoded URL.
        mAgentWeb =
            AgentWeb.with(this).setAgentWebParent(mViewBinding.flWebParent, -1, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3).setAgentWebWebSettings(settings).setWebViewClient(mWebViewClient)
                .setWebChromeClient(CommonWebChromeClient()).setPermissionInterceptor(mPermissionInterceptor)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).setAgentWebUIController(UIController())
                .setMainFrameErrorView(R.layout.layout_agentweb_error_page, -1).useMiddlewareWebChrome(middlewareWebChrome)
                .useMiddlewareWebChrome(mWebChromeClient).useMiddlewareWebClient(middlewareWebClient).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl().createAgentWeb().ready().go(URLDecoder.decode(webUrl, "UTF-8"))
        // Logs the raw value, which may still be encoded.
        Log.e(WEB_TAG, "webUrl=" + webUrl)
        if (mAgentWeb != null) {
            // Removes three JavaScript interface names from the WebView. Any Throwable is
            // swallowed so that registering the interface and the listener still runs.
            try {
                mAgentWeb!!.webCreator.webView.overScrollMode = View.OVER_SCROLL_NEVER
                mAgentWeb!!.webCreator.webView.removeJavascriptInterface("accessibility")
                mAgentWeb!!.webCreator.webView.removeJavascriptInterface("accessibilityTraversal")
                mAgentWeb!!.webCreator.webView.removeJavascriptInterface("searchBoxJavaBridge_")
            } catch (ignored: Throwable) {
            }
        }

        if (mAgentWeb != null) {
            // The page can reach the interface as "GardeLio". The same instance is kept in
            // mjsInterface so that navigation callbacks can report URLs to it.
            mAgentWeb!!.jsInterfaceHolder.addJavaObject(
                "GardeLio", AndroidInterface(
                    activity,
                    URLDecoder.decode(webUrl, "UTF-8"), this
                ).also { mjsInterface = it })
        }
        // The back listener is attached only after the web view is set up.
        initListener()
    }

    override fun isShowBackArrow(): Boolean {
        return isShowBackArrow
    }

    companion object {
        const val WEB_TAG = "web_fragment"
        /**
         * Stores the URL under C_BUNDLE_URL, where initData reads it back.
         */
        fun newInstance(webUrl: String): WebFragment {
            val fragment = WebFragment()
            val bundle = Bundle()
            bundle.putString(BundleConstants.C_BUNDLE_URL, webUrl)
            fragment.arguments = bundle
            return fragment
        }
    }
}
