package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.image.scanner.dialog.ScanVipTipsDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class PopupCloseListener implements View.OnClickListener {

    public final ScanVipTipsDialog dialog;
    public final String popupTitle;

    @Override
    public final void onClick(View view) {
        AppCompatDialog appCompatDialog = this.dialog;
        String title = this.popupTitle;
        int i = ScanVipTipsDialog.STATUS;
        appCompatDialog.dismiss();
        EventTracker.track("pop_click", "pop_title", title, "ck_module", "\u70b9\u51fb\u5173\u95ed");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public PopupCloseListener(ScanVipTipsDialog dialog, String popupTitle) {
        this.dialog = dialog;
        this.popupTitle = popupTitle;
    }
}
