package com.zennora.ku6.bean.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 验证码
 */
@Keep
data class VerifyCodeBean(
    @SerializedName("code")
    val code: Int
)
