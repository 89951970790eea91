package unnamed;

import android.content.pm.PackageManager;

/**
 * What the package manager knows of a package.
 */
public final class PackageUtils {

    /**
     * The package's name when it is installed, else an empty string.
     */
    public static String resolvePackageName(String packageName) {
        return isInstalled(packageName) ? packageName : "";
    }

    public static boolean isInstalled(String packageName) {
        try {
            AppContext.Holder.INSTANCE.context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
