/*
 * Applies the fetched strategy for its position only when the fetch reports success, then counts
 * the shared latch down in both cases, so a thread waiting on the latch is released after a failed
 * fetch as well.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Applies a fetched strategy file and counts the fetch as answered.
 */
public final class StrategyFetchCallback implements ResultCallback<Boolean> {

    public final AdStrategyFileStore store;
    public final CountDownLatch gate;
    public final String keyPositionId;
    public final String placementId;

    public StrategyFetchCallback(AdStrategyFileStore store, CountDownLatch gate, String keyPositionId, String placementId) {
        this.store = store;
        this.gate = gate;
        this.keyPositionId = keyPositionId;
        this.placementId = placementId;
    }

    @Override
    public void onResult(Boolean fetched) {
        if (fetched) {
            store.applyStrategy(keyPositionId, placementId);
        }
        gate.countDown();
    }
}
