package com.zennora.ku6.bean.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zennora.gardelio.common.net.model.BaseResponse

/**
 * 验证码
 */
@Keep
data class VerifyCodeParentBean(@SerializedName("data") val mVerifyCodeBean: VerifyCodeBean) :
    BaseResponse()
