/*
 * Persists login state and teen-mode settings through MMKVUtils under fixed keys. Login is a pair
 * of entries, a status flag and a stored UserAccountBean, written together by saveUserInfo and
 * removed together by setLoginOut. Teen-mode status and password are separate keys that survive
 * logout.
 */
package com.zennora.ku6.utils

import com.zennora.ku6.bean.UserAccountBean
import com.zennora.gardelio.common.utils.MMKVUtils

object UserAccountUtils {

    private const val MMKV_KEY_USER_LOGIN_STATUS = "mmkv_key_user_login_status"
    private const val MMKV_KEY_USER_LOGIN_INFO = "mmkv_key_user_login_info"
    private const val MMKV_KEY_TEEN_MODE_STATUS = "mmkv_key_teen_mode_status"
    private const val MMKV_KEY_TEEN_MODE_PASSWORD = "mmkv_key_teen_mode_password"

    /**
     * The flag is true only after saveUserInfo got a non-null bean, and stays false after logout.
     */
    fun isLogin(): Boolean {
        return MMKVUtils.getInstance().getBoolean(MMKV_KEY_USER_LOGIN_STATUS, false)
    }

    /**
     * A null bean writes nothing and leaves any previous login intact.
     */
    fun saveUserInfo(userInfo: UserAccountBean?) {
        userInfo?.let {
            MMKVUtils.getInstance().putBoolean(MMKV_KEY_USER_LOGIN_STATUS, true)
            MMKVUtils.getInstance().putDataBean(MMKV_KEY_USER_LOGIN_INFO, it)
        }
    }

    /**
     * Returns whatever bean is stored under the info key, without checking the status flag.
     */
    fun getUserInfo(): UserAccountBean? {
        return MMKVUtils.getInstance().getDataBean(MMKV_KEY_USER_LOGIN_INFO, UserAccountBean::class.java)
    }

    fun setLoginOut() {
        MMKVUtils.getInstance().removeValues(arrayOf(MMKV_KEY_USER_LOGIN_STATUS, MMKV_KEY_USER_LOGIN_INFO))
    }

    fun setTeenModeStatus(openOrClose: Boolean){
        MMKVUtils.getInstance().putBoolean(MMKV_KEY_TEEN_MODE_STATUS, openOrClose)
    }

    /**
     * Defaults to false when it has never been set.
     */
    fun getTeenModeStatus(): Boolean{
        return MMKVUtils.getInstance().getBoolean(MMKV_KEY_TEEN_MODE_STATUS, false)
    }

    fun setTeenModePassword(password: String){
        MMKVUtils.getInstance().putString(MMKV_KEY_TEEN_MODE_PASSWORD, password)
    }

    fun getTeenModePassword(): String{
        return MMKVUtils.getInstance().getString(MMKV_KEY_TEEN_MODE_PASSWORD)
    }
}
