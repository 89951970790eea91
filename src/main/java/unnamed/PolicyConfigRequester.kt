package unnamed

import com.blizzard.tool.network.response.IResponse

/**
 * Asks the backend for the policy config of an ad type and keeps the last answer, which a call
 * from the cache is given when there is one.
 */
object PolicyConfigRequester {

    fun request(fromCache: Boolean, adType: String, init: Boolean, callback: IResponse) {
        val key = "policy_config_$adType"
        val cached = KvStore.mmkv.decodeString(key, null)
        if (fromCache && cached != null) {
            callback.onSuccess(cached)
            return
        }
        RequestFactory.create(RequestFactory.buildUrl("?ad_type=$adType")).send(object : IResponse {
            override fun onSuccess(response: String) {
                KvStore.mmkv.encode(key, response)
                callback.onSuccess(response)
            }

            override fun onFailure(error: String) {
                callback.onFailure(error)
            }
        })
    }
}
