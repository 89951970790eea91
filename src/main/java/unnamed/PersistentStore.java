/*
 * Keeps string entries in a concurrent map that is filled once, at construction, from a JSON
 * string stored in MMKV. Each put updates the map at once and queues a StorageWriteTask on one
 * shared background thread.
 */
package unnamed;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Entries kept in memory and in MMKV, written as JSON off the main thread.
 */
public class PersistentStore {
    public static final String STORAGE_KEY = "entries";
    private static final Executor WRITER = Executors.newSingleThreadExecutor();
    public final MMKV storage = MMKV.mmkvWithID("persistent_store");
    public final Map<String, String> all = new ConcurrentHashMap<>();

    public PersistentStore() {
        String json = storage.decodeString(STORAGE_KEY, null);
        if (json != null) {
            all.putAll(GsonUtils.fromJson(json, GsonUtils.getMapType(String.class, String.class)));
        }
    }

    public void put(String key, String value) {
        all.put(key, value);
        // The single-thread executor runs the queued tasks one at a time, in the order the puts
        // queued them.
        WRITER.execute(new StorageWriteTask(this));
    }
}
