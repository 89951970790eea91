package com.sensorsdata.analytics.android.sdk;

import android.util.Log;
import android.view.View;

/**
 * Stand-in for the SensorsData analytics SDK, which can't be had here: a tracked click is only
 * logged.
 */
public final class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        Log.d("SensorsData", "click " + view);
    }
}
