/*
 * Checks ViewTransformAnimation under Robolectric. It keeps one animation per view, copies its
 * alpha into a Transformation, and maps the view's bounds through its scale and translation. A
 * second test checks that UsageRecord keeps a usage record's last time stamp.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.usage.UsageStats;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Transformation;

import com.gmiles.base.CommonApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

@RunWith(RobolectricTestRunner.class)
public class ViewTransformAnimationTest {

    @Test
    public void transformsTheViewItIsFor() {
        assertSame(CommonApp.getInstance(), RuntimeEnvironment.getApplication());
        View view = new View(CommonApp.getInstance().getAppContext());
        // Left 10, top 20, right 110, bottom 70, so the view is 100 wide and 50 tall.
        view.layout(10, 20, 110, 70);
        ViewTransformAnimation animation = ViewTransformAnimation.forView(view);
        // forView returns the same instance each time for a given view.
        assertSame(animation, ViewTransformAnimation.forView(view));
        animation.scaleX = 2f;
        animation.translationX = 5f;
        animation.setAlpha(0.5f);

        Transformation t = new Transformation();
        animation.applyTransformation(1f, t);
        assertEquals(0.5f, t.getAlpha(), 0f);

        RectF bounds = new RectF();
        // Relative to the view, x runs from 0 to 100. Scaling 2x about 50 gives -50 to 150, the 5
        // translation gives -45 to 155, and the left edge of 10 gives -35 to 165. The vertical
        // range of 20 to 70 is unchanged.
        animation.mapBounds(bounds, view);
        // Scaled 2x about the centre (50 of 100 wide) and moved 5 right, then placed at the view's left.
        assertEquals(new RectF(-35, 20, 165, 70), bounds);
    }

    @Test
    public void usageRecordKeepsTheLastTimeStamp() {
        UsageStats stats = UsageStatsBuilder.newBuilder().setLastTimeStamp(777L).build();
        assertEquals(777L, new UsageRecord(stats).lastTimeStamp);
    }
}
