/*
 * Provides looper-driving helpers shared by the tests, the server address, and a way to run code
 * while the server is stopped.
 */
package com.gardelio.player.exo2

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Like AppTest.idleUntil, but the main looper's clock moves on by [stepMs] each round, so coroutine delays pass. */
fun advanceUntil(stepMs: Long = 20, timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        if (done()) return
        // The timeout uses wall-clock time, because the looper clock is moved by the test itself.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
    }
}

fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

val backendUrl: String get() = System.getProperty("backend.url")

/** Runs [block] with the backend stand-in stopped, then starts it again on the same port (the app's client keeps it). */
fun <T> withServerDown(block: () -> T): T {
    val port = AppTest.server.address.port
    AppTest.server.stop(0)
    try {
        return block()
    } finally {
        // Restarting in finally brings the server back even if block throws, and stores the new
        // instance where AppTest.server reads it.
        System.getProperties()["backend.server"] = BackendStub.start(port)
    }
}
