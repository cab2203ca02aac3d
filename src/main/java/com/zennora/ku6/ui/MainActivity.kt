/*
 * Home screen that builds a tab bar over a ViewPager from a tab list in assets and optionally
 * shows a festive header image passed in from the splash screen. In onResume it switches between
 * the normal content and a teen-mode page, and it requires a second back press before exiting.
 * setTabLayout reads tabConfigBean, which initViewModel fills from main_tab_config.json, so the
 * tabs only get data if that parse has run before initView builds them. Tab selection events
 * restyle the custom tab views: the selected tab becomes bold, green and enlarged, and the others
 * return to plain grey at normal size.
 */
package com.zennora.ku6.ui

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gardelio.player.exo2.R
import com.zennora.ku6.adapter.TabItemAdapter
import com.zennora.ku6.bean.SplashConfigBean
import com.zennora.ku6.bean.TabConfigBean
import com.zennora.ku6.cdb.CDBUtils
import com.zennora.ku6.databinding.ActivityMainBinding
import com.zennora.ku6.utils.UserAccountUtils
import com.zennora.gardelio.common.constant.AppConstants
import com.zennora.gardelio.common.getAssetsJsonWithFileName
import com.zennora.gardelio.common.ui.BaseActivity
import com.zennora.gardelio.common.utils.MMKVUtils
import com.zennora.gardelio.common.view.NoDoubleClickListener

class MainActivity : BaseActivity<ActivityMainBinding>(), TabLayout.OnTabSelectedListener {

    /**
     *  连续按两次退出app
     */
    private var lastTime: Long = 0
    /**
     * Window in milliseconds: a second back press within 2000 ms of the first one leaves the
     * activity.
     */
    private val EXIT_TIME = 2000

    /**
     * Starts empty, so setTabLayout works with whatever list has been loaded at the moment it
     * runs.
     */
    private var tabConfigBean: List<TabConfigBean> = listOf()

    private val mTabItemAdapter: TabItemAdapter by lazy { TabItemAdapter(this) }

    override fun getLayout(): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    /**
     *  设置切换 TabLayout
     */
    private fun setTabLayout() {
        mTabItemAdapter.setData(tabConfigBean)
        // With autoRefresh true the tabs are rebuilt when the adapter data changes, and with
        // smoothScroll false tab clicks jump pages without animation. Each tab's label and tag
        // come from tabConfigBean at the same position, so indexing throws if the adapter reports
        // more pages than the list holds.
        TabLayoutMediator(binding.tlMainTab, binding.vpTabItem, true, false)
        { tab, position ->
            val customView =
                LayoutInflater.from(this)
                    .inflate(R.layout.layout_tab_item_text, null)

            val name = customView.findViewById<TextView>(R.id.tv_tab_item_name)
            name.text = tabConfigBean[position].name
            tab.tag = tabConfigBean[position].name
            tab.customView = customView

            // Every tab starts in the unselected grey; selected styling is applied later by the
            // OnTabSelectedListener callbacks.
            ContextCompat.getColor(this, com.zennora.gardelio.common.R.color.color_ff333333).apply {
                name.setTextColor(this)
            }
        }.attach()
        binding.vpTabItem.setCurrentItem(0, false)
    }

    /**
     * Selected tabs get bold text, green colour and a scale from 1.0 to 1.2 over 200 ms.
     * Unselected tabs get normal weight, grey colour and a scale from 1.2 back to 1.0. Tabs
     * without a custom view or name TextView are skipped.
     */
    private fun updateTabView(tab: TabLayout.Tab?, isSelect: Boolean) {
        tab?.customView?.let { customView ->
            customView.findViewById<TextView>(R.id.tv_tab_item_name)?.apply {
                if (isSelect) {
                    typeface = Typeface.DEFAULT_BOLD
                    ContextCompat.getColor(applicationContext, com.zennora.gardelio.common.R.color.color_00c261).apply {
                        setTextColor(this)
                    }
                    ValueAnimator.ofFloat(1f, 1.2f).apply {
                        duration = 200
                        addUpdateListener { animator ->
                            scaleX = animator.animatedValue as Float
                            scaleY = animator.animatedValue as Float
                        }
                    }.start()
                } else {
                    typeface = Typeface.DEFAULT
                    ContextCompat.getColor(applicationContext, com.zennora.gardelio.common.R.color.color_ff333333).apply {
                        setTextColor(this)
                    }
                    ValueAnimator.ofFloat(1.2f, 1f).apply {
                        duration = 200
                        addUpdateListener { animator ->
                            scaleX = animator.animatedValue as Float
                            scaleY = animator.animatedValue as Float
                        }
                    }.start()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // These splash counters are only read from MMKV and logged here; nothing on this screen
        // changes them.
        Log.d(
            "SplashInfo",
            "Last Time: ${
                MMKVUtils.getInstance().getLong(AppConstants.MMKV_KEY_SPLASH_LAST_TIME)
            }"
        )
        Log.d(
            "SplashInfo",
            "Today Count: ${
                MMKVUtils.getInstance().getInt(AppConstants.MMKV_KEY_SPLASH_TODAY_COUNT)
            }"
        )
        Log.d(
            "SplashInfo",
            "Last Date: ${
                MMKVUtils.getInstance().getString(AppConstants.MMKV_KEY_SPLASH_LAST_DATE)
            }"
        )

        // A missing extra or any other type becomes null, which sends the code down the default
        // logo branch.
        val foundSplashData = intent.getSerializableExtra("splash_config")
        val mSplashData: SplashConfigBean? = if (foundSplashData is SplashConfigBean) {
            foundSplashData
        } else {
            null
        }
        // The festive header shows only when the image URL is non-empty and switchStatus is true.
        // In that case the logo is set INVISIBLE rather than GONE, so it keeps its layout space.
        if (mSplashData?.navbarBackgroundImage == null
            || mSplashData.navbarBackgroundImage.isEmpty()
            || !mSplashData.switchStatus
        ) {
            binding.llNationalday.visibility = View.GONE
            binding.ivLogo.visibility = View.VISIBLE
        } else {
            binding.llNationalday.visibility = View.VISIBLE
            binding.ivLogo.visibility = View.INVISIBLE
            Glide.with(this)
                .load(mSplashData.navbarBackgroundImage)
                .into(binding.ivNationalBg)
        }

        // The adapter and listener are set before setTabLayout because TabLayoutMediator.attach
        // needs the ViewPager to already have an adapter.
        binding.vpTabItem.adapter = mTabItemAdapter
        binding.tlMainTab.addOnTabSelectedListener(this@MainActivity)
        setTabLayout()

        binding.ivSetting.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startActivity(Intent(this@MainActivity, PersonalCenterActivity::class.java))
            }
        })

        binding.tvCloseTeenMode.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startActivity(Intent(this@MainActivity, TeenModeActivity::class.java))
            }
        })
    }

    override fun initViewModel() {
        super.initViewModel()
        tabConfigBean =
            Gson().fromJson(
                getAssetsJsonWithFileName(
                    this,
                    "main_tab_config.json"
                ),
                object : TypeToken<List<TabConfigBean>>() {}.type
            )
        //初始化CDB
        CDBUtils.initZMDataSDK(applicationContext)
    }

    override fun onBackPressed() {
        // Example: lastTime is 0 and the first press comes at t=10000, a gap over 2000, so a toast
        // shows and lastTime becomes 10000. A press at 11500 gives a gap of 1500 and exits. A
        // press at 12500 instead would toast again and restart the window.
        if (System.currentTimeMillis() - lastTime > EXIT_TIME) {
            Toast.makeText(applicationContext, "再按一次退出", Toast.LENGTH_SHORT).show()
            lastTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning from TeenModeActivity refreshes the switcher:
        // child 1 is the teen-mode page and child 0 is the normal content.
        if (UserAccountUtils.getTeenModeStatus()) {
            binding.vsContent.displayedChild = 1
        } else {
            binding.vsContent.displayedChild = 0
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        updateTabView(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        updateTabView(tab, false)
    }

    /**
     * Reselecting the current tab leaves its styling unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
