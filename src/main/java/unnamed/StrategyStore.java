package unnamed;

/**
 * Keeps the strategy positions that have been applied, one a key.
 */
public final class StrategyStore {

    public static final String TAG = Codec.decode("");
    private static final StrategyConfig config = new StrategyConfig();

    public static synchronized void savePosition(StrategyConfig.Position position) {
        config.getPositions().removeIf(item -> position.getKeyPositionId().equals(item.getKeyPositionId()));
        config.getPositions().add(position);
    }

    public static StrategyConfig getConfig() {
        return config;
    }
}
