/*
 * Object handed to a WebView so that page JavaScript can call its @JavascriptInterface methods.
 * Those methods return the package name, close the hosting activity, and report whether to show
 * the title and the back arrow. The title flag is kept here and set by host code. The back-arrow
 * answer comes from the host's OnCallbackListener. A null activity makes getPackageName return an
 * empty string and finishActivity do nothing.
 */
package com.zennora.gardelio.common.web

import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils

class AndroidInterface(
    private val activity: FragmentActivity?,
    webLoadUrl: String,
    private val onCallbackListener: OnCallbackListener?
) {

    /**
     * 当前加载的url
     */
    private var webLoadUrl: String = ""

    /**
     * activity生命周期处于 onResume
     */
    private var isResume = false

    /**
     * 是否显示网页标题
     */
    private var isShowWebTitle = true

    init {
        this.webLoadUrl = webLoadUrl
    }

    /**
     * 调用web的 JS 方法
     */
    private fun callJsFunction(webView: WebView?, funName: String?, params: List<String>?) {
        if (TextUtils.isEmpty(funName) || webView == null) return
        try {
            val script = StringBuilder()
            script.append("javascript:")
            script.append(funName)
            script.append("(")
            if (params != null && params.isNotEmpty()) {
                for (i in 0 until params.size) {
                    if (i != params.size - 1) {
                        script.append(params[i]).append(",")
                    } else {
                        script.append(params[i])
                    }
                }
            }
            script.append(")")
            LogUtils.d("H5交互方法", "调用" + script.toString())
            webView.loadUrl(script.toString())
        } catch (ignore: Exception) { }
    }

    /**
     * 获取包名
     */
    @JavascriptInterface
    fun getPackageName(): String {
        return activity?.packageName ?: ""
    }

    @JavascriptInterface
    fun finishActivity() {
        // Skips finish on an activity that is already finishing or destroyed.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            activity.finish()
        }
    }

    /**
     * 是否显示标题栏的 返回按钮
     */
    @JavascriptInterface
    fun isShowBackArrow(): Boolean {
        // Without a listener the page is told false.
        return onCallbackListener?.isShowBackArrow() ?: false
    }

    /**
     * 是否显示网页标题
     */
    @JavascriptInterface
    fun isShowWebTitle(): Boolean {
        // Starts true and changes only through setIsShowWebTitle.
        return isShowWebTitle
    }

    fun setIsShowWebTitle(isShowWebTitle: Boolean) {
        this.isShowWebTitle = isShowWebTitle
    }

    fun setResume(resume: Boolean) {
        isResume = resume
    }

    fun setWebLoadUrl(webLoadUrl: String) {
        this.webLoadUrl = webLoadUrl
    }

    /**
     * Marker type for what onExecuteCallback is asked to do. CallbackForTitleBar carries an
     * enabled flag for the title bar.
     */
    interface CallbackForWhat

    class CallbackForTitleBar(
        var isEnabled: Boolean
    ) : CallbackForWhat

    /**
     * 和 Web 交互回调
     */
    interface OnCallbackListener {
        fun onExecuteCallback(what: CallbackForWhat)
        fun isShowBackArrow(): Boolean
    }
}
