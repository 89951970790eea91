/*
 * Forwards each click to the activity's onClick and then reports it through the Sensors Data
 * auto-track helper.
 */
package unnamed;

import android.view.View;

import com.gmiles.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class JunkCleanClickListener implements View.OnClickListener {

    public final NewJunkCleanActivity activity;

    public JunkCleanClickListener(NewJunkCleanActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.onClick(view);

        // Tracking runs after the activity's handler, so an exception thrown in onClick skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
