/*
 * Shows the personal center screen, where the back button closes it and each row opens a login
 * screen, the teen mode screen or a fixed web page through startH5Activity. Listeners are attached
 * once from initView, while onResume refreshes the teen mode label and the phone number each time
 * the screen comes back to the foreground. Because of that split, changes made in the screens
 * opened from here show up on return without rebuilding the view.
 */
package com.zennora.ku6.ui

import android.content.Intent
import android.view.View
import com.gardelio.player.exo2.R
import com.zennora.ku6.databinding.ActivityPersonalCenterBinding
import com.zennora.ku6.utils.UserAccountUtils
import com.zennora.ku6.utils.startH5Activity
import com.zennora.gardelio.common.ui.BaseActivity
import com.zennora.gardelio.common.view.NoDoubleClickListener

class PersonalCenterActivity : BaseActivity<ActivityPersonalCenterBinding>() {
    override fun getLayout() = ActivityPersonalCenterBinding.inflate(layoutInflater)

    private fun initListener() {
        with(binding) {
            // The toolbar background is made transparent so the screen's own background shows
            // through behind it.
            includeToolbar.toolbar.setBackgroundResource(com.zennora.gardelio.common.R.color.transparent)
            includeToolbar.ivBack.setOnClickListener {
                finish()
            }
            rlLogin.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Login state is read at click time rather than cached, so the same row leads
                    // to LoginOutActivity once logged in and to LoginActivity otherwise.
                    if (UserAccountUtils.isLogin()) {
                        startActivity(Intent(this@PersonalCenterActivity, LoginOutActivity::class.java))
                    } else {
                        startActivity(Intent(this@PersonalCenterActivity, LoginActivity::class.java))
                    }


                }
            })
            rlUserPolicy.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The web page rows differ only in the page address handed to startH5Activity.
                    startH5Activity(
                        "https://www.videosite.example/detail/855",
                        this@PersonalCenterActivity
                    )
                }
            })
            rlPrivacy.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    startH5Activity(
                        "https://www.videosite.example/detail/857",
                        this@PersonalCenterActivity
                    )
                }
            })
            rlAboutUs.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    startH5Activity(
                        "https://www.videosite.example/detail/845",
                        this@PersonalCenterActivity
                    )
                }
            })
            rlPersonInfo.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    startH5Activity(
                        "https://www.videosite.example/detail/854",
                        this@PersonalCenterActivity
                    )
                }
            })
            rlSdk.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    startH5Activity("https://www.videosite.example/detail/856", this@PersonalCenterActivity)
                }
            })
            rlTeenMode.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    startActivity(Intent(this@PersonalCenterActivity, TeenModeActivity::class.java))
                }
            })
        }
    }

    override fun initView() {
        super.initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            // Read again on every resume so the label reflects a change made in TeenModeActivity.
            val teenModeStatus = UserAccountUtils.getTeenModeStatus()
            tvTeenStatus.text = getString(if (teenModeStatus) R.string.personal_center_teen_mode_on else R.string.personal_center_teen_mode_off)

            if (UserAccountUtils.isLogin()) {
                // A missing user info or a null phone both become an empty string, and that case
                // leaves the previous text in place.
                val phone = UserAccountUtils.getUserInfo()?.phone ?: ""
                // The masking needs at least seven characters, so an 11-digit number such as
                // 13812345678 shows as 138****5678.
                if (phone.isNotEmpty()) {
                    // Mask the middle digits of the phone number
                    tvPhoneNumber.text = "${phone.substring(0, 3)}****${phone.substring(7)}"
                }
            }else{
                // Cleared when logged out so the number from a session ended in LoginOutActivity
                // is not left on screen.
                tvPhoneNumber.text = ""
            }
        }
    }
}
