/*
 * Throws if called before CommonApp.onCreate sets the instance.
 */
package unnamed;

import android.content.Context;

import com.gmiles.base.CommonApp;

public final class AppEnvironment {

    public static Context getContext() {
        return CommonApp.getInstance().getAppContext();
    }
}
