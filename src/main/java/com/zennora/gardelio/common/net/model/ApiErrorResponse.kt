/*
 * Stores the throwable as error; code and message keep their defaults.
 */
package com.zennora.gardelio.common.net.model

data class ApiErrorResponse<T>(val throwable: Throwable): ApiResponse<T>(error = throwable)
