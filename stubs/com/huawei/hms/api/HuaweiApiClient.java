package com.huawei.hms.api;

import android.util.Log;

/**
 * Stand-in for Huawei HMS's HuaweiApiClient, which can't be had here: connecting is only logged.
 */
public class HuaweiApiClient {

    public void connect() {
        Log.i("HuaweiApiClient", "connect");
    }
}
