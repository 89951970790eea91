/*
 * Orders by garbageSize descending by comparing b to a; Long.compare avoids the overflow that
 * subtracting sizes could cause.
 */
package unnamed;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.util.Comparator;

/**
 * Largest first.
 */
public class GarbageSizeComparator implements Comparator<SecondLevelGarbageInfo> {

    public GarbageSizeComparator(ScanHelper helper) {
    }

    @Override
    public int compare(SecondLevelGarbageInfo a, SecondLevelGarbageInfo b) {
        return Long.compare(b.getGarbageSize(), a.getGarbageSize());
    }
}
