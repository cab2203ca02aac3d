// Stand-in for XPopup's popup base: a full-screen layer over the current activity holding the custom layout.
package com.lxj.xpopup.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

abstract class BasePopupView(context: Context) : FrameLayout(context) {
    var popupInfo = PopupInfo()
    lateinit var popupImplView: View
    private var dialog: Dialog? = null
    private var created = false

    protected abstract fun getImplLayoutId(): Int

    /** Places the inflated layout inside the full-screen layer. */
    protected abstract fun placeImpl(lp: LayoutParams): LayoutParams

    protected open fun onCreate() {}

    /**
     * The popup appears and goes away at once with no animation, unlike XPopup, which animates
     * popups in and out.
     */
    open fun show(): BasePopupView {
        if (parent != null) return this
        if (!created) {
            popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
            popupImplView.isClickable = true // taps on the content don't count as outside
            addView(popupImplView, placeImpl(popupImplView.layoutParams as LayoutParams))
            created = true
            onCreate()
        }
        setBackgroundColor(if (popupInfo.hasShadowBg) 0x7F000000 else Color.TRANSPARENT)
        setOnClickListener { if (popupInfo.dismissOnTouchOutside) dismiss() }
        if (popupInfo.isViewMode) {
            (context as Activity).findViewById<ViewGroup>(android.R.id.content).addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, code, e ->
                if (code == KeyEvent.KEYCODE_BACK && e.action == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss()
                code == KeyEvent.KEYCODE_BACK
            }
        } else {
            dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar).apply {
                setContentView(this@BasePopupView)
                if (!popupInfo.hasStatusBar) window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                setCancelable(popupInfo.dismissOnBackPressed)
                setOnDismissListener { detach() }
                show()
            }
        }
        return this
    }

    open fun dismiss() {
        dialog?.dismiss() ?: detach()
    }

    private fun detach() {
        dialog = null
        (parent as? ViewGroup)?.removeView(this)
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews()
            created = false
        }
    }
}
