/*
 * A FrameLayout that wraps one inflated cell layout. Three setters write straight to its number
 * text, indicator selection and cursor visibility, and no state is kept here.
 */
package com.zennora.gardelio.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zennora.gardelio.common.databinding.LayoutItemViewMobileVerifyBinding

/**
 * One cell of MobileVerifyTextView: a character, a cursor shown while it is the cell being typed
 * into, and an indicator line whose selected state marks the current cell.
 */
class MobileVerifyItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true adds the cell's root under this view during construction.
     */
    private val binding = LayoutItemViewMobileVerifyBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(text: String) {
        binding.tvNumber.text = text
    }

    fun changeIndicatorBg(selected: Boolean) {
        binding.viewIndicator.isSelected = selected
    }

    fun setFocus(focus: Boolean) {
        // INVISIBLE rather than GONE keeps the cursor's space, so the cell does not shift when
        // focus moves.
        binding.viewCursor.visibility = if (focus) View.VISIBLE else View.INVISIBLE
    }
}
