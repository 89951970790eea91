/*
 * Click handler for one option in an OptionDialog. It runs the callback, reports the option's
 * position to the dialog, dismisses the dialog and then records the click for analytics.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 选择项点击事件
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final ClickAction callback;
    public final OptionDialog dialog;
    /**
     * Index of the option this listener is bound to, passed unchanged to onSelect.
     */
    public final int position;

    public DialogDismissListener(ClickAction callback, OptionDialog dialog, int position) {
        this.callback = callback;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        callback.invoke();
        dialog.onSelect(position);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        for (int i = 0; i < 10; i++) {

        }
    }
}
