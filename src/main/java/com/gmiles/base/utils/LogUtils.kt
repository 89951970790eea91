/*
 * Writes debug messages to logcat under the tag LogUtils.
 */
package com.gmiles.base.utils

import android.util.Log

object LogUtils {

    fun logd(msg: String) {
        Log.d("LogUtils", msg)
    }
}
