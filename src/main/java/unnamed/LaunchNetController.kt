package unnamed

import android.content.Context

import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack

import java.io.File

/**
 * Holds the Volley request queue that the backend requests go through; start sets it up.
 */
class LaunchNetController {

    var queue: RequestQueue? = null

    fun start(context: Context, listener: RequestQueue.RequestEventListener?) {
        // Built by hand: Volley.newRequestQueue names the Apache HTTP client, which is not to be had.
        val queue = RequestQueue(DiskBasedCache(File(context.cacheDir, "volley")), BasicNetwork(HurlStack()))
        queue.start()
        if (listener != null) {
            queue.addRequestEventListener(listener)
        }
        this.queue = queue
    }

    companion object {
        private val instance = LaunchNetController()

        fun getInstance() = instance
    }
}
