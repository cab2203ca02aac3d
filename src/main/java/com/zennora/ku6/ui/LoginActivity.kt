/*
 * Runs phone-number login with a code sent by text message. The user types a phone number, which
 * is reformatted as they type, enters a picture code loaded from the server, and must tick the
 * agreement before either request goes out. Click handlers check the fields in order and pass the
 * number, with spaces removed, to LoginViewModel; initViewModel observes that model's two LiveData
 * results. A successful send records the send time and starts a countdown that disables the send
 * button until it reaches zero, and initView resumes that countdown if the screen reopens before
 * the wait ends. A passing login saves the user info and closes the screen.
 */
package com.zennora.ku6.ui

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.bumptech.glide.Glide
import com.gardelio.player.exo2.R
import com.zennora.ku6.databinding.ActivityLoginBinding
import com.zennora.ku6.utils.UserAccountUtils
import com.zennora.ku6.utils.startH5Activity
import com.zennora.ku6.viewmodel.LoginViewModel
import com.zennora.gardelio.common.formatPhoneNumber
import com.zennora.gardelio.common.ui.BaseActivity
import com.zennora.gardelio.common.utils.LoadingUtils
import com.zennora.gardelio.common.view.NoDoubleClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.engine.DiskCacheStrategy

class LoginActivity : BaseActivity<ActivityLoginBinding>(), TextWatcher {

    /**
     * Shared by the click handlers, the countdown and the observers; it also keeps the last send
     * time that decides whether sending is allowed.
     */
    private val mLoginViewModel: LoginViewModel by viewModels()

    //图形验证码基础URL
    private var mVerifyImageBaseUrl = "https://video-center.videosite.example/video-center/user/verifyImgCode?itme="

    override fun getLayout(): ActivityLoginBinding =
        ActivityLoginBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()

        // Picks up a countdown that is still running from an earlier send, for example after
        // leaving and reopening this screen.
        if (!mLoginViewModel.isLastVerifyCodeOverTime()) {
            Log.e("==================", "执行1")
            countTimeDown()
        }

        binding.includeToolbar.toolbarTitle.text = getString(R.string.login_center_title_tt)
        binding.includeToolbar.ivBack.setOnClickListener {
            finish()
        }

        // The selected state of this image stands in for the agreement checkbox; both the send and
        // the login handlers read it.
        binding.ivAgreement.isSelected = false

        binding.tvSendVerifyCode.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // While the wait from the last send is still running, a click does nothing and
                // shows no message.
                if (mLoginViewModel.isLastVerifyCodeOverTime()) {
                    if (binding.etPhoneNumber.text.isEmpty()) {
                        Toast.makeText(this@LoginActivity, "手机号不能为空！", Toast.LENGTH_SHORT).show()
                    } else if (binding.etVerifyImgCode.text.isEmpty()) {
                        Toast.makeText(this@LoginActivity, "图形验证码不能为空！", Toast.LENGTH_SHORT).show()
                    } else if (!binding.ivAgreement.isSelected) {
                        Toast.makeText(
                            this@LoginActivity,
                            "请阅读并同意服务协议和隐私政策",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Log.e("==================", "执行fetchVerifyCode")
                        // The phone field holds formatted text with spaces, so they are stripped
                        // before the number is sent.
                        mLoginViewModel.fetchVerifyCode(
                            binding.etPhoneNumber.text.toString().replace(" ", ""),
                            binding.etVerifyImgCode.text.toString()
                        )
                    }
                }
            }
        })

        binding.ivVerifyImgCode.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The timestamp makes each URL unique, and both Glide caches are skipped, so every
                // tap fetches a new picture code instead of showing a cached one.
                Glide.with(this@LoginActivity)
                    .load("${mVerifyImageBaseUrl}${System.currentTimeMillis()}")
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivVerifyImgCode)
            }
        })

        binding.llCheckBox.setOnClickListener {
            binding.ivAgreement.isSelected = !binding.ivAgreement.isSelected
        }

        binding.tvAgreementTips.setOnClickListener {
            // Tapping the tip text toggles the agreement just as tapping the checkbox does.
            binding.llCheckBox.performClick()
        }

        binding.tvUserPolicy.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startH5Activity("https://www.videosite.example/detail/855", this@LoginActivity)
            }
        })

        binding.tvPrivacy.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startH5Activity("https://www.videosite.example/detail/857", this@LoginActivity)
            }
        })

        binding.tvLoginConfirm.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Checks run in order: phone, then text code, then agreement. The picture code is
                // not required here.
                if (binding.etPhoneNumber.text.isEmpty()) {
                    Toast.makeText(this@LoginActivity, "手机号不能为空！", Toast.LENGTH_SHORT).show()
                } else if (binding.etVerifyCode.text.isEmpty()) {
                    Toast.makeText(this@LoginActivity, "验证码不能为空！", Toast.LENGTH_SHORT).show()
                } else if (binding.ivAgreement.isSelected) {
                    // The loading dialog is dismissed in the login result observer, whether the
                    // login succeeds or fails.
                    LoadingUtils.showLoading(this@LoginActivity)
                    mLoginViewModel.fetchLogin(
                        binding.etPhoneNumber.text.toString().replace(" ", ""),
                        binding.etVerifyCode.text.toString()
                    )
                } else {
                    Toast.makeText(
                        this@LoginActivity,
                        "请阅读并同意服务协议和隐私政策",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })

        binding.tvUserRegister.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startActivity(Intent(this@LoginActivity, RegisterActivity::class.java))
            }
        })

        binding.etPhoneNumber.addTextChangedListener(this)
        binding.etPhoneNumber.requestFocus()
        KeyboardUtils.showSoftInput(binding.etPhoneNumber)
    }

    private fun countTimeDown() {
        Log.e("==================", "执行2")
        // Gets the start value for the countdown from the view model; zero or less means there is
        // nothing to count.
        val fetchTime = mLoginViewModel.computeTime()
        if (fetchTime > 0) {
            Log.e("==================", "执行3")
            // The flow is collected off the main thread, and each value is switched to Main
            // because it changes views.
            lifecycleScope.launch(Dispatchers.IO) {
                Log.e("==================", "执行4")
                mLoginViewModel.countdown(fetchTime).collect {
                    Log.e("==================", "执行5")
                    withContext(Dispatchers.Main) {
                        // Zero is the final value and re-enables the button; any other value keeps
                        // it disabled and shows the count, so 5 shows "5s后重新获取".
                        if (it == 0) {
                            Log.e("==================", "执行7")
                            binding.tvSendVerifyCode.isEnabled = true
                            binding.tvSendVerifyCode.text = "重新获取"
                        } else {
                            Log.e("==================", "执行6")
                            binding.tvSendVerifyCode.isEnabled = false
                            binding.tvSendVerifyCode.text = "${it}s后重新获取"
                        }
                    }
                }
            }
        }
    }

    /**
     * Set just before setText in afterTextChanged so that the callback this triggers is ignored.
     */
    private var isSettingText = false // 添加一个标志位来控制是否在设置文本

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // setText below fires this callback again at once; this pass skips that nested call and
        // clears the flag so later typing is handled.
        if (isSettingText) {
            // 如果当前是在设置文本，我们跳过以下逻辑来防止递归调用
            isSettingText = false
            return
        }
        val currentText = s.toString()
        // 只保留数字
        val digitsOnly = currentText.replace("[^0-9]".toRegex(), "")
        // 重新格式化电话号码文本
        val formattedText = formatPhoneNumber(digitsOnly)

        // Only a formatted text exactly 13 characters long is checked against the mobile pattern,
        // with spaces removed. Any other length disables the send button, as does a failed check.
        if (formattedText.length == 13) {
            val isValidPhoneNumber = RegexUtils.isMobileExact(formattedText.replace(" ", ""))
            if (!isValidPhoneNumber) {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
            }
            binding.tvSendVerifyCode.isEnabled = isValidPhoneNumber
        } else {
            binding.tvSendVerifyCode.isEnabled = false
        }
        // 设置新的文本
        isSettingText = true // 标记当前正在设置文本
        // setText resets the cursor, so it is moved back to the end; otherwise typing would
        // continue from the start.
        binding.etPhoneNumber.setText(formattedText)
        // 确保光标在文本末尾
        binding.etPhoneNumber.setSelection(formattedText.length)
    }

    override fun initViewModel() {
        super.initViewModel()

        mLoginViewModel.mVerifyCodeLiveDataResult.observe(this) { result ->
            if (result.success) {
                // The send time is stored before the countdown starts, so computeTime measures
                // from this send.
                mLoginViewModel.cacheSendVerifyTime()
                Log.e("==================", "执行0")
                countTimeDown()
            } else {
                val errorTips = result.error?.message ?: "请稍后重试！"
                Toast.makeText(this, errorTips, Toast.LENGTH_SHORT).show()
            }
        }

        mLoginViewModel.mUserLoginLiveDataResult.observe(this) { result ->
            LoadingUtils.dismissLoading()
            val data = result.mData
            // A successful response whose data is null or has pass set to false still counts as
            // failure. It shows the error message, or a fallback text when there is none.
            if (result.success && data != null && data.pass) {
                UserAccountUtils.saveUserInfo(data)
                finish()
            } else {
                val errorTips = result.error?.message ?: "请稍后重试！"
                Toast.makeText(this, errorTips, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume, including the first time the screen is shown, loads a fresh picture code
        // with caching off, the same way a tap on the image does.
        Glide.with(this)
            .load("${mVerifyImageBaseUrl}${System.currentTimeMillis()}")
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.ivVerifyImgCode)
    }
}
