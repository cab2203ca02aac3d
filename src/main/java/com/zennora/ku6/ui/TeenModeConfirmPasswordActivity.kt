/*
 * Handles the second step of setting a teen-mode password by asking for the first entry again.
 * That first entry arrives through the C_BUNDLE_FIRST_PASSWORD extra, and the screen reuses the
 * put-password layout. When the separated input completes with the same text, the password is
 * stored, teen mode is switched on and the screen closes. A mismatch keeps the user here to try
 * again.
 */
package com.zennora.ku6.ui

import android.widget.Toast

import com.blankj.utilcode.util.KeyboardUtils
import com.kenny.separatededittext.SeparatedEditText
import com.gardelio.player.exo2.R
import com.zennora.ku6.databinding.ActivityTeenModePutPasswordBinding
import com.zennora.ku6.utils.UserAccountUtils
import com.zennora.gardelio.common.constant.BundleConstants
import com.zennora.gardelio.common.ui.BaseActivity

class TeenModeConfirmPasswordActivity:BaseActivity<ActivityTeenModePutPasswordBinding>() {
    var firstPwd="";
    override fun getLayout(): ActivityTeenModePutPasswordBinding {
        return ActivityTeenModePutPasswordBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        firstPwd = intent?.getStringExtra(BundleConstants.C_BUNDLE_FIRST_PASSWORD)?:""
        if(firstPwd.isEmpty()){finish();return;}


        binding.apply {
            includeToolbar.toolbarTitle.text = getString(R.string.teen_mode_title_tt)
            tvPutPasswordTip.text = getString(R.string.teen_mode_confirm_password)
            includeToolbar.ivBack.setOnClickListener { finish() }

            tvMobileVerify.setTextChangedListener(object :SeparatedEditText.TextChangedListener{
                override fun textChanged(changeText: CharSequence?) {

                }

                override fun textCompleted(text: CharSequence?) {
                    // Only the completed input is checked. For example, a first entry of 1234 and
                    // a second of 1243 goes to the retry branch.
                    if(firstPwd == text.toString()) {
                        tvMobileVerify.isEnabled = false
                        Toast.makeText(baseContext,"未成年模式已开启",Toast.LENGTH_SHORT).show()
                        // Both the password and the status are saved only here, after the second
                        // entry matches.
                        UserAccountUtils.setTeenModePassword(text.toString())
                        UserAccountUtils.setTeenModeStatus(true)
                        finish()
                    } else{
                        //密码不对，回到原点
                        tvMobileVerify.isEnabled = true
                        // The tip changes to the failure text, but firstPwd is kept, so the retry
                        // compares against the same first entry.
                        tvPutPasswordTip.text = getString(R.string.teen_mode_confirm_password_fail)
                        tvMobileVerify.clearText()
                        tvMobileVerify.requestFocus()
                        KeyboardUtils.showSoftInput(this@TeenModeConfirmPasswordActivity)
                    }
                }

            })
        }
        // Opens the soft keyboard straight away so typing can start without a tap.
        KeyboardUtils.showSoftInput(this)

    }





}
