/*
 * Exercises shared widgets and helpers directly on a bare Activity with no screen around them: the
 * four-cell code input, the seek bar's clamping and touch handling, the loading and paste dialogs,
 * the key-value store, matchValue and the ExoPlayer wrapper. Each test builds its views by hand
 * and feeds its own events, so the results depend only on these classes and the main looper. The
 * looper is idled wherever layout or playback has to catch up.
 */
package com.zennora.ku6

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.m3u8.cache.ExoPlayerControl
import app.ui.PasteDialog
import app.ui.matchValue
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.zennora.gardelio.common.R
import com.zennora.gardelio.common.utils.LoadingUtils
import com.zennora.gardelio.common.view.LoadingDialog
import com.zennora.gardelio.common.view.MobileVerifyCallBack
import com.zennora.gardelio.common.view.MobileVerifyTextView
import com.zennora.gardelio.common.view.OnTouchProgressListener
import com.zennora.gardelio.common.view.SeekBarProgress
import com.zennora.ku6.utils.ZMKVStoreUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Job 16: the parts no screen uses. */
@RunWith(RobolectricTestRunner::class)
class PartsTest : ScreenTest() {
    /**
     * A plain Activity is enough as a host. JUnit makes a new test instance per method, so each
     * test gets its own activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun mobileVerifyCompletesAtFourCharacters() {
        val view = MobileVerifyTextView(activity)
        activity.setContentView(view)
        // Collects every text passed to finish, so the test can count completions and not just see
        // the last one.
        val finished = mutableListOf<String>()
        view.setMobileVerifyCallBack(object : MobileVerifyCallBack {
            override fun finish(text: String) { finished += text }
        })
        val input = view.findViewById<EditText>(R.id.et_input)
        // Reads the four display cells in order; each cell holds its own tv_number view.
        fun cells() = listOf(R.id.item_view1, R.id.item_view2, R.id.item_view3, R.id.item_view4)
            .map { view.findViewById<View>(it).findViewById<TextView>(R.id.tv_number).text.toString() }
        input.setText("12")
        // Two characters fill the first two cells and do not call finish.
        assertEquals(listOf("1", "2", "", "") to emptyList<String>(), cells() to finished)
        input.append("34")
        assertEquals(listOf("1", "2", "3", "4") to listOf("1234"), cells() to finished)
        // The field keeps only "1234", so finish runs again with the same text.
        input.setText("123456") // maxLength 4
        // resetContent blanks every cell, and the finish list keeps both earlier entries.
        view.resetContent()
        assertEquals(listOf("", "", "", "") to listOf("1234", "1234"), cells() to finished)
    }

    @Test
    fun seekBarClampsDragsAndReportsTaps() {
        // Laid out 500 px wide so a drag maps to progress: 100 px is a fifth of the width and,
        // with max 100, gives 20.
        val bar = SeekBarProgress(activity, Robolectric.buildAttributeSet().build()).apply { max = 100; layout(0, 0, 500, 40) }
        bar.progress = 150
        assertEquals(100, bar.progress)
        bar.progress = -5
        assertEquals(0, bar.progress)
        val seen = mutableListOf<String>()
        bar.onSeekBarChangeListener = object : OnTouchProgressListener {
            override fun onTouchProgress(progress: Int) { seen += "move $progress" }
            override fun onTouchStop(progress: Int) { seen += "stop $progress" }
            override fun onTouchStart() { seen += "start" }
            override fun onClick(x: Float, y: Float) { seen += "click $x" }
        }
        // Every event has downTime 0, so `at` is the gesture's length in ms. The default y of 20
        // lies inside the 40 px height.
        fun touch(action: Int, x: Float, y: Float = 20f, at: Long = 0) = bar.onTouchEvent(MotionEvent.obtain(0, at, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 100f)
        touch(MotionEvent.ACTION_MOVE, 112f) // horizontal: the drag starts
        touch(MotionEvent.ACTION_MOVE, 212f) // 100 px of 500 -> +20
        touch(MotionEvent.ACTION_MOVE, 215f) // a slow drag: 3 px -> +0.6, kept
        touch(MotionEvent.ACTION_MOVE, 218f) // 3 px more -> +1
        touch(MotionEvent.ACTION_MOVE, 1000f) // past the end: clamped
        // The release reports the clamped 100 through onTouchStop.
        touch(MotionEvent.ACTION_UP, 1000f, at = 500)
        touch(MotionEvent.ACTION_DOWN, 50f)
        touch(MotionEvent.ACTION_MOVE, 52f, y = 80f) // mostly vertical: no drag
        touch(MotionEvent.ACTION_UP, 52f, at = 100) // short: a click
        touch(MotionEvent.ACTION_DOWN, 50f)
        touch(MotionEvent.ACTION_UP, 50f, at = 400) // long press: nothing
        // The second "move 20" comes from the first 3 px step: 20.6 is reported as 20, and the
        // carried fraction makes 21 after the next step. The vertical move and the 400 ms press
        // add nothing.
        assertEquals(listOf("start", "move 20", "move 20", "move 21", "move 100", "stop 100", "click 52.0"), seen)
    }

    @Test
    fun loadingAndPasteDialogs() {
        LoadingUtils.showLoading(activity)
        // Each showLoading makes a new dialog, and the earlier one is no longer showing once the
        // next appears.
        val first = ShadowDialog.getLatestDialog() as LoadingDialog
        LoadingUtils.showLoading(activity)
        val second = ShadowDialog.getLatestDialog() as LoadingDialog
        assertTrue(!first.isShowing && second.isShowing)
        // dismissLoading takes no dialog argument; it hides the one currently shown.
        LoadingUtils.dismissLoading()
        assertFalse(second.isShowing)

        val anchor = View(activity)
        activity.setContentView(FrameLayout(activity).apply {
            addView(anchor, FrameLayout.LayoutParams(100, 100).apply { leftMargin = 30; topMargin = 200 })
        })
        // Idling runs the layout pass, so getLocationInWindow reports the margins' offset.
        shadowOf(Looper.getMainLooper()).idle()
        var pasted = 0
        val paste = PasteDialog(activity, anchor).apply { onPasteClick = { pasted++ } }
        paste.show()
        val at = IntArray(2).also { anchor.getLocationInWindow(it) }
        val params = paste.window!!.attributes
        // The dialog sits at the anchor's window x and 65 px below the anchor's top. START|TOP
        // gravity makes x and y count from the window's top-left corner.
        assertEquals(listOf(at[0], at[1] + 65, Gravity.START or Gravity.TOP), listOf(params.x, params.y, params.gravity))
        // The clickable view's id comes from the separated-edit-text library's R, not from this
        // module's R.
        paste.findViewById<View>(com.kenny.separatededittext.R.id.text).performClick()
        assertEquals(1, pasted)
        // One paste click calls onPasteClick once and also dismisses the dialog.
        assertFalse(paste.isShowing)
    }

    @Test
    fun storesSelectsAndControlsPlayer() {
        // The default is returned for a key that was never set.
        assertEquals("none", ZMKVStoreUtils.getString("k", "none"))
        ZMKVStoreUtils.setString("k", "v")
        assertEquals("v", ZMKVStoreUtils.getString("k", "none"))
        // matchValue returns the first value only for true; false and null both give the second.
        assertEquals(listOf(1, 2, 2), listOf(true, false, null).map { matchValue(it, 1, 2) })

        val player = ExoPlayer.Builder(activity).build()
        val control = ExoPlayerControl(player)
        // With no media set the duration is unknown, so the seek lands at 0 and both values read
        // 0.
        control.seekTo(5000) // duration unknown: 0
        assertEquals(listOf(0, 0), listOf(control.duration, control.currentPosition))
        control.start()
        assertTrue(control.isPlaying)
        control.pause()
        assertFalse(control.isPlaying)
        // The clip path is relative, so absoluteFile resolves it against the working directory the
        // tests run from.
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File("stubs/server/data/media/clip.mp4").absoluteFile)))
        player.prepare()
        // The player's events come through the main looper, so each poll advances the clock by 10
        // ms until the clip is ready.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); player.playbackState == Player.STATE_READY }
        assertTrue(control.duration > 0)
        control.seekTo(control.duration + 10_000) // clamped to the end (ExoPlayer may stop a frame short)
        assertTrue(control.currentPosition in control.duration - 100..control.duration)
        control.seekTo(-500)
        // A negative seek ends at the start.
        assertEquals(0, control.currentPosition)
        // Releasing frees the player's resources before the test ends.
        player.release()
    }
}
