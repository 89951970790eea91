/*
 * Logs info messages to logcat under the tag HMS.
 */
package unnamed;

import android.util.Log;

public final class HmsLog {

    public static void log(String message) {
        Log.i("HMS", message);
    }
}
