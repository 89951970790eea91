/*
 * Keeps the last-used timestamp copied from a platform UsageStats record at construction.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.usage.UsageStats;
import android.os.Build;

public class UsageRecord {

    public long lastTimeStamp;

    /**
     * UsageStats exists from API 21 (Lollipop), hence the target API annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UsageRecord(UsageStats usageStats) {
        lastTimeStamp = usageStats.getLastTimeStamp();
    }

}
