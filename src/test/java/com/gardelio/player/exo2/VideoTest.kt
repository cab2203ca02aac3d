/*
 * Plays feed rows inside the main activity to check the player's controls, and plays an HLS url
 * directly to check the cache record. The row tests find the player view that a tap attaches to a
 * row. They drive it by tapping and advancing the looper, and read state back from the seek bar,
 * time labels and play icon. Each tap first resets ClickHelper's last click time by reflection so
 * that quick taps are not dropped. The HLS test releases the player in finally so a timeout does
 * not leave it playing.
 */
package com.gardelio.player.exo2

import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.m3u8.cache.CacheEngine
import app.m3u8.cache.ExoVideoPlayer
import app.m3u8.cache.M3u8CacheEngine
import com.gardelio.player.exo.bean.M3u8DbEntityImp
import com.gardelio.player.exo.exo.EXOPlayerView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.zennora.gardelio.common.utils.ClickHelper
import com.zennora.ku6.ui.MainActivity
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** Jobs 6 and 7: inline playback of a feed row, and the HLS download record of a played url. */
@RunWith(RobolectricTestRunner::class)
class VideoTest : AppTest() {
    /**
     * A reflective handle on ClickHelper's private last click time, written before each tap.
     */
    private val lastClick = ClickHelper::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }
    private lateinit var list: RecyclerView

    private fun row(position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView
    private fun View.shows(id: Int) = findViewById<View>(id).isVisible
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.seekBar() = findViewById<SeekBar>(R.id.seekbar_short_video)

    /** Waits until the row's url was probed as a video. */
    private fun awaitVideo(position: Int) =
        advanceUntil { list.findViewHolderForAdapterPosition(position)?.itemView?.shows(R.id.iv_play) == true }

    /** A tap on the row, past ClickHelper's 500 ms guard against double taps. */
    private fun tap(position: Int) {
        // Setting the last click one second back, in System.nanoTime units, puts every tap past
        // the guard.
        lastClick.setLong(ClickHelper, System.nanoTime() - 1_000_000_000L)
        row(position).findViewById<View>(R.id.view_helper_click).performClick()
        advance(10)
    }

    private fun startFeed(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { list = it.get().findViewById(R.id.rv_feed) }

    /** Plays row 0; with [pausedWhileBuffering], a tap pauses it before it is ready and another resumes it. */
    private fun playFirstRow(pausedWhileBuffering: Boolean = false): Player {
        awaitVideo(0)
        tap(0)
        // The tap adds an EXOPlayerView as the first child of the row's video layout.
        val view = row(0).findViewById<FrameLayout>(R.id.fl_video_layout).getChildAt(0) as EXOPlayerView
        val player = view.playerView!!.player!!
        if (pausedWhileBuffering) {
            tap(0)
            // The extra tap pauses before the player is ready; waiting for ready and then tapping
            // again covers resuming after buffering.
            advanceUntil { player.playbackState == Player.STATE_READY }
            tap(0)
        }
        // Progress above zero shows that playback is updating the seek bar.
        advanceUntil { player.isPlaying && row(0).seekBar().progress > 0 }
        return player
    }

    @Test
    fun tappedRowPlaysPausesResumesAndPausesOnLeaving() {
        val screen = startFeed()
        val player = playFirstRow(pausedWhileBuffering = true)
        val row = row(0)
        assertFalse(row.shows(R.id.iv_play))
        // The seek bar's max is the player's duration in milliseconds.
        assertEquals(player.duration.toInt(), row.seekBar().max)
        val shown = row.seekBar().progress
        advanceUntil { row.seekBar().progress > shown }
        // The served clip lasts three seconds, so the current time reads between 00:00 and 00:03.
        assertEquals("00:03", row.text(R.id.totalTimeTv))
        assertTrue(row.text(R.id.nowTimeTv).matches(Regex("00:0[0-3]")))

        tap(0)
        assertFalse(player.playWhenReady)
        assertTrue(row.shows(R.id.iv_play))
        // The seek bar is set by hand while paused; if anything still polled it, this value would
        // be overwritten.
        row.seekBar().progress = 0
        advance(300) // paused: nothing polls the seek bar
        assertEquals(0, row.seekBar().progress)
        tap(0)
        assertTrue(player.playWhenReady)
        assertFalse(row.shows(R.id.iv_play))

        // Pausing the activity pauses the player and shows the play icon again.
        screen.pause()
        assertFalse(player.playWhenReady)
        assertTrue(row.shows(R.id.iv_play))

        // A missing url makes the player fail, and the row shows this as its error text.
        player.setMediaItem(MediaItem.fromUri("$backendUrl/media/missing.mp4"))
        player.prepare()
        advanceUntil { row.shows(R.id.tv_play_error) }
        assertEquals("视频错误无法播放", row.text(R.id.tv_play_error))
    }

    @Test
    fun scrollingAwayPausesAndTheNextVideoGetsTheSeekBar() {
        startFeed()
        val player = playFirstRow()
        // Scrolling row 0 off screen must pause its player.
        list.scrollToPosition(3)
        advanceUntil { list.findViewHolderForAdapterPosition(0) == null }
        assertFalse(player.playWhenReady)

        awaitVideo(3)
        tap(3)
        // The same player moves to row 3 and now drives that row's seek bar.
        val next = row(3).seekBar()
        advanceUntil { player.isPlaying && next.progress > 0 }
        assertEquals(player.duration.toInt(), next.max)
    }

    @Test
    fun hlsPlaybackRecordsPlaylistAndFirstSegment() {
        val url = "$backendUrl/media/hls/clip.m3u8"
        fun record() = runBlocking(Dispatchers.IO) { M3u8CacheEngine.m3u8Dao.queryByM3u8Url(url) }
        val player = ExoVideoPlayer(RuntimeEnvironment.getApplication())
        // Plays through the player class directly, outside any feed row.
        player.url = URL(url)
        player.load()
        player.play()
        try {
            // Waits until the first segment's finish has been stamped.
            advanceUntil { (record()?.firstTsFinishStamp ?: -1) > 0 }
        } finally {
            player.release()
        }
        val row = record()!!
        assertTrue(row is M3u8DbEntityImp) // read back from the Room table through PlayerStore.M3u8DaoAdapter
        assertEquals("$backendUrl/media/hls/clip0.ts", row.firstTsUrl)
        assertTrue(row.cacheStartStamp > 0 && row.m3u8DownloadFinishStamp >= row.cacheStartStamp)
        // The segment finishes after the playlist, and its report is stamped at the same moment.
        assertTrue(row.finishReportStamp == row.firstTsFinishStamp && row.firstTsFinishStamp >= row.m3u8DownloadFinishStamp)
        // Both uuids are the engine's current one, since the download started and finished in this
        // process.
        assertEquals(listOf(CacheEngine.uuid, CacheEngine.uuid), listOf(row.cacheStartUuid, row.cacheEndUuid))
    }
}
