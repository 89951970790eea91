/*
 * Logs through LogUtils whether a report was sent or failed, with the report's name in front. The
 * due and startup subclasses only fix that name.
 */
package unnamed

import com.blizzard.tool.network.response.IResponse
import com.gmiles.base.utils.LogUtils

/**
 * Logs how a report went.
 */
open class ReportCallback(private val report: String) : IResponse {

    override fun onSuccess(response: String) {
        LogUtils.logd("$report report sent")
    }

    override fun onFailure(error: String) {
        LogUtils.logd("$report report failed: $error")
    }
}

class DueReportCallback : ReportCallback("due")

class StartupReportCallback : ReportCallback("startup")
