/*
 * Sends login, registration, verify-code and unregister requests as form POSTs through one shared
 * Retrofit service, which is built on first use. Each suspend method passes an absolute URL and
 * wraps the call in the inherited executeHttp.
 */
package com.zennora.ku6.network.repository

import com.zennora.ku6.network.api.LoginService
import com.zennora.gardelio.common.net.RetrofitClient
import com.zennora.gardelio.common.net.model.BaseResponse
import com.zennora.gardelio.common.net.repository.BaseRepository

object LoginRepository : BaseRepository() {

    //懒加载   被使用才会创建对象
    private val mService: LoginService by lazy {
        //创建当前接口方法的请求数据的数据(LoginService该接口的对象)
        RetrofitClient.getService(LoginService::class.java)
    }

    /**
     * 第一步 获取验证码
     * @param phone  手机号
     * @param code 密码
     */
    suspend fun fetchUserVerifyCode(phone: String, type: Int, code: String): BaseResponse {
        return executeHttp {
            // An absolute @Url replaces Retrofit's base URL, so this request goes to the given
            // host.
            mService.fetchUserVerifyCode("https://video-center.example/video-center/user/verifycode",phone,type,code)
        }
    }


    /**
     * 第二部 用户注册
     * @param phone 手机号
     * @param code 密码(验证码)
     */
    suspend fun fetchUserRegister(phone: String, code: String): BaseResponse {
        return executeHttp {
            // The code goes in the verifycode form field, not in code as in the verify-code
            // request.
            mService.fetchUserRegister("https://video-center.example/video-center/user/register",phone, code)
        }
    }


    /**
     * 第二部 用户登陆
     * @param phone 手机号
     * @param code 密码(验证码)
     */
    suspend fun fetchUserLogin(phone: String, code: String): BaseResponse {
        return executeHttp {
            // Login sends the same fields as registration and differs only by URL.
            mService.fetchUserLogin("https://video-center.example/video-center/user/login",phone, code)
        }
    }


    /**
     * 用户注销
     */
    suspend fun unregister(phone: String): BaseResponse {
        return executeHttp {
            // Only the phone number identifies the account.
            mService.unregister("https://video-center.example/video-center/user/unregister",phone)
        }
    }

}
