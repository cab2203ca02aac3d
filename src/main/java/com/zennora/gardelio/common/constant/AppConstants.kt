/*
 * Holds compile-time string constants only: key names for the agreement flag and the splash
 * counters, plus fixed web page addresses; the object keeps no state and has no behavior.
 */
package com.zennora.gardelio.common.constant

// App常量
object AppConstants {
    //协议是否同意状态
    const val MMKV_KEY_IS_AGREEMENT_STATUS = "mmkv_key_is_agreement_status"

    //闪屏当天次数
    const val MMKV_KEY_SPLASH_TODAY_COUNT = "mmkv_key_splash_today_count"

    //闪屏上一次显示日期
    const val MMKV_KEY_SPLASH_LAST_DATE = "mmkv_key_splash_last_date"

    //闪屏上一次显示时间
    const val MMKV_KEY_SPLASH_LAST_TIME = "mmkv_key_splash_last_time"


    /**
     * 关于我们
     */
    const val APP_H5_ABOUTUS = "https://www.app-site.example/detail/845"

    /**
     * 清单
     */
    const val APP_H5_MANIFEST = "https://www.app-site.example/detail/854"

    /**
     * 第三方sdk列表
     */
    const val APP_H5_SDK = "https://www.app-site.example/detail/856"

    /**
     * 隐私协议
     */
    const val APP_H5_POLICY = "https://www.app-site.example/detail/855"
    /**
     * Unlike the constants above it has no doc comment, and it holds an address distinct from
     * APP_H5_POLICY.
     */
    const val APP_H5_PRIVACY = "https://www.app-site.example/detail/857"
}
