/*
 * Holds two compile-time string keys, used as bundle entry names.
 */
package com.zennora.gardelio.common.constant

object BundleConstants {
    /** 通知第一次输入密码 */
    const val C_BUNDLE_FIRST_PASSWORD = "c_bundle_first_password"

    /** 通知分享链接 */
    const val C_BUNDLE_URL = "c_bundle_url"

}
