/*
 * Puts the value in data; code stays 200, so isSuccess() holds.
 */
package com.zennora.gardelio.common.net.model

data class ApiSuccessResponse<T>(val response: T): ApiResponse<T>(data = response)
