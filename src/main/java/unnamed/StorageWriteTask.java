/*
 * Runnable that serializes the host PersistentStore's all field to JSON with Gson and writes it to
 * the host's storage under STORAGE_KEY.
 */
package unnamed;

import com.blankj.utilcode.util.GsonUtils;

public final class StorageWriteTask implements Runnable {
    public final PersistentStore host;

    @Override
    public final void run() {
        // host.all is read when the task runs, not when it is built, so the state written is the
        // state at run time.
        this.host.storage.encode(PersistentStore.STORAGE_KEY, GsonUtils.toJson(this.host.all));
    }

    public StorageWriteTask(PersistentStore host) {
        this.host = host;
    }
}
