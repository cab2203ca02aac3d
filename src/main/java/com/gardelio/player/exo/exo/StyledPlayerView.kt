/*
 * Extends ExoPlayer's StyledPlayerView with one setter that moves the child aspect-ratio frame by
 * changing its FrameLayout gravity.
 */
package com.gardelio.player.exo.exo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

/**
 * The player view that layout playerview holds; setGravity places the video's content frame.
 */
class StyledPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.google.android.exoplayer2.ui.StyledPlayerView(context, attrs, defStyleAttr) {

    fun setGravity(gravity: Int) {
        // Only the first AspectRatioFrameLayout among the direct children is moved; without one
        // the call does nothing.
        val frame = children.firstOrNull { it is AspectRatioFrameLayout } ?: return
        (frame.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.gravity = gravity
            // Reassigning layoutParams requests a new layout, so the new gravity takes effect.
            frame.layoutParams = it
        }
    }
}
