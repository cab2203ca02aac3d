/*
 * The constructor reads size and colour into fields, onMeasure asks for that size, and onDraw
 * paints the spokes turned by step. A ValueAnimator owned by start and stop advances step and
 * forces a redraw. The attach, detach and visibility callbacks decide when it runs, so an animator
 * exists only while the view is attached and shown.
 */
package com.zennora.gardelio.common.qmui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.zennora.gardelio.common.R

/**
 * A spinning loading indicator: 12 spokes of rising opacity, turned one step at a time while the
 * view is shown and attached. Size (qmui_loading_view_size) and colour (android:color) come from
 * its attributes, 32dp and grey when absent.
 */
class QMUILoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.QMUILoadingStyle
) : View(context, attrs, defStyleAttr) {

    private val size: Int
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    /**
     * Current rotation counted in 30-degree spokes, from 0 to 12; 12 draws the same as 0.
     */
    private var step = 0
    /**
     * Non-null exactly while the animation runs; start checks it so a second animator is never
     * made.
     */
    private var animator: ValueAnimator? = null

    init {
        // Passing defStyleAttr lets the theme's QMUILoadingStyle supply values missing from the
        // XML.
        val a = context.obtainStyledAttributes(attrs, R.styleable.QMUILoadingView, defStyleAttr, 0)
        size = a.getDimensionPixelSize(
            R.styleable.QMUILoadingView_qmui_loading_view_size, (32 * resources.displayMetrics.density).toInt()
        )
        paint.color = a.getColor(R.styleable.QMUILoadingView_android_color, Color.GRAY)
        // The TypedArray is recycled only after every value has been read.
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize keeps size unless the parent's spec forces or caps it: an EXACTLY spec of
        // 100px gives 100, and AT_MOST 50 with a size of 96 gives 50.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // The radius fits the smaller side, so a non-square view still gets a round spinner.
        val r = minOf(width, height) / 2f
        paint.strokeWidth = r / 6
        canvas.save()
        // The whole wheel turns by step times 30 degrees, so step 3 turns it 90 degrees.
        canvas.rotate(step * 30f, cx, cy)
        for (i in 0 until 12) {
            // Integer math gives 255*1/12 = 21 for the first spoke, rising to 255 for the last
            // one.
            paint.alpha = 255 * (i + 1) / 12
            // Each spoke runs from half the radius out to the rim, inset by half the stroke so the
            // round cap stays inside the view.
            canvas.drawLine(cx, cy - r / 2, cx, cy - r + paint.strokeWidth / 2, paint)
            canvas.rotate(30f, cx, cy)
        }
        canvas.restore()
    }

    private fun start() {
        if (animator != null) return
        animator = ValueAnimator.ofInt(0, 12).apply {
            // One full turn of 12 steps each second.
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                // ofInt yields whole numbers, so the wheel jumps 30 degrees at a time instead of
                // turning smoothly.
                step = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }

    private fun stop() {
        animator?.cancel()
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // An attached but hidden view does not start here; onVisibilityChanged starts it once the
        // view is shown.
        if (isShown) start()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown also checks the ancestors, so hiding any parent stops the animator too.
        if (isAttachedToWindow && isShown) start() else stop()
    }
}
