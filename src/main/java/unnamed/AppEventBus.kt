package unnamed

import androidx.lifecycle.Observer

import com.gmiles.base.utils.LogUtils

/**
 * Events by key: a value posted under a key reaches every observer of that key.
 */
object AppEventBus {

    const val STATUS_CODE_EVENT = "status_code"

    val bus = Bus()

    class Bus {
        private val observers = HashMap<String, MutableList<(Any?) -> Unit>>()

        // The owner is not watched: an observer stays for good.
        fun <T> observe(key: String, type: Class<T>, owner: Any?, observer: Observer<T>) {
            synchronized(observers) {
                observers.getOrPut(key) { ArrayList() }.add { observer.onChanged(type.cast(it) as T) }
            }
        }

        fun post(key: String, value: Any?) {
            synchronized(observers) { observers[key]?.toList() }?.forEach { it(value) }
        }
    }
}

class VivoPushEvents {

    companion object {
        val instance = VivoPushEvents()

        const val updateEvent = "vivo_push_update"
    }
}

object StatusCodeHandler {

    fun onStatusCode(code: Int) {
        LogUtils.logd("status code: $code")
    }
}
