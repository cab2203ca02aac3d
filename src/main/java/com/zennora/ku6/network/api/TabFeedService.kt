/*
 * Declares a suspending Retrofit call that fetches one page of the video feed.
 */
package com.zennora.ku6.network.api

import com.zennora.ku6.bean.FeedParentBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * A null subjectId is left out of the query string.
 */
interface TabFeedService {
    /**
     * 获取接口数据
     */
    @GET("video/feed")
    suspend fun fetchVideoFeed(@Query("pageNo") pageNo: Int,
                               @Query("pageSize") pageSize: Int,
                               @Query("subjectId") subjectId:Int?
    ):FeedParentBean
}
