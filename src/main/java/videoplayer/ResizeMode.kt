/*
 * Maps the fixed-width resize mode to AspectRatioFrameLayout's integer constant.
 */
package videoplayer

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

enum class ResizeMode(val value: Int) {
    RESIZE_MODE_FIXED_WIDTH(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH)
}
