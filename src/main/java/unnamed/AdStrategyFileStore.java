/*
 * Stores ad auto-strategy protobufs as one file per key position id in a subdirectory of the app's
 * external files directory, and turns them into StrategyConfig.Position objects. applyStrategy
 * reads the cached protobuf and copies its tables and details into a Position, which it saves
 * through StrategyStore. If nothing usable is cached, it asks manager.strategyLoader to refresh
 * instead. loadPositions fills the given positions with tables from the stored config and returns
 * them at once through the callback. It then fetches the rest through the loader and waits on a
 * CountDownLatch in the background. manager must be set before either path reaches the loader.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.xiang.yun.component.beans.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class AdStrategyFileStore {

    /**
     * Created on the first getInstance call, using the context from AppEnvironment.
     */
    public static AdStrategyFileStore instance = null;
    /**
     * Name of the cache subdirectory under the external files directory; each strategy file inside
     * it is named by its key position id.
     */
    public static final String cacheDirName = Codec.decode("");
    public final Context context;
    public AdStrategyManager manager;

    public static AdStrategyFileStore getInstance() {
        if (instance == null) {
            instance = new AdStrategyFileStore(AppEnvironment.getContext());
        }
        return instance;
    }

    public AdStrategyFileStore(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the cache file is missing or unreadable; parse and I/O errors go to the
     * caller, and try-with-resources closes the stream either way.
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy readStrategy(String keyPositionId) throws Exception {
        File file = getCacheFile(keyPositionId);
        if (file.exists() && file.canRead()) {
            try (FileInputStream input = new FileInputStream(file)) {
                return AdAutoStrategyProto.AdAutoStrategy.parseFrom(input);
            }
        }
        return null;
    }

    public File getCacheFile(String keyPositionId) {
        // Both readStrategy and findCacheFile call this, so even a plain lookup creates the cache
        // subdirectory if it is absent.
        File extDir = context.getExternalFilesDir(null);
        File subDir = new File(extDir, cacheDirName);

        if (!subDir.exists()) {
            subDir.mkdirs();
        }

        return new File(subDir, keyPositionId);
    }


    public void cachePosition(StrategyConfig.Position group) {
        // Evaluates the position's fields without storing anything.
        PositionInspector.inspect(group);
        Codec.decode("");
        Codec.decode("");
        group.getKeyPositionId();
        Codec.decode("");
        if (group.getStrategyList() != null) {
            group.getStrategyList().size();
        }
    }

    public void applyStrategy(String key, String placementId) {
        AdAutoStrategyProto.AdAutoStrategy adAutoStrategy;
        try {
            // Any read or parse failure is treated like a missing cache entry and falls through to
            // a refresh.
            adAutoStrategy = readStrategy(key);
        } catch (Exception e) {
            e.printStackTrace();
            adAutoStrategy = null;
        }
        // With no cached protobuf, the loader refreshes this key and placement and nothing is
        // saved here.
        if (adAutoStrategy == null) {
            Codec.decode("");
            Codec.decode("");
            {
                manager.strategyLoader.refreshStrategy(key, placementId);
            }
            return;
        }

        List<AdAutoStrategyProto.AdAutoStrategyTable> tableList =
                adAutoStrategy.getAdAutoStrategyTablesList();
        // A cached strategy with no tables is also unusable and triggers the same refresh.
        if (tableList == null || tableList.size() <= 0) {
            Codec.decode("");
            Codec.decode("");
            {
                manager.strategyLoader.refreshStrategy(key, placementId);
            }
            return;
        }

        StrategyConfig.Position positionItem = new StrategyConfig.Position();
        positionItem.setAutoStrategyId(adAutoStrategy.getAutoStrategyId());
        positionItem.setAdPositionType(adAutoStrategy.getAdPositionType());

        {
            // The check above already returned on an empty table list, so this list is non-empty
            // here and groupList gets filled.
            ArrayList<StrategyConfig.Table> groupList = null;
            List<AdAutoStrategyProto.AdAutoStrategyTable> list =
                    adAutoStrategy.getAdAutoStrategyTablesList();
            if (list != null && list.size() > 0) {
                groupList = new ArrayList<>();
                for (AdAutoStrategyProto.AdAutoStrategyTable item : list) {
                    StrategyConfig.Table table = new StrategyConfig.Table();
                    table.setAbscissa(item.getAbscissa());
                    // Bid prices and ECPM gaps are converted with an (int) cast, so any part of
                    // the protobuf value that does not fit an int is not kept.
                    table.setBidPriceHigh((int) item.getBidPriceHigh());
                    table.bidPriceLow = (int) item.getBidPriceLow();

                    {
                        // A table with no details gets a null details list, not an empty one.
                        ArrayList<StrategyConfig.Detail> detailList = null;
                        List<AdAutoStrategyProto.AdAutoStrategyDetail> list2 =
                                item.getAutoStrategyDetailsList();
                        if (list2 != null && list2.size() > 0) {
                            detailList = new ArrayList<>();
                            for (AdAutoStrategyProto.AdAutoStrategyDetail item2 : list2) {
                                StrategyConfig.Detail detail = new StrategyConfig.Detail();
                                detail.setEcpmGapHigh((int) item2.getEcpmGapHigh());
                                detail.ecpmGapLow = (int) item2.getEcpmGapLow();
                                detail.setOrdinate(item2.getOrdinate());
                                detail.setProbability(item2.getProbability());

                                detailList.add(detail);
                            }
                        }

                        table.setDetails(detailList);
                    }

                    table.setAdPlatforms(item.getAdPlatformsList());

                    groupList.add(table);
                }
            }
            positionItem.setStrategyList(groupList);
        }

        // The placement id comes from the caller, not the cached protobuf, so one cached file is
        // saved under whatever placement the caller passes.
        positionItem.setPlacementId(placementId);

        // For example, a cached strategy with 2 tables of 3 details each is saved as a Position
        // holding 2 Table objects with 3 Detail objects apiece.
        StrategyStore.savePosition(positionItem);

        Codec.decode("");
        Codec.decode("");
        Codec.decode("");
    }

    /**
     * Returns true only if the file existed and File.delete succeeded; a null file, a missing file
     * or an exception during delete all give false.
     */
    public boolean deleteFile(File file) {
        if (null != file && file.exists()) {
            try {
                return file.delete();
            } catch (Exception e) {
                String str = Codec.decode("") + file.getAbsoluteFile();

            }
        }
        return false;
    }

    /**
     * The callback fires once, synchronously, before any fetch starts; a null or empty input gives
     * an empty list and no fetch.
     */
    @WorkerThread
    public void loadPositions(ArrayList<StrategyConfig.Position> localList, final ResultCallback<List<StrategyConfig.Position>> resultCallback) {
        if (localList == null || localList.size() == 0) {
            List<StrategyConfig.Position> dataList = new ArrayList<>();
            resultCallback.onResult(dataList);
            return;
        }

        final ArrayList<StrategyConfig.Position> remotePositions = new ArrayList<>();
        ArrayList<StrategyConfig.Position> resultList = new ArrayList<>();

        StrategyConfig remoteStrategies = StrategyStore.getConfig();
        for (int i = 0; i < localList.size(); i++) {
            StrategyConfig.Position item = localList.get(i);
            // Looks up tables by key position id in the config held by StrategyStore; a match with
            // tables fills the position and skips fetching it.
            ArrayList<StrategyConfig.Table> strategyList = findTables(remoteStrategies, item.getKeyPositionId());

            if (strategyList != null && strategyList.size() > 0) {
                item.setStrategyList(strategyList);
                resultList.add(item);

                Codec.decode("");
                Codec.decode("");
                item.getKeyPositionId();
                Codec.decode("");
                continue;
            }

            // A missing entry (null) and an entry with an empty list are handled alike: the
            // position is queued for fetching and still added to the result.
            if (strategyList == null) {
                Codec.decode("");
                Codec.decode("");
                item.getKeyPositionId();
                Codec.decode("");
            } else {
                Codec.decode("");
                Codec.decode("");
                item.getKeyPositionId();
                Codec.decode("");
            }

            remotePositions.add(item);
            resultList.add(item);
        }

        // resultList holds every input position in input order, including the ones still to be
        // fetched.
        resultCallback.onResult(resultList);

        if (remotePositions.size() <= 0) {
            return;
        }

        if (remotePositions.size() == 0) {
            {
                return;
            }
        }

        // The latch starts with one count per queued position. Positions that already carry tables
        // count down here at once, and the others hand the latch to a StrategyFetchCallback.
        final CountDownLatch gate = new CountDownLatch(remotePositions.size());
        final long startTime = System.currentTimeMillis();

        for (StrategyConfig.Position groupItem : remotePositions) {
            final String placementId = groupItem.getPlacementId();
            final String keyPositionId = groupItem.getKeyPositionId();

            if (groupItem.getStrategyList() != null && groupItem.getStrategyList().size() > 0) {
                gate.countDown();
                continue;
            }

            {
                manager.strategyLoader.fetchStrategy(keyPositionId, placementId,
                        new StrategyFetchCallback(this, gate, keyPositionId, placementId));
            }
        }

        // The wait runs on BackgroundExecutor, so this method returns without blocking on the
        // fetches.
        BackgroundExecutor.execute(new LatchWaitTask(gate, startTime));
    }

    /**
     * Searches getPositions first, then getExtraPositions, and returns the first match's strategy
     * list, which may itself be null or empty. A null config or no match returns null. positionId
     * must be non-null because equals is called on it.
     */
    public final ArrayList<StrategyConfig.Table> findTables(StrategyConfig config, String positionId) {
        if (config == null) {
            return null;
        }

        if (config.getPositions() != null && config.getPositions().size() > 0) {
            for (StrategyConfig.Position item : config.getPositions()) {
                if (positionId.equals(item.getKeyPositionId())) {
                    return item.getStrategyList();
                }
            }
        }

        if (config.getExtraPositions() != null && config.getExtraPositions().size() > 0) {
            for (StrategyConfig.Position item : config.getExtraPositions()) {
                if (positionId.equals(item.getKeyPositionId())) {
                    return item.getStrategyList();
                }
            }
        }

        return null;
    }

    /**
     * Returns the cache file only if it exists and is readable, else null.
     */
    public File findCacheFile(String positionId) {
        File file = getCacheFile(positionId);
        if (file.exists() && file.canRead()) {
            return file;
        }

        return null;
    }
}
