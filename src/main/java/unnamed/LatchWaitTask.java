package unnamed;

import android.util.Log;

import java.util.concurrent.CountDownLatch;

/**
 * Waits until every strategy fetch has answered, then logs how long they took.
 */
public final class LatchWaitTask implements Runnable {

    public final CountDownLatch gate;
    public final long startTime;

    public LatchWaitTask(CountDownLatch gate, long startTime) {
        this.gate = gate;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        try {
            gate.await();
            Log.d(StrategyStore.TAG, (System.currentTimeMillis() - startTime) + " ms");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
