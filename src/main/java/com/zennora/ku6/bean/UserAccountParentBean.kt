package com.zennora.ku6.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zennora.gardelio.common.net.model.BaseResponse

/**
 * 用户登录
 */
@Keep
data class UserAccountParentBean(@SerializedName("data")
                      val mData: UserAccountBean? =  null
): BaseResponse()
