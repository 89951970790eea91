package com.xiang.yun.major.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's loader of one ad unit, which can't be had here. It fetches no ad: the
 * ad counts as loaded at once, and that is reported on the main thread as the SDK does.
 */
public class AdLoader {

    public final String adUnitId;
    public final String platform;
    private final AdSource adSource;

    public AdLoader(String adUnitId, String platform, String sourceType) {
        this.adUnitId = adUnitId;
        this.platform = platform;
        this.adSource = new AdSource(sourceType);
    }

    public AdSource getAdSource() {
        return adSource;
    }

    public void load(Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(onLoaded);
    }

    public static final class AdSource {

        private final String sourceType;

        AdSource(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getSourceType() {
            return sourceType;
        }
    }
}
