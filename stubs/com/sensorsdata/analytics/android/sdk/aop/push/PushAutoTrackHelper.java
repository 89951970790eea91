package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the SensorsData SDK's push auto-tracking, which can't be had here: a hooked
 * broadcast PendingIntent is only logged.
 */
public final class PushAutoTrackHelper {

    public static void hookIntentGetBroadcast(Context context, int requestCode, Intent intent, int flags) {
        Log.d("SensorsData", "broadcast intent " + intent);
    }

    public static void hookPendingIntentGetBroadcast(PendingIntent pendingIntent, Context context, int requestCode,
            Intent intent, int flags) {
        Log.d("SensorsData", "broadcast pending intent " + pendingIntent);
    }
}
