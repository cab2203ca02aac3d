/*
 * Shows the about page: initView inflates nothing itself but sets the shared toolbar title from a
 * string resource and makes the back arrow finish the activity.
 */
package com.zennora.ku6.ui

import com.gardelio.player.exo2.R
import com.zennora.ku6.databinding.ActivityAboutUsBinding
import com.zennora.gardelio.common.ui.BaseActivity

/**
 * 关于我们页面
 */
class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {

    override fun getLayout(): ActivityAboutUsBinding {
        return ActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.includeToolbar.toolbarTitle.text = getString(R.string.about_us_title)
        binding.includeToolbar.ivBack.setOnClickListener {
            finish()
        }
    }

}
