/*
 * Fetches one page of the video feed through a Retrofit service that is created on first use, with
 * the page size fixed at 10.
 */
package com.zennora.ku6.network.repository

import com.zennora.ku6.network.api.TabFeedService
import com.zennora.gardelio.common.net.RetrofitClient
import com.zennora.gardelio.common.net.model.BaseResponse
import com.zennora.gardelio.common.net.repository.BaseRepository

/**
 * Repository 层：分页视频仓库
 */
object TabFeedRepository : BaseRepository() {

    private val mService by lazy { RetrofitClient.getService(TabFeedService::class.java) }

    // 请求分页视频数据，每页 10 条
    suspend fun fetchVideoFeed(page: Int, subjectId: Int? = null): BaseResponse? {
        // executeHttp wraps the request, and whatever it yields, possibly null, is returned as is.
        return executeHttp {
            mService.fetchVideoFeed(pageNo = page, pageSize = 10, subjectId = subjectId)
        }
    }
}
