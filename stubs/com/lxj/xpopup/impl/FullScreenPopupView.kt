// Stand-in for XPopup's FullScreenPopupView: the custom layout fills the layer.
package com.lxj.xpopup.impl

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

abstract class FullScreenPopupView(context: Context) : BasePopupView(context) {
    override fun placeImpl(lp: LayoutParams) = lp.apply { width = -1; height = -1 }
}
