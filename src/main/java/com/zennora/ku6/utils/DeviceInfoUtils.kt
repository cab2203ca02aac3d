/*
 * Each public function reads one device or network value from the platform on every call and
 * caches nothing. Most wrap the read in nothrows, so any exception becomes the fallback, and an
 * elvis turns null into "". The telephony getters share one helper to reach TelephonyManager.
 */
package com.zennora.ku6.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.media.MediaDrm
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.zennora.gardelio.common.nothrows
import java.io.File
import java.net.NetworkInterface
import java.util.TimeZone
import java.util.UUID

/**
 * Device values for the analytics parameters, read from the platform; a value the platform
 * refuses (missing permission, restricted id) or fails to give reads as "" (numbers as 0).
 */
@SuppressLint("HardwareIds", "MissingPermission")
object DeviceInfoUtils {

    /**
     * If the service is absent, the cast throws inside the caller's nothrows, so the getter still
     * returns "".
     */
    private fun telephony(context: Context) =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    @JvmStatic
    fun getAndroidId(context: Context): String =
        nothrows("") { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "" }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getIMEI(context: Context): String = nothrows("") { telephony(context).deviceId ?: "" }

    @JvmStatic
    fun getIMSI(context: Context): String = nothrows("") { telephony(context).subscriberId ?: "" }

    @JvmStatic
    fun getICCID(context: Context): String = nothrows("") { telephony(context).simSerialNumber ?: "" }

    /**
     * The Widevine DRM device id as hex.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getDrmId(context: Context): String = nothrows("") {
        // The constructor throws where this scheme is unsupported, and nothrows turns that into
        // "".
        val drm = MediaDrm(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"))
        try {
            // Each byte becomes two lowercase hex digits, formatted as unsigned, so the bytes 0x0A
            // and -1 give "0aff".
            drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID).joinToString("") { "%02x".format(it) }
        } finally {
            // Releasing in finally frees the MediaDrm even when the property read throws.
            drm.release()
        }
    }

    /**
     * "os" gives the system name, anything else its version.
     */
    @JvmStatic
    fun getOSOrVersion(type: String): String = if (type == "os") "Android" else Build.VERSION.RELEASE ?: ""

    /**
     * The highest maximum frequency over all cores, in kHz.
     */
    @JvmStatic
    fun getCpuMaxFreqKHz(): Int = (0 until getNumberOfCPUCores()).maxOfOrNull { i ->
        nothrows(0) { File("/sys/devices/system/cpu/cpu$i/cpufreq/cpuinfo_max_freq").readText().trim().toInt() }
    } ?: 0

    /**
     * This also sets which cores getCpuMaxFreqKHz reads: with 8, it reads cpu0 through cpu7.
     */
    @JvmStatic
    fun getNumberOfCPUCores(): Int = Runtime.getRuntime().availableProcessors()

    /**
     * Total memory in bytes.
     */
    @JvmStatic
    fun getTotalMemory(context: Context): String = nothrows("") {
        // getMemoryInfo fills this object in place.
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        // The byte count is returned as a decimal string; a failure gives "" rather than 0.
        info.totalMem.toString()
    }

    /**
     * The Wi-Fi interface's hardware address, "" where the system hides it.
     */
    @JvmStatic
    fun getMacAddress(context: Context): String = nothrows("") {
        // A missing wlan0 interface or a null address gives "". Otherwise the bytes become
        // uppercase pairs joined by colons, so 0x02 and 0xAB give "02:AB".
        NetworkInterface.getByName("wlan0")?.hardwareAddress?.joinToString(":") { "%02X".format(it) } ?: ""
    }

    /**
     * "WIFI" and the like for the active network, the radio type (e.g. "LTE") for mobile, "" offline.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun networkType(context: Context): String = nothrows("") {
        // activeNetworkInfo is null when there is no active network.
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        when {
            // Only a connected network counts; one that is still connecting reads as offline.
            info == null || !info.isConnected -> ""
            // Falls back to typeName when the mobile subtype has no name.
            info.type == ConnectivityManager.TYPE_MOBILE -> info.subtypeName ?: info.typeName
            else -> info.typeName
        }
    }

    @JvmStatic
    fun getTimeZone(): String = TimeZone.getDefault().id

    @JvmStatic
    fun getOperator(context: Context): String = nothrows("") { telephony(context).simOperatorName ?: "" }
}
