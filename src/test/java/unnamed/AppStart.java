/*
 * Runs the app from its manifest and prints what it did, without asserting anything. It first
 * serves an empty file named app and points backend.url at it. It then advances the main looper by
 * four seconds of virtual time, so both the immediate and the delayed start steps run. After that
 * it waits in real time for the backend to record a post and dumps every log line. Finally it
 * drives the launcher screen's button and prints the result text once the scan has written it.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.gmiles.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.luoli.clean_wx.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import backend.StandInBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README), not a test: starts the app from the manifest under Robolectric
 * against the stand-in backend, lets its start steps run, the delayed ones too, and prints what
 * the app logged; then opens the launcher screen, taps its button and prints what the scan found.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        File folder = Files.createTempDirectory("backend").toFile();
        Files.write(new File(folder, "app").toPath(), new byte[0]);
        StandInBackend backend = StandInBackend.start(folder);
        // Adds /app, the name of the empty file written above, to the base address the property
        // holds once the backend has started.
        System.setProperty("backend.url", System.getProperty("backend.url") + "/app");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Polls at most 50 times at 100 ms, five seconds in all, until the backend has recorded a
        // post; the extra half second and the idle let late callbacks land before the logs are
        // printed.
        for (int i = 0; i < 50 && backend.posted.isEmpty(); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        backend.stop();

        Application app = RuntimeEnvironment.getApplication();
        // Read permission and a mounted external storage let the scan started by the button go
        // ahead rather than stop at its permission check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        NewJunkCleanActivity activity = Robolectric.buildActivity(NewJunkCleanActivity.class, launch).setup().get();
        TextView result = activity.findViewById(R.id.result);
        System.out.println("Screen: " + launch.getComponent().getShortClassName() + ", tapping "
                + ((TextView) activity.findViewById(R.id.junk_clean)).getText());
        boolean[] shown = new boolean[1];
        // The watcher notes the first change to the result text, which is taken to mean that the
        // scan has finished.
        result.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown[0] = true;
            }
        });
        activity.findViewById(R.id.junk_clean).performClick();
        // At most 3000 rounds of 10 ms, the 30 s named in the message, each one idling the main
        // looper so that the scan's result can be posted to the view.
        for (int i = 0; i < 3000 && !shown[0]; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        System.out.println(shown[0] ? "Found:\n" + result.getText() : "The scan did not finish in 30 s");
    }
}
