/*
 * Holds one tab's settings, with JSON key subjectId read into id.
 */
package com.zennora.ku6.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TabConfigBean(
        @SerializedName("subjectId") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("select") val select: Int
)
