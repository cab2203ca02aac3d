/*
 * A process-wide holder for the current LoadingDialog.
 */
package com.zennora.gardelio.common.utils

import android.app.Activity
import com.zennora.gardelio.common.view.LoadingDialog

/**
 * One loading dialog at a time: showing a new one closes the previous.
 */
object LoadingUtils {
    /**
     * Keeps the dialog, and through it the activity, reachable until dismissLoading.
     */
    private var dialog: LoadingDialog? = null

    fun showLoading(activity: Activity) {
        dismissLoading()
        dialog = LoadingDialog(activity).also { it.show() }
    }

    fun dismissLoading() {
        // Only a dialog still showing is dismissed, but the reference is dropped either way, so a
        // repeated call does nothing.
        dialog?.let { if (it.isShowing) it.dismiss() }
        dialog = null
    }
}
