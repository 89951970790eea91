package unnamed

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Runs tasks on the main thread, after what runs now.
 */
object TaskRunner {

    fun post(task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
    }

    fun postDelayed(task: Runnable, delayMillis: Long) {
        Handler(Looper.getMainLooper()).postDelayed(task, delayMillis)
    }
}

class ContextTask(private val runnable: Runnable, context: Context?) : Runnable {

    override fun run() {
        runnable.run()
    }
}

/**
 * The start steps run after the app has started: the ads and the request queue.
 */
class AsyncInitTask(private val application: Application?) : Runnable {

    override fun run() {
        val module = AppLaunchModule()
        module.initAds(application)
        if (application != null) {
            module.startCore(application)
        }
    }
}

/**
 * The start steps run a while after: the reports.
 */
class DelayedInitTask(isMainProcess: Boolean, app: Application?) : Runnable {

    override fun run() {
        val module = AppLaunchModule()
        module.reportStartup()
        module.reportIfDue()
    }
}
