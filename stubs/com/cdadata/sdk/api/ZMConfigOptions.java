// Stand-in for the CDB analytics SDK's ZMConfigOptions: the SDK's settings, made by its Builder.
package com.cdadata.sdk.api;

import android.content.Context;

public final class ZMConfigOptions {
    public final Context context;
    public final String configUrl, reportUrl, appId, channelId;
    public final long flushTime;
    public final boolean debug;

    private ZMConfigOptions(Builder b) {
        context = b.context;
        configUrl = b.configUrl;
        reportUrl = b.reportUrl;
        appId = b.appId;
        channelId = b.channelId;
        flushTime = b.flushTime;
        debug = b.debug;
    }

    public static final class Builder {
        private final Context context;
        private String configUrl, reportUrl, appId, channelId;
        private long flushTime;
        private boolean debug;

        public Builder(Context context) { this.context = context; }

        public Builder setConfigUrl(String url) { configUrl = url; return this; }

        public Builder setReportUrl(String url) { reportUrl = url; return this; }

        public Builder setAppId(String id) { appId = id; return this; }

        public Builder setChannelId(String id) { channelId = id; return this; }

        public Builder setFlushTime(long millis) { flushTime = millis; return this; }

        public Builder enableDebug(boolean enable) { debug = enable; return this; }

        public ZMConfigOptions build() { return new ZMConfigOptions(this); }
    }
}
