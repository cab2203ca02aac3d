/*
 * Wraps a feed response: a result code plus the FeedContentBean list read from the data key.
 */
package com.zennora.ku6.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zennora.gardelio.common.net.model.BaseResponse

@Keep
data class FeedParentBean(
        @SerializedName("retCd") val retCd: Int,
        @SerializedName("data") val mFeedContentList: List<FeedContentBean> = arrayListOf()
) : BaseResponse()
