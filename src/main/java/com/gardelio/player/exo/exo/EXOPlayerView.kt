/*
 * Wraps an inflated StyledPlayerView in a FrameLayout so callers drive it through the
 * PlayerContainer interface. Gravity and resize mode are passed on to the inner view, and
 * clearPlayer detaches whatever player it was showing.
 */
package com.gardelio.player.exo.exo

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

import com.gardelio.player.exo.R

import videoplayer.PlayerContainer
import videoplayer.ResizeMode

@SuppressLint("InflateParams")
class EXOPlayerView(context: Context) : FrameLayout(context), PlayerContainer {
    var playerView: StyledPlayerView? = null

    /**
     * The setter passes each new value on to playerView, but the initial CENTER is stored directly
     * without running the setter, so it reaches playerView only after a later assignment.
     */
    override var gravity: Int = Gravity.CENTER
        set(value) {
            field = value
            playerView?.setGravity(field)
        }

    init {
        playerView = LayoutInflater.from(context).inflate(R.layout.playerview, null) as StyledPlayerView
        addView(playerView)
    }

    override fun setResizeMode(defaultSizeWidth: Int, defaultSizeHeight: Int) {
        // Portrait video fills the width only if, scaled to the view's height, it still fits
        // across: a 720x1280 video in a 1080x1920 view gives 720*1.5=1080, not above 1080, so
        // fixed width; in a 500x1920 view 1080 exceeds 500, so fixed height. Landscape or square
        // video always fills the width.
        val fixedWidth = if (defaultSizeWidth < defaultSizeHeight) {
            //竖屏
            val scale = defaultSizeWidth * (height.toFloat() / defaultSizeHeight)
            //横向时候播放的视频的width
            scale <= width
        } else {
            true
        }
        if (fixedWidth) {
            //设置视频宽度占满播放器宽度，高度自适配
            Log.e("player-exo", "LAND landMode setResizeMode() RESIZE_MODE_FIXED_WIDTH")
            playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH)
        } else {
            //视频高度占满播放器高度,宽度自适配
            Log.e("player-exo", "LAND landMode setResizeMode() RESIZE_MODE_FIXED_HEIGHT")
            playerView?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT)
        }
    }

    override fun setResizeMode(mode: ResizeMode) {
        playerView?.setResizeMode(mode.value)
    }

    private fun clearPlayerView() {
        playerView?.player = null
    }

    override fun clearPlayer() {
        clearPlayerView()
    }
}
