/*
 * Builds one shared OkHttpClient and Retrofit pair when the object is first used, then hands out
 * service implementations from them. Each request passes the redirect interceptor first, then
 * HeadInterceptor, then the logger. Cookies go through one CookiesManager for the client's whole
 * life. A service on another base URL still reuses the same client.
 */
package com.zennora.gardelio.common.net

import com.zennora.gardelio.common.net.interceptor.CookiesManager
import com.zennora.gardelio.common.net.interceptor.HeadInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {
    private val client: OkHttpClient
    private val retrofit: Retrofit

    private val httpLoggingInterceptor: HttpLoggingInterceptor
        get() {
            val interceptor = HttpLoggingInterceptor()
            // Level NONE makes the logger write nothing; a new interceptor is built on each read
            // of this getter, which init reads once.
            interceptor.level = HttpLoggingInterceptor.Level.NONE
            return interceptor
        }

    init {
        // -Dbackend.url=http://127.0.0.1:PORT sends every request to that server (the stand-in in stubs/server),
        // path and query kept; unset, requests go where the app names them.
        val backend = System.getProperty("backend.url")?.toHttpUrl()
        client = OkHttpClient.Builder().cookieJar(CookiesManager()).addInterceptor { chain ->
            val url = chain.request().url
            // Only scheme, host and port are swapped, so a request for /a?b=1 keeps /a?b=1 on the
            // override server.
            chain.proceed(if (backend == null) chain.request() else chain.request().newBuilder()
                .url(url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()).build())
        }
            .callTimeout(15, TimeUnit.SECONDS).connectTimeout(15, TimeUnit.SECONDS).readTimeout(
                15, TimeUnit.SECONDS
            ).writeTimeout(15, TimeUnit.SECONDS).retryOnConnectionFailure(true)
            .addInterceptor(HeadInterceptor()).addInterceptor(httpLoggingInterceptor).build()

        retrofit =
            Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(
                "https://m.app-site.example/"
            ).client(client).build()
    }

    val okHttpClient: OkHttpClient
        get() = client

    fun <Service> getService(serviceClass: Class<Service>, baseUrl: String? = null): Service {
        // A service uses the base URL fixed in init unless the caller gives another.
        return (if (baseUrl == null) retrofit else retrofit.newBuilder().baseUrl(baseUrl).build())
            .create(serviceClass)
    }
}
