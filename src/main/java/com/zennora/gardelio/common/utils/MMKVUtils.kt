/*
 * Typed get and put wrappers over MMKV, reached through one eager instance. Each call goes to
 * whatever MMKV.defaultMMKV() returns at that moment.
 */
package com.zennora.gardelio.common.utils

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * The app's key-value store, on MMKV's default instance.
 */
class MMKVUtils private constructor() {

    /**
     * Looked up on every access rather than cached; MMKV requires initMMKV to have run first.
     */
    private val mmkv: MMKV get() = MMKV.defaultMMKV()

    fun initMMKV(context: Context) {
        MMKV.initialize(context)
    }

    fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    /**
     * The default is returned when the key is absent.
     */
    fun getBoolean(key: String, default: Boolean = false): Boolean = mmkv.decodeBool(key, default)

    fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    /**
     * decodeString returns a nullable String; the elvis operator keeps the result non-null.
     */
    fun getString(key: String, default: String = ""): String = mmkv.decodeString(key, default) ?: default

    fun putInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    fun getInt(key: String, default: Int = 0): Int = mmkv.decodeInt(key, default)

    fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    fun getLong(key: String, default: Long = 0L): Long = mmkv.decodeLong(key, default)

    fun putDataBean(key: String, value: Parcelable) {
        mmkv.encode(key, value)
    }

    /**
     * Returns null when the key is absent.
     */
    fun <T : Parcelable> getDataBean(key: String, clazz: Class<T>): T? = mmkv.decodeParcelable(key, clazz)

    fun removeValues(keys: Array<String>) {
        // Removes all the listed keys in one call.
        mmkv.removeValuesForKeys(keys)
    }

    companion object {
        private val instance = MMKVUtils()

        @JvmStatic
        fun getInstance(): MMKVUtils = instance
    }
}
