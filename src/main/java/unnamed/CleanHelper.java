package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.io.File;

/**
 * When a scan may run, and what a folder holds.
 */
public final class CleanHelper {

    /**
     * Scanning reads shared storage, so it needs the permission to read it.
     */
    public static boolean isScanAllowed() {
        return AppContext.Holder.INSTANCE.context.checkCallingOrSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Counts the files of a folder and their size, with those of its sub-folders when recursive.
     */
    public static SecondLevelGarbageInfo scanDirectory(ScanFile dir, boolean recursive) {
        SecondLevelGarbageInfo info = new SecondLevelGarbageInfo();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    info.setFilesCount(info.getFilesCount() + 1);
                    info.setGarbageSize(info.getGarbageSize() + file.length());
                } else if (recursive) {
                    SecondLevelGarbageInfo sub = scanDirectory(new ScanFile(file.getPath()), true);
                    info.setFilesCount(info.getFilesCount() + sub.getFilesCount());
                    info.setGarbageSize(info.getGarbageSize() + sub.getGarbageSize());
                }
            }
        }
        return info;
    }
}
