// Stand-in for SeparatedEditText: a code input that reports each change, and the whole text once it reaches its length.
package com.kenny.separatededittext

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * There is no onDraw here, so the text shows as a plain edit field, while SeparatedEditText draws
 * each character in its own box.
 */
class SeparatedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface TextChangedListener {
        fun textChanged(changeText: CharSequence?)
        fun textCompleted(text: CharSequence?)
    }

    private var listener: TextChangedListener? = null

    /** The length comes from android:maxLength, 6 when the layout gives none. */
    private val maxLength = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxLength))
        .run { getInt(0, 6).also { recycle() } }

    init {
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                listener?.textChanged(s)
                if (s != null && s.length == maxLength) listener?.textCompleted(s)
            }
        })
    }

    fun setTextChangedListener(listener: TextChangedListener) {
        this.listener = listener
    }

    fun clearText() {
        setText("")
    }
}
