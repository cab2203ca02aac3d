/*
 * Checks that opening the main screen gives the data SDK singleton new app parameters and its
 * options. It then checks that those parameters read device facts from the Robolectric environment
 * and read the login state each time they are asked. The Android ID and SIM operator are seeded
 * before launch, so the values the parameter object reports can be compared with known strings.
 */
package com.zennora.ku6

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.cdadata.sdk.api.ZMDataSDKManager
import com.zennora.ku6.bean.UserAccountBean
import com.zennora.ku6.cdb.CDBAppParamsImpl
import com.zennora.ku6.ui.MainActivity
import com.zennora.ku6.utils.UserAccountUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest : ScreenTest() {
    /** Job 15: MainActivity hands the SDK its options and CDBAppParamsImpl, whose values come through DeviceInfoUtils. */
    @Test
    fun mainScreenInitialisesSdk() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimOperatorName("Carrier")
        val sdk = ZMDataSDKManager.getInstance()
        // Captured so that assertNotSame shows the activity replaced the parameters, not merely
        // kept an object left by an earlier test.
        val before = sdk.appParams
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNotSame(before, sdk.appParams)
        // Only the scheme before ':' of each URL is compared, so the check holds whatever host the
        // options name.
        assertEquals(listOf("YOUR_APP_ID", "C00001", "15000", "https", "https"),
            sdk.options.run { listOf(appId, channelId, "$flushTime", configUrl.substringBefore(':'), reportUrl.substringBefore(':')) })

        val p = sdk.appParams as CDBAppParamsImpl
        val dm = app.resources.displayMetrics
        assertEquals(
            listOf("a1b2c3d4", "Carrier", "Android", Build.VERSION.RELEASE,
                "${Runtime.getRuntime().availableProcessors()}", "${dm.heightPixels}*${dm.widthPixels}", TimeZone.getDefault().id, ""),
            listOf(p.androidId, p.carrier, p.os, p.osVersion, p.cpuCore, p.resolution, p.timeZone, p.loginId))
        // Saving a user after launch changes loginId on the same object, which shows the value is
        // read on each call and not fixed when the object is created.
        UserAccountUtils.saveUserInfo(UserAccountBean(true, "13812345678", "100015"))
        assertEquals("100015", p.loginId)
    }
}
