package com.xiang.yun.major.adcore.core;

import android.util.Log;

/**
 * Stand-in for the ad SDK's handler of one ad, which can't be had here: it knows the ad's id and
 * writes what it is told to Android's log.
 */
public class XYAdHandler {

    private final String adId;

    public XYAdHandler(String adId) {
        this.adId = adId;
    }

    public void log(String message) {
        Log.d("XYAdHandler", message);
    }

    public String getAdId() {
        return adId;
    }
}
