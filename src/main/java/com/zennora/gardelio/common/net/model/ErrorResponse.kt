/*
 * Gson maps the JSON fields code, message and field; only code is declared non-null.
 */
package com.zennora.gardelio.common.net.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorResponse(
    @SerializedName("code")
    var code: String,
    @SerializedName("message")
    var message: String?,
    @SerializedName("field")
    var field: String?,
)
