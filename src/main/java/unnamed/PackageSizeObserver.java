package unnamed;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Receives the sizes of one package (before API 26): its cache, when there is any, joins the list.
 * The latch is counted down either way.
 */
public class PackageSizeObserver extends IPackageStatsObserver.Stub {
    private final ScanHelper helper;
    private final boolean checked;
    private final List<SecondLevelGarbageInfo> caches;
    private final CountDownLatch latch;

    public PackageSizeObserver(ScanHelper helper, boolean checked, List<SecondLevelGarbageInfo> caches, int chunkSize,
            CountDownLatch latch) {
        this.helper = helper;
        this.checked = checked;
        this.caches = caches;
        this.latch = latch;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        if (succeeded && stats.cacheSize + stats.externalCacheSize > 0L) {
            caches.add(helper.cacheItem(stats.packageName, stats.cacheSize + stats.externalCacheSize, checked));
        }
        latch.countDown();
    }
}
