package unnamed;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tracks an event with its properties, given as name and value pairs.
 */
public final class EventTracker {

    public static void track(String event, String... properties) {
        Map<String, String> json = new LinkedHashMap<>();
        for (int i = 0; i < properties.length; i += 2) {
            json.put(properties[i], properties[i + 1]);
        }
        Log.i("EventTracker", event + " " + GsonUtils.toJson(json));
    }
}
