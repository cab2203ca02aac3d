/*
 * Sends to the network, skipping any cache, every request that has a host and no positive max-age;
 * other requests pass through unchanged.
 */
package com.zennora.gardelio.common.net.interceptor

import android.text.TextUtils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeadInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest: Request = chain.request()
            val host = if (TextUtils.isEmpty(originalRequest.url.host)) null else originalRequest.url.host
            if (TextUtils.isEmpty(host)) {
                return chain.proceed(originalRequest)
            }
            val request : Request.Builder = originalRequest.newBuilder()

            // maxAgeSeconds is -1 when the request sets no max-age, so a plain request gets
            // FORCE_NETWORK.
            if (originalRequest.cacheControl.maxAgeSeconds <= 0) {
                request.cacheControl(CacheControl.FORCE_NETWORK)
            }
            return chain.proceed(request.build())
        }
    }
