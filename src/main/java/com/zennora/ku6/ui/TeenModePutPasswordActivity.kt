/*
 * Serves as the entry screen for the teen-mode password, with one layout doing two jobs depending
 * on whether a password is stored. If none is stored, the completed entry is forwarded to
 * TeenModeConfirmPasswordActivity as the first password, and nothing is saved yet. If one is
 * stored, a matching entry flips the teen-mode status and closes the screen. A wrong entry clears
 * the field and asks again.
 */
package com.zennora.ku6.ui

import android.content.Intent
import android.widget.Toast

import com.blankj.utilcode.util.KeyboardUtils
import com.kenny.separatededittext.SeparatedEditText
import com.gardelio.player.exo2.R
import com.zennora.ku6.databinding.ActivityTeenModePutPasswordBinding
import com.zennora.ku6.utils.UserAccountUtils
import com.zennora.gardelio.common.constant.BundleConstants
import com.zennora.gardelio.common.ui.BaseActivity

/**
 * 未成年模式-输入密码
 *  输入、半、完成，更改未成年模式（是否成功），跳走
 *
 */
class TeenModePutPasswordActivity :BaseActivity<ActivityTeenModePutPasswordBinding>() {

    override fun getLayout(): ActivityTeenModePutPasswordBinding {
        return ActivityTeenModePutPasswordBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.apply {
            includeToolbar.toolbarTitle.text = getString(R.string.teen_mode_title_tt)
            includeToolbar.ivBack.setOnClickListener { finish() }
            //第一步查密码
            if (UserAccountUtils.getTeenModePassword().isEmpty()) {
                //下一步-设置密码
                UserAccountUtils.setTeenModeStatus(false)
                // No stored password means the status has just been reset to off, and the prompt
                // asks the user to set a new password.
                tvPutPasswordTip.text = getString(R.string.teen_mode_setting_password)
            }else{
                tvPutPasswordTip.text = getString(R.string.teen_mode_put_password)
            }

            tvMobileVerify.setTextChangedListener(object : SeparatedEditText.TextChangedListener {
                override fun textChanged(changeText: CharSequence?) {

                }

                override fun textCompleted(text: CharSequence?) {
                    // The stored password is read again at completion rather than reusing the
                    // check made in initView.
                    if (UserAccountUtils.getTeenModePassword().isEmpty()) {
                        //下一步-设置密码
                        tvMobileVerify.isEnabled = false
                        val intent = Intent(
                            this@TeenModePutPasswordActivity,
                            TeenModeConfirmPasswordActivity::class.java
                        )
                        // The typed text travels only as this extra.
                        // TeenModeConfirmPasswordActivity finishes at once if the extra is empty.
                        intent.putExtra(
                            BundleConstants.C_BUNDLE_FIRST_PASSWORD,
                            text.toString()
                        )
                        startActivity(intent)
                        // Finishing here means Back from the confirm screen does not return to
                        // this one.
                        finish()
                    } else if (UserAccountUtils.getTeenModePassword() == text.toString()) {
                        // A matching entry toggles the current status: on becomes off with the
                        // "closed" toast, and off becomes on with the "on" toast.
                        tvMobileVerify.isEnabled = false
                        //开启，关闭提示
                        if (UserAccountUtils.getTeenModeStatus())  {
                            Toast.makeText(baseContext, "未成年模式已关闭", Toast.LENGTH_SHORT).show()
                            UserAccountUtils.setTeenModeStatus(false)
                        }else {
                            Toast.makeText(baseContext, "未成年模式开启", Toast.LENGTH_SHORT).show()
                            UserAccountUtils.setTeenModeStatus(true)
                        }
                        finish()
                    } else {
                        //密码不对，回到原点
                        tvMobileVerify.isEnabled = true
                        // On a wrong password the activity stays open: the tip changes, the field
                        // is cleared, refocused and the keyboard shown again.
                        tvPutPasswordTip.text =
                            getString(R.string.teen_mode_put_password_fail)
                        tvMobileVerify.clearText()
                        tvMobileVerify.requestFocus()
                        KeyboardUtils.showSoftInput(this@TeenModePutPasswordActivity)
                    }
                }
            })
        }
        KeyboardUtils.showSoftInput(this)
    }

}
