/*
 * Probes a URL with a blocking GET and reports whether the server's Content-Type begins with
 * video/.
 */
package com.zennora.ku6.utils

import java.net.HttpURLConnection
import java.net.URL

fun isVideoUrl(urlString: String): Boolean {
    var connection: HttpURLConnection? = null
    return try {
        val url = URL(urlString)
        connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 10000 // Set timeout to 10 seconds
        connection.readTimeout = 10000 // Set timeout to 10 seconds

        connection.connect()

        val contentType = connection.contentType
        contentType?.startsWith("video/") == true
    } catch (e: Exception) {
        false
    } finally {
        connection?.disconnect()
    }
}
