/*
 * One eagerly created instance keeps a plain list: add and remove maintain it, and finish walks it
 * to close matching activities.
 */
package com.zennora.gardelio.common

import android.app.Activity

/**
 * Keeps the live activities (BaseActivity adds itself on create and removes itself on destroy) so
 * one screen can close others by class.
 */
class ActivityManager private constructor() {
    private val activities = mutableListOf<Activity>()

    fun add(activity: Activity) {
        // Duplicates are allowed, and remove drops only the first matching entry.
        activities.add(activity)
    }

    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * Finishes every live activity of exactly this class.
     */
    fun finish(cls: Class<out Activity>) {
        // filter builds a separate list before any finish call, so changes to activities during
        // the walk cannot disturb it.
        activities.filter { it.javaClass == cls }.forEach { it.finish() }
    }

    companion object {
        private val instance = ActivityManager()

        @JvmStatic
        fun getInstance(): ActivityManager = instance
    }
}
