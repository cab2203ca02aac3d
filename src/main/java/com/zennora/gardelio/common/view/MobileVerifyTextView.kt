/*
 * A four-box code entry built on one hidden EditText that holds the real input. Each text change
 * redraws the boxes through setSelection and then passes the text to the optional
 * MobileTextWatcher. When the text reaches four characters, MobileVerifyCallBack.finish receives
 * it. Tapping any box refocuses the EditText and opens the keyboard.
 */
package com.zennora.gardelio.common.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.zennora.gardelio.common.R

class MobileVerifyTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Holds the boxes in display order, because setSelection relies on index i matching the i-th
     * character.
     */
    private val itemViewList = ArrayList<MobileVerifyItemView>()
    private val etInput: EditText
    private var mMobileVerifyCallBack: MobileVerifyCallBack? = null

    private var textWatcher: MobileTextWatcher? = null

    init {
        View.inflate(context, R.layout.layout_view_mobile_verify, this)
        etInput = findViewById(R.id.et_input)
        itemViewList.add(findViewById(R.id.item_view1))
        itemViewList.add(findViewById(R.id.item_view2))
        itemViewList.add(findViewById(R.id.item_view3))
        itemViewList.add(findViewById(R.id.item_view4))
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setSelection()
                textWatcher?.onTextChanged(etInput.text.toString())
            }

            override fun afterTextChanged(s: Editable) {
                // Fires on every change that leaves exactly four characters, so deleting and
                // retyping the last digit calls finish again.
                if (s.length == 4) {//4位自动完成
                    mMobileVerifyCallBack?.finish(s.toString())
                }
            }
        })

        for (itemView in itemViewList) {
            itemView.setOnClickListener(this)
        }
    }

    /**
     * 为每一个item设置对应的内容
     */
    private fun setSelection() {
        val text = etInput.text.toString()
        val length: Int = etInput.length()
        // Example: with the text "12", boxes 0 and 1 show 1 and 2, and boxes 2 and 3 are cleared
        // with their indicators off. Box 2 then gets the focus and its indicator.
        for (i in itemViewList.indices) {
            if (i < length) {
                itemViewList[i].setText(text.substring(i, i + 1))
            } else {
                itemViewList[i].setText("")
                itemViewList[i].changeIndicatorBg(false)
            }
            itemViewList[i].setFocus(false)
        }

        //把光标放到输入字段的最后一位，优化光标效果
        if (length < 4) {
            itemViewList[length].setFocus(true)
            itemViewList[length].changeIndicatorBg(true)
        } else {
            itemViewList[3].setFocus(true)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Focusing and refreshing on attach marks the first empty box before the keyboard is
        // shown.
        etInput.requestFocus()
        setSelection()
        KeyboardUtils.showSoftInput(etInput)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_view1, R.id.item_view2, R.id.item_view3, R.id.item_view4 -> {
                etInput.requestFocus()
                KeyboardUtils.showSoftInput(etInput)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        for (itemView in itemViewList) {
            itemView.setFocus(false)
        }
    }

    /**
     * Clears the input and redraws the boxes. finish is not called, because the length drops to
     * zero.
     */
    fun resetContent() {
        etInput.setText("")
        setSelection()
    }

    fun setMobileVerifyCallBack(listener: MobileVerifyCallBack) {
        mMobileVerifyCallBack = listener
    }

    fun setTextWatcher(textWatcher: MobileTextWatcher?) {
        this.textWatcher = textWatcher
    }

    interface MobileTextWatcher {
        fun onTextChanged(text: String)
    }
}
