/*
 * Robolectric tests for the ad strategy path, run against a local backend that serves files
 * written into a temporary folder. strategy() builds protobuf strategies, serve() publishes them,
 * and stored() reads what has been applied back from StrategyStore's config. The tests drive
 * AdStrategyManager, its file store, AdHelper's slot choice and the ad-load task. Work finished on
 * network or background threads is waited for with await(), which also runs the main looper so
 * that delivered responses reach their callbacks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import backend.StandInBackend;

import com.xiang.yun.component.beans.pb.AdAutoStrategyFileProto;
import com.xiang.yun.component.beans.pb.AdAutoStrategyProto;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdStrategyTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private AdStrategyManager manager;

    @Before
    public void setUp() throws Exception {
        // Each file that serve() writes into this folder can then be fetched by its name, so an
        // address URL of /fetched reads the file named fetched.
        backend = StandInBackend.start(folder.getRoot());
        manager = AdStrategyManager.getInstance();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * With withTable, the strategy carries one table whose values assertTable expects: abscissa 1,
     * bid range 10 to 20, platform csj, and one detail with gaps 1 to 5, ordinate 3 and
     * probability 0.5. Every strategy built here has position type 2.
     */
    private static AdAutoStrategyProto.AdAutoStrategy strategy(String id, boolean withTable) {
        AdAutoStrategyProto.AdAutoStrategy.Builder builder = AdAutoStrategyProto.AdAutoStrategy.newBuilder()
                .setAutoStrategyId(id).setAdPositionType(2);
        if (withTable) {
            builder.addAdAutoStrategyTables(AdAutoStrategyProto.AdAutoStrategyTable.newBuilder()
                    .setAbscissa(1).setBidPriceHigh(20).setBidPriceLow(10).addAdPlatforms("csj")
                    .addAutoStrategyDetails(AdAutoStrategyProto.AdAutoStrategyDetail.newBuilder()
                            .setEcpmGapHigh(5).setEcpmGapLow(1).setOrdinate(3).setProbability(0.5)));
        }
        return builder.build();
    }

    private void serve(String name, AdAutoStrategyProto.AdAutoStrategy strategy) throws Exception {
        Files.write(new File(folder.getRoot(), name).toPath(), strategy.toByteArray());
    }

    private static void await(BooleanSupplier done) throws Exception {
        // Polls for up to ten seconds and fails the test once the deadline passes. Each round
        // idles the main looper, where Volley delivers responses, then sleeps 10 ms so the network
        // threads can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * Looks up the tables saved under a key in StrategyStore's config; the tests read null as
     * nothing applied yet for that key.
     */
    private static List<StrategyConfig.Table> stored(String key) {
        return AdStrategyFileStore.getInstance().findTables(StrategyStore.getConfig(), key);
    }

    private static void assertTable(AdConfigResponse.AdItem table) {
        // Comparing through lists puts all four values in a single failure message.
        assertEquals(Arrays.asList(1, 20, 10, Arrays.asList("csj")),
                Arrays.asList(table.abscissa, table.bidPriceHigh, table.bidPriceLow, table.platforms));
        AdConfigResponse.AdDetail detail = table.details.get(0);
        assertEquals(Arrays.asList(5, 1, 3, 0.5),
                Arrays.asList(detail.ecpmGapHigh, detail.ecpmGapLow, detail.ordinate, detail.probability));
    }

    @Test
    public void buildsAdConfig() {
        AdLoader loader = new AdLoader("u1", "csj", "7");
        // Covers both the static of() factory and the public constructor; the plain builder shows
        // the defaults, null for objects left unset and false for flags.
        AdConfig config = AdConfig.Builder.of("u1").setLoader(loader).setAutoPlay(true).setPlacement("p")
                .setTitle("t").setCacheEnabled(true).setVerbose(true).build();
        assertEquals(Arrays.asList("u1", loader, true, "p", "t", true, true), Arrays.asList(config.getUnitId(),
                config.loader, config.isAutoPlay(), config.getPlacement(), config.getTitle(), config.cacheEnabled, config.verbose));
        AdConfig plain = new AdConfig.Builder("u2").build();
        assertEquals(Arrays.asList("u2", null, false, null, null, false, false), Arrays.asList(plain.unitId,
                plain.loader, plain.autoPlay, plain.placement, plain.title, plain.cacheEnabled, plain.verbose));
    }

    @Test
    public void strategyResponseBecomesAdConfig() throws Exception {
        // A position already in the store with one table: its group must come out holding that
        // same table object, checked by identity further down.
        StrategyConfig.Position known = new StrategyConfig.Position();
        known.setAutoStrategyId("known");
        StrategyConfig.Table knownTable = new StrategyConfig.Table();
        known.setStrategyList(new ArrayList<>(Arrays.asList(knownTable)));
        StrategyStore.savePosition(known);
        serve("fetched", strategy("fetched", true));
        // The flash table is built as a strategy table and re-read as a file-proto group from its
        // bytes; assertTable later shows that the values survive that conversion.
        AdAutoStrategyProto.AdAutoStrategyTable table = strategy("", true).getAdAutoStrategyTables(0);
        AdAutoStrategyFileProto.AdAutoStrategyFileResponse response = AdAutoStrategyFileProto.AdAutoStrategyFileResponse.newBuilder()
                .addFlash(AdAutoStrategyFileProto.AdAutoStrategyConfig.newBuilder().setAutoStrategyId("f1").setAdPositionType(1)
                        .addAdAutoStrategyTables(AdAutoStrategyFileProto.AdAutoStrategyGroup.parseFrom(table.toByteString())))
                .addFlash(AdAutoStrategyFileProto.AdAutoStrategyConfig.newBuilder().setAutoStrategyId("f2"))
                .addAddr(AdAutoStrategyFileProto.AutoStrategyAddress.newBuilder().setAutoStrategyId("known").setUrl("/gone"))
                .addAddr(AdAutoStrategyFileProto.AutoStrategyAddress.newBuilder().setAutoStrategyId("fetched").setUrl("/fetched"))
                .build();

        AtomicReference<AdConfigResponse> received = new AtomicReference<>();
        // received is read right after this call without waiting, so the listener must run before
        // onStrategyResponse returns.
        manager.onStrategyResponse(o -> received.set((AdConfigResponse) o), response);

        AdConfigResponse config = received.get();
        List<String> keys = new ArrayList<>();
        for (AdConfigResponse.AdGroup group : config.getGroups()) {
            keys.add(group.getKey());
        }
        // Address groups come first in response order, then the flash groups; the stored position
        // keeps its table, while the fetched one has no items yet because its file is still on the
        // way.
        assertEquals(Arrays.asList("known", "fetched", "f1", "f2"), keys);
        assertEquals(2, config.getFlashItems().size());
        AdConfigResponse.AdGroup flash = config.getFlashItems().get(0);
        assertEquals(1, flash.getCode());
        assertTable(flash.getItems().get(0));
        assertNull(config.getFlashItems().get(1).getItems());
        assertSame(knownTable, config.getGroups().get(0).getItems().get(0));
        assertNull(config.getGroups().get(1).getItems());

        // The background fetch of /fetched saves the file and applies it; the applied position
        // takes the address URL as its placement id.
        await(() -> stored("fetched") != null);
        assertTable(stored("fetched").get(0));
        assertEquals("/fetched", StrategyStore.getConfig().getPositions().stream()
                .filter(p -> "fetched".equals(p.getKeyPositionId())).findFirst().get().getPlacementId());

        // A position still to be fetched is delivered once, and the delivered list stays as it was.
        StrategyConfig.Position missing = new StrategyConfig.Position();
        missing.setAutoStrategyId("missing");
        List<List<StrategyConfig.Position>> delivered = new ArrayList<>();
        manager.fileStore.loadPositions(new ArrayList<>(Arrays.asList(missing)), delivered::add);
        // Comparing with a nested list checks both that there was exactly one delivery and what it
        // held.
        assertEquals(Arrays.asList(Arrays.asList(missing)), delivered);
    }

    @Test
    public void appliesCachedStrategyOrAsksAgain() throws Exception {
        AdStrategyFileStore store = manager.fileStore;
        // Writing straight to the cache path lets applyStrategy read the file from disk without
        // fetching it.
        Files.write(store.getCacheFile("c1").toPath(), strategy("c1", true).toByteArray());
        store.applyStrategy("c1", "/c1");
        assertTable(stored("c1").get(0));

        File cached = store.findCacheFile("c1");
        // deleteFile returns true only when it removed a file, so deleting the same file a second
        // time returns false and findCacheFile then finds nothing.
        assertTrue(store.deleteFile(cached));
        assertNull(store.findCacheFile("c1"));
        assertFalse(store.deleteFile(cached));

        // No file: the backend is asked for it, and it is kept but not applied yet.
        serve("c2", strategy("c2", false));
        store.applyStrategy("c2", "/c2");
        // Waits until the whole 6-byte tableless c2 file is on disk, not just until the file
        // exists.
        await(() -> store.findCacheFile("c2") != null && store.findCacheFile("c2").length() == 6);
        assertNull(stored("c2"));
        // A file without tables: the backend is asked again.
        serve("c2", strategy("c2", true));
        store.applyStrategy("c2", "/c2");
        // Waits until the served file with tables has replaced the tableless one, judged by
        // serialized size; only the third apply reads that file and stores its table.
        await(() -> store.findCacheFile("c2").length() == strategy("c2", true).getSerializedSize());
        store.applyStrategy("c2", "/c2");
        assertTable(stored("c2").get(0));
    }

    @Test
    public void choosesAdSlot() throws Exception {
        // tagged answers platform csj for scores 10 to 20. fallback has an empty platform name and
        // a high bound of 100, and it answers platforms that tagged doesn't list.
        AdConfigResponse.AdItem tagged = new AdConfigResponse.AdItem();
        tagged.setPlatforms(Arrays.asList("csj"));
        tagged.bidPriceLow = 10;
        tagged.setBidPriceHigh(20);
        AdConfigResponse.AdItem fallback = new AdConfigResponse.AdItem();
        fallback.setPlatforms(Arrays.asList(""));
        fallback.setBidPriceHigh(100);
        AdConfigResponse.AdGroup group = new AdConfigResponse.AdGroup();
        group.setStrategyId("g1");
        group.setPositionType(3);
        group.setItems(new ArrayList<>(Arrays.asList(tagged, fallback)));
        AdConfigResponse.AdGroup empty = new AdConfigResponse.AdGroup();
        empty.setStrategyId("e1");
        empty.setPositionType(-1);
        empty.setUrl("/e1");
        AdConfigResponse config = new AdConfigResponse();
        config.setAddresses(new ArrayList<>(Arrays.asList(group, empty)));
        // Passing the config to ConfigProvider's listener makes it the config AdHelper chooses
        // slots from.
        ConfigProvider.listener.onResponse(config);

        // Score 15 lies within tagged's 10 to 20 for csj, so tagged is chosen; the slot records
        // the key g1, the platform and the score 15.0 as its weight.
        AdHelper.AdSlot slot = AdHelper.selectSlot(0, "g1", 0, 15, "csj");
        assertSame(tagged, slot.config);
        assertEquals(Arrays.asList("g1", "csj", 15.0), Arrays.asList(slot.slotKey, slot.placementId, slot.weight));
        // With no key, group g1 is found by its position type 3, and score 10, equal to tagged's
        // low bound, is still accepted.
        assertSame(tagged, AdHelper.selectSlot(5, null, 3, 10, "csj").config);
        // The tag is held but the score is out of range: no slot, and no fallback.
        assertNull(AdHelper.selectSlot(0, "g1", 0, 50, "csj"));
        // For gdt, which tagged doesn't list, score 50 falls through to the fallback item.
        assertSame(fallback, AdHelper.selectSlot(0, "g1", 0, 50, "gdt").config);
        assertNull(AdHelper.selectSlot(0, "none", 0, 15, "csj"));
        assertTrue(AdHelper.canShow(0, "g1", 0));
        assertTrue(AdHelper.isInRange(5, 10, 0));
        // Equal values count as out of range for isInRange.
        assertFalse(AdHelper.isInRange(10, 10, 0));

        // Code 7 counts as -1: that group has no items, so its strategy is loaded.
        serve("e1", strategy("e1", true));
        List<Boolean> loads = new ArrayList<>();
        ResultCallback<Boolean> listener = loads::add;
        // The manager tells its listeners the result of each strategy load; the listener is
        // removed afterwards so it doesn't outlive this test.
        manager.addListener(listener);
        // canShow is false because e1 has no items; the call starts loading e1 from /e1, and the
        // listener hears true once the load is applied.
        assertFalse(AdHelper.canShow(5, null, 7));
        await(() -> !loads.isEmpty());
        manager.removeListener(listener);
        assertEquals(Arrays.asList(true), loads);
        assertTable(stored("e1").get(0));
    }

    @Test
    public void adLoadedIsLoggedAndTold() throws Exception {
        AdLoader loader = new AdLoader("u1", "csj", "7");
        AdContext context = new AdContext(AppEnvironment.getContext());
        List<Object> told = new ArrayList<>();
        // The callback records the context and the loader it receives, so the test can check which
        // ones load passed on.
        AdLoadTask task = new AdLoadTask(new AdConfig.Builder("u1").setLoader(loader).build(), context,
                (adContext, source) -> told.addAll(Arrays.asList(adContext, source)));
        task.adHandler = new XYAdHandler("ad1");
        task.sourceName = "src";
        // The result is checked right after idling the main looper, so the callback must run on
        // that looper.
        task.load();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(context, loader), told);
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XYAdHandler")) {
            logged.add(item.msg);
        }
        // The handler logs five messages, in this order: the loader's third argument, the source
        // name, the unit id, the handler's id and the platform.
        assertEquals(Arrays.asList("7", "src", "u1", "ad1", "csj"), logged);

        // With no handler, running the loaded step directly still calls back, which adds two more
        // entries, but it logs nothing further.
        task.adHandler = null;
        new AdLoadedRunnable(task).run();
        assertEquals(4, told.size());
        assertEquals(5, ShadowLog.getLogsForTag("XYAdHandler").size());
    }
}
