package unnamed;

import android.os.HandlerThread;

/**
 * A handler thread named after its owner.
 */
public class WorkerThread2 extends HandlerThread {

    public WorkerThread2(String name, String prefix) {
        super(ThreadNameHelper.makeThreadName(name, prefix));
    }
}
