/*
 * Pages a video feed from TabFeedRepository and checks whether a url points to a video, all in
 * viewModelScope. Both feed methods share mPage: refresh resets it to 0, and load-more moves it
 * forward or back around its request. Each feed result goes out through one LiveData as a status
 * paired with the list, with a null list for every non-success status. The url check runs
 * isVideoUrl on the IO dispatcher and delivers its result through a separate LiveData.
 */
package com.zennora.ku6.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zennora.ku6.bean.FeedContentBean
import com.zennora.ku6.bean.FeedParentBean
import com.zennora.ku6.network.repository.TabFeedRepository
import com.zennora.ku6.utils.isVideoUrl
import com.zennora.gardelio.common.net.model.FailResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TabFeedViewModel : ViewModel() {
    /**
     * Page index of the last feed request, read and written by both feed methods.
     */
    private var mPage = 0
        private set

    //feed内容列表数据
    val mFeedContentBeanLiveDataResult by lazy {
        MutableLiveData<Pair<RequestStatus, List<FeedContentBean>?>>()
    }

    fun refreshFeedContent(subjectId: Int? = null) = viewModelScope.launch {
        mPage = 0
        // A response that is neither type matches no branch, so nothing is posted for this
        // refresh.
        when (val response = TabFeedRepository.fetchVideoFeed(mPage, subjectId)) {
            is FeedParentBean -> {
                // An empty first page is reported as REFRESH_EMPTY with a null list, not an empty
                // one.
                if (response.mFeedContentList.isNotEmpty()) {
                    mFeedContentBeanLiveDataResult.postValue(
                        Pair(
                            RequestStatus.REFRESH_SUCCESS,
                            response.mFeedContentList
                        )
                    )
                } else {
                    mFeedContentBeanLiveDataResult.postValue(
                        Pair(
                            RequestStatus.REFRESH_EMPTY,
                            null
                        )
                    )
                }
            }
            is FailResponse -> {
                mFeedContentBeanLiveDataResult.postValue(
                    Pair(
                        RequestStatus.REFRESH_FAILED,
                        null
                    )
                )
            }
        }
    }

    fun loadMoreFeedContent(subjectId: Int? = null) = viewModelScope.launch {
        // The page advances before the request, so each load-more asks for the page after the last
        // one requested; a failed request steps it back, and refresh resets it to 0.
        mPage++
        when (val response = TabFeedRepository.fetchVideoFeed(mPage, subjectId)) {
            is FeedParentBean -> {
                if (response.mFeedContentList.isNotEmpty()) {
                    mFeedContentBeanLiveDataResult.postValue(
                        Pair(
                            RequestStatus.LOADMORE_SUCCESS,
                            response.mFeedContentList
                        )
                    )
                } else {
                    // An empty page leaves mPage advanced, so the next load-more asks for the page
                    // after it.
                    mFeedContentBeanLiveDataResult.postValue(
                        Pair(
                            RequestStatus.LOADMORE_NODATA,
                            null
                        )
                    )
                }
            }
            else -> {
                // This covers FailResponse and any other result, so a retry asks for the same
                // page: a failure on page 2 sets mPage back to 1, and the next call asks for 2
                // again.
                mPage--
                mFeedContentBeanLiveDataResult.postValue(
                    Pair(
                        RequestStatus.LOADMORE_FAILED,
                        null
                    )
                )
            }
        }
    }

    val mCheckHttpUrlContentTypeLiveDataResult by lazy {
        // The list position, the checked url and the video check result, so observers can update
        // the matching item.
        MutableLiveData<Triple<Int, String, Boolean>>()
    }
    fun checkHttpUrlContentType(position: Int, url: String) = viewModelScope.launch(Dispatchers.IO) {
        val checkFlag = isVideoUrl(url)
        // LiveData.value may only be set on the main thread, so the result is switched to
        // Dispatchers.Main before it is published.
        launch(Dispatchers.Main) {
            mCheckHttpUrlContentTypeLiveDataResult.value = Triple(position, url, checkFlag)
        }
    }
}
