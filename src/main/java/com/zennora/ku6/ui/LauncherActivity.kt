/*
 * Runs the launch screen: on first launch it shows a privacy consent popup that has to be
 * answered, and once consent is stored it fetches a splash configuration and either shows a splash
 * image with a five-second skip countdown or goes straight to MainActivity. Consent, the last
 * splash date, today's splash count and the last splash time live in MMKV; shouldShowSplash reads
 * them and showSplash updates them. Every path ends in jumpToMain, which cancels the countdown,
 * passes on any fetched configuration and finishes this activity, while the popup's cancel button
 * ends the process instead.
 */
package com.zennora.ku6.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.zennora.ku6.bean.SplashConfigBean
import com.zennora.ku6.databinding.ActivityLauncherBinding
import com.zennora.ku6.network.api.SplashService
import com.zennora.ku6.ui.pop.PrivacyPolicyPop
import com.zennora.ku6.utils.startH5Activity
import com.zennora.gardelio.common.constant.AppConstants
import com.zennora.gardelio.common.net.RetrofitClient
import com.zennora.gardelio.common.ui.BaseActivity
import com.zennora.gardelio.common.utils.MMKVUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import kotlin.system.exitProcess
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

/**
 * 启动页：包含隐私协议确认、开屏广告逻辑
 */
class LauncherActivity : BaseActivity<ActivityLauncherBinding>() {

    /**
     * Read once in onCreate from MMKV; onResume checks it.
     */
    private var mIsAgreement: Boolean = false
    /**
     * Guards onResume so the splash flow starts at most once per instance.
     */
    private var mSplashStarted: Boolean = false

    companion object {
        /**
         * 启动页是否正在启动
         */
        var launcherActivityStarting: Boolean = false
    }

    /**
     * Holds the countdown coroutine so that jumpToMain can stop it when the user skips.
     */
    private var countDownJob: Job? = null

    /**
     * Set as soon as the configuration is fetched, even if no splash is shown, so MainActivity
     * still receives it.
     */
    internal var mSplashConfig: SplashConfigBean? = null

    override fun getLayout(): ActivityLauncherBinding {
        return ActivityLauncherBinding.inflate(layoutInflater)
    }

    /**
     * exitProcess(0) ends the whole process, not just this screen, so declining consent leaves
     * nothing running.
     */
    internal fun cancelClick() {
        finish()
        exitProcess(0)
    }

    /**
     * Touching outside and pressing back are both disabled, so the popup closes only through one
     * of its buttons.
     */
    private fun checkAgreementStatus() {
        // 弹出隐私协议弹窗
        XPopup.Builder(this)
            .hasShadowBg(true)
            .hasStatusBar(false)
            .isViewMode(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                PrivacyPolicyPop(
                    context = this,
                    cancelClick = ::cancelClick,
                    confirmClick = ::confirmClick,
                    userClick = ::userClick,
                    privateClick = ::privateClick
                )
            )
            .show()
    }

    /**
     * 等待 delayTime 毫秒后请求开屏配置
     */
    private fun checkSplashAndJump(delayTime: Long) {
        // Runs in lifecycleScope, so the delay and the request are cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            if (delayTime > 0) {
                delay(delayTime)
            }
            try {
                // 请求开屏配置
                val config =
                    RetrofitClient.getService(SplashService::class.java).getSplashSetting()
                mSplashConfig = config
                // shouldShowSplash is evaluated only when the switch is on, thanks to
                // short-circuiting.
                if (config.switchStatus && shouldShowSplash(config)) {
                    showSplash(config)
                } else {
                    jumpToMain()
                }
            } catch (e: Exception) {
                // Any failure, such as a network error, falls back to MainActivity, and
                // mSplashConfig stays as it was.
                e.printStackTrace()
                jumpToMain()
            }
        }
    }

    internal fun confirmClick() {
        // 设置已同意
        MMKVUtils.getInstance().putBoolean(AppConstants.MMKV_KEY_IS_AGREEMENT_STATUS, true)
        // 同意后先等待 300ms，再去请求开屏配置
        checkSplashAndJump(300L)
    }

    internal fun jumpToMain() {
        // Cancelling first stops a running countdown from calling this again after a skip click.
        countDownJob?.cancel()
        // Returns early if a skip click and the end of the countdown both arrive, so MainActivity
        // starts only once.
        if (isFinishing || isDestroyed) return

        val intent = Intent(this, MainActivity::class.java)
        mSplashConfig?.let { config ->
            intent.putExtra("splash_config", config)
        }
        startActivity(intent)
        finish()
    }

    internal fun privateClick() {
        // 跳转隐私政策页面
        startH5Activity("https://www.video-portal.example/detail/857", this)
    }

    internal fun shouldShowSplash(config: SplashConfigBean): Boolean {
        val now = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

        // 1. 时间段拦截
        val startTime = config.startTime
        val endTime = config.endTime
        if (!startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
            try {
                val currentTimeStr = timeFormat.format(now)
                // The times are compared as strings, so this ordering holds only when startTime
                // and endTime use the same zero-padded HH:mm:ss form as currentTimeStr.
                if (currentTimeStr < startTime || currentTimeStr > endTime) {
                    return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        // 2. 次数和间隔拦截
        val todayStr = dateFormat.format(now)
        val lastShowDate = MMKVUtils.getInstance().getString(AppConstants.MMKV_KEY_SPLASH_LAST_DATE)
        val savedCount = MMKVUtils.getInstance().getInt(AppConstants.MMKV_KEY_SPLASH_TODAY_COUNT, 0)
        // The stored count applies only to the stored date; for example, a count of 3 saved
        // yesterday becomes 0 today and passes a maxTime of 3.
        val todayCount =
            if (todayStr == lastShowDate) savedCount else 0

        if (todayCount >= config.maxTime) return false

        val lastShowTime =
            MMKVUtils.getInstance().getLong(AppConstants.MMKV_KEY_SPLASH_LAST_TIME, 0L)
        // interval is in minutes; for example, 30 gives 1,800,000 ms between splashes. If nothing
        // was ever shown, lastShowTime is 0 and the check passes.
        val intervalMs = config.interval * 60 * 1000L
        if (System.currentTimeMillis() - lastShowTime < intervalMs) return false

        return true
    }

    internal fun showSplash(config: SplashConfigBean) {
        val imageList = config.showImages
        // A configuration without images skips the splash and goes straight to MainActivity.
        if (imageList.isNullOrEmpty()) {
            jumpToMain()
            return
        }

        // 1. 随机选取一张开屏图
        val randomIndex = Random.nextInt(imageList.size)
        val targetUrl = imageList[randomIndex]

        binding.ivSplashAd.isVisible = true
        binding.tvSkip.isVisible = true
        binding.tvSkip.text = "跳过 5"

        Glide
            .with(this)
            .load(targetUrl)
            .centerCrop()
            .into(binding.ivSplashAd)

        // 3. 统计展示次数并写入本地
        val now = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val todayStr = dateFormat.format(now)
        val lastShowDate = MMKVUtils.getInstance().getString(AppConstants.MMKV_KEY_SPLASH_LAST_DATE)
        val savedCount = MMKVUtils.getInstance().getInt(AppConstants.MMKV_KEY_SPLASH_TODAY_COUNT, 0)
        val todayCount =
            if (todayStr == lastShowDate) savedCount else 0

        // The showing is counted as soon as the splash starts, whether or not Glide manages to
        // load the image.
        MMKVUtils.getInstance().putString(AppConstants.MMKV_KEY_SPLASH_LAST_DATE, todayStr)
        MMKVUtils.getInstance().putInt(AppConstants.MMKV_KEY_SPLASH_TODAY_COUNT, todayCount + 1)
        MMKVUtils.getInstance().putLong(AppConstants.MMKV_KEY_SPLASH_LAST_TIME, System.currentTimeMillis())

        // 4. 5秒倒计时
        countDownJob = lifecycleScope.launch {
            // The label counts down 4, 3, 2, 1, 0, one step per second, and then MainActivity
            // opens.
            var remaining = 5
            repeat(5) {
                delay(1000)
                remaining--
                binding.tvSkip.text = "跳过 $remaining"
            }
            jumpToMain()
        }
    }

    internal fun userClick() {
        // 用户协议
        startH5Activity("https://www.video-portal.example/detail/855", this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set to true here; nothing in this class sets it back to false.
        launcherActivityStarting = true
        mIsAgreement =
            MMKVUtils.getInstance().getBoolean(AppConstants.MMKV_KEY_IS_AGREEMENT_STATUS, false)

        // Only the popup is shown here; the splash flow starts later, from confirmClick or from
        // onResume.
        if (!mIsAgreement) {
            checkAgreementStatus()
        }

        // Skipping reaches the same jumpToMain as the end of the countdown, which stops the
        // countdown job.
        binding.tvSkip.setOnClickListener {
            jumpToMain()
        }
    }

    override fun onResume() {
        super.onResume()
        // 只有当勾选隐私后才启动闪屏流程
        if (mIsAgreement && !mSplashStarted) {
            // Runs on the first resume only, so coming back does not fetch and show the splash
            // again. mIsAgreement is read only in onCreate, so agreeing in this session does not
            // start the flow here.
            mSplashStarted = true
            checkSplashAndJump(100L)
        }
    }


}
