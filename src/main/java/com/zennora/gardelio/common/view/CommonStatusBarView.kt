/*
 * A blank view sized to the status bar height from StatusBarUtil, so layouts can reserve that
 * space.
 */
package com.zennora.gardelio.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zennora.gardelio.common.utils.StatusBarUtil

/**
 * 用于显示状态栏高度的View
 */
class CommonStatusBarView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(context)
        // The height spec from the parent is ignored, so a layout_height set in XML has no effect.
        setMeasuredDimension(widthMeasureSpec, statusBarHeight)
    }

}
