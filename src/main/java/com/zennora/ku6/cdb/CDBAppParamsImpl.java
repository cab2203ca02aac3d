/*
 * Supplies device, system and account values to the data-collection SDK by implementing its
 * IAppParams interface, and CDBUtils.initZMDataSDK hands the SDK a new instance of it. The class
 * has no fields, so each getter works out its value again on every call. Values come from
 * android.os.Build constants, from DeviceInfoUtils helpers given the application context from
 * AppUtils.getApp(), or from the logged-in account. Getters for fields the app does not fill
 * return the empty string, except getOAID, which returns null.
 */
package com.zennora.ku6.cdb;

import android.os.Build;

import com.cdadata.sdk.api.IAppParams;
import com.zennora.ku6.bean.UserAccountBean;
import com.zennora.ku6.utils.DeviceInfoUtils;
import com.zennora.ku6.utils.UserAccountUtils;
import com.zennora.gardelio.common.AppUtils;

/**
 * 采集数据需要的设备信息
 */
public class CDBAppParamsImpl implements IAppParams {
    @Override
    public String getDid() {
        return "";
    }

    @Override
    public String getDHID() {
        return "";
    }

    @Override
    public String getEsid() {
        return "";
    }

    @Override
    public String getEpid() {
        return "";
    }

    @Override
    public String getUid() {
        return "";
    }

    @Override
    public String getAndroidId() {
        return DeviceInfoUtils.getAndroidId(AppUtils.getApp()); // 安卓ID
    }

    @Override
    public String getIMEI() {
        return DeviceInfoUtils.getIMEI(AppUtils.getApp()); // IMEI
    }

    @Override
    public String getOAID() {
        // Returns null instead of the empty string used by the other unfilled getters, so the SDK
        // gets null for this one field.
        return null; // OAID
    }

    @Override
    public String getIMSI() {
        return DeviceInfoUtils.getIMSI(AppUtils.getApp()); // IMSI
    }

    @Override
    public String getICCID() {
        return DeviceInfoUtils.getICCID(AppUtils.getApp()); // ICCID
    }

    @Override
    public String getMEID() {
        return DeviceInfoUtils.getDrmId(AppUtils.getApp()); // MEID
    }

    @Override
    public String getOS() {
        // getOS and getOSVersion call the same helper and differ only in the selector string they
        // pass.
        return DeviceInfoUtils.getOSOrVersion("os"); // 操作系统
    }

    @Override
    public String getOSVersion() {
        return DeviceInfoUtils.getOSOrVersion(""); // 操作系统版本
    }

    @Override
    public String getSN() {
        // Read straight from the platform constant, with no application context involved.
        return Build.SERIAL;
    }

    @Override
    public String getMaxCpuHZ() {
        // The helper's number is only turned into text, with no unit change here; for example a
        // result of 2400000 becomes "2400000".
        return String.valueOf(DeviceInfoUtils.getCpuMaxFreqKHz()); // 最大主频
    }

    @Override
    public String getCpuCore() {
        return String.valueOf(DeviceInfoUtils.getNumberOfCPUCores()); // CPU核数
    }

    @Override
    public String getResolution() {
        // Builds "height*width" in pixels, with height first, from the display metrics of the app
        // resources; a screen 1080 wide and 2400 high gives "2400*1080".
        return AppUtils.getApp().getResources().getDisplayMetrics().heightPixels + "*"
                + AppUtils.getApp().getResources().getDisplayMetrics().widthPixels;

    }

    @Override
    public String getMemorySize() {
        return DeviceInfoUtils.getTotalMemory(AppUtils.getApp()); // 内存
    }

    @Override
    public String getMAC() {
        return DeviceInfoUtils.getMacAddress(AppUtils.getApp()); // MAC地址
    }

    @Override
    public String getNetWorkType() {
        return DeviceInfoUtils.networkType(AppUtils.getApp()); // 网络类型
    }

    @Override
    public String getLoginId() {
        // 用户统一登录账号 未登录时为空
        UserAccountUtils userAccountUtils = UserAccountUtils.INSTANCE;
        // The user id is returned only when the account utility reports a login and also returns a
        // non-null user object; in every other case the method falls through to the empty string.
        if(userAccountUtils.isLogin()){
            UserAccountBean userInfo = userAccountUtils.getUserInfo();
            if(userInfo != null){
                return userInfo.getUserId();
            }
        }

        return "";
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getId() {
        return Build.ID;
    }

    @Override
    public String getProduct() {
        return Build.PRODUCT;
    }

    @Override
    public String getDevice() {
        return Build.DEVICE;
    }

    @Override
    public String getHost() {
        return Build.HOST;
    }

    @Override
    public String getBoard() {
        return Build.BOARD;
    }

    @Override
    public String getFingerPrint() {
        return Build.FINGERPRINT;
    }

    @Override
    public String getRadio() {
        // Unlike the Build fields, this is a method call, and the platform lets it return null,
        // for example while the radio is off.
        return Build.getRadioVersion(); // 基带
    }

    @Override
    public String getCapBssid() {
        return "";
    }

    @Override
    public String getCapSsid() {
        return "";
    }

    @Override
    public String getDisplay() {
        return Build.DISPLAY;
    }

    @Override
    public String getType() {
        return Build.TYPE;
    }

    @Override
    public String getTags() {
        return Build.TAGS;
    }

    @Override
    public String getIncremental() {
        return Build.VERSION.INCREMENTAL;
    }

    @Override
    public String getLanguage() {
        // Reads the Configuration.locale field of the app resources and returns only its language
        // code, such as "zh", without the country part.
        return AppUtils.getApp().getResources().getConfiguration().locale.getLanguage(); // 系统语言
    }

    @Override
    public String getTimeZone() {
        return DeviceInfoUtils.getTimeZone(); // 时区
    }

    @Override
    public String getUser() {
        return Build.USER;
    }

    @Override
    public String getCarrier() {
        return DeviceInfoUtils.getOperator(AppUtils.getApp()); // 运营商
    }

    @Override
    public String getCpuAbi() {
        return Build.CPU_ABI;
    }

    @Override
    public String getLatitude() {
        return "";
    }

    @Override
    public String getLongitude() {
        return "";
    }

    @Override
    public String getThirdID() {
        return "";
    }

    @Override
    public String getInstallApp() {
        return "";
    }

    @Override
    public String getMapsp() {
        return "";
    }

    @Override
    public String getProductId() {
        return "";
    }
}
