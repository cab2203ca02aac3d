/*
 * Callback that receives the full code once four characters are entered.
 */
package com.zennora.gardelio.common.view

interface MobileVerifyCallBack {
    /**
     * 结束
     */
    fun finish(text: String)
}
