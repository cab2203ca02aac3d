/*
 * Keeps cookies in memory as one list per response URL and gives a request every stored cookie
 * that matches its URL. Both methods are synchronized on the instance.
 */
package com.zennora.gardelio.common.net.interceptor

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookiesManager : CookieJar {
    private val cookieStore: HashMap<HttpUrl, List<Cookie>> = HashMap()
    private var url: HttpUrl? = null

    // Cookies are served from the saved responses whose cookie domain and path match the request URL
    @Synchronized
    override fun loadForRequest(httpUrl: HttpUrl): List<Cookie> {
        val cookies = ArrayList<Cookie>()
        for (stored in cookieStore.values) {
            for (cookie in stored) {
                if (cookie.matches(httpUrl)) {
                    cookies.add(cookie)
                }
            }
        }
        return cookies
    }

    @Synchronized
    override fun saveFromResponse(httpUrl: HttpUrl, list: List<Cookie>) {
        // Replacing rather than merging drops any cookie that an earlier reply from this URL set
        // but this one leaves out.
        cookieStore[httpUrl] = list
        this.url = httpUrl
    }
}
