/*
 * Top-level helpers for the clock, swallowing exceptions, setting up directories, and formatting
 * phone numbers, playback time and asset text.
 */
package com.zennora.gardelio.common

import android.content.Context
import java.io.File

/**
 * Wall-clock time in epoch milliseconds.
 */
fun OsNow(): Long = System.currentTimeMillis()

/**
 * The block's value, or fallback when the block throws.
 */
inline fun <T> nothrows(fallback: T, block: () -> T): T = try {
    block()
} catch (e: Throwable) {
    // Throwable is caught, so errors as well as exceptions give the fallback.
    fallback
}

/**
 * Makes this path a directory: a plain file in its place is removed first.
 */
fun File.ensureAsDir() {
    if (isFile) delete()
    // mkdirs also creates any missing parent directories.
    if (!exists()) mkdirs()
}

/**
 * Groups digits as a phone number, 3-4-4: "13812345678" gives "138 1234 5678", "13812" gives
 * "138 12".
 */
fun formatPhoneNumber(digits: String): String = when {
    // Three digits or fewer, including an empty string, come back unchanged.
    digits.length <= 3 -> digits
    digits.length <= 7 -> "${digits.substring(0, 3)} ${digits.substring(3)}"
    else -> "${digits.substring(0, 3)} ${digits.substring(3, 7)} ${digits.substring(7)}"
}

/**
 * Milliseconds as mm:ss, e.g. 75000 gives "01:15".
 */
fun formatProgressTime(ms: Int): String {
    // Integer division drops leftover milliseconds, so 75999 also gives "01:15". Minutes are not
    // wrapped into hours, so 3600000 gives "60:00".
    val seconds = ms / 1000
    return "%02d:%02d".format(seconds / 60, seconds % 60)
}

/**
 * The whole text of an asset file.
 */
fun getAssetsJsonWithFileName(context: Context, fileName: String): String =
    context.assets.open(fileName).bufferedReader().use { it.readText() }
