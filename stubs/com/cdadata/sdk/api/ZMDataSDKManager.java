// Stand-in for the CDB analytics SDK's ZMDataSDKManager: keeps the settings and the app's values it is given and sends nothing.
package com.cdadata.sdk.api;

import android.content.Context;

public final class ZMDataSDKManager {
    private static final ZMDataSDKManager INSTANCE = new ZMDataSDKManager();
    private ZMConfigOptions options;
    private IAppParams appParams;

    public static ZMDataSDKManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ZMConfigOptions options, IAppParams appParams) {
        this.options = options;
        this.appParams = appParams;
    }

    public ZMConfigOptions getOptions() {
        return options;
    }

    public IAppParams getAppParams() {
        return appParams;
    }
}
