/*
 * Holds a success flag, true by default, and an optional error body.
 */
package com.zennora.gardelio.common.net.model

import androidx.annotation.Keep

@Keep
open class BaseResponse(
    open var success: Boolean = true,
    open var error: ErrorResponse? = null
)
