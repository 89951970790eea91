/*
 * Sets up the process on start: it stores the instance for getInstance, starts MMKV, then runs
 * AppLaunchModule's steps in order, telling initSdk and initDelayed whether this is the main
 * process.
 */
package com.gmiles.base;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import unnamed.AppHelper;
import unnamed.AppLaunchModule;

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
        // Set before any launch step, so code those steps call can reach getInstance; before this
        // it returns null.
        instance = this;
        MMKV.initialize(this);
        AppLaunchModule module = new AppLaunchModule();
        // True only when the process name equals the package name; a null from getProcessTag gives
        // false.
        boolean isMainProcess = getPackageName().equals(AppHelper.getProcessTag(this));
        module.onAppPrepared(this);
        module.initSdk(this, isMainProcess);
        module.initAsync(this);
        module.initDelayed(this, isMainProcess);
        module.registerPushCallback(this);
    }

    public Context getAppContext() {
        return getApplicationContext();
    }
}
