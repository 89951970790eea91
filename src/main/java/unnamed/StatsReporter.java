/*
 * Times each scan type from markStart to markEnd with elapsedRealtime, so wall-clock changes do
 * not skew the result; Holder shares one instance.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times each kind of scan and logs how long it took.
 */
public final class StatsReporter {
    private final Map<String, Long> starts = new ConcurrentHashMap<>();

    public void markStart(String type) {
        starts.put(type, SystemClock.elapsedRealtime());
    }

    public void markEnd(String type) {
        // remove makes each start count once: an end without a start, or a second end, logs
        // nothing, and a second start replaces the first.
        Long start = starts.remove(type);
        if (start != null) {
            Log.d("StatsReporter", type + " " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public static final class Holder {
        public static final StatsReporter INSTANCE = new StatsReporter();
    }
}
