/*
 * Turns an ad auto-strategy protobuf response into an AdConfigResponse and hands it to a Volley
 * listener by way of the file store. One shared instance is built lazily through the holder class.
 * It registers itself on the file store and owns a loader over that same store. Parsing copies
 * each flash entry's groups and details into AdGroup, AdItem and AdDetail beans and caches every
 * flash group in the store, while address entries carry only a URL. The store then loads the
 * addresses with a callback that holds the flash groups, the response and the listener.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.xiang.yun.component.beans.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdStrategyManager {
    /**
     * Shared store; the constructor gives it a back reference to this manager through its manager
     * field.
     */
    public final AdStrategyFileStore fileStore;
    public final StrategyFileLoader strategyLoader;
    /**
     * Created during construction from the current SdkEnvironment.
     */
    public final StrategyHelper helper = new StrategyHelper(SdkEnvironment.get());
    /**
     * Registered Boolean callbacks; both add and remove synchronize on this list object itself.
     */
    public final List<ResultCallback<Boolean>> listeners = new ArrayList<>();

    static {
        Codec.decode("");
    }

    public AdStrategyManager() {
        fileStore = AdStrategyFileStore.getInstance();
        // Set before the loader is built, so the store can reach this manager from the start.
        fileStore.manager = this;
        if ( 67_108_864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }

        strategyLoader = new StrategyFileLoader(fileStore);
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static AdStrategyManager getInstance() {
        // Comes from the holder class, which the JVM initializes once and thread-safely on first
        // access, so the store wiring happens a single time.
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
                // No duplicate check: adding the same callback twice stores it twice.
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
                // Removes only the first equal entry and does nothing if the callback is absent.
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
        // Public entry point; the listener is not called here but handed down through parsing to
        // the store's load callback.
        parseResponse(listener, strategyResponse);
    }

    /**
     * Appends flashGroups after the entries already in list and stores the result as the
     * response's addresses. For example, 2 address groups plus 3 flash groups give 5 addresses,
     * with the flash ones at positions 2 to 4. A null listener only skips the notification.
     */
    public static void fillAndNotify(ArrayList list, AdConfigResponse adConfigResponse, final Response.Listener listener, List flashGroups) {
        list.addAll(flashGroups);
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
            final ArrayList<AdConfigResponse.AdGroup> adAutoStrategies = new ArrayList<>();
            // The list is attached to the response before it is filled, so groups added below are
            // seen through getFlashItems.
            adConfigResponse.setFlashItems(adAutoStrategies);
            ArrayList<AdConfigResponse.AdItem> adAutoGroups;

            for (AdAutoStrategyFileProto.AdAutoStrategyConfig autoStrategy : autoStrategies) {
                AdConfigResponse.AdGroup adAutoStrategy = new AdConfigResponse.AdGroup();
                adAutoStrategy.setStrategyId(autoStrategy.getAutoStrategyId());
                adAutoStrategy.setPositionType(autoStrategy.getAdPositionType());
                List<AdAutoStrategyFileProto.AdAutoStrategyGroup> groups = autoStrategy.getAdAutoStrategyTablesList();
                // A strategy with no groups gets null items rather than an empty list.
                if (groups != null && groups.size() > 0) {
                    adAutoGroups = new ArrayList<>();
                    Iterator<AdAutoStrategyFileProto.AdAutoStrategyGroup> groupIterator = groups.iterator();

                    while(groupIterator.hasNext()) {
                        AdAutoStrategyFileProto.AdAutoStrategyGroup adAutoGroup = groupIterator.next();
                        AdConfigResponse.AdItem adAutoGroupItem = new AdConfigResponse.AdItem();
                        adAutoGroupItem.setAbscissa(adAutoGroup.getAbscissa());
                        // Both bid prices are narrowed by the int cast, which drops any part an
                        // int cannot hold.
                        adAutoGroupItem.setBidPriceHigh((int)adAutoGroup.getBidPriceHigh());
                        adAutoGroupItem.bidPriceLow = (int)adAutoGroup.getBidPriceLow();
                        if ( 67_108_864L > System.currentTimeMillis() ) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        List<AdAutoStrategyFileProto.AdAutoStrategyItem> items = adAutoGroup.getAutoStrategyDetailsList();
                        ArrayList<AdConfigResponse.AdDetail> details;
                        // The same rule applies one level down: a group with no strategy items
                        // gets null details.
                        if (items != null && items.size() > 0) {
                            details = new ArrayList<>();
                            Iterator<AdAutoStrategyFileProto.AdAutoStrategyItem> itemIterator = items.iterator();

                            while(itemIterator.hasNext()) {
                                AdAutoStrategyFileProto.AdAutoStrategyItem item = itemIterator.next();
                                AdConfigResponse.AdDetail detail = new AdConfigResponse.AdDetail();
                                // ECPM gap bounds are narrowed to int the same way as the bid
                                // prices.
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
                        // The platform list is passed through as the proto returns it.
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
            ArrayList<AdConfigResponse.AdGroup> addressGroups = new ArrayList<>();
            // Attached before filling, like the flash list above.
            adConfigResponse.setAddresses(addressGroups);

            for(AdAutoStrategyFileProto.AutoStrategyAddress address : addresses) {
                AdConfigResponse.AdGroup addressGroup = new AdConfigResponse.AdGroup();
                addressGroup.setStrategyId(address.getAutoStrategyId());
                addressGroup.setPositionType(address.getAdPositionType());
                // Address groups get null items and only an id, a position type and a URL, unlike
                // flash groups, which carry their full item tree.
                addressGroup.setItems(null);
                addressGroup.setUrl(address.getUrl());
                for (int i = 0; i < 10; i++) {

                }
                addressGroups.add(addressGroup);
            }
        }
        if ( 67_108_864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // A copy of the flash groups is made before the store call and handed to the load callback
        // together with the response.
        final ArrayList flashGroups = new ArrayList();
        List<AdConfigResponse.AdGroup> flashItems = adConfigResponse.getFlashItems();
        flashGroups.addAll(flashItems);
        Iterator<AdConfigResponse.AdGroup> flashIterator = flashItems.iterator();

        while(flashIterator.hasNext()) {
            // Each parsed flash group is cached in the store before the address load starts.
            fileStore.cachePosition(flashIterator.next());
        }

        // Address groups, which stay null if the response had no address list, go to the store
        // along with a callback holding the flash copy, the response and the original listener.
        fileStore.loadPositions(adConfigResponse.getAddresses(), new StrategyLoadCallback(flashGroups, adConfigResponse, listener));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Lazy holder: the instance is created when this class is first initialized, normally on the
     * first getInstance call.
     */
    public static final class InstanceHolder {
        public static final AdStrategyManager instance = new AdStrategyManager();
    }
}
