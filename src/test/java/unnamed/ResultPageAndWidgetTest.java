/*
 * Checks two Kotlin helpers under Robolectric: one opens the result page, the other pins a
 * home-screen widget. It reads the result page's text views, posted main-looper work, the shadow
 * AppWidgetManager's pinned ids and the StatLogger log tag.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.gmiles.cleaner.module.home.resultpage.activity.NewResultPageActivity;
import com.luoli.clean_wx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ResultPageAndWidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Empty provider that only gives the ComponentName for the widget to pin.
     */
    public static class Widget extends AppWidgetProvider {
    }

    private static String text(NewResultPageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void openResultPageShowsTheBoostResult() {
        // A null context starts no activity and does not throw.
        ResultPageLauncherKt.openResultPage(null);
        assertNull(shadowOf(app).getNextStartedActivity());
        ResultPageLauncherKt.openResultPage(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        NewResultPageActivity activity = Robolectric.buildActivity(NewResultPageActivity.class, intent).setup().get();
        assertEquals("手机加速", text(activity, R.id.tv_title));
        assertEquals("加速完成", text(activity, R.id.tv_tip));
        assertEquals("已优化", text(activity, R.id.tv_desc));
        // The count is a number from 10 to 20 followed by fixed text, for example "17" then the
        // text.
        assertTrue(text(activity, R.id.tv_content).matches("(1\\d|20)款软件"));

        boolean[] ran = {false};
        // The action is posted to the main looper instead of running inline, so it runs only once
        // the looper idles.
        ResultPageLauncherKt.runWithContext(() -> ran[0] = true, app);
        assertFalse(ran[0]);
        shadowOf(getMainLooper()).idle();
        assertTrue(ran[0]);
    }

    @Test
    public void addAppWidgetPinsWhenTheLauncherCan() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        WidgetPinHelperKt.addAppWidget(app, Widget.class);
        assertEquals(1, manager.getAppWidgetIds(new ComponentName(app, Widget.class)).length);

        shadowOf(manager).setRequestPinAppWidgetSupported(false);
        // With pinning unsupported, no second widget id appears, and the failure is the second
        // StatLogger message; the first comes from the earlier call.
        WidgetPinHelperKt.addAppWidget(app, Widget.class);
        assertEquals(1, manager.getAppWidgetIds(new ComponentName(app, Widget.class)).length);
        assertEquals("添加widget失败 系统不支持", ShadowLog.getLogsForTag("StatLogger").get(1).msg);
    }
}
