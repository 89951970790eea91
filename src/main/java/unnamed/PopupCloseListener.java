/*
 * Close-button handler for the VIP tips dialog. It dismisses the dialog, sends a pop_click event
 * carrying the popup title and a fixed ck_module value, then records the view click for analytics.
 */
package unnamed;

import android.view.View;

import com.image.scanner.dialog.ScanVipTipsDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class PopupCloseListener implements View.OnClickListener {

    public final ScanVipTipsDialog dialog;
    public final String popupTitle;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        EventTracker.track("pop_click", "pop_title", popupTitle, "ck_module", "\u70b9\u51fb\u5173\u95ed");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public PopupCloseListener(ScanVipTipsDialog dialog, String popupTitle) {
        this.dialog = dialog;
        this.popupTitle = popupTitle;
    }
}
