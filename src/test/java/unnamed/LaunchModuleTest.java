/*
 * Drives AppLaunchModule under Robolectric against a local HTTP server that StandInBackend starts
 * in a fresh temp folder before each test. A test writes the reply for "/api" into that folder's
 * file "api" with serve, calls the module, and then checks three things: messages captured by
 * ShadowLog (logged), POST bodies the server recorded (posts), and timers on the main looper.
 * startBackend must run before any request, because it sets backend.url to the new port before
 * "/api" is appended. await idles the main looper while polling, so callbacks posted back from
 * network threads get a chance to run.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.blizzard.tool.network.response.IResponse;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchModuleTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppLaunchModule module = new AppLaunchModule();
    /**
     * Keeps replies in the order they arrive: the body on success and "failed" on failure, so a
     * test can compare a whole run of calls at once.
     */
    private final List<String> answers = new ArrayList<>();
    private final IResponse response = new IResponse() {
        @Override
        public void onSuccess(String body) {
            answers.add(body);
        }

        @Override
        public void onFailure(String error) {
            answers.add("failed");
        }
    };
    private File folder;
    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        // A new directory for each test keeps a file served in one test from answering requests in
        // the next.
        folder = Files.createTempDirectory("backend").toFile();
        backend = StandInBackend.start(folder);
        // The backend's paths are hidden (empty): the setting points them at the file "api".
        System.setProperty("backend.url", System.getProperty("backend.url") + "/api");
    }

    @After
    public void stopBackend() {
        backend.stop();
        // backend.release is set by one test and must not leak into later ones; backend.url needs
        // no clearing because the next start overwrites it.
        System.clearProperty("backend.release");
    }

    private void serve(String body) throws Exception {
        // The server answers 200 while the file exists. An empty body is sent with no content, so
        // serve("") makes a request succeed with an empty reply.
        Files.writeString(new File(folder, "api").toPath(), body);
    }

    private int posts() {
        // getOrDefault yields zero when nothing has been posted to "/api" yet.
        return backend.posted.getOrDefault("/api", List.of()).size();
    }

    private static boolean logged(String msg) {
        // Compares the whole message exactly, across every tag.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals(msg));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with a 10 ms sleep, roughly 5 s in all, so a result that never
        // arrives fails the assertion below instead of hanging the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void appStartRunsTheStepsInOrder() throws Exception {
        serve("");
        // Robolectric creates the application before the test body runs, so startup has already
        // logged SDK setup, while starting the ads is still waiting on the main looper.
        assertTrue(logged("sdk set up, main process: true, channel: null"));
        assertFalse(logged("ads set going"));
        RequestQueue queue = LaunchNetController.Companion.getInstance().getQueue();
        AdConfigResponse config = ConfigProvider.getConfig();
        shadowOf(getMainLooper()).idle();
        assertTrue(logged("ads set going"));
        // The ads' start asked the backend for the ad strategies, and their config came back.
        await(() -> ConfigProvider.getConfig() != config);
        // Getting the ad config back has swapped in a new Volley queue.
        assertNotSame(queue, LaunchNetController.Companion.getInstance().getQueue());
        // The stored long is still 0 at 2900 ms and set by 3000 ms, so the write is timed for
        // somewhere in that last 100 ms of looper time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(0, KvStore.INSTANCE.getLong("", 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(KvStore.INSTANCE.getLong("", 0) > 0);
        await(() -> logged("startup report sent"));
        assertEquals(1, posts());
    }

    @Test
    public void initSdkBuildsParamsFromTheBuilder() {
        // Makes the app debuggable, which the debug and log flags checked below follow.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Bundle meta = new Bundle();
        meta.putString("CHANNEL", "store");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        System.setProperty("backend.release", "false");
        // Reset first so the assertion after initSdk shows that initSdk itself marked the ads
        // ready.
        AdLoadState.INSTANCE.setReady(false);
        module.initSdk(app, false);
        SdkParams params = SdkInitializer.params;
        assertTrue(params.isDebug() && params.getShowLog() && params.getUploadEnabled() && params.getAutoInit());
        assertEquals(1, params.getServerMode());
        assertEquals("store", params.getChannel());
        assertEquals("Clean", params.getAppName());
        assertEquals(0, params.getAuditMode());
        assertEquals(102, params.getVersionCode());
        assertFalse(params.getStrictMode() || params.getKeepAlive());
        // Logged under the process's tag; outside the main process the ads are loaded.
        assertTrue(ShadowLog.getLogsForTag(app.getPackageName()).stream()
                .anyMatch(item -> item.msg.equals("sdk set up, main process: false, channel: store")));
        assertTrue(AdLoadState.INSTANCE.isReady());

        // Between the two calls the channel becomes empty, the release property is cleared and the
        // process flag flips. Audit mode moves from 0 to 1 and server mode from 1 to 0; the test
        // does not separate which change causes which.
        meta.putString("CHANNEL", "");
        System.clearProperty("backend.release");
        module.initSdk(app, true);
        assertEquals(1, SdkInitializer.params.getAuditMode());
        assertEquals(0, SdkInitializer.params.getServerMode());

        // A listener on the app event bus logs the status code it is handed.
        AppEventBus.INSTANCE.getBus().post(AppEventBus.STATUS_CODE_EVENT, 7);
        assertTrue(logged("status code: 7"));
    }

    @Test
    public void backendCallsAnswerWhatTheBackendReturned() throws Exception {
        serve("ok");
        // Runs pending startup work first, so its requests do not mix with the four checked below.
        shadowOf(getMainLooper()).idle();
        module.fetchConfig(response);
        module.fetchReviewStatus(response);
        module.startReviewService(app, response);
        module.requestPolicyConfig(app, true, "splash", false, response);
        await(() -> answers.size() == 4);
        assertEquals(List.of("ok", "ok", "ok", "ok"), answers);

        // With the file gone the server answers 404. requestPolicyConfig with true still replies
        // "ok", while the same call with false and fetchConfig both fail.
        new File(folder, "api").delete();
        answers.clear();
        module.requestPolicyConfig(app, true, "splash", false, response);
        module.requestPolicyConfig(app, false, "splash", false, response);
        module.fetchConfig(response);
        await(() -> answers.size() == 3);
        assertEquals(List.of("ok", "failed", "failed"), answers);
    }

    @Test
    public void reportsAreSentAtMostOnceIn12Hours() throws Exception {
        serve("");
        shadowOf(getMainLooper()).idle();
        // Three report requests in a row produce one POST; the 300 ms sleep gives any late
        // duplicate time to arrive before posts is counted.
        module.reportIfDue();
        module.reportIfDue();
        module.reportStartup();
        await(() -> logged("due report sent"));
        Thread.sleep(300);
        assertEquals(1, posts());

        // Backdates the stored time by 13 × 3,600,000 = 46,800,000 ms, past the 12-hour window, so
        // the next startup report is due again.
        KvStore.INSTANCE.getMmkv().encode("", System.currentTimeMillis() - 13 * 3600_000L);
        module.reportStartup();
        await(() -> logged("startup report sent"));
        assertEquals(2, posts());
    }

    @Test
    public void pushTokenUpdateReachesItsCallback() {
        AppEventBus.INSTANCE.getBus().post(VivoPushEvents.updateEvent, "token");
        assertTrue(logged("push token updated: token"));
    }

    @Test
    public void logWithFlagLogsFlagAndMessage() {
        // The flag and the message are joined with no separator.
        AppLaunchModule.logWithFlag(true, "done");
        assertTrue(logged("truedone"));
    }
}
