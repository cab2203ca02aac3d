package videoplayer

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

enum class ResizeMode(private val value: Int) {
    RESIZE_MODE_FIXED_WIDTH(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);

    fun getValue(): Int = value
}
