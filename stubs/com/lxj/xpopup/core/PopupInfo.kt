// Stand-in for XPopup's popup options.
package com.lxj.xpopup.core

class PopupInfo(
    var hasShadowBg: Boolean = true,
    var hasStatusBar: Boolean = true,
    var isViewMode: Boolean = false,
    var dismissOnTouchOutside: Boolean = true,
    var dismissOnBackPressed: Boolean = true,
    var isDestroyOnDismiss: Boolean = false
)
