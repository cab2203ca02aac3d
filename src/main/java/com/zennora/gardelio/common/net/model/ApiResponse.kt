/*
 * Holds a call's data, code, message and error. isSuccess() is true for code 200 or null; 404
 * gives false.
 */
package com.zennora.gardelio.common.net.model

import java.io.Serializable

open class ApiResponse<T>(
    open var data: T? = null,
    open var code: Int? = 200,
    open var message: String? = "",
    open var error: Throwable? = null
): Serializable {
    fun isSuccess(): Boolean = (code?.equals(200) ?: false) || code == null
}
