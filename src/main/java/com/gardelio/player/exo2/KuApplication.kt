/*
 * Application entry point that, when the process starts, sets up shared utilities, MMKV storage
 * and the player store's video config. It then routes Glide's URL image loading through the OkHttp
 * client from RetrofitClient.
 */
package com.gardelio.player.exo2

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.zennora.gardelio.common.AppUtils
import com.zennora.gardelio.common.net.RetrofitClient
import com.zennora.gardelio.common.utils.MMKVUtils

import app.player.store.PlayerStore

import java.io.InputStream

class KuApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
        AppUtils.init(this)
        MMKVUtils.getInstance().initMMKV(this)
        PlayerStore.instance.initVideoConfig()

        // 替换底层网络请求
        val okHttpClient = RetrofitClient.okHttpClient
        // Replacing the GlideUrl-to-InputStream loader makes every Glide URL load go through that
        // client, so image requests share its configuration.
        Glide.get(this).registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
    }
}
