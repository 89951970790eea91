package unnamed

import com.blizzard.tool.network.response.IResponse
import com.gmiles.base.utils.LogUtils

/**
 * Logs how the due report went.
 */
class DueReportCallback : IResponse {

    override fun onSuccess(response: String) {
        LogUtils.logd("due report sent")
    }

    override fun onFailure(error: String) {
        LogUtils.logd("due report failed: $error")
    }
}

/**
 * Logs how the startup report went.
 */
class StartupReportCallback : IResponse {

    override fun onSuccess(response: String) {
        LogUtils.logd("startup report sent")
    }

    override fun onFailure(error: String) {
        LogUtils.logd("startup report failed: $error")
    }
}
