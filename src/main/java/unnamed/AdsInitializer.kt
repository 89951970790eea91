package unnamed

import android.app.Application

import com.gmiles.base.utils.LogUtils

/**
 * Sets the ads going in this process: asks the backend for the ad strategies.
 */
object AdsInitializer {

    fun init(application: Application?) {
        AdLoadState.ready = true
        AdStrategyManager.getInstance().helper.requestStrategy()
        LogUtils.logd("ads set going")
    }
}

object AdLoadState {

    var ready = false

    fun isReady() = ready
}

/**
 * Loads the ads in a process where they are not set going yet.
 */
object AdLoader {

    fun load(application: Application?) {
        AdsInitializer.init(application)
    }
}
