/*
 * A single process-wide timestamp debounces taps for every caller, so a tap anywhere counts
 * against taps everywhere.
 */
package com.zennora.gardelio.common.utils

import java.util.concurrent.TimeUnit

object ClickHelper {
    private const val MIN_CLICK_DELAY_TIME = 500L
    private var lastClickTime = 0L

    /**
     * True when called again within 500 ms of the last accepted click; only accepted clicks restart
     * the timer.
     */
    fun isFastDoubleClick(): Boolean {
        // nanoTime is monotonic, so changing the wall clock does not affect the gap.
        val now = System.nanoTime()
        if (TimeUnit.NANOSECONDS.toMillis(now - lastClickTime) < MIN_CLICK_DELAY_TIME) return true
        lastClickTime = now
        return false
    }
}
