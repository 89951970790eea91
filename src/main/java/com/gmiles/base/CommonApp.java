package com.gmiles.base;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * The app's Application: it keeps itself so that the rest of the app can reach its context.
 */
public class CommonApp extends Application {

    private static CommonApp instance;

    public static CommonApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
    }

    public Context getAppContext() {
        return getApplicationContext();
    }
}
