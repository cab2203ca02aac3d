/*
 * Turns the outcome of a suspending network call into a BaseResponse. executeHttp runs the block
 * and returns its result unchanged on success, while any failure other than coroutine cancellation
 * is mapped to a FailResponse by handleHttpError. HTTP error responses have their error body
 * parsed as JSON. Unknown-host, SSL and other failures get a built ErrorResponse with code "-1"
 * and a message chosen by whether the device is connected when the error is handled.
 */
package com.zennora.gardelio.common.net.repository

import android.util.Log
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.GsonUtils
import com.zennora.gardelio.common.net.model.ApiEmptyResponse
import com.zennora.gardelio.common.net.model.ApiResponse
import com.zennora.gardelio.common.net.model.ApiSuccessResponse
import com.zennora.gardelio.common.net.model.BaseResponse
import com.zennora.gardelio.common.net.model.ErrorResponse
import com.zennora.gardelio.common.net.model.FailResponse
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import javax.net.ssl.SSLException
import retrofit2.HttpException

abstract class BaseRepository {

    private val TAG = "BaseRepository"

    /**
     * 获取服务器返回的正确结果
     */
    private fun <T> getHttpSuccessResponse(response: ApiResponse<T>): ApiResponse<T> {
        val data = response.data
        return when {
            data == null -> ApiEmptyResponse()
            data is List<*> && data.isEmpty() -> ApiEmptyResponse()
            else -> ApiSuccessResponse(data)
        }
    }

    /**
     * 获取服务器返回的错误信息
     */
    private fun handleHttpError(e: Throwable): FailResponse {
        return if (e is HttpException) {
            //HTTP 请求失败时解析错误响应体
            try {
                val json = e.response()?.errorBody()?.string()
                // The !! makes a null parse result throw, so a missing or unparsable error body
                // lands in the catch below.
                GsonUtils.fromJson(json, FailResponse::class.java)!!
            } catch (ex: Exception) {
                // Logs the message of the HTTP exception, not of the parse failure ex.
                Log.e(TAG, "handleHttpError error: ${e.message}")
                // The fallback keeps the HTTP exception's message, and its toString() goes in
                // field, so the caller still sees why the call failed.
                FailResponse().apply {
                    this.error = ErrorResponse("-1", null, null)
                    this.error?.message = e.message
                    this.error?.field = e.toString()
                }
            }
        } else if (e is UnknownHostException) {
            // If building this response throws, the catch returns a FailResponse with no error
            // set.
            try {
                FailResponse().apply {
                    this.error = ErrorResponse("-1", null, null)
                    // Connectivity is checked at handling time, so the text tells a DNS failure
                    // while online apart from having no network at all.
                    this.error?.message = if (NetworkUtils.isConnected()) {
                        "网络异常，请稍后重试"
                    } else {
                        "网络连接不可用"
                    }
                    this.error?.field = e.toString()
                }
            } catch (e: Exception) {
                Log.e(TAG, "handleHttpError error: ${e.message}")
                FailResponse()
            }
        } else if (e is SSLException) {
            try {
                FailResponse().apply {
                    this.error = ErrorResponse("-1", null, null)
                    this.error?.message = if (NetworkUtils.isConnected()) {
                        "连接异常，请检查网络设置"
                    } else {
                        "网络连接不可用"
                    }
                    this.error?.field = e.toString()
                }
            } catch (e: Exception) {
                Log.e(TAG, "handleHttpError error: ${e.message}")
                FailResponse()
            }
        } else {
            // Unlike the other branches, this one sets no field and has no try/catch around the
            // connectivity check.
            FailResponse().apply {
                this.error = ErrorResponse("-1", null, null)
                this.error?.message = if (NetworkUtils.isConnected()) {
                    "请求出错，请稍后重试"
                } else {
                    "网络连接不可用"
                }
            }
        }
    }

    /**
     * 处理网络请求成功返回数据
     */
    private fun <T : BaseResponse> handleHttpOk(data: T): BaseResponse {
        // Returns the response as is; a success here is not checked for content.
        return data
    }

    /**
     * 发送网络请求并处理结果
     */
    suspend fun <T : BaseResponse> executeHttp(block: suspend () -> T): BaseResponse {
        // Any throwable from block except a cancellation becomes a FailResponse instead of
        // propagating; a successful result is passed through unchanged.
        return runCatching { block() }.fold(
            onSuccess = { handleHttpOk(it) },
            onFailure = { if (it is CancellationException) throw it else handleHttpError(it) }
        )
    }

}
