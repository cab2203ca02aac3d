/*
 * Handles phone login: it requests verification codes, logs in and unregisters through
 * LoginRepository, and posts each result to a LiveData for the UI to observe. Requests run in
 * viewModelScope, so they are cancelled when the ViewModel is cleared. A resend throttle lives in
 * MMKV. cacheSendVerifyTime stores the send time, and isLastVerifyCodeOverTime and computeTime
 * read it back to decide whether a new code may be requested and how many seconds remain.
 * countdown then emits those seconds.
 */
package com.zennora.ku6.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zennora.ku6.bean.UserAccountParentBean
import com.zennora.ku6.bean.login.VerifyCodeParentBean
import com.zennora.ku6.network.repository.LoginRepository
import com.zennora.gardelio.common.net.model.BaseResponse
import com.zennora.gardelio.common.utils.MMKVUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {

    val mVerifyCodeLiveDataResult by lazy {
        MutableLiveData<VerifyCodeParentBean>()
    }

    val mUserLoginLiveDataResult by lazy {
        MutableLiveData<UserAccountParentBean>()
    }

    val mUserUnRegisterResult by lazy {
        MutableLiveData<BaseResponse>()
    }

    companion object {
        const val MMKV_KEY_LOGIN_VERIFY_LAST_TIME = "mmkv_key_login_verify_last_time"
    }

    fun fetchLoginOut(phone: String): Job = viewModelScope.launch {
    }


    /**
     * 获取验证码
     */
    fun fetchVerifyCode(phone: String, code: String) = viewModelScope.launch {
        val result = LoginRepository.fetchUserVerifyCode(phone, 2, code)
        // Only a VerifyCodeParentBean result is posted; any other result leaves the LiveData
        // untouched, so observers receive nothing.
        if (result is VerifyCodeParentBean) {
            Log.e("==================", "mVerifyCodeLiveDataResult")
            mVerifyCodeLiveDataResult.postValue(result)
        }
    }

    /**
     * 登录
     */
    fun fetchLogin(phone: String, verifyCode: String) = viewModelScope.launch {
        val result = LoginRepository.fetchUserLogin(phone, verifyCode)
        if (result is UserAccountParentBean) {
            mUserLoginLiveDataResult.postValue(result)
        } else {
            // A result of another type becomes a UserAccountParentBean with success false that
            // carries the result's error, so the observer gets a value on failure too.
            mUserLoginLiveDataResult.postValue(UserAccountParentBean().apply { success = false; error = result.error })
        }
    }

    /**
     * 将验证码的请求时间存储于mmkv
     */
    fun cacheSendVerifyTime() {
        MMKVUtils.getInstance().putLong(MMKV_KEY_LOGIN_VERIFY_LAST_TIME, System.currentTimeMillis())
    }

    /**
     * 当前请求验证码是否可以重新请求，时间是否超过了1分钟
     * @return true 已超过1分钟，可以重新获取验证码，false 仍在1分钟内
     */
    fun isLastVerifyCodeOverTime(): Boolean {
        // If no time is stored, the default of 0 makes the difference huge, so this returns true.
        val lastRequestCodeTime = MMKVUtils.getInstance().getLong(MMKV_KEY_LOGIN_VERIFY_LAST_TIME, 0L)
        val currentTime = System.currentTimeMillis()
        return currentTime - lastRequestCodeTime > 60 * 1000
    }

    /**
     * 计算，需要倒计时的时间
     */
    fun computeTime(): Int {
        val lastRequestCodeTime = MMKVUtils.getInstance().getLong(MMKV_KEY_LOGIN_VERIFY_LAST_TIME, 0L)
        val currentTime = System.currentTimeMillis()
        val startTimeCountDown = currentTime - lastRequestCodeTime

        // Sixty seconds or more since the last send gives a full 59-second countdown. Otherwise,
        // 12500 ms elapsed gives 12 whole seconds, so 59 - 12 = 47.
        if (startTimeCountDown >= 1 * 60 * 1000) {
            return 59
        }
        val timeAfterMillisecond = (startTimeCountDown / 1000).toInt()
        return 59 - timeAfterMillisecond
    }

    /**
     * 倒计时，每1秒发送一次消息
     */
    fun countdown(seconds: Int): Flow<Int> = flow {
        (seconds downTo 0).forEach { it ->
            emit(it)// 发射数据
            // The delay also follows the final 0, so the flow completes one second after emitting
            // it. For 47, it emits 48 values.
            delay(1000)// 延迟1秒
        }
    }

    /**
     * 注销
     */
    fun unregister(phone: String) {
        viewModelScope.launch {
            val result = LoginRepository.unregister(phone)
            // The result is posted whatever its content, so the observer must check it for
            // success.
            mUserUnRegisterResult.postValue(result)
        }
    }
}
