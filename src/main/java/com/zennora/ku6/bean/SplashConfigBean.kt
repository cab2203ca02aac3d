/*
 * Carries splash screen settings, with JSON key switch read into switchStatus; Serializable lets
 * the whole object be passed along.
 */
package com.zennora.ku6.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so an instance can be built with none given.
 */
data class SplashConfigBean(
    @SerializedName("switch") val switchStatus: Boolean = false,
    val startTime: String? = null,
    val endTime: String? = null,
    val interval: Int = 0,
    val maxTime: Int = 0,
    val navbarBackgroundImage: String? = null,
    val showImages: List<String>? = null
) :
    Serializable
