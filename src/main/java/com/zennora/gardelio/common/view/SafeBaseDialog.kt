/*
 * A dialog base whose show() does nothing once its activity is finishing or destroyed, because
 * showing on a dead window can crash.
 */
package com.zennora.gardelio.common.view

import android.app.Activity
import android.app.Dialog

open class SafeBaseDialog(val activity: Activity, style: Int = 0) : Dialog(activity, style) {
    private fun isDestroyed(activity: Activity): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }

    override fun show() {
        //保证当前activity是存活的
        if (!isDestroyed(activity)) {
            super.show()
        }
    }
}
