/*
 * Plain data holders for ad strategy. The class holds two lists of positions, and each position
 * carries its strategy id, a type, a placement id and a list of strategy tables. Table and Detail
 * extend the ad config response item types, and Table passes its platform list to the inherited
 * setPlatforms.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The strategy positions kept in StrategyStore.
 */
public class StrategyConfig {

    public final ArrayList<Position> positions = new ArrayList<>();
    public final ArrayList<Position> extraPositions = new ArrayList<>();

    public ArrayList<Position> getPositions() {
        return positions;
    }

    public ArrayList<Position> getExtraPositions() {
        return extraPositions;
    }

    /**
     * An ad position's strategy, keyed by its strategy id.
     */
    public static class Position {

        public String autoStrategyId;
        public int adPositionType;
        /**
         * Declared with an AdItem wildcard. setStrategyList stores Tables, and getStrategyList
         * casts back without a run-time check, because generic types are erased.
         */
        public ArrayList<? extends AdConfigResponse.AdItem> strategyList;
        public String placementId;

        /**
         * A position's key is its strategy id, which stays null until setAutoStrategyId is called.
         */
        public String getKeyPositionId() {
            return autoStrategyId;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        @SuppressWarnings("unchecked")
        public ArrayList<Table> getStrategyList() {
            return (ArrayList<Table>) strategyList;
        }

        public void setStrategyList(ArrayList<Table> strategyList) {
            this.strategyList = strategyList;
        }

        public String getPlacementId() {
            return placementId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }
    }

    public static class Table extends AdConfigResponse.AdItem {

        /**
         * Hands the list unchanged to the inherited setPlatforms.
         */
        public void setAdPlatforms(java.util.List<String> adPlatforms) {
            setPlatforms(adPlatforms);
        }
    }

    public static class Detail extends AdConfigResponse.AdDetail {
    }
}
