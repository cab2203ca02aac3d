/*
 * Drives phone registration: coroutines in the ViewModel's scope call LoginRepository for a
 * verification code or a registration and post the results to two LiveData fields the UI observes.
 * One persisted timestamp under a single key records when a code was last sent.
 * cacheSendVerifyTime writes it, so it must run after a send for the 60-second window to start.
 * isLastVerifyCodeOverTime and computeTime read it, and countdown turns a start value into a
 * per-second Flow.
 */
package com.zennora.ku6.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zennora.ku6.bean.UserAccountParentBean
import com.zennora.ku6.bean.login.VerifyCodeParentBean
import com.zennora.ku6.network.repository.LoginRepository
import com.zennora.gardelio.common.utils.MMKVUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class RegisterViewModel : ViewModel() {

    companion object {
        /**
         * 注册发送验证码的时间
         */
        const val MMKV_KEY_REGISTER_VERIFY_LAST_TIME = "mmkv_key_register_verify_last_time"
    }

    // 验证码请求结果
    val mVerifyCodeLiveDataResult: MutableLiveData<VerifyCodeParentBean> by lazy {
        MutableLiveData()
    }

    // 用户注册请求结果
    val mUserRegisterLiveDataResult: MutableLiveData<UserAccountParentBean> by lazy {
        MutableLiveData()
    }

    /**
     * 获取验证码
     */
    fun fetchVerifyCode(phone: String, code: String): Job {
        return viewModelScope.launch {
            val globalBean = LoginRepository.fetchUserVerifyCode(phone, 1, code)
            // Any other result type posts nothing, so observers of this LiveData hear only about
            // successful requests.
            if (globalBean is VerifyCodeParentBean) {
                mVerifyCodeLiveDataResult.postValue(globalBean)
            }
        }
    }

    /**
     * 请求注册
     */
    fun fetchRegister(phone: String, verifyCode: String): Job {
        return viewModelScope.launch {
            val globalBean = LoginRepository.fetchUserRegister(phone, verifyCode)
            if (globalBean is UserAccountParentBean) {
                mUserRegisterLiveDataResult.postValue(globalBean)
            } else {
                // Failure is wrapped in a bean with success false and the repository's error, so
                // observers always get a result.
                mUserRegisterLiveDataResult.postValue(UserAccountParentBean().apply { success = false; error = globalBean.error })
            }
        }
    }

    /**
     * 上一次验证码是不是超时了
     * true：已经超时
     * false：还没有超时
     */
    fun isLastVerifyCodeOverTime(): Boolean {
        val lastTimeMillis =
            MMKVUtils.getInstance().getLong(MMKV_KEY_REGISTER_VERIFY_LAST_TIME, 0L)
        // 现在时间
        val currentTimeMillis = System.currentTimeMillis()
        // With no stored time the default 0 makes the gap huge, so this returns true. A gap of
        // 61,000 ms is true, and exactly 60,000 ms is false.
        return currentTimeMillis - lastTimeMillis > 60 * 1000
    }

    /**
     * 计算
     * 0 - 59 之间
     */
    fun computeTime(): Int {
        val lastTimeMillis =
            MMKVUtils.getInstance().getLong(MMKV_KEY_REGISTER_VERIFY_LAST_TIME, 0L)
        val m = System.currentTimeMillis() - lastTimeMillis
        return if (m < 60 * 1000) {
            // A gap of 12,500 ms gives 12 whole seconds, so 47 remain.
            59 - (m / 1000).toInt()
        } else {
            // Once the window has passed, a full 59 is returned, the same as a fresh send.
            59
        }
    }

    /**
     * 缓存发送验证的时间
     */
    fun cacheSendVerifyTime() {
        MMKVUtils.getInstance()
            .putLong(MMKV_KEY_REGISTER_VERIFY_LAST_TIME, System.currentTimeMillis())
    }

    /**
     * 倒计时
     */
    fun countdown(seconds: Int): Flow<Int> {
        return flow {
            var index = seconds // 用于倒计时（初始时间）
            // Emits seconds+1 values; 3 gives 3, 2, 1, 0, and each emit is followed by a
            // one-second delay. A negative start emits nothing.
            while (index >= 0) {
                emit(index) // 发射当前时间
                delay(1000) // 隔一秒
                index-- // 倒计时--
            }
        }
    }
}
