/*
 * Holds one feed entry read from JSON, each field bound to its JSON key by @SerializedName; @Keep
 * keeps the class and field names through code shrinking so that binding still matches.
 */
package com.zennora.ku6.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field but isVideo is read-only; isVideo is the only var, starts as null and can be set
 * after parsing.
 */
@Keep
data class FeedContentBean(
        @SerializedName("desc") val desc: String,
        @SerializedName("detailUrl") val detailUrl: String,
        @SerializedName("id") val id: String,
        @SerializedName("picPath") val picPath: String,
        @SerializedName("playCnt") val playCnt: Int,
        @SerializedName("playUrl") val playUrl: String,
        @SerializedName("publisher") val publisher: String,
        @SerializedName("tag") val tag: String,
        @SerializedName("title") val title: String,
        @SerializedName("uploadTime") val uploadTime: Long,
        @SerializedName("userId") val userId: String,
        @SerializedName("vid") val vid: String,
        @SerializedName("videoHeight") val videoHeight: Int,
        @SerializedName("videoSize") val videoSize: Int,
        @SerializedName("videoTime") val videoTime: Int,
        @SerializedName("videoWidth") val videoWidth: Int,
        var isVideo: Boolean? = null
)
