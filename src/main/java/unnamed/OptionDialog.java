package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog of options: tapping one runs its action, hands its position to onSelect and closes.
 */
public abstract class OptionDialog extends Dialog {

    public OptionDialog(Context context, String[] labels, ClickAction[] actions) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < labels.length; i++) {
            TextView option = new TextView(context);
            option.setText(labels[i]);
            option.setOnClickListener(new DialogDismissListener(actions[i], this, i));
            list.addView(option);
        }
        setContentView(list);
    }

    public abstract void onSelect(int position);
}
