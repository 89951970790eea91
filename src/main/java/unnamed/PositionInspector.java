package unnamed;

import android.util.Log;

public final class PositionInspector {

    /**
     * Logs a position's key and how many strategy tables it holds.
     */
    public static void inspect(StrategyConfig.Position position) {
        int tables = position.getStrategyList() == null ? 0 : position.getStrategyList().size();
        Log.d(StrategyStore.TAG, position.getKeyPositionId() + ": " + tables);
    }
}
