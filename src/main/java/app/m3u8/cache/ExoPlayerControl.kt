/*
 * Adapts an ExoPlayer to Android's MediaController.MediaPlayerControl so a standard
 * MediaController can drive it. start and pause only toggle playWhenReady, and isPlaying reports
 * that flag rather than actual playback. Times are milliseconds narrowed to Int.
 */
package app.m3u8.cache

import android.widget.MediaController
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import kotlin.math.max
import kotlin.math.min

class ExoPlayerControl(val player: ExoPlayer) : MediaController.MediaPlayerControl {
    override fun start() {
        this.player.playWhenReady = true
    }

    override fun pause() {
        this.player.playWhenReady = false
    }

    override fun getDuration(): Int {
        // C.TIME_UNSET means the duration is not known yet, so 0 is reported instead of the
        // sentinel.
        return if (player.duration == C.TIME_UNSET) 0 else player.duration.toInt()
    }

    override fun getCurrentPosition(): Int {
        // Position is reported as 0 while the duration is unknown, so a progress bar stays at its
        // start.
        return if (player.duration == C.TIME_UNSET) 0 else player.currentPosition.toInt()
    }

    /**
     * Clamps the target into [0, duration]: with a duration of 60000, a pos of 75000 seeks to
     * 60000 and -5 seeks to 0. An unknown duration always seeks to 0.
     */
    override fun seekTo(pos: Int) {
        val seekTime =
                if (player.duration == C.TIME_UNSET) 0L else min(
                        max(0, pos).toDouble(),
                        getDuration().toDouble()
                ).toLong()
        player.seekTo(seekTime)
    }

    override fun isPlaying(): Boolean {
        return this.player.playWhenReady
    }

    override fun getBufferPercentage(): Int {
        return this.player.bufferedPercentage
    }

    override fun canPause(): Boolean {
        return true
    }

    override fun canSeekBackward(): Boolean {
        return true
    }

    override fun canSeekForward(): Boolean {
        return true
    }

    override fun getAudioSessionId(): Int {
        throw UnsupportedOperationException()
    }
}
