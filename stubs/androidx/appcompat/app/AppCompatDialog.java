package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for AppCompat's AppCompatDialog: AppCompat's resources need attributes (android:lStar)
 * that Debian's framework-res lacks, so aapt cannot link them. A plain platform dialog.
 */
public class AppCompatDialog extends Dialog {

    public AppCompatDialog(Context context) {
        super(context);
    }
}
