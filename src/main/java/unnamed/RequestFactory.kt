package unnamed

import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.blizzard.tool.network.response.IResponse

/**
 * One request to the backend: sent through LaunchNetController's queue, it answers its callback
 * with the body the backend returned, or with the failure.
 */
class RequestFactory(private val url: String) {

    fun send(callback: IResponse) {
        LaunchNetController.getInstance().queue!!.add(
            StringRequest(Request.Method.POST, url, { callback.onSuccess(it) }, { callback.onFailure(it.toString()) })
        )
    }

    companion object {
        fun buildUrl(path: String) = ServerEnv.baseUrl() + path

        fun create(url: String) = RequestFactory(url)
    }
}
