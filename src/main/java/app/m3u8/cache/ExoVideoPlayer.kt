/*
 * Implements VideoPlayer on an ExoPlayer whose media source reads through CacheEngine's cache data
 * source factory. A single Player.Listener turns player events into PlayerState updates for
 * listener. The error and idle callbacks, like pausing, record the current position so that resume
 * can prepare again and seek back to it. Each url assignment registers this instance in
 * CacheEngine.playerCache under a weak reference. A source update with an HLS manifest calls
 * CacheEngine.checkFirstTs. Load, play, pause, resume, seek, stop and release calls must run on
 * the main looper's thread.
 */
package app.m3u8.cache

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout
import android.widget.MediaController
import androidx.core.view.get
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.video.VideoSize
import com.gardelio.player.exo.exo.StyledPlayerView
import videoplayer.PlayerContainer
import videoplayer.PlayerState
import videoplayer.VideoDownloadListener
import videoplayer.VideoPlayer
import videoplayer.VideoPlayerListener
import videoplayer.VideoSizeChangeListener
import java.lang.ref.WeakReference
import java.net.URL

class ExoVideoPlayer(context: Context) : VideoPlayer {
    /**
     * Arguments are min buffer, max buffer, buffer needed to start playback and buffer needed
     * after a rebuffer, all in ms. The player built below uses this control.
     */
    private val longBufferLoadControl by lazy {
        DefaultLoadControl.Builder().apply {
            setBufferDurationsMs(25000, 25000, 1500, 5000)
        }.build()
    }
    private val shortBufferLoadControl by lazy {
        DefaultLoadControl.Builder()
            .setPrioritizeTimeOverSizeThresholds(true)
            .setBufferDurationsMs(500, 2000, 500, 1000)
            .build()
    }

    /**
     * In these states a halt in playback is not reported as Paused.
     */
    private val bufferOrEndStates = listOf(
            Player.STATE_BUFFERING,
            Player.STATE_ENDED,
    )

    /**
     * Shared by every callback, and added once in buildPlayer. Its callbacks read player, which
     * exists by the time any event arrives.
     */
    private val exoListener by lazy {
        object : Player.Listener {
            override fun onRenderedFirstFrame() {
                this@ExoVideoPlayer.listener?.onStateChange(PlayerState.FirstFrame)
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                super.onTimelineChanged(timeline, reason)
                // A source update fires when the loaded manifest is refreshed. Only HLS manifests
                // are passed to the cache engine, together with the current url.
                if (reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {
                    if(player.currentManifest is HlsManifest){
                        CacheEngine.checkFirstTs(url,player.currentManifest,CacheScene.SCENE_COMMON)
                    }
                }

            }

            override fun onPlayerError(error: PlaybackException) {
                // The position and error are stored before listeners hear of the failure, so
                // resume can seek back to where playback broke.
                lastPosition = player.currentPosition
                lastError = error
                this@ExoVideoPlayer.listener?.onStateChange(PlayerState.Error(error))
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                this@ExoVideoPlayer.videoSizeChangeListener
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        lastPosition = player.currentPosition
                        listener?.onStateChange(PlayerState.Idle)
                    }
                    Player.STATE_BUFFERING -> {
                        listener?.onStateChange(PlayerState.Buffering)
                    }

                    Player.STATE_READY -> {
                        listener?.onStateChange(PlayerState.Ready)
                        // Reaching READY clears the stored error, so a later pause is reported
                        // normally again.
                        lastError = null
                    }

                    Player.STATE_ENDED -> {
                        listener?.onStateChange(PlayerState.Ended)
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                when {
                    isPlaying -> listener?.onStateChange(PlayerState.Playing)
                    // Paused is reported only when playback stopped without buffering, ending or
                    // an error. For example, a mid-stream stall leaves the state at BUFFERING, so
                    // no Paused is sent.
                    !bufferOrEndStates.contains(player.playbackState) && player.playerError == null -> listener?.onStateChange(
                            PlayerState.Paused
                    )
                }
            }
        }
    }
    /**
     * Declared before player so it already holds true when buildPlayer reads it during
     * construction.
     */
    private var autoReplay: Boolean = true
    private val player: ExoPlayer = buildPlayer(context)
    private var lastError: PlaybackException? = null
    private var lastPosition: Long = 0L
    private var mediaItem: MediaItem? = null
    override var url: URL? = null
        set(value) {
            field = value
            // The cache engine keys the player by the url string and holds it weakly, so the
            // registry does not keep a released player alive.
            CacheEngine.playerCache[url.toString()] = WeakReference(this)

            // A null url throws IllegalArgumentException. A non-null one becomes a media item
            // built from its string form.
            value ?: throw IllegalArgumentException("url should not be null!!")
            mediaItem = MediaItem.fromUri(value.toString())
        }

    /**
     * Wraps the same player instance, so MediaController actions act on this player.
     */
    override var playControl: MediaController.MediaPlayerControl = ExoPlayerControl(player)
    override var listener: VideoPlayerListener? = null

    // This player keeps no download listener.
    override var videoDownloadListener: VideoDownloadListener?
        get() = null
        set(value) {}

    // This player keeps no size change listener.
    override var videoSizeChangeListener: VideoSizeChangeListener?
        get() = null
        set(value) {}

    private fun buildPlayer(context: Context): ExoPlayer {
        val renderersFactory = DefaultRenderersFactory(context)
        // Lets another decoder be tried when the primary decoder fails to initialise.
        renderersFactory.setEnableDecoderFallback(true)
        return ExoPlayer.Builder(
                context,
                renderersFactory
        ).setMediaSourceFactory(
                DefaultMediaSourceFactory(context).setDataSourceFactory(CacheEngine.getCacheDataSourceFactory())
            
        )
            .setLoadControl(longBufferLoadControl)
            .build().also {
                it.addListener(exoListener)
                // Repeat mode is set only when building on the main looper. With autoReplay true,
                // REPEAT_MODE_ONE loops the current item.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    it.repeatMode = if (autoReplay) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
                }
            }
    }

    private fun checkMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw IllegalStateException("call function of IVideoPlayer in main thread")
        }
    }

    /**
     * After release the ExoPlayer cannot be prepared again, so this instance is finished.
     */
    private fun finalizePlayer() {
        player.release()
        listener = null
        videoSizeChangeListener = null
    }

    /**
     * Binds only when the container is a FrameLayout whose first child is a StyledPlayerView.
     * Otherwise nothing is attached.
     */
    override fun attachPlayerView(view: PlayerContainer) {
        (view as? FrameLayout)?.get(0)?.let { it as? StyledPlayerView }?.player = player
    }

    override fun clearMediaItem() {
        // Stops only when the player currently allows changing media items.
        if (player.isCommandAvailable(Player.COMMAND_CHANGE_MEDIA_ITEMS)) {
            player.stop()
        }
    }

    fun downloadFinish(completeUrl: String, totalSize: Long, cacheSize: Long) {
        if (TextUtils.equals(completeUrl, url.toString())) {
            videoDownloadListener
        }
    }

    fun downloadM3u8Finish(completeUrl: String, totalSize: Long, cacheSize: Long) {
        if (TextUtils.equals(completeUrl, url.toString())) {
            videoDownloadListener
        }
    }

    fun downloadStart(startUrl: String) {
        if (TextUtils.equals(startUrl, url.toString())) {
            videoDownloadListener
        }
    }

    override fun load() {
        checkMainThread()
        player.apply {
            // The media item is rebuilt from the current url on every load, then prepared, which
            // leaves the player buffering.
            setMediaItem(MediaItem.fromUri(url.toString()))
            prepare()
        }
    }

    override fun mute() {
        player.volume = 0f
    }

    override fun pausing() {
        checkMainThread()
        Log.d("player-exo", "当前播放器状态 pausing ${player.playbackState}${player.currentPosition}")
        // Saved so that resume returns to this point.
        lastPosition = player.currentPosition
        player.playWhenReady = false
    }

    override fun play() {
        checkMainThread()
        Log.d("player-exo", "当前播放器状态 play ${player.playbackState}")
        if (player.isPlaying) {
            return
        }
        // An ended item would not play again, so it restarts from 0 first.
        if (player.playbackState == Player.STATE_ENDED) {
            player.seekTo(0L)
        }
        player.playWhenReady = true
    }

    override fun rePlay() {
        checkMainThread()
        // Only moves to the start. Whether playback runs still depends on playWhenReady.
        player.seekTo(0)
    }

    override fun release() {
        checkMainThread()
        finalizePlayer()
    }

    override fun resume() {
        checkMainThread()
        player.apply {
            // Preparing again brings an idle player back after stop or an error. It then seeks to
            // the position saved by pausing, an error or the idle state.
            prepare()
            seekTo(lastPosition)
            playWhenReady = true
        }
    }

    override fun resumeWithProgress(position: Long) {
        checkMainThread()
        player.seekTo(position)
    }

    override fun resumeWithProgressWithPrepare(position: Long) {
        checkMainThread()
        player.apply {
            // Same as resumeWithProgress, but prepares first so it also works on an idle player.
            prepare()
            seekTo(position)
        }
    }

    override fun setAutoReplay(replay: Boolean) {
        player.repeatMode = if (replay) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    override fun setPlaybackSpeed(speed: Float) {
        player.setPlaybackSpeed(speed)
    }

    override fun stop() {
        checkMainThread()
        // Stopping drives the player to STATE_IDLE, whose handler saves the position for a later
        // resume.
        player.stop()

    }

    override fun unmute() {
        player.volume = 1f
    }
}
