/*
 * Looks up a framework dimension by name at run time.
 */
package com.zennora.gardelio.common.utils

import android.content.Context

object StatusBarUtil {
    /**
     * The system's status bar height in pixels, 0 when the platform has none.
     */
    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier returns 0 when no such resource exists, and the check below maps that to 0
        // pixels.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
