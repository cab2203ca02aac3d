/*
 * A click listener that forwards a click only when more than 600 ms have passed since the last
 * forwarded one.
 */
package com.zennora.gardelio.common.view

import android.view.View
import java.util.concurrent.TimeUnit

/**
 * 防抖动（防重复点击）
 */
abstract class NoDoubleClickListener : View.OnClickListener {

    companion object {
        /**
         * 两次点击按钮的最小间隔，目前为600ms
         */
        const val MIN_CLICK_DELAY_TIME = 600
    }

    private var lastClickTime: Long = 0

    override fun onClick(view: View?) {
        val currentTime = System.nanoTime()
        val elapsedMillis: Long = TimeUnit.NANOSECONDS.toMillis(currentTime - lastClickTime)
        if (elapsedMillis > MIN_CLICK_DELAY_TIME) {
            // Only accepted clicks reset the time, so of clicks at 0, 400 and 700 ms the first and
            // the last get through.
            lastClickTime = currentTime
            onNoDoubleClick(view)
        }
    }

    abstract fun onNoDoubleClick(view: View?)
}
