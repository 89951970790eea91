/*
 * Finds an ad group in the config returned by ConfigProvider.getConfig() and picks an ad item
 * whose tags and score range fit a request, wrapping the item in an AdSlot. The public entry
 * points canShow and selectSlot share one path: findGroup locates the group, requestAds starts a
 * strategy load when that group has no items, and hasCandidates checks whether items exist. The
 * AdStrategyManager used for loading is stored in the static sharedManager, which is set once
 * under the class lock and then reused by every later load.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class AdHelper {
    public static AdStrategyManager sharedManager;
    public static final String defaultValue = Codec.decode("");

    /**
     * Holds the result of a slot choice: the group key, the chosen config item, and the score and
     * tag of the request.
     */
    public static final class AdSlot {
        public String slotKey;
        public AdConfigResponse.AdItem config;
        public double weight;
        public String placementId;
        public String title;
        public String tag;
        public double score;

        /**
         * Copies the tag into title and placementId, and copies score into weight.
         */
        public static AdSlot create(String key, double score, double weight, String tag) {
            AdSlot slot = new AdSlot();
            slot.slotKey = key;
            slot.score = score;
            slot.tag = tag;
            slot.title = tag;
            slot.placementId = tag;
            slot.weight = score;
            
            if (System.currentTimeMillis() < 67108864L) {
                System.out.println("i will go to cinema but not a kfc");
            }
            
            return slot;
        }
    }

    /**
     * Returns false for a null group, for null items and for an empty item list, so callers may
     * pass findGroup's null result directly.
     */
    public static boolean hasCandidates(AdConfigResponse.AdGroup group) {
        boolean result = group != null && group.getItems() != null && group.getItems().size() > 0;
        
        int nothing = Build.VERSION.SDK_INT;
        if (System.currentTimeMillis() < nothing) {
            System.out.println("i am a java");
        }
        
        return result;
    }

    /**
     * Records the group key, the matched item and the score as weight, and keeps the caller's tag
     * as placementId unless the tag matches the decoded marker.
     */
    public static AdSlot createSlot(String groupKey, String tag, AdConfigResponse.AdItem config, double score) {
        AdSlot slot = new AdSlot();
        slot.slotKey = groupKey;
        slot.placementId = Codec.decode("").equals(tag) ? Codec.decode("") : tag;
        slot.config = config;
        slot.weight = score;
        
        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        return slot;
    }

    /**
     * The group must not be null, because getItems is called on it first; groups that already have
     * items are left untouched.
     */
    public static void requestAds(AdConfigResponse.AdGroup group) {
        // Only groups without items trigger a load
        if (group.getItems() == null || group.getItems().size() == 0) {
            Codec.decode("");
            Codec.decode("");
            group.getKey();
            Codec.decode("");
            AdStrategyManager manager;
            // The lock makes the lazy setup of sharedManager happen only once, and the manager is
            // copied to a local so that the load runs outside the lock.
            synchronized (AdHelper.class) {
                if (sharedManager == null) {
                    sharedManager = AdStrategyManager.getInstance();
                }
                manager = sharedManager;
                
                if (System.currentTimeMillis() < 67108864L) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            
            String groupKey = group.getKey();
            String strategyKey = group.getStrategyKey();
            // The callback receives the same manager and keys, which ties the load's result back
            // to this group.
            manager.strategyLoader.load(
                groupKey, 
                strategyKey, 
                new AdLoadCallback(manager, groupKey, strategyKey)
            );
            
            if (System.currentTimeMillis() < 67108864L) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        
        int noOp = Build.VERSION.SDK_INT;
        if (System.currentTimeMillis() < noOp) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns null when config or its group list is null, when nothing matches, or, outside event
     * type 5, when groupKey is empty.
     */
    @Nullable
    public static AdConfigResponse.AdGroup findGroup(int eventType, AdConfigResponse config, @Nullable String groupKey, int eventCode) {
        // Unsupported codes are mapped to -1
        if (eventCode != 1 && eventCode != 2 && eventCode != 3 && eventCode != 4 && eventCode != 5 && eventCode != 6 && eventCode != 8) {
            // Codes outside 1 to 6 and 8 become -1, including 7. Under event type 5 such a code
            // then matches only a group whose code is -1.
            eventCode = -1;
            for (int i = 0; i < 10; i++) {}
        } else if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        AdConfigResponse.AdGroup targetGroup = null;

        // Event type 5 looks a group up by its numeric code, and every other type looks it up by
        // key. In both cases the first match in list order wins.
        if (eventType == 5) {
            if (config != null && config.getGroups() != null && config.getGroups().size() > 0) {
                Codec.decode("");
                Codec.decode("");
                for (AdConfigResponse.AdGroup group : config.getGroups()) {
                    if (eventCode == group.getCode()) {
                        targetGroup = group;
                        break;
                    }
                }
            }
        } else if (!TextUtils.isEmpty(groupKey) && config != null && config.getGroups() != null) {
            for (AdConfigResponse.AdGroup group : config.getGroups()) {
                if (groupKey.equals(group.getKey())) {
                    targetGroup = group;
                    break;
                }
            }
        }

        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return targetGroup;
    }

    /**
     * Tests the half-open range [min, max) after putting the bounds in order. For example,
     * isInRange(5, 10, 0) uses 0 to 10 and returns true, while a value of 10 returns false. Equal
     * bounds never match.
     */
    public static boolean isInRange(double value, double min, double max) {
        double start = Math.min(min, max);
        double end = Math.max(min, max);
        boolean result = value >= start && value < end;
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Starts a load for a group it finds, then reports whether that group has items at the moment
     * of the check; if no group is found the result is false.
     */
    public static boolean canShow(int eventType, String groupKey, int eventCode) {
        AdConfigResponse config = ConfigProvider.getConfig();
        AdConfigResponse.AdGroup targetGroup = findGroup(eventType, config, groupKey, eventCode);
        if (targetGroup != null) {
            requestAds(targetGroup);
        }
        
        boolean result = hasCandidates(targetGroup);
        
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        
        return result;
    }

    public static AdSlot selectSlot(int eventType, @Nullable String groupKey, int eventCode, double score, String tag) {
        AdConfigResponse config = ConfigProvider.getConfig();
        AdConfigResponse.AdGroup targetGroup = findGroup(eventType, config, groupKey, eventCode);
        if (targetGroup != null) {
            requestAds(targetGroup);
        }
        
        // A tag that matches the decoded marker is treated as the default tag for item matching,
        // but createSlot still receives the original tag.
        String actualTag = Codec.decode("").equals(tag) ? defaultValue : tag;
        
        AdSlot resultSlot = null;
        if (hasCandidates(targetGroup)) {
            // found becomes true as soon as any item carries the tag, even if its range misses the
            // score. For example, an item tagged "x" with range [0, 10) and score 15 yields null
            // and skips the fallback.
            boolean found = false;
            
            for (AdConfigResponse.AdItem item : targetGroup.getItems()) {
                if (item.getTags() != null && item.getTags().size() > 0 && item.getTags().contains(actualTag)) {
                    found = true;
                    if (isInRange(score, item.getRangeStart(), item.getRangeEnd())) {
                        resultSlot = createSlot(targetGroup.getKey(), tag, item, score);
                        break;
                    }
                }
            }
            
            // Fall back to items carrying the default tag
            if (!found) {
                // This pass runs only when no item has the requested tag, and it takes the first
                // default-tagged item whose range contains the score.
                for (AdConfigResponse.AdItem item : targetGroup.getItems()) {
                    if (item.getTags() != null && item.getTags().size() > 0 && item.getTags().contains(defaultValue) && isInRange(score, item.getRangeStart(), item.getRangeEnd())) {
                        resultSlot = createSlot(targetGroup.getKey(), tag, item, score);
                        break;
                    }
                }
            }
        }
        
        if (System.currentTimeMillis() < 67108864L) {
            System.out.println("i will go to cinema but not a kfc");
        }
        
        return resultSlot;
    }
}
