/*
 * Drives the feed tab of the main activity against the shared server, and checks its ViewModel and
 * repository directly. The UI tests wait on the main looper, then simulate drags on the refresh
 * layout to load pages and refresh. They stop the server to reach the error screen. The ViewModel
 * test records every emitted status with its titles, so paging order and failure statuses can be
 * read back in sequence. The repository test feeds executeHttp a value and several exceptions and
 * checks the result each one maps to.
 */
package com.gardelio.player.exo2

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zennora.gardelio.common.net.model.BaseResponse
import com.zennora.gardelio.common.net.model.FailResponse
import com.zennora.gardelio.common.net.repository.BaseRepository
import com.zennora.ku6.adapter.FeedContentAdapter
import com.zennora.ku6.bean.FeedContentBean
import com.zennora.ku6.bean.FeedParentBean
import com.zennora.ku6.ui.MainActivity
import com.zennora.ku6.ui.fragment.TabItemFragment
import com.zennora.ku6.viewmodel.RequestStatus
import com.zennora.ku6.viewmodel.TabFeedViewModel
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import retrofit2.Response

/** Job 5: the feed tab; and the rules under it: TabFeedViewModel's paging and status, BaseRepository's error mapping. */
@RunWith(RobolectricTestRunner::class)
class FeedTest : AppTest() {
    /**
     * Returns zero while no adapter is set.
     */
    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    @Test
    fun feedShowsRowsLoadsMorePullsToRefresh() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.rv_feed)
        val refresh = main.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // Waits until the first row is bound, since the feed arrives over the network.
        advanceUntil { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(10, list.count())
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("Nature clip 1", "Zhao", "1037"), listOf(text(R.id.tv_title), text(R.id.tv_author), text(R.id.tv_play_number)))
        // A non-null drawable shows the cover image was loaded.
        assertNotNull(row.findViewById<ImageView>(R.id.iv_cover).drawable)

        /** A finger drag of [dy] px on the list at its end (up) or its top (down), then the layout settles. */
        fun drag(dy: Float) {
            // Waiting for the layout to rest first keeps a drag from starting while the previous
            // load or refresh is still running.
            advanceUntil { refresh.state == RefreshState.None }
            // A negative dy scrolls to the last row so an upward drag loads more; a positive dy
            // scrolls to the top so a downward drag refreshes.
            list.scrollToPosition(if (dy < 0) list.count() - 1 else 0)
            advance(100)
            val down = SystemClock.uptimeMillis()
            // Every event shares the down time, so the layout sees one gesture; x stays at 100.
            fun touch(action: Int, y: Float) = refresh.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 100f, y, 0))
            touch(MotionEvent.ACTION_DOWN, 200f)
            // Twenty moves 16 ms apart, each a twentieth of dy: for -500 the finger rises 25 px
            // per step, from y 200 to -300.
            for (i in 1..20) { advance(16); touch(MotionEvent.ACTION_MOVE, 200f + dy * i / 20) }
            touch(MotionEvent.ACTION_UP, 200f + dy)
            advanceUntil { refresh.state == RefreshState.None }
        }
        drag(-500f)
        assertEquals(20, list.count())
        drag(-500f)
        // The third page is short and adds only five rows, taking 20 to 25.
        assertEquals(25, list.count())
        drag(-500f)
        // Past the last page the count stays at 25 and a toast is shown instead.
        assertEquals(25, list.count())
        assertEquals("没有更多数据！", ShadowToast.getTextOfLatestToast())
        drag(500f)
        // A refresh replaces all rows with the first page, back to 10.
        assertEquals(10, list.count())

        // a url probe that ends after the refresh: only the row at its position with its url takes the result
        val rows = (list.adapter as FeedContentAdapter).items
        // Row 0's isVideo before the stale results arrive; it is compared with != true because it
        // may be unset.
        val first = rows[0].isVideo
        // The ViewModel scoped to the feed's fragment is the one the feed observes for
        // content-type probe results.
        val probes = ViewModelProvider(FragmentManager.findFragment<TabItemFragment>(list))[TabFeedViewModel::class.java]
        // Position 24 no longer exists after the refresh left ten rows, so this result has no row
        // to change.
        probes.mCheckHttpUrlContentTypeLiveDataResult.value = Triple(24, "$backendUrl/media/clip.mp4", true)
        // The url differs from row 0's, so the opposite isVideo value must be ignored.
        probes.mCheckHttpUrlContentTypeLiveDataResult.value = Triple(0, "$backendUrl/media/other.mp4", first != true)
        assertEquals(first, rows[0].isVideo)
    }

    @Test
    fun networkErrorScreenRetries() {
        // Starting with the server stopped makes the first feed request fail.
        val main = withServerDown {
            Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
                advanceUntil { it.findViewById<View>(R.id.rl_error_layout).isVisible }
            }
        }
        val error = main.findViewById<View>(R.id.rl_error_layout)
        val list = main.findViewById<RecyclerView>(R.id.rv_feed)
        assertEquals("网络异常，加载失败", main.findViewById<TextView>(R.id.tv_error_tips).text.toString())
        assertEquals(0, list.count())
        // The retry succeeds because withServerDown restarted the server when it returned.
        main.findViewById<View>(R.id.tv_retry).performClick()
        advanceUntil { list.count() == 10 }
        assertFalse(error.isVisible)
    }

    @Test
    fun viewModelPagesAndMapsStatus() {
        val model = TabFeedViewModel()
        val seen = mutableListOf<Pair<RequestStatus, List<FeedContentBean>?>>()
        // observeForever needs no lifecycle owner; every emission is appended in order.
        model.mFeedContentBeanLiveDataResult.observeForever { seen += it }
        // Runs one call, waits for a new emission, then returns its status with only the titles.
        fun next(call: () -> Unit): Pair<RequestStatus, List<String>?> {
            val n = seen.size
            call()
            advanceUntil { seen.size > n }
            return seen.last().let { it.first to it.second?.map { row -> row.title } }
        }
        // subjectId filters, paging goes on from the last page asked for, refresh starts again at page 0
        assertEquals(RequestStatus.REFRESH_SUCCESS to (0 until 9).map { "Nature clip ${1 + 3 * it}" }, next { model.refreshFeedContent(1) })
        assertEquals(RequestStatus.LOADMORE_NODATA to null, next { model.loadMoreFeedContent(1) })
        // A refresh with no subject starts again from the first page.
        assertEquals("Nature clip 1", next { model.refreshFeedContent() }.second!!.first())
        // A failed load more reports LOADMORE_FAILED with no rows.
        withServerDown { assertEquals(RequestStatus.LOADMORE_FAILED to null, next { model.loadMoreFeedContent() }) }
        // a failed page is asked for again
        assertEquals(RequestStatus.LOADMORE_SUCCESS to "City clip 11", next { model.loadMoreFeedContent() }.let { it.first to it.second!!.first() })
        assertEquals("Music clip 21", next { model.loadMoreFeedContent() }.second!!.first())
        assertEquals("Nature clip 1", next { model.refreshFeedContent() }.second!!.first())
        // Subject 4 matches nothing, so the refresh is reported as empty rather than failed.
        assertEquals(RequestStatus.REFRESH_EMPTY to null, next { model.refreshFeedContent(4) })
        withServerDown { assertEquals(RequestStatus.REFRESH_FAILED to null, next { model.refreshFeedContent() }) }
    }

    @Test
    fun baseRepositoryMapsResultsAndErrors() = runBlocking {
        val repository = object : BaseRepository() {}
        val page = FeedParentBean(0)
        // On success, executeHttp returns the block's value itself.
        assertSame(page, repository.executeHttp { page })

        fun httpError(body: String) = HttpException(Response.error<Any>(400, body.toResponseBody()))
        // An HTTP error whose body parses as a failure response keeps the server's code, message
        // and field.
        val failed = repository.executeHttp<BaseResponse> {
            throw httpError("""{"success":false,"error":{"code":"400","message":"验证码错误","field":"verifycode"}}""")
        }
        assertTrue(failed is FailResponse && !failed.success)
        assertEquals(listOf("400", "验证码错误", "verifycode"), failed.error!!.let { listOf(it.code, it.message, it.field) })

        // An empty error body, an unknown host, a TLS failure and a refused connection all map to
        // code -1 with a non-empty message.
        for (e in listOf(httpError(""), UnknownHostException(), SSLException("handshake"), ConnectException())) {
            val result = repository.executeHttp<BaseResponse> { throw e }
            assertTrue(e.toString(), result is FailResponse && !result.success)
            assertTrue(e.toString(), result.error!!.code == "-1" && !result.error!!.message.isNullOrEmpty())
        }
    }
}
