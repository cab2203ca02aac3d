/*
 * Declares what a video player must offer. It takes a URL source and a MediaPlayerControl, and
 * holds optional listeners for state, download and size changes. Its calls attach a view, load,
 * play, pause, resume from a position, change speed, mute and release.
 */
package videoplayer

import android.widget.MediaController
import java.net.URL

interface VideoPlayer {
    var url: URL?
    var playControl: MediaController.MediaPlayerControl
    var listener: VideoPlayerListener?
    var videoDownloadListener: VideoDownloadListener?
    var videoSizeChangeListener: VideoSizeChangeListener?

    fun attachPlayerView(view: PlayerContainer)
    fun clearMediaItem()
    fun load()
    fun mute()
    fun pausing()
    fun play()
    fun rePlay()
    fun release()
    fun resume()
    fun resumeWithProgress(position: Long)
    fun resumeWithProgressWithPrepare(position: Long)
    fun setAutoReplay(replay: Boolean)
    fun setPlaybackSpeed(speed: Float)
    fun stop()
    fun unmute()
}
