/*
 * Writes each statistics event, with its value, to the debug log under the tag StatLogger;
 * TrackHelper passes its calls straight through.
 */
package unnamed

import android.util.Log

/**
 * Logs the app's statistics events.
 */
object StatLogger {

    fun logEvent(event: String, value: String) {
        Log.d("StatLogger", "$event $value")
    }
}

object TrackHelper {

    fun track(event: String, value: String) {
        StatLogger.logEvent(event, value)
    }
}
