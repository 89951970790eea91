/*
 * Result callback for one group's strategy load: on success it has the manager's file store apply
 * the strategy for the group and strategy key, then passes the result on to each listener.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Applies a group's loaded strategy file and tells the manager's listeners how the load went.
 */
public final class AdLoadCallback implements ResultCallback<Boolean> {

    public final AdStrategyManager manager;
    public final String groupKey;
    public final String strategyKey;

    public AdLoadCallback(AdStrategyManager manager, String groupKey, String strategyKey) {
        this.manager = manager;
        this.groupKey = groupKey;
        this.strategyKey = strategyKey;
    }

    @Override
    public void onResult(Boolean loaded) {
        if (loaded) {
            manager.fileStore.applyStrategy(groupKey, strategyKey);
        }
        ArrayList<ResultCallback<Boolean>> listeners;
        // Copies the listeners under the list's lock and calls them outside it, so a listener can
        // add or remove listeners without a ConcurrentModificationException and without holding
        // the lock.
        synchronized (manager.listeners) {
            listeners = new ArrayList<>(manager.listeners);
        }
        for (ResultCallback<Boolean> listener : listeners) {
            listener.onResult(loaded);
        }
    }
}
