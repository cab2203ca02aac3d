/*
 * Runs the phone-number registration screen: the user types a phone number, an image code and an
 * SMS code, and accepts the agreement. Taps are checked in the UI, then passed to
 * RegisterViewModel. Its LiveData results come back through the observers set in initViewModel. A
 * successful code request starts a countdown that keeps the send button disabled, and a successful
 * registration saves the user and closes the login screens. The phone field formats its own text,
 * and a flag stops that edit from re-entering the watcher.
 */
package com.zennora.ku6.ui

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.bumptech.glide.Glide
import com.gardelio.player.exo2.R
import com.zennora.ku6.databinding.ActivityRegisterBinding
import com.zennora.ku6.utils.UserAccountUtils
import com.zennora.ku6.utils.startH5Activity
import com.zennora.ku6.viewmodel.RegisterViewModel
import com.zennora.gardelio.common.ActivityManager
import com.zennora.gardelio.common.formatPhoneNumber
import com.zennora.gardelio.common.ui.BaseActivity
import com.zennora.gardelio.common.utils.LoadingUtils
import com.zennora.gardelio.common.view.NoDoubleClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegisterActivity : BaseActivity<ActivityRegisterBinding>(), TextWatcher {
    override fun getLayout(): ActivityRegisterBinding =
        ActivityRegisterBinding.inflate(layoutInflater)

    /**
     * Shared by the click handlers and the observers, so fetch requests and their results go
     * through the same instance.
     */
    private val mRegisterViewModel: RegisterViewModel by viewModels()
    private var isSettingText = false
    /**
     * The query value is left open so a timestamp can be appended, giving a different URL on each
     * image load.
     */
    private var mVerifyImageBaseUrl = "https://video-center.portal.example/video-center/user/verifyImgCode?itme="

    override fun initView() {
        super.initView()
        // If the last code request is still in its waiting period, for example after the screen is
        // reopened, the countdown resumes from the remaining time.
        if (!mRegisterViewModel.isLastVerifyCodeOverTime()) {
            countTimeDown()
        }

        binding.includeToolbar.toolbarTitle.text = getString(R.string.register_title_tt)
        binding.includeToolbar.ivBack.setOnClickListener {
            finish()
        }


        binding.tvSendVerifyCode.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Taps during the waiting period do nothing; when it has passed, the phone number,
                // image code and agreement are checked in that order, and the first failure shows
                // a toast and stops.
                if (mRegisterViewModel.isLastVerifyCodeOverTime()) {
                    if (binding.etPhoneNumber.text.isEmpty()) {
                        Toast.makeText(this@RegisterActivity, "手机号不能为空！", Toast.LENGTH_SHORT)
                            .show()
                        return
                    }
                    if (binding.etVerifyImgCode.text.isEmpty()) {
                        Toast.makeText(this@RegisterActivity, "图形验证码不能为空！", Toast.LENGTH_SHORT)
                            .show()
                        return
                    }
                    if (!binding.ivAgreement.isSelected) {
                        Toast.makeText(this@RegisterActivity, "请阅读并同意服务协议和隐私政策", Toast.LENGTH_SHORT)
                            .show()
                        return
                    }
                    // Spaces added by the phone formatter are removed before the number is sent.
                    mRegisterViewModel.fetchVerifyCode(
                        binding.etPhoneNumber.text.toString().replace(" ", ""),
                        binding.etVerifyImgCode.text.toString()
                    )
                }
            }
        })

        binding.ivVerifyImgCode.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The timestamp and the disabled memory and disk caches make each tap fetch a new
                // image rather than show the cached one.
                Glide.with(this@RegisterActivity)
                    .load("$mVerifyImageBaseUrl${System.currentTimeMillis()}")
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivVerifyImgCode)
            }
        })

        binding.tvLoginConfirm.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (binding.etPhoneNumber.text.isEmpty()) {
                    Toast.makeText(this@RegisterActivity, "手机号不能为空！", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                if (binding.etVerifyCode.text.isEmpty()) {
                    Toast.makeText(this@RegisterActivity, "验证码不能为空！", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                if (!binding.ivAgreement.isSelected) {
                    Toast.makeText(this@RegisterActivity, "请阅读并同意服务协议和隐私政策", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                // The loading dialog shown here is dismissed only in the registration result
                // observer.
                LoadingUtils.showLoading(this@RegisterActivity)
                mRegisterViewModel.fetchRegister(
                    binding.etPhoneNumber.text.toString().replace(" ", ""),
                    binding.etVerifyCode.text.toString()
                )
            }
        })

        binding.tvUserRegister.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                finish()
            }
        })

        binding.llCheckBox.setOnClickListener {
            // isSelected works as the checkbox state, and both submit handlers read it.
            binding.ivAgreement.isSelected = !binding.ivAgreement.isSelected
        }

        binding.tvUserPolicy.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startH5Activity("https://www.portal.example/detail/855", this@RegisterActivity)
            }
        })
        binding.tvPrivacy.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startH5Activity("https://www.portal.example/detail/857", this@RegisterActivity)
            }
        })


        binding.etPhoneNumber.addTextChangedListener(this)
        binding.etPhoneNumber.requestFocus()
        KeyboardUtils.showSoftInput(binding.etPhoneNumber)
    }

    override fun onResume() {
        super.onResume()

        // Reloads the image code each time the screen resumes, so returning from another screen
        // also gives a new image.
        Glide.with(this)
            .load("$mVerifyImageBaseUrl${System.currentTimeMillis()}")
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.ivVerifyImgCode)
    }

    /**
     * Runs the timer only while time remains; a remaining time of 0 or less leaves the button as
     * it is.
     */
    internal fun countTimeDown() {
        val lastOverTime = mRegisterViewModel.computeTime()
        if (lastOverTime > 0) {
            // The flow is collected on the IO dispatcher, and each view update switches to Main,
            // because views may only be changed there.
            lifecycleScope.launch(Dispatchers.IO) {
                mRegisterViewModel.countdown(lastOverTime).collect { value ->
                    Log.i("==countdown", "seconds:$value")
                    withContext(Dispatchers.Main) {
                        // The final value 0 re-enables the button with its retry text; any other
                        // value, such as 45, disables it and shows "45s后重新获取".
                        if (value == 0) {
                            binding.tvSendVerifyCode.isEnabled = true
                            binding.tvSendVerifyCode.text = "重新获取"
                        } else {
                            binding.tvSendVerifyCode.isEnabled = false
                            binding.tvSendVerifyCode.text = "${value}s后重新获取"
                        }
                    }
                }
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        mRegisterViewModel.run {
            mVerifyCodeLiveDataResult.observe(this@RegisterActivity, {
                if (it.success) {
                    // The send time is cached before countTimeDown, which then gets its starting
                    // value from computeTime.
                    cacheSendVerifyTime()
                    countTimeDown()
                } else {
                    // A failed result with no error message falls back to a generic retry text.
                    val errorMessage = it.error?.message ?: "请稍后重试！"
                    Toast.makeText(this@RegisterActivity, errorMessage, Toast.LENGTH_SHORT).show()
                }
            })
            mUserRegisterLiveDataResult.observe(this@RegisterActivity, {
                LoadingUtils.dismissLoading()
                // Registration counts as done only if the result succeeded, carries data, and that
                // data's pass flag is true; any other case shows the error toast.
                if (it.success && it.mData != null && it.mData.pass) {
                    UserAccountUtils.saveUserInfo(it.mData)
                    // 查找所有的登录界面并finish它
                    ActivityManager.getInstance().finish(LoginActivity::class.java)
                    finish()
                } else {
                    val errorMessage = it.error?.message ?: "请稍后重试！"
                    Toast.makeText(this@RegisterActivity, errorMessage, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
    //region TextWatcher
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // setText below calls this method again; the flag makes that second call return at once
        // and clears the flag for the next real edit.
        if (isSettingText) {
            isSettingText = false
            return
        }
        // 只保留数字后格式化为带空格的手机号
        val s = editable.toString()
        // Every non-digit is removed, including the formatter's own spaces, so the text is
        // formatted again from digits alone each time.
        val digits = s.replace("[^0-9]".toRegex(), "")
        val formatted = formatPhoneNumber(digits)
        // Only a formatted value of exactly 13 characters is validated; a shorter or longer value
        // just keeps the send button disabled.
        if (formatted.length == 13) {
            // 校验前去除空格
            val isVerify = RegexUtils.isMobileExact(formatted.replace(" ", ""))
            if (!isVerify) {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
            }
            // The send button is enabled only for a number that passes the mobile check; an
            // invalid one also shows a toast.
            binding.tvSendVerifyCode.isEnabled = isVerify
        } else {
            binding.tvSendVerifyCode.isEnabled = false
        }
        isSettingText = true
        binding.etPhoneNumber.setText(formatted)
        // The cursor moves to the end, since replacing the text would otherwise put it somewhere
        // else.
        binding.etPhoneNumber.setSelection(formatted.length)
    }
    //endregion

}
