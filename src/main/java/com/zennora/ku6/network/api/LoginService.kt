package com.zennora.ku6.network.api

import com.zennora.ku6.bean.UserAccountParentBean
import com.zennora.ku6.bean.login.VerifyCodeParentBean
import com.zennora.gardelio.common.net.model.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 登录
 */
interface LoginService {
    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST
    suspend fun fetchUserVerifyCode(
        @Url url:String,
        @Field("phone") phone: String,
        @Field("type") type: Int,
        @Field("code") code: String
    ): VerifyCodeParentBean

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST
    suspend fun fetchUserRegister(
        @Url url:String,
        @Field("phone") phone: String,
        @Field("verifycode") verifycode: String
    ): UserAccountParentBean


    /**
     * 用户登陆
     */
    @FormUrlEncoded
    @POST
    suspend fun fetchUserLogin(
        @Url url:String,
        @Field("phone") phone: String,
        @Field("verifycode") verifycode: String
    ): UserAccountParentBean


    /**
     * 用户注销
     */
    @FormUrlEncoded
    @POST
    suspend fun unregister(
        @Url url:String,
        @Field("phone") phone: String
    ): BaseResponse
}
