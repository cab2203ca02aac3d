/*
 * Starts the data-collection SDK. initZMDataSDK fills a ZMConfigOptions builder with the config
 * and report endpoints, the app id, a fixed channel id, a flush interval and a debug flag. It then
 * gives the built options and a new CDBAppParamsImpl to the SDK manager singleton.
 */
package com.zennora.ku6.cdb;

import android.content.Context;
import android.util.Log;

import com.cdadata.sdk.api.ZMConfigOptions;
import com.cdadata.sdk.api.ZMDataSDKManager;

public class CDBUtils {
    private static final String CONFIG_URL_RELEASE = "https://track-config.example/openApi/trackShipmaster/v1/sdkConfigInfo/fetchConfig";
    private static final String REPORT_URL_RELEASE = "https://track-gateway.example/api/oceantunnel/v1/trackData/collect";

    // APP_ID
    final static String APP_ID = "YOUR_APP_ID";


    /**
     * 初始化SDK配置
     */
    public static void initZMDataSDK(Context context) {
        ZMConfigOptions.Builder builder = new ZMConfigOptions.Builder(context);
        builder.setConfigUrl(CONFIG_URL_RELEASE);
        builder.setReportUrl(REPORT_URL_RELEASE);
        builder.setAppId(APP_ID);
        builder.setChannelId("C00001");
        // 15 * 1000L works out to the long value 15000.
        builder.setFlushTime(15 * 1000L);
        builder.enableDebug(false);
        ZMDataSDKManager.getInstance().init(context, builder.build(), new CDBAppParamsImpl());


        // Logged only after init returns without throwing.
        Log.d("CDB", "initZMDataSDK:: ");
    }
}
