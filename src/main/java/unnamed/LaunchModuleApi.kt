/*
 * Declares the launch steps and backend calls the app's start uses. Backend answers come back
 * through IResponse callbacks, the init steps take a nullable Application, and initSdk and
 * initDelayed also take whether this is the main process.
 */
package unnamed

import android.app.Application
import android.content.Context

import com.blizzard.tool.network.response.IResponse

/**
 * The app's start steps and backend calls, as the Application sets them going.
 */
interface LaunchModuleApi {

    fun onAppPrepared(application: Application?)

    fun requestPolicyConfig(context: Context, fromCache: Boolean, adType: String, init: Boolean, callback: IResponse)

    fun fetchReviewStatus(response: IResponse)

    fun startReviewService(context: Context, response: IResponse)

    fun reportIfDue()

    fun initDelayed(app: Application?, isMainProcess: Boolean)

    fun reportStartup()

    fun initAsync(application: Application?)

    fun fetchConfig(callback: IResponse)

    fun initSdk(application: Application?, isMainProcess: Boolean)

    fun startCore(context: Context)

    fun initAds(application: Application?)

    fun registerPushCallback(application: Application?)
}
