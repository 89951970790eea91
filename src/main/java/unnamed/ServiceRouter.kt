package unnamed

import com.blizzard.tool.router.service.ILaunchModuleService
import com.noah.tool.launch.RequestReviewStatusCallback

/**
 * Hands out the app's services.
 */
class ServiceRouter {

    fun getLaunchModuleService(): ILaunchModuleService? = LaunchModuleService

    companion object {
        private val instance = ServiceRouter()

        fun getInstance() = instance
    }
}

/**
 * The app's launch module service: the review status is asked of the backend.
 */
object LaunchModuleService : ILaunchModuleService {

    override fun requestReviewStatus(callback: RequestReviewStatusCallback) {
        AppLaunchModule().fetchReviewStatus(callback)
    }
}
