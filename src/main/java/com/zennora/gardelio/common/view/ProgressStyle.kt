/*
 * Holds the progress bar's sizes and colours and caches the rectangles drawn with them. Repeated
 * reads return the same objects instead of new ones.
 */
package com.zennora.gardelio.common.view

import android.graphics.Rect
import android.graphics.RectF

class ProgressStyle(
    val progressHeight: Int,
    val progressThumbWidth: Int,
    val progressThumbHeight: Int,
    val progressBackgroundColor: Int,
    val progressSecondColor: Int
) {

    private var _container: Rect? = null
    /**
     * Built on first read and never resized afterwards. Its right edge comes from the rect made by
     * getRect, or is 0 if getRect has not run yet.
     */
    val containerRect: Rect
        get() {
            if (_container != null) {
                return _container!!
            }
            _container = Rect(0, 0, _rect?.height()?.toInt() ?: 0, progressHeight)
            return _container!!
        }

    private var _temp: Rect? = null
    val tempRect: Rect
        get() {
            if (_temp != null) {
                return _temp!!
            }
            _temp = Rect(0, 0, _rect?.height()?.toInt() ?: 0, progressHeight)
            return _temp!!
        }

    private var _rect: RectF? = null
    fun getRect(width: Int): RectF {
        // The bar rect is rebuilt only when the requested width differs from the cached one, and
        // its height is always progressHeight.
        if (_rect?.width() != width.toFloat()) {
            _rect = RectF(0f, 0f, width.toFloat(), progressHeight.toFloat())
        }
        return _rect!!
    }

    private var _thumbRect: RectF? = null
    val thumbRect: RectF
        get() {
            if (_thumbRect == null) {
                _thumbRect = RectF(
                    0f,
                    0f,
                    progressThumbWidth.toFloat(),
                    progressThumbHeight.toFloat()
                )
            }
            return _thumbRect!!
        }
}
