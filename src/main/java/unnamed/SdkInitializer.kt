package unnamed

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log

import com.gmiles.base.CommonApp

/**
 * Sets the SDK up: keeps the params it is given, where the ad side reads them.
 */
object SdkInitializer {

    @JvmField
    var params: SdkParams? = null

    fun init(application: Application?, isMainProcess: Boolean, params: SdkParams) {
        this.params = params
        SdkLog.d("sdk set up, main process: $isMainProcess, channel: ${params.channel}")
    }
}

/**
 * The SDK's log; a debug build tags it with the process it runs in.
 */
object SdkLog {

    private var tag = "SdkLog"

    fun setDebugTag(tag: String?) {
        if (tag != null) {
            this.tag = tag
        }
    }

    fun d(msg: String) {
        Log.d(tag, msg)
    }
}

object DebugConfig {

    // A debuggable build (android:debuggable in the manifest) is the debug one.
    fun isDebug() = CommonApp.getInstance().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}

object ChannelUtils {

    // The channel the app was built for: the CHANNEL meta-data of the manifest, null when none.
    fun getChannel(context: Context?): String? = context?.packageManager
        ?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)?.metaData?.getString("CHANNEL")
}

// What the SDK is handed to call back into the app; it calls no member of them.
object SdkEventListener

object SdkCallbackHandler

object SdkLifecycleHandler

class LaunchEntry
