/*
 * A custom View that draws a horizontal progress bar with a thumb and turns horizontal drags into
 * progress changes. onTouchEvent routes down, move and up/cancel events to onActionDown,
 * onActionMove and onActionLeave. These share the touchDown, touchMoved and touch flags. A mostly
 * horizontal move starts a drag through onActionMoveStart, which switches onDraw to touchStyle.
 * Further moves step progress and report it to the listener. Lifting ends the drag with
 * onTouchStop, or reports a short press as a click. onLayout stores the padded size that both
 * onDraw and the drag arithmetic divide by.
 */
package com.zennora.gardelio.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.zennora.gardelio.common.R
import kotlin.math.absoluteValue
import kotlin.math.ceil

class SeekBarProgress : View {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    var max: Int = 0  //最大值
    var fitTranslate = true //自适应移动
    var gravityCenter = false
    var progress: Int = 0
        set(value) {
            // Clamps to the range 0..max and redraws. With max 0 every value becomes 0. Changing
            // max later does not re-clamp a stored progress.
            field = value.coerceAtLeast(0).coerceAtMost(max)
            invalidate()
        }
    var onSeekBarChangeListener: OnTouchProgressListener? = null
    /**
     * Set only once a drag has started. It makes onDraw use touchStyle instead of normalStyle.
     */
    private var touch = false //进度拖动中
    /**
     * Gates onActionMove. It is true from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    private var touchDown = false
    /**
     * Separates a drag from a tap when the finger lifts.
     */
    private var touchMoved = false

    private val paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
        }
    }

    //normal style
    private val normalStyle = ProgressStyle(
        context.resources.getDimensionPixelSize(R.dimen.dp_4),
        context.resources.getDimensionPixelSize(R.dimen.dp_4) * 2,
        context.resources.getDimensionPixelSize(R.dimen.dp_4) * 2,
        ContextCompat.getColor(context, R.color.color_33ffffff),
        ContextCompat.getColor(context, R.color.color_80ffffff)
    )

    /**
     * Used while dragging. It has larger dimension resources than normalStyle and a different
     * final color.
     */
    private val touchStyle = ProgressStyle(
        context.resources.getDimensionPixelSize(R.dimen.dp_16),
        context.resources.getDimensionPixelSize(R.dimen.dp_22),
        context.resources.getDimensionPixelSize(R.dimen.dp_32),
        ContextCompat.getColor(context, R.color.color_33ffffff),
        ContextCompat.getColor(context, R.color.color_ffffff)
    )

    /**
     * firstX/firstY hold the down point, and moveX/moveY the total offset from it, used for the
     * direction test.
     */
    private var firstX = -1f
    private var firstY = -1f
    private var lastX = 0f
    private var lastY = 0f
    private var moveX = 0f
    private var moveY = 0f
    private var viewHeight = 0
    private var viewWidth = 0


    /**
     * lastX is reset to the down point, so the first move's dx is measured from where the finger
     * landed.
     */
    private fun onActionDown(x: Float, y: Float) {
        firstX = x
        firstY = y
        touchMoved = false
        //重置记录
        lastX = x
        touchDown = true
    }

    /**
     * Handles both up and cancel. After a drag it ends the touch style and reports the final
     * progress. Otherwise only an ACTION_UP is a click, and only if fewer than 150 ms passed since
     * down. For example, down at 1000 and up at 1120 gives dt 120 and a click, while 1200 gives
     * none. Cancel never clicks.
     */
    private fun onActionLeave(event: MotionEvent?) {
        val rawX = event?.rawX ?: 0f
        val rawY = event?.rawY ?: 0f
        Log.i("SeekBarProgress", "onActionLeave_$lastX")
        touchDown = false
        if (touchMoved) {
            touch = false
            onSeekBarChangeListener?.onTouchStop(progress)
            invalidate()
            touchMoved = false
        } else {
            // 短按抬起视为点击
            val dt = (event?.eventTime ?: 0L) - (event?.downTime ?: 0L)
            if (event != null && event.action == MotionEvent.ACTION_UP && dt < 150) {
                onSeekBarChangeListener?.onClick(rawX, rawY)
            }
        }
        moveX = 0f
        moveY = 0f
        firstX = 0f
        firstY = 0f
    }

    /**
     * Before a drag starts, a move begins one only when the horizontal offset beats 1.5 times the
     * vertical. moveX 30 with moveY 15 gives 22.5 < 30 and starts it. moveY 25 gives 37.5 and does
     * not. Until then the parent may still intercept the gesture.
     */
    private fun onActionMove(event: MotionEvent?) {
        if (touchDown) {
            val curX = event?.x ?: 0f
            val curY = event?.y ?: 0f
            moveX = firstX - curX
            moveY = firstY - curY
            val dx = curX - lastX
            if (touchMoved) {
                // Converts the drag distance to progress units. With max 100, viewWidth 500 and dx
                // 12, the step is 2.4, truncated to 2. lastX moves only by the distance used, so
                // the fraction carries into the next move.
                val dvalue = (dx * max / viewWidth).toInt()
                if (dvalue != 0) lastX += dvalue * viewWidth.toFloat() / max
                // The setter clamps, so dragging past either end stops at 0 or max. lastX still
                // advances by the full step.
                progress += dvalue
                // Fires on every move during a drag, with the clamped value, even when the step
                // was 0.
                onSeekBarChangeListener?.onTouchProgress(progress)
            } else if (dx.absoluteValue > 0) {
                //开始进度拖动
                if ((moveY * 1.5f).absoluteValue < moveX.absoluteValue) {
                    touchMoved = true
                    onActionMoveStart(curX)
                }
            }
        }
    }

    private fun onActionMoveStart(curX: Float) {
        // Rebases lastX to the current x, so the distance spent deciding the direction is not
        // counted as progress.
        lastX = curX
        touch = true
        onSeekBarChangeListener?.onTouchStart()
        // Stops scrolling parents from taking over the rest of the drag.
        parent?.requestDisallowInterceptTouchEvent(true)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val style: ProgressStyle
        val viewHeight: Int
        if (touch) {
            style = touchStyle
            // The bar ends flush with the bottom of the padded area. With viewHeight 100,
            // progressHeight 8 and thumb height 20, the offset is 100 - 8 - 6 = 86. The bar is
            // then shifted by 6 to 92 and ends at 100. Without fitTranslate the offset leaves a
            // full thumb height above the bottom.
            viewHeight = if (fitTranslate) {
                this.viewHeight - style.progressHeight - (style.progressThumbHeight - style.progressHeight) / 2
            } else {
                this.viewHeight - style.progressThumbHeight
            }
        } else {
            style = normalStyle
            viewHeight = if (fitTranslate) {
                this.viewHeight - style.progressHeight - (style.progressThumbHeight - style.progressHeight) / 2
            } else {
                this.viewHeight - style.progressThumbHeight
            }
        }
        // gravityCenter overrides the offset: it centres the thumb-height band vertically, then
        // moves it down by the dp_10 dimension.
        val height = if (gravityCenter) {
            (this.viewHeight - style.progressThumbHeight) / 2 + context.resources.getDimensionPixelSize(
                R.dimen.dp_10
            )
        } else viewHeight
        // Filled length in pixels. For example, viewWidth 500, progress 30 and max 100 give 150.
        val width = (this.viewWidth * progress).toFloat() / max
        // This translate comes before the first save. All later drawing is relative to the left
        // padding and the computed top.
        canvas.translate(paddingLeft.toFloat(), (height).toFloat())
        canvas.save()
        // Centres the thinner bar inside the thumb-height band.
        canvas.translate(0f, (style.progressThumbHeight - style.progressHeight) / 2f)
        paint.color = style.progressBackgroundColor
        canvas.drawRoundRect(style.getRect(viewWidth), style.progressHeight.toFloat(), style.progressHeight.toFloat(), paint)
        // While dragging, the fill reaches exactly the thumb centre. At rest it is shortened by
        // half the thumb width and rounded up. Width 150 with thumb width 8 gives 146.
        var widthX: Int = if (touch) {
            width.toInt()
        } else {
            ceil(width - style.progressThumbWidth / 2).toInt()
        }
        //画进度
        paint.color = style.progressSecondColor
        // Gravity.apply writes into tempRect a left-aligned rect widthX wide inside containerRect.
        // Clipping to it draws only the left part of a full rounded bar, so the fill keeps a
        // rounded left end.
        Gravity.apply(Gravity.LEFT, widthX, style.progressHeight, style.containerRect, style.tempRect)
        canvas.save()
        canvas.clipRect(style.tempRect)
        canvas.drawRoundRect(style.getRect(viewWidth), style.progressHeight.toFloat(), style.progressHeight.toFloat(), paint)
        canvas.restore()
        // Undoes the bar's vertical centring, so the thumb is drawn from the top of the band.
        canvas.restore()
        // While dragging, the thumb is centred on the fill end. At rest, the pre-decrement puts it
        // one pixel left of the fill end, so 146 becomes 145. The thumb reuses the fill color.
        val tX = if (touch) {
            width - style.progressThumbWidth / 2
        } else {
            (--widthX).toFloat()
        }
        canvas.save()
        canvas.translate(tX, 0f)
        canvas.drawRoundRect(style.thumbRect, style.progressThumbWidth.toFloat(), style.progressThumbWidth.toFloat(), paint)
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Content size without padding, which onDraw and onActionMove divide by.
        viewWidth = width - paddingLeft - paddingRight
        viewHeight = height - paddingBottom - paddingTop
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                onActionDown(event.x, event.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                onActionLeave(event)
            }
            MotionEvent.ACTION_MOVE -> {
                onActionMove(event)
            }
        }
        // Always claims the event so this view receives the whole gesture. Actions other than
        // down, move, up and cancel are ignored.
        return true
    }
}
