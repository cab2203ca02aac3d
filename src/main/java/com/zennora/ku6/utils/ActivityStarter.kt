/*
 * Opens WebViewActivity on the given URL, passed under BundleConstants.C_BUNDLE_URL; a null
 * context does nothing.
 */
package com.zennora.ku6.utils

import android.content.Context
import android.content.Intent
import com.zennora.ku6.ui.WebViewActivity
import com.zennora.gardelio.common.constant.BundleConstants

fun startH5Activity(url:String,context: Context?) {
    context?.let {
        val intent = Intent(it, WebViewActivity::class.java)
        // NEW_TASK lets a non-Activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(BundleConstants.C_BUNDLE_URL,url)
        it.startActivity(intent)
    }

}
