package com.zennora.ku6.bean.login

import androidx.annotation.Keep

/**
 * 验证吗Dto
 */
@Keep
data class VerifyCodeDto(
    val phone: String,
    val type: Int,
    val code: String)
