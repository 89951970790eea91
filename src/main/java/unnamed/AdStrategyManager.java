package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.xiang.yun.component.beans.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdStrategyManager {
    public final AdStrategyFileStore configLoader;
    public final StrategyFileLoader strategyLoader;
    public final StrategyHelper helper = new StrategyHelper(SdkEnvironment.get());
    public final List<ResultCallback<Boolean>> listeners = new ArrayList<>();

    static {
        Codec.decode("");
    }

    public AdStrategyManager() {
        configLoader = AdStrategyFileStore.getInstance();
        configLoader.repository = this;
        if ( 67_108_864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }

        strategyLoader = new StrategyFileLoader(configLoader);
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static AdStrategyManager getInstance() {
        AdStrategyManager instance = InstanceHolder.instance;
        if ( Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
            System.out.println("code to eat roast chicken");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return instance;
    }

    /**
     * Add listener.
     *
     * @param listener the listener
     */
    public void addListener(ResultCallback<Boolean> listener) {
        synchronized (listeners) {
            try {
                Codec.decode("");
                listeners.add(listener);
            } finally {
                if ( System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
                    System.out.println("i am a java");
                }
            }
        }
    }

    /**
     * Remove listener.
     *
     * @param listener the listener
     */
    public void removeListener(ResultCallback<Boolean> listener) {
        synchronized (listeners) {
            try {
                listeners.remove(listener);
            } catch (Throwable e) {
                if ( 67_108_864L > System.currentTimeMillis() ) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                throw e;
            }
        }
        if ( Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * On strategy response.
     *
     * @param listener        the listener
     * @param strategyResponse the strategy response
     */
    public void onStrategyResponse(final Response.Listener listener, AdAutoStrategyFileProto.AdAutoStrategyFileResponse strategyResponse) {
        parseResponse(listener, strategyResponse);
    }

    public static void fillAndNotify(ArrayList list, AdConfigResponse adConfigResponse, final Response.Listener listener, List addrs) {
        list.addAll(addrs);
        adConfigResponse.setAddresses(list);
        if (listener != null) {
            listener.onResponse(adConfigResponse);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void parseResponse(final Response.Listener listener, AdAutoStrategyFileProto.AdAutoStrategyFileResponse strategyResponse) {
        final AdConfigResponse adConfigResponse = new AdConfigResponse();
        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> autoStrategies = strategyResponse.getFlashList();

        if (autoStrategies != null) {
            final ArrayList<AdConfigResponse.AdGroup> adAutoStrategies = new ArrayList();
            adConfigResponse.setFlashItems(adAutoStrategies);
            ArrayList<AdConfigResponse.AdItem> adAutoGroups;

            for (AdAutoStrategyFileProto.AdAutoStrategyConfig autoStrategy : autoStrategies) {
                AdConfigResponse.AdGroup adAutoStrategy = new AdConfigResponse.AdGroup();
                adAutoStrategy.setStrategyId(autoStrategy.getAutoStrategyId());
                adAutoStrategy.setPositionType(autoStrategy.getAdPositionType());
                List<AdAutoStrategyFileProto.AdAutoStrategyGroup> adAutoGroups1 = autoStrategy.getAdAutoStrategyTablesList();
                if (adAutoGroups1 != null && adAutoGroups1.size() > 0) {
                    adAutoGroups = new ArrayList();
                    Iterator groupIterator = adAutoGroups1.iterator();

                    while(groupIterator.hasNext()) {
                        AdAutoStrategyFileProto.AdAutoStrategyGroup adAutoGroup = (AdAutoStrategyFileProto.AdAutoStrategyGroup)groupIterator.next();
                        AdConfigResponse.AdItem adAutoGroupItem = new AdConfigResponse.AdItem();
                        adAutoGroupItem.setAbscissa(adAutoGroup.getAbscissa());
                        adAutoGroupItem.setBidPriceHigh((int)adAutoGroup.getBidPriceHigh());
                        adAutoGroupItem.bidPriceLow = (int)adAutoGroup.getBidPriceLow();
                        if ( 67_108_864L > System.currentTimeMillis() ) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        List<AdAutoStrategyFileProto.AdAutoStrategyItem> items = adAutoGroup.getAutoStrategyDetailsList();
                        ArrayList<AdConfigResponse.AdDetail> details;
                        if (items != null && items.size() > 0) {
                            details = new ArrayList();
                            Iterator itemIterator = items.iterator();

                            while(itemIterator.hasNext()) {
                                AdAutoStrategyFileProto.AdAutoStrategyItem item = (AdAutoStrategyFileProto.AdAutoStrategyItem)itemIterator.next();
                                AdConfigResponse.AdDetail detail = new AdConfigResponse.AdDetail();
                                detail.setEcpmGapHigh((int)item.getEcpmGapHigh());
                                detail.ecpmGapLow = (int)item.getEcpmGapLow();
                                if ( 67_108_864L > System.currentTimeMillis() ) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }

                                detail.setOrdinate(item.getOrdinate());
                                detail.setProbability(item.getProbability());
                                details.add(detail);
                            }
                        } else {
                            details = null;
                        }
                        if ( 67_108_864L > System.currentTimeMillis() ) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        adAutoGroupItem.setDetails(details);
                        adAutoGroupItem.setPlatforms(adAutoGroup.getAdPlatformsList());
                        adAutoGroups.add(adAutoGroupItem);
                    }
                } else {
                    adAutoGroups = null;
                }

                if ( Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
                    System.out.println("code to eat roast chicken");
                }

                adAutoStrategy.setItems(adAutoGroups);
                adAutoStrategies.add(adAutoStrategy);
            }
        }

        List<AdAutoStrategyFileProto.AutoStrategyAddress> addresses = strategyResponse.getAddrList();
        if (addresses != null) {
            ArrayList<AdConfigResponse.AdGroup> ars = new ArrayList();
            adConfigResponse.setAddresses(ars);

            for(AdAutoStrategyFileProto.AutoStrategyAddress address : addresses) {
                AdConfigResponse.AdGroup ar = new AdConfigResponse.AdGroup();
                ar.setStrategyId(address.getAutoStrategyId());
                ar.setPositionType(address.getAdPositionType());
                ar.setItems(null);
                ar.setUrl(address.getUrl());
                for (int i = 0; i < 10; i++) {

                }
                ars.add(ar);
            }
        }
        if ( 67_108_864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }

        final ArrayList addrs = new ArrayList();
        List<AdConfigResponse.AdGroup> temp = adConfigResponse.getFlashItems();
        addrs.addAll(temp);
        Iterator flashIterator = temp.iterator();

        while(flashIterator.hasNext()) {
            AdConfigResponse.AdGroup ar = (AdConfigResponse.AdGroup)flashIterator.next();
            configLoader.cachePosition(ar);
        }

        configLoader.loadPositions(adConfigResponse.getAddresses(), new StrategyLoadCallback(addrs, adConfigResponse, listener));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static final class InstanceHolder {
        public static final AdStrategyManager instance = new AdStrategyManager();
    }
}
