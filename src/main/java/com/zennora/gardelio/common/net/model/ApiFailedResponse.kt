/*
 * Passes code and message to the base; a null code makes isSuccess() true.
 */
package com.zennora.gardelio.common.net.model

data class ApiFailedResponse<T>(override var code: Int?, override var message: String?): ApiResponse<T>(
    code = code, message = message
)
