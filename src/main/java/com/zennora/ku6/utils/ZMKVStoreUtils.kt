/*
 * A static-callable wrapper for reading and writing string values through MMKVUtils, whose
 * instance is fetched lazily on first use.
 */
package com.zennora.ku6.utils

import com.zennora.gardelio.common.utils.MMKVUtils

object ZMKVStoreUtils {

    private val mmkv: MMKVUtils by lazy { MMKVUtils.getInstance() }
    @JvmStatic
    fun getString(key: String, default: String): String {
        return mmkv.getString(key, default)
    }
    @JvmStatic
    fun setString(key: String, value: String) {
        mmkv.putString(key, value)
    }

}
