package com.zennora.ku6.network.api

import com.zennora.ku6.bean.SplashConfigBean
import retrofit2.http.GET

/**
 * 闪屏广告数据
 */
interface SplashService {
    /**
     * 获取闪屏广告数据
     */
    @GET("splash/setting")
    suspend fun getSplashSetting():SplashConfigBean
}
