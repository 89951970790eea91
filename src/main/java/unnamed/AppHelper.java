package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.gmiles.base.CommonApp;

public final class AppHelper {

    /**
     * The name of the process this runs in, or null when it can't be told.
     */
    public static String getProcessTag(Application application) {
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Starts the activity from the app's context, in a new task.
     */
    public static void startActivity(Intent intent) {
        CommonApp.getInstance().getAppContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
