package unnamed;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import backend.StandInBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README), not a test: starts the app from the manifest under Robolectric
 * against the stand-in backend, lets its start steps run, the delayed ones too, and prints what
 * the app logged.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        File folder = Files.createTempDirectory("backend").toFile();
        Files.writeString(new File(folder, "app").toPath(), "{}");
        StandInBackend backend = StandInBackend.start(folder);
        System.setProperty("backend.url", System.getProperty("backend.url") + "/app");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (int i = 0; i < 50 && backend.posted.isEmpty(); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        backend.stop();
    }
}
