package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad config made from the backend's strategy response: the groups given in full (flash) and
 * the groups at addresses, which after loading hold all groups.
 */
public class AdConfigResponse {

    public ArrayList<AdGroup> flashItems;
    public ArrayList addresses;

    public void setFlashItems(ArrayList<AdGroup> flashItems) {
        this.flashItems = flashItems;
    }

    public List<AdGroup> getFlashItems() {
        return flashItems;
    }

    public void setAddresses(ArrayList addresses) {
        this.addresses = addresses;
    }

    public ArrayList<StrategyConfig.Position> getAddresses() {
        return addresses;
    }

    public List<AdGroup> getGroups() {
        return addresses;
    }

    /**
     * A group of ads is a strategy position under the names the ad side uses: its key is the
     * position's key, its strategy key the placement id (its address), its code the position type.
     */
    public static class AdGroup extends StrategyConfig.Position {

        public void setStrategyId(String strategyId) {
            setAutoStrategyId(strategyId);
        }

        public void setPositionType(int positionType) {
            setAdPositionType(positionType);
        }

        public void setUrl(String url) {
            setPlacementId(url);
        }

        public void setItems(ArrayList<AdItem> items) {
            strategyList = items;
        }

        public List<? extends AdItem> getItems() {
            return strategyList;
        }

        public String getKey() {
            return getKeyPositionId();
        }

        public String getStrategyKey() {
            return getPlacementId();
        }

        public int getCode() {
            return adPositionType;
        }
    }

    /**
     * One strategy table: its platforms are the tags it serves, its bid prices the range of scores.
     */
    public static class AdItem {

        public int abscissa;
        public int bidPriceHigh;
        public int bidPriceLow;
        public ArrayList<? extends AdDetail> details;
        public List<String> platforms;

        public void setAbscissa(int abscissa) {
            this.abscissa = abscissa;
        }

        public void setBidPriceHigh(int bidPriceHigh) {
            this.bidPriceHigh = bidPriceHigh;
        }

        public void setDetails(ArrayList<? extends AdDetail> details) {
            this.details = details;
        }

        public void setPlatforms(List<String> platforms) {
            this.platforms = platforms;
        }

        public List<String> getTags() {
            return platforms;
        }

        public double getRangeStart() {
            return bidPriceLow;
        }

        public double getRangeEnd() {
            return bidPriceHigh;
        }
    }

    public static class AdDetail {

        public int ecpmGapHigh;
        public int ecpmGapLow;
        public int ordinate;
        public double probability;

        public void setEcpmGapHigh(int ecpmGapHigh) {
            this.ecpmGapHigh = ecpmGapHigh;
        }

        public void setOrdinate(int ordinate) {
            this.ordinate = ordinate;
        }

        public void setProbability(double probability) {
            this.probability = probability;
        }
    }
}
