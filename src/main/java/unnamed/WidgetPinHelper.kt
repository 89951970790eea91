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
 * @param mcontext  上下文对象
 * @param  c 自定义实现AppWidgetProvider的组件名字
 */
fun addAppWidget(mcontext: Context?, c: Class<*>?) {

    if (Build.VERSION.SDK_INT >= 26) {
        val mAppWidgetManager = AppWidgetManager.getInstance(mcontext!!.applicationContext)

        val myProvider = ComponentName(mcontext, c!!)
        val successCallback = Bundle()
        if (mAppWidgetManager != null && mAppWidgetManager.isRequestPinAppWidgetSupported()) {
            StatLogger.logEvent("调用添加widget成功", "")

            val pinnedWidgetCallbackIntent = Intent(mcontext, c)
            PushAutoTrackHelper.hookIntentGetBroadcast(
                mcontext,
                0,
                pinnedWidgetCallbackIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val successCallbackPendingIntent = PendingIntent.getBroadcast(
                mcontext,
                0,
                pinnedWidgetCallbackIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(
                successCallbackPendingIntent,
                mcontext,
                0,
                pinnedWidgetCallbackIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            mAppWidgetManager.requestPinAppWidget(
                myProvider,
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
