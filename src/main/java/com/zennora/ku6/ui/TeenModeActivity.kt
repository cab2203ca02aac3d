/*
 * Shows whether teen mode is on and offers to change it. initView reads
 * UserAccountUtils.getTeenModeStatus once and uses it to pick the title, the button text and
 * whether the "not now" link shows. The password check and the actual toggle happen in
 * TeenModePutPasswordActivity. This screen finishes after opening it, so any later visit rebuilds
 * the screen from the current status.
 */
package com.zennora.ku6.ui

import android.content.Intent
import android.view.View

import com.gardelio.player.exo2.R
import com.zennora.ku6.databinding.ActivityTeenModeBinding
import com.zennora.ku6.utils.UserAccountUtils
import com.zennora.gardelio.common.ui.BaseActivity
import com.zennora.gardelio.common.view.NoDoubleClickListener

/**
 * 未成年模式
 * 判断状态、跳密码界面
 */
class TeenModeActivity:BaseActivity<ActivityTeenModeBinding>() {
    override fun getLayout(): ActivityTeenModeBinding {
        return ActivityTeenModeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.includeToolbar.toolbarTitle.text = getString(R.string.teen_mode_title_tt)
        binding.apply {
            // When the mode is on, the "not now" link is set INVISIBLE rather than GONE, so it
            // still takes up its space in the layout.
            if(UserAccountUtils.getTeenModeStatus()){
                tvTeenModeTitle.text = getString(R.string.teen_mode_title_on_tt)
                tvChangeTeenMode.text = getString(R.string.teen_mode_on_tip_bt)
                tvNotOnNow.visibility = View.INVISIBLE
            }else {
                tvTeenModeTitle.text = getString(R.string.teen_mode_title_off_tt)
                tvChangeTeenMode.text = getString(R.string.teen_mode_off_tip_bt)
                tvNotOnNow.visibility = View.VISIBLE
            }

            includeToolbar.ivBack.setOnClickListener {
                finish()
            }

            // The change button is the only path from this screen to the password flow.
            tvChangeTeenMode.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    startActivity(
                        Intent(
                            this@TeenModeActivity,
                            TeenModePutPasswordActivity::class.java
                        )
                    )
                    finish()
                }

            })

            tvNotOnNow.setOnClickListener {
                finish()
            }


        }

    }


}
