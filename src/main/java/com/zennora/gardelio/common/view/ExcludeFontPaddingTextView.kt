/*
 * A text view that trims the extra space above and below its glyphs. Each constructor turns font
 * padding off. Every text passed to setText is wrapped in a span whose LineHeightSpan moves the
 * line's ascent and descent toward the measured bounds of that text. Null text passes through
 * unchanged.
 */
package com.zennora.gardelio.common.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * func:关闭字体默认高宽度
 */
open class ExcludeFontPaddingTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        includeFontPadding = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        includeFontPadding = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        includeFontPadding = false
    }


    /**
     * 去除leading、ascent、descent多余API
     * @param text CharSequence?
     * @return SpannableStringBuilder?
     */
    private fun getCustomText(text: CharSequence?): SpannableStringBuilder? {

        if (text != null) {
            val bounds = Rect()
            // Bounds are measured once here, for the whole string on a single line, and the span
            // keeps them. textSize inside chooseHeight is read later, at layout time.
            paint.getTextBounds(text.toString(), 0, text.length, bounds)
            val spannableString = SpannableStringBuilder(text)
            spannableString.setSpan(object : LineHeightSpan {
                override fun chooseHeight(
                    text: CharSequence,
                    start: Int,
                    end: Int,
                    spanstartv: Int,
                    v: Int,
                    fm: Paint.FontMetricsInt
                ) {
                    //获取字体的高度
                    val fontHeight = fm.descent - fm.ascent
                    //实际要显示的字体高度（使用TextView的TextSize字号）
                    val realSize = Math.max(textSize.toInt(), bounds.bottom - bounds.top)
                    //字符串顶部与字体顶部的距离(大)
                    val topDistanceAbs = Math.abs(fm.ascent - bounds.top)
                    //字符串底部与字体底部的距离(小)
                    val bottomDistance = fm.descent - bounds.bottom
                    val min = Math.min(topDistanceAbs, bottomDistance)
                    //当设置行距时，系统会修改descent与ascent
                    val moreSize = (fontHeight - realSize) / 2
                    // Example: ascent -40, descent 10, textSize 36 and bounds top -30, bottom 5
                    // give fontHeight 50, realSize 36, top distance 10, bottom distance 5, min 5
                    // and moreSize 7. Since 7 is not below 5 and the top gap is larger, the last
                    // branch sets descent to 5 and ascent to -31.
                    if (moreSize < min) {
                        //说明存在多余的高度
                        fm.ascent += moreSize
                        fm.descent -= moreSize
                    } else if (topDistanceAbs < bottomDistance) {
                        //说明顶部距离小，那就修改descent，让descent与字符串底部靠近点
                        fm.ascent = bounds.top
                        // Each branch leaves the line exactly realSize tall. It is either shrunk
                        // evenly from both sides or pinned to one edge of the glyph bounds.
                        fm.descent = fm.ascent + realSize
                    } else {
                        //说明底部距离小，那就修改ascent，让ascent与字符串顶部靠近点
                        fm.descent = bounds.bottom
                        fm.ascent = fm.descent - realSize
                    }
                }

            }, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        } else {
            return null
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(getCustomText(text), type)
    }
}
