/*
 * Asks for the review status, answered through a RequestReviewStatusCallback.
 */
package com.blizzard.tool.router.service

import com.noah.tool.launch.RequestReviewStatusCallback

interface ILaunchModuleService {

    fun requestReviewStatus(callback: RequestReviewStatusCallback)
}
