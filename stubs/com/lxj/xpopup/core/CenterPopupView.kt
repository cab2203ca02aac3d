// Stand-in for XPopup's CenterPopupView: the custom layout sits in the middle of the layer.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

abstract class CenterPopupView(context: Context) : BasePopupView(context) {
    override fun placeImpl(lp: LayoutParams) = lp.apply { gravity = Gravity.CENTER }
}
