/*
 * One global slot: init writes it and getApp reads it, and a later init replaces the earlier
 * value.
 */
package com.zennora.gardelio.common

import android.app.Application

/**
 * Holds the Application handed over by init, for code without a Context of its own.
 */
object AppUtils {
    /**
     * Reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var app: Application

    @JvmStatic
    fun init(application: Application) {
        app = application
    }

    @JvmStatic
    fun getApp(): Application = app
}
