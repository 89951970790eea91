package unnamed;

import android.content.Context;

import com.gmiles.base.CommonApp;

/**
 * The application's context, as CommonApp hands it out.
 */
public final class AppContext {
    public final Context context = CommonApp.getInstance().getAppContext();

    public static final class Holder {
        public static final AppContext INSTANCE = new AppContext();
    }
}
