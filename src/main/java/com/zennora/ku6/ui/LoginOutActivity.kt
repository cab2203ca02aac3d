/*
 * Screen with two account actions. Plain logout clears the local login through UserAccountUtils
 * and closes the screen. Unregistering first asks for confirmation in an XPopup dialog, then sends
 * the stored user's phone to LoginViewModel.unregister. The outcome comes back asynchronously
 * through the mUserUnRegisterResult LiveData observed in initViewModel. On success it logs out
 * locally and closes; on failure it shows a toast and keeps the screen open.
 */
package com.zennora.ku6.ui

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.gardelio.player.exo2.R
import com.zennora.ku6.databinding.ActivityLoginOutBinding
import com.zennora.ku6.ui.pop.UnRegisterDialog
import com.zennora.ku6.utils.UserAccountUtils
import com.zennora.ku6.viewmodel.LoginViewModel
import com.zennora.gardelio.common.ui.BaseActivity
import com.zennora.gardelio.common.view.NoDoubleClickListener
import com.lxj.xpopup.XPopup

class LoginOutActivity : BaseActivity<ActivityLoginOutBinding>() {

    private val mLoginViewModel by viewModels<LoginViewModel>()

    override fun getLayout() = ActivityLoginOutBinding.inflate(layoutInflater)

    /**
     * If no user info is stored, no request is sent and no result will ever arrive, so the screen
     * simply stays as it is.
     */
    private fun unregisterConfirm() {
        UserAccountUtils.getUserInfo()?.let {
            Log.d("OKHTTP.OKHTTPCLIENT", "注销--->")
            mLoginViewModel.unregister(it.phone)
        }
    }

    override fun initView() {
        super.initView()
        binding.includeToolbar.toolbarTitle.text =
            getString(R.string.login_center_title_tt)

        binding.rlLoginOut.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                UserAccountUtils.setLoginOut()
                finish()
            }
        })

        binding.rlLoginOff.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // A new dialog is built on each tap and destroyed when dismissed, so nothing from
                // an earlier attempt is reused; the dialog's callback is what starts the
                // unregister request.
                XPopup.Builder(this@LoginOutActivity)
                    .hasShadowBg(true)
                    .isViewMode(false)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        UnRegisterDialog(
                            this@LoginOutActivity
                        ) {
                            unregisterConfirm()
                        }).show()
            }
        })

        binding.includeToolbar.ivBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                finish()
            }
        })
    }

    override fun initViewModel() {
        super.initViewModel()

        // The local login is cleared only after the server reports success. On failure the
        // server's error message is preferred, falling back to the generic failure string when
        // that message is null.
        mLoginViewModel.mUserUnRegisterResult.observe(this) {
            if (it.success) {
                UserAccountUtils.setLoginOut()
                Toast.makeText(
                    this@LoginOutActivity,
                    getString(R.string.toast_unregister_success),
                    Toast.LENGTH_SHORT
                ).show()

                finish()
            } else {
                Toast.makeText(
                    this@LoginOutActivity,
                    it.error?.message ?: getString(R.string.toast_unregister_fail),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
