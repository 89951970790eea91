/*
 * Closes the given activity when a view is clicked, then reports the click to the analytics
 * auto-track helper.
 */
package unnamed;

import android.view.View;

import com.gmiles.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class FinishOnClickListener implements View.OnClickListener {
   public final NewQuickenActivity activity;

   @Override
   public final void onClick(View view) {
      // Throws when the activity is null, so finish is never called on a missing activity.
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }

   public FinishOnClickListener(NewQuickenActivity activity) {
      this.activity = activity;
   }
}
