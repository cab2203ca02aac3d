/*
 * Gives every Robolectric test class one HTTP server, started before the first test and shared
 * with its address through JVM system properties. It also offers helpers that wait on the main
 * looper and read the visible text under a view.
 */
package com.gardelio.player.exo2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import org.junit.BeforeClass

/** Base of the app's tests: one backend stand-in per JVM, the app's client pointed at it before the app starts. */
abstract class AppTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The property is set only once per JVM, so later test classes reuse the first server
            // and never bind a second port.
            if (System.getProperty("backend.url") != null) return
            // Port 0 lets the system pick a free port, which is then read back from
            // server.address.
            val server = BackendStub.start(0)
            System.getProperties()["backend.server"] = server
            System.setProperty("backend.url", "http://127.0.0.1:${server.address.port}")
        }

        /**
         * This reads the property on every call because withServerDown replaces the entry with a
         * new server instance.
         */
        val server: HttpServer get() = System.getProperties()["backend.server"] as HttpServer

        /** Runs the main looper until [done] holds (network replies arrive from other threads). */
        fun idleUntil(timeoutMs: Long = 15_000, done: () -> Boolean) = advanceUntil(0, timeoutMs, done)

        /**
         * Collects the non-blank text of every visible TextView under view, depth first; an
         * invisible group hides its whole subtree.
         */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
