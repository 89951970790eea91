/*
 * Asks the launcher to pin a home-screen widget for a given AppWidgetProvider class, only on
 * Android 8.0 (API 26) and later; on older versions it returns without doing anything. When
 * pinning is supported it logs an analytics event and builds a broadcast PendingIntent aimed at
 * the provider as the success callback. It then passes that PendingIntent with an empty Bundle to
 * requestPinAppWidget, and otherwise logs a failure event.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * * 添加桌面小组件
 * @param context 上下文对象
 * @param providerClass 自定义实现AppWidgetProvider的组件名字
 */
fun addAppWidget(context: Context?, providerClass: Class<*>?) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // On API 26 and later a null context or providerClass throws NullPointerException through
        // !!; below API 26 nulls go unnoticed.
        val appWidgetManager = AppWidgetManager.getInstance(context!!.applicationContext)

        val provider = ComponentName(context, providerClass!!)
        val successCallback = Bundle()
        if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {
            // Logged as soon as pinning is supported, before the user answers the system prompt.
            StatLogger.logEvent("调用添加widget成功", "")

            val pinnedWidgetCallbackIntent = Intent(context, providerClass)
            // The tracking hooks receive the same context, request code 0, Intent and flags as the
            // getBroadcast call between them.
            PushAutoTrackHelper.hookIntentGetBroadcast(
                context,
                0,
                pinnedWidgetCallbackIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per provider class
            // and replaces the extras of any earlier one; the system sends this broadcast to
            // providerClass only if the widget is actually pinned.
            val successCallbackPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                pinnedWidgetCallbackIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(
                successCallbackPendingIntent,
                context,
                0,
                pinnedWidgetCallbackIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            appWidgetManager.requestPinAppWidget(
                provider,
                successCallback,
                successCallbackPendingIntent
            )
        } else {
            StatLogger.logEvent("添加widget失败", "系统不支持")
        }
    }

    if (Math.floorDiv(12,10) < 0){
        println("no, I am going to eat launch")
    }
}
