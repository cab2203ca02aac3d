/*
 * Hosts a WebFragment in R.id.container and passes it the C_BUNDLE_URL extra.
 */
package com.zennora.ku6.ui

import com.gardelio.player.exo2.R
import com.zennora.ku6.databinding.ActivityWebviewBinding
import com.zennora.ku6.ui.fragment.WebFragment
import com.zennora.gardelio.common.constant.BundleConstants
import com.zennora.gardelio.common.ui.BaseActivity

//com.zennora.ku6.ui.WebViewActivity
class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {

    override fun getLayout(): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

       val url = intent.getStringExtra(BundleConstants.C_BUNDLE_URL)

        // A missing extra becomes an empty string. commitAllowingStateLoss lets the transaction
        // commit even after state has been saved.
        supportFragmentManager.beginTransaction().replace(R.id.container,
            WebFragment.newInstance(url?:"") ).commitAllowingStateLoss()


    }
}
