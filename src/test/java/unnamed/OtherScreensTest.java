/*
 * Exercises several screens and helpers under Robolectric through view clicks, dialog state, a
 * Handler timeout on the main looper and messages that ShadowLog captures per tag. logged gathers
 * one tag's messages in order. await waits for a tag to reach a message count, for background work
 * whose results show up only in the log.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.gmiles.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity;
import com.huawei.hms.api.HuaweiApiClient;
import com.image.scanner.dialog.ScanVipTipsDialog;
import com.luoli.clean_wx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Sleeps in 10 ms steps for up to about 5 s. It neither idles the looper nor asserts, so a
     * count that never arrives fails the next check instead.
     */
    private static void await(String tag, int count) throws InterruptedException {
        for (int i = 0; i < 500 && logged(tag).size() < count; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void closeFinishesTheBoostScreen() {
        NewQuickenActivity activity = Robolectric.setupActivity(NewQuickenActivity.class);
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionRunsItsActionAndHandsOnItsPosition() {
        List<String> seen = new ArrayList<>();
        // The anonymous subclass records onSelect after each action, which shows both the order of
        // the calls and the position passed in.
        OptionDialog dialog = new OptionDialog(Robolectric.setupActivity(Activity.class),
                new String[] {"a", "b"}, new ClickAction[] {() -> seen.add("a"), () -> seen.add("b")}) {
            @Override
            public void onSelect(int position) {
                seen.add("selected " + position);
            }
        };
        dialog.show();
        // The option views are children of the first view under the content frame, and a child's
        // index is its position.
        ViewGroup options = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        options.getChildAt(1).performClick();
        // Choosing an option dismisses the dialog; the click on the first option below still runs
        // its action even though the dialog is no longer showing.
        assertFalse(dialog.isShowing());
        options.getChildAt(0).performClick();
        assertEquals(List.of("b", "selected 1", "a", "selected 0"), seen);
    }

    @Test
    public void closeDismissesTheVipPopupAndTracksIt() {
        ScanVipTipsDialog dialog = new ScanVipTipsDialog(Robolectric.setupActivity(Activity.class), "vip");
        dialog.show();
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        // The event name comes first, then JSON holding the popup title given to the dialog and a
        // fixed module label.
        assertEquals(List.of("pop_click {\"pop_title\":\"vip\",\"ck_module\":\"\u70b9\u51fb\u5173\u95ed\"}"),
                logged("EventTracker"));
    }

    @Test
    public void connectCreatesTheClientOnceAndTimesOutAfter30s() throws InterruptedException {
        HuaweiApiConnector connector = new HuaweiApiConnector();
        connector.connect();
        await("HuaweiApiClient", 1);
        HuaweiApiClient client = connector.getClient();
        connector.connect();
        await("HuaweiApiClient", 2);
        // The second connect reuses the client made by the first, so "create client" is logged
        // once and "connect" twice.
        assertSame(client, connector.getClient());
        assertEquals(List.of("create client", "connect", "connect"), logged("HMS"));

        // The message with what 3 stays queued at 29,999 ms and is gone at 30,000 ms; once it has
        // run, the client is dropped and "connect timeout" becomes the fourth HMS message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(29999));
        assertTrue(connector.handler.hasMessages(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(connector.handler.hasMessages(3));
        assertNull(connector.getClient());
        assertEquals("connect timeout", logged("HMS").get(3));
    }

    @Test
    public void entriesAreWrittenAsJsonAndReadBack() throws InterruptedException {
        PersistentStore store = new PersistentStore();
        store.put("a", "1");
        // put writes asynchronously, so the loop polls the storage for up to about 5 s before
        // comparing its JSON.
        for (int i = 0; i < 500 && store.storage.decodeString(PersistentStore.STORAGE_KEY, null) == null; i++) {
            Thread.sleep(10);
        }
        assertEquals("{\"a\":\"1\"}", store.storage.decodeString(PersistentStore.STORAGE_KEY, null));
        // A new store reads back the same map from the same storage key.
        assertEquals(store.all, new PersistentStore().all);
    }
}
