// Stand-in for XPopup's entry point: a builder that gathers the popup options and hands them to a custom popup.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

class XPopup {
    class Builder(context: Context) {
        private val info = PopupInfo()
        fun hasShadowBg(value: Boolean) = apply { info.hasShadowBg = value }
        fun hasStatusBar(value: Boolean) = apply { info.hasStatusBar = value }
        fun isViewMode(value: Boolean) = apply { info.isViewMode = value }
        fun dismissOnTouchOutside(value: Boolean) = apply { info.dismissOnTouchOutside = value }
        fun dismissOnBackPressed(value: Boolean) = apply { info.dismissOnBackPressed = value }
        fun isDestroyOnDismiss(value: Boolean) = apply { info.isDestroyOnDismiss = value }
        fun asCustom(popup: BasePopupView): BasePopupView = popup.also { it.popupInfo = info }
    }
}
