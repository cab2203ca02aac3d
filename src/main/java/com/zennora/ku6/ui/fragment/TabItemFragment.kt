package com.zennora.ku6.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardelio.player.exo.exo.EXOPlayerView
import com.gardelio.player.exo2.R
import com.zennora.ku6.adapter.AdapterPlayListener
import com.zennora.ku6.adapter.FeedContentAdapter
import com.zennora.ku6.databinding.FragmentTabItemBinding
import com.zennora.ku6.viewmodel.RequestStatus
import com.zennora.ku6.viewmodel.TabFeedViewModel
import com.zennora.gardelio.common.formatProgressTime
import com.zennora.gardelio.common.qmui.view.QMUILoadingView
import com.zennora.gardelio.common.ui.BaseFragment
import com.zennora.gardelio.common.utils.ClickHelper
import com.zennora.gardelio.common.view.NoDoubleClickListener
import videoplayer.PlayerContainer
import videoplayer.PlayerState
import videoplayer.ResizeMode
import videoplayer.VideoPlayer
import videoplayer.VideoPlayerListener
import app.m3u8.cache.ExoVideoPlayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.net.URL
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Shows one tab's feed in a pull-to-refresh list and plays videos inline with a single player. One
 * shared player view is moved into the container of whichever row is tapped. This class also
 * receives the adapter's attach and detach callbacks through AdapterPlayListener.
 */
class TabItemFragment : BaseFragment<FragmentTabItemBinding>(), OnRefreshLoadMoreListener,
    AdapterPlayListener {

    companion object {
        const val BUNDLE_TAB_NAME = "bundle_tab_name"
        const val BUNDLE_TAB_ID = "bundle_tab_id"

        /**
         * 获取执行对应tab的fragment
         */
        fun newInstance(tabName: String, tabId: Int): TabItemFragment {
            // The tab name and id go into the arguments bundle instead of constructor parameters,
            // because the framework restores the arguments when it recreates the fragment.
            val fragment = TabItemFragment()
            val bundle = Bundle()
            bundle.putString(BUNDLE_TAB_NAME, tabName)
            bundle.putInt(BUNDLE_TAB_ID, tabId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Inflates with the fragment's own layoutInflater and no parent container.
     */
    override fun getLayout(): FragmentTabItemBinding {
        return FragmentTabItemBinding.inflate(layoutInflater)
    }

    /**
     * viewModels scopes the model to this fragment instance, so each tab keeps its own feed and
     * paging state.
     */
    private val mTabFeedViewModel by viewModels<TabFeedViewModel>()

    /**
     * Read lazily from the arguments, so it is null when no arguments were set. The value 0
     * selects the parameterless refresh and load-more calls used throughout this class.
     */
    private val tabId by lazy { arguments?.getInt(BUNDLE_TAB_ID) }

    /**
     * Created on first use with an empty list and this fragment as the listener, so row attach and
     * detach events come back to onViewAttachedToWindow and onViewDetachedFromWindow below.
     */
    private val mFeedAdapter by lazy {
        FeedContentAdapter(ArrayList(), this)
    }

    // 全局
    private var videoPlayer: VideoPlayer? = null

    /**
     * This one view is reused for every row: the click handler removes it from the previous row's
     * container before adding it to the tapped row's container.
     */
    private var videoPlayerView: PlayerContainer? = null

    /**
     * Both objects are built only when a context is available. The listener is set and the player
     * bound to the view only if the view exists; otherwise everything stays null and every later
     * safe call on them does nothing.
     */
    private fun initVideoView() {
        videoPlayerView = context?.let { EXOPlayerView(it) }
        videoPlayerView?.gravity = Gravity.CENTER
        videoPlayerView?.setResizeMode(ResizeMode.RESIZE_MODE_FIXED_WIDTH)
        videoPlayer = context?.let { ExoVideoPlayer(it) }
        videoPlayerView?.let {
            videoPlayer?.listener = videoListener
            videoPlayer?.attachPlayerView(it)
        }
    }

    private val videoListener = object : VideoPlayerListener {
        override var getTagHashCode = 0

        override fun onStateChange(state: PlayerState) {
            // A null context means the fragment is detached, so callbacks that arrive after that
            // are ignored.
            if (context == null) return
            // Idle (a stop, e.g. for another video) re-arms the seek bar even when the old row is gone.
            if (state == PlayerState.Idle) { mIsStartProgress = false; cancelSeekBarJob() }
            // Only the row at playPosition is updated. If that row is scrolled off and has no view
            // holder, its UI is left alone, though the Idle reset above has already run.
            val recyclerView = mFeedAdapter.recyclerView
            val childView = recyclerView.findViewHolderForAdapterPosition(playPosition)
            childView?.let {
                val ivPlay = it.itemView.findViewById<ImageView>(R.id.iv_play)
                val ivLoading = it.itemView.findViewById<QMUILoadingView>(R.id.iv_loading)
                val ivCover =
                    it.itemView.findViewById<ImageView>(R.id.iv_cover)
                val tvPlayError = it.itemView.findViewById<TextView>(R.id.tv_play_error)
                val llBottom = it.itemView.findViewById<LinearLayout>(R.id.ll_video_bottom)
                when (state) {
                    // Buffering shows the spinner and hides the bottom bar, but leaves the cover
                    // as it is.
                    PlayerState.Buffering -> {
                        ivPlay.visibility = View.GONE
                        ivLoading.visibility = View.VISIBLE
                        tvPlayError.visibility = View.GONE
                        llBottom.visibility = View.INVISIBLE
                    }
                    // Ready starts the progress wiring (once per playback because of
                    // mIsStartProgress) and shows the bottom bar for 5 seconds. The delayed hide
                    // runs in lifecycleScope, so it is dropped if the fragment is destroyed first.
                    PlayerState.Ready -> {
                        ivPlay.visibility = View.GONE
                        ivLoading.visibility = View.GONE
                        ivCover.visibility = View.INVISIBLE
                        tvPlayError.visibility = View.GONE
                        llBottom.visibility = View.VISIBLE
                        startProgress(it.itemView)
                        lifecycleScope.launch {
                            delay(5000)
                            llBottom.visibility = View.INVISIBLE
                        }
                    }
                    // Pausing shows the play button again, so tapping the row resumes through the
                    // click handler's toggle branch.
                    PlayerState.Paused -> {
                        ivPlay.visibility = View.VISIBLE
                        ivLoading.visibility = View.GONE
                        ivCover.visibility = View.INVISIBLE
                        tvPlayError.visibility = View.GONE
                        llBottom.visibility = View.INVISIBLE
                    }
                    PlayerState.Ended -> {
                        ivPlay.visibility = View.GONE
                        ivLoading.visibility = View.GONE
                        ivCover.visibility = View.INVISIBLE
                        tvPlayError.visibility = View.GONE
                        llBottom.visibility = View.INVISIBLE
                    }
                    is PlayerState.Error -> {
                        // Every error shows the same fixed text; the details carried by
                        // PlayerState.Error are not shown.
                        ivPlay.visibility = View.GONE
                        ivLoading.visibility = View.GONE
                        ivCover.visibility = View.INVISIBLE
                        tvPlayError.text = "视频错误无法播放"
                        tvPlayError.visibility = View.VISIBLE
                        llBottom.visibility = View.INVISIBLE
                    }
                    else -> {

                    }
                }
            }

        }

    }
    /**
     * Stays -1 until the first tap on a video row.
     */
    private var playPosition = -1 // 正在播放的条目位置

    /**
     * Makes startProgress run once per playback. It is cleared on Idle so that the next video
     * wires up its own row's seek bar.
     */
    private var mIsStartProgress = false
    private var mSeekBarJob: Job? = null

    /**
     * Binds the seek bar and the time labels of the given row to the current player, then starts
     * polling. It returns at once if this has already been done since the last Idle.
     */
    private fun startProgress(itemView: View) {
        if (mIsStartProgress) {
            return
        }
        mIsStartProgress = true
        videoPlayer?.apply {
            val playerSeekBar = itemView.findViewById<SeekBar>(R.id.seekbar_short_video)
            val llTimeLayout = itemView.findViewById<LinearLayout>(R.id.ll_video_time)
            val tvNowTime = itemView.findViewById<TextView>(R.id.nowTimeTv)
            val tvTotalTime = itemView.findViewById<TextView>(R.id.totalTimeTv)
            playerSeekBar.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean,
                    ) {
                        // Runs for user drags and also for the polling job's updates, so the time
                        // labels follow playback. The value is kept here so onStopTrackingTouch
                        // knows where to seek.
                        mTrackingTouchPosition = progress
                        tvNowTime.text = formatProgressTime(progress);
                        tvTotalTime.text =
                            formatProgressTime(playControl.duration);
                    }

                    // During a drag, polling is cancelled and mStartSeek is set, so the bar is not
                    // overwritten under the finger. The parent is also told not to intercept, so
                    // the vertical list does not take over the gesture.
                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                        llTimeLayout.visibility = View.VISIBLE
                        cancelSeekBarJob()
                        seekBar.parent.requestDisallowInterceptTouchEvent(true);
                        mStartSeek = true;
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        seekBar.parent.requestDisallowInterceptTouchEvent(true);
                        mStartSeek = false;
                        // Only a positive position seeks and resumes. For example, dragging to 0
                        // skips both seekTo and play, but the polling below still restarts.
                        if (mTrackingTouchPosition > 0) {
                            playControl.seekTo(mTrackingTouchPosition);
                            play()
                        }
                        llTimeLayout.visibility = View.GONE
                        startSeekBarJob(seekBar)
                    }
                }
            )

            // The max is set from the duration known at Ready time. Progress is assigned straight
            // from currentPosition, so both use the player's own time units.
            playerSeekBar.max = playControl.duration;
            startSeekBarJob(playerSeekBar)
        }
    }

    private var mStartSeek = false; // 是否开始滑动
    /**
     * Starts at -1 and then holds the last progress value reported, whether from a drag or from
     * polling.
     */
    private var mTrackingTouchPosition = -1;

    /**
     * Cancels any earlier job first, so only one poller runs at a time. The loop writes
     * currentPosition every 100 ms unless a drag is in progress, and it ends only when cancelled
     * or when lifecycleScope is cancelled.
     */
    fun startSeekBarJob(playerSeekBar: SeekBar) {
        videoPlayer?.let {
            cancelSeekBarJob()
            mSeekBarJob = lifecycleScope.launch {
                while (true) {
                    if (!mStartSeek) {
                        playerSeekBar.progress = it.playControl.currentPosition
                    }
                    delay(100L)
                }
            }
        }
    }

    /**
     * Calling this when no job exists does nothing.
     */
    fun cancelSeekBarJob() {
        mSeekBarJob?.cancel()
        mSeekBarJob = null
    }

    override fun initData() {
        // The full-screen spinner stays until the first result reaches the observer in
        // initViewModel.
        mViewBinding.ivLoading.visibility = View.VISIBLE
        if (tabId == 0) {
            mTabFeedViewModel.refreshFeedContent()
        } else {
            mTabFeedViewModel.refreshFeedContent(tabId)
        }
    }

    /**
     * The adapter is attached before the player and observers are set up. Observers use
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun initView() {
        mViewBinding.let {
            it.refreshLayout.setEnableRefresh(true)
            it.refreshLayout.setEnableLoadMore(true)
            it.refreshLayout.setOnRefreshLoadMoreListener(this)
            it.rvFeed.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            it.rvFeed.setHasFixedSize(true)
            it.rvFeed.adapter = mFeedAdapter
        }
        initVideoView()
        initViewModel()
        initListener()
    }

    private fun initViewModel() {
        // Each result is a pair of status and list, and every status first hides the initial
        // spinner.
        mTabFeedViewModel.mFeedContentBeanLiveDataResult.observe(viewLifecycleOwner) {
            mViewBinding.ivLoading.visibility = View.GONE
            when (it.first) {
                // A successful refresh replaces the whole list and turns load-more back on, since
                // the empty, failed-empty and no-more states may have turned it off.
                RequestStatus.REFRESH_SUCCESS -> {
                    mViewBinding.rlErrorLayout.visibility = View.GONE
                    mViewBinding.refreshLayout.finishRefresh()
                    mViewBinding.refreshLayout.setEnableLoadMore(true)
                    mFeedAdapter.submitList(it.second)
                }
                // With items already on screen, the list is kept and only a toast is shown. With
                // nothing loaded, the error panel with Retry replaces the list and both gestures
                // are disabled, so Retry is the only way to reload.
                RequestStatus.REFRESH_FAILED -> {
                    mViewBinding.refreshLayout.finishRefresh()
                    if (mFeedAdapter.items.isNotEmpty()) {
                        // 刷新失败但是有数据
                        Toast.makeText(context,"网络异常，加载失败",Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        mViewBinding.refreshLayout.setEnableRefresh(false)
                        mViewBinding.refreshLayout.setEnableLoadMore(false)
                        mViewBinding.rlErrorLayout.visibility = View.VISIBLE
                        mViewBinding.tvErrorTips.text = "网络异常，加载失败"
                        mViewBinding.tvRetry.visibility = View.VISIBLE
                    }
                }
                // No Retry button is shown and both gestures are disabled, so nothing in this
                // fragment sends another request afterwards.
                RequestStatus.REFRESH_EMPTY -> {
                    mViewBinding.refreshLayout.finishRefresh()
                    mViewBinding.refreshLayout.setEnableRefresh(false)
                    mViewBinding.refreshLayout.setEnableLoadMore(false)
                    mViewBinding.rlErrorLayout.visibility = View.VISIBLE
                    mViewBinding.tvErrorTips.text = "这个列表是空的"
                    mViewBinding.tvRetry.visibility = View.GONE
                }
                RequestStatus.LOADMORE_SUCCESS -> {
                    mViewBinding.refreshLayout.finishLoadMore()
                    // A null list means the end has been reached, so load-more stays off until a
                    // later successful refresh turns it back on.
                    if (it.second != null) {
                        mFeedAdapter.addAll(it.second!!)
                    } else {
                        // 数据已经没有更多了
                        mViewBinding.refreshLayout.setEnableLoadMore(false)
                        Toast.makeText(context,"没有更多数据！",Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                // Unlike the null-list case above, this leaves load-more enabled, so the user can
                // try again.
                RequestStatus.LOADMORE_NODATA -> {
                    mViewBinding.refreshLayout.finishLoadMore()
                    Toast.makeText(context,"没有更多数据！",Toast.LENGTH_SHORT)
                        .show()
                }
                // Only the footer is closed; the items already loaded stay as they are.
                RequestStatus.LOADMORE_FAILED -> {
                    mViewBinding.refreshLayout.finishLoadMore()
                    Toast.makeText(context,"数据加载失败，请重试！",Toast.LENGTH_SHORT)
                        .show()
                }
                else -> {

                }
            }
        }

        mTabFeedViewModel.mCheckHttpUrlContentTypeLiveDataResult.observe(viewLifecycleOwner) {
            // The triple is (adapter position, url, isVideo); a refresh may have replaced the row
            // since. The payload lets the adapter rebind only the video marker instead of the
            // whole row.
            val item = mFeedAdapter.items.getOrNull(it.first) ?: return@observe
            if (item.playUrl != it.second) return@observe
            // The item is changed in place, so the click handler's isVideo check sees the new
            // value without the list being resubmitted.
            item.isVideo = it.third
            mFeedAdapter.notifyItemChanged(it.first, FeedContentAdapter.CHECK_ITEM_IS_VIDEO)
        }
    }

    /**
     * 暂停播放并恢复正在播放条目的播放按钮
     */
    override fun onPause() {
        // super.onPause is called first, then playback is paused and the playing row's play button
        // is restored.
        super.onPause()
        // The player view stays in its container while paused, so tapping the same row later
        // resumes through the toggle branch instead of reloading.
        videoPlayerView?.let {
            videoPlayer?.pausing()
            val childView = mFeedAdapter.recyclerView.findViewHolderForAdapterPosition(playPosition)
            childView?.let {
                val ivPlay = it.itemView.findViewById<ImageView>(R.id.iv_play)
                val ivLoading = it.itemView.findViewById<QMUILoadingView>(R.id.iv_loading)
                ivPlay.visibility = View.VISIBLE
                ivLoading.visibility = View.GONE
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (tabId == 0) {
            mTabFeedViewModel.refreshFeedContent()
        } else {
            mTabFeedViewModel.refreshFeedContent(tabId)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (tabId == 0) {
            mTabFeedViewModel.loadMoreFeedContent()
        } else {
            mTabFeedViewModel.loadMoreFeedContent(tabId)
        }
    }

    /**
     * The content-type check starts as soon as a row appears, with its answer delivered to the
     * observer in initViewModel. A row that reattaches before any answer arrives sends another
     * request, because isVideo is still null.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // 出现条目时提前判定视频流类型
        if (mFeedAdapter.items[holder.bindingAdapterPosition].isVideo == null) {
            mTabFeedViewModel.checkHttpUrlContentType(
                holder.bindingAdapterPosition,
                mFeedAdapter.items[holder.bindingAdapterPosition].playUrl
            )
        }
    }

    /**
     * The playing row is found by the player view being the container's first child, not by
     * playPosition, so this works however the position has shifted.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // 消失时检查是否为正在播放的条目，为true时暂停播放
        val container = holder.itemView.findViewById<FrameLayout>(R.id.fl_video_layout)
        val ivPlay = holder.itemView.findViewById<ImageView>(R.id.iv_play)
        val ivLoading = holder.itemView.findViewById<QMUILoadingView>(R.id.iv_loading)
        if (container.getChildAt(0) is EXOPlayerView) {
            videoPlayer?.pausing()
            ivPlay.visibility = View.VISIBLE
            ivLoading.visibility = View.GONE
        }
    }

    /**
     * Takes the shared player view out of its row. removeAllViews clears every child of that
     * container, not only the player.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView?) {
        (videoPlayerView as? View)?.let {
            if (it.parent is ViewGroup) {
                val parent = it.parent as ViewGroup
                parent.removeAllViews()
            }
        }
    }

    /**
     * The player is released and both references set to null, so any later safe call on them is
     * skipped. The polling job is cancelled last.
     */
    override fun onDestroy() {
        super.onDestroy()
        (videoPlayerView as? View)?.let {
            videoPlayer?.release()
            videoPlayer = null
            if (it.parent is ViewGroup) {
                val parent = it.parent as ViewGroup
                parent.removeAllViews()
            }
            videoPlayerView = null
        }
        cancelSeekBarJob()
    }

    private fun initListener() {
        // NoDoubleClickListener filters rapid repeat taps, so one tap sends one refresh. The panel
        // is hidden and the spinner shown until the observer reports.
        mViewBinding.tvRetry.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mViewBinding.rlErrorLayout.visibility = View.GONE
                mViewBinding.ivLoading.visibility = View.VISIBLE
                if (tabId == 0) {
                    mTabFeedViewModel.refreshFeedContent()
                } else {
                    mTabFeedViewModel.refreshFeedContent(tabId)
                }
            }
        })

        // Handles taps on a row's click overlay. Rows whose isVideo is null (not yet checked) or
        // false are ignored, as are fast repeat taps.
        mFeedAdapter.addOnItemChildClickListener(R.id.view_helper_click) { _, _, position ->
            val feed = mFeedAdapter.getItem(position)
            // 快速点击无效
            if (ClickHelper.isFastDoubleClick()) return@addOnItemChildClickListener
            //不是视频流类型不处理
            if (feed?.isVideo != true) return@addOnItemChildClickListener
            // Switching to a different row stops the player and detaches the shared view first.
            // The previous row then gets its cover and play button back.
            if (playPosition != position) {
                (videoPlayerView as? View)?.let {
                    videoPlayer?.stop()
                    if (it.parent is ViewGroup) {
                        val parent: ViewGroup = it.parent as ViewGroup
                        parent.removeAllViews()
                    }
                }
                val lastChildView =
                    mFeedAdapter.recyclerView.findViewHolderForAdapterPosition(
                        playPosition
                    )
                lastChildView?.let {
                    val ivPlay =
                        it.itemView
                            .findViewById<ImageView>(R.id.iv_play)
                    val ivCover =
                        it.itemView
                            .findViewById<ImageView>(R.id.iv_cover)
                    val tvPlayError =
                        it.itemView
                            .findViewById<TextView>(R.id.tv_play_error)
                    val ivLoading =
                        it.itemView
                            .findViewById<QMUILoadingView>(R.id.iv_loading)
                    ivPlay.visibility = View.VISIBLE
                    ivCover.visibility = View.VISIBLE
                    tvPlayError.visibility = View.GONE
                    ivLoading.visibility = View.GONE
                }
            }
            // Set before the player is attached, so the state callbacks that follow update this
            // row.
            playPosition = position
            val curChildView =
                mFeedAdapter.recyclerView.findViewHolderForAdapterPosition(position)
            curChildView?.let {
                val container: FrameLayout =
                    it.itemView.findViewById(R.id.fl_video_layout)
                val ivPlay = it.itemView.findViewById<ImageView>(R.id.iv_play)
                val llBottom = it.itemView.findViewById<LinearLayout>(R.id.ll_video_bottom)
                val playerSeekBar =
                    it.itemView.findViewById<SeekBar>(R.id.seekbar_short_video)
                val ivLoading = it.itemView.findViewById<QMUILoadingView>(R.id.iv_loading)
                // If the container already holds the player, the tap toggles pause and resume. If
                // the container has other children but no player, the tap does nothing.
                if (container.childCount > 0) {
                    if (container.getChildAt(0) is EXOPlayerView) {
                        videoPlayer?.let {
                            // Pausing stops polling and leaves the bottom bar showing. Resuming
                            // restarts polling before play and hides the bar after 5 seconds.
                            if (it.playControl.isPlaying) {
                                // 播放中点击暂停
                                it.pausing()
                                ivLoading.visibility = View.GONE
                                cancelSeekBarJob()
                                ivPlay.visibility = View.VISIBLE
                                llBottom.visibility = View.VISIBLE
                            } else {
                                startSeekBarJob(playerSeekBar)
                                it.play()
                                ivPlay.visibility = View.GONE
                                lifecycleScope.launch {
                                    // 隐藏底部操作栏
                                    delay(5000)
                                    llBottom.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                } else {
                    //自己的播放器
                    container.addView(
                        videoPlayerView as View, 0,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    // The view was just inserted at index 0, which is the position that the toggle
                    // branch above and onViewDetachedFromWindow test for. java.net.URL throws
                    // MalformedURLException if playUrl cannot be parsed.
                    videoPlayer?.let {
                        it.setAutoReplay(true)
                        it.url = URL(feed.playUrl)
                        it.load()
                        it.play()
                        ivPlay.visibility = View.GONE
                    }
                }
            }
        }
    }
}
