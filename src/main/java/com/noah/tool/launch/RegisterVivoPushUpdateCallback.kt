package com.noah.tool.launch

import androidx.lifecycle.Observer

import com.gmiles.base.utils.LogUtils

/**
 * Told of each push token update posted on VivoPushEvents.updateEvent.
 */
class RegisterVivoPushUpdateCallback : Observer<String> {

    override fun onChanged(value: String) {
        LogUtils.logd("push token updated: $value")
    }
}
