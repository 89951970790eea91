/*
 * Runs the scans for junk cleaning: app caches from storage statistics, cache folders under
 * external storage, memory in use, and APK files. Each find becomes a garbage info item, and its
 * size goes through report to the listener, if one is set. cacheItem is also used by callers that
 * already know a package's cache size. The listener is a public field set from outside and is read
 * anew on each callback.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The scans behind GarbageScanner's tasks. Each size found is reported to the listener.
 */
public class ScanHelper {
    private final Context context;
    public ScanListener listener;
    public Method packageSizeMethod;

    public ScanHelper(Context context) {
        this.context = context;
    }

    public interface ScanListener {
        void onTotalCount(int count);

        void onGarbageFound(long size);

        void onGarbageChecked(long size);

        void onScanPath(String path);

        void onScanFinished();
    }

    /**
     * Does nothing without a listener. A checked size is reported twice, once as found and once as
     * checked.
     */
    void report(long size, boolean checked) {
        if (listener != null) {
            listener.onGarbageFound(size);
            if (checked) {
                listener.onGarbageChecked(size);
            }
        }
    }

    /**
     * The cache of one app, reported.
     */
    SecondLevelGarbageInfo cacheItem(String packageName, long size, boolean checked) {
        SecondLevelGarbageInfo item = new SecondLevelGarbageInfo();
        item.setPackageName(packageName);
        item.setGarbageSize(size);
        item.setChecked(checked);
        item.setGarbageType(GarbageType.TYPE_CACHE);
        // The label comes from the installed app; when the package cannot be found, its package
        // name stands in as the label.
        try {
            PackageManager pm = context.getPackageManager();
            item.setAppGarbageName(pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString());
        } catch (PackageManager.NameNotFoundException e) {
            item.setAppGarbageName(packageName);
        }
        report(size, checked);
        return item;
    }

    /**
     * The folders of entries start to end (not included), under external storage, that hold files.
     */
    public List<SecondLevelGarbageInfo> scanCacheEntries(List<CachePathEntry> entries, int start, int end, int count) {
        List<SecondLevelGarbageInfo> found = new ArrayList<>();
        // end is exclusive, so start == end scans nothing.
        for (int i = start; i < end; i++) {
            CachePathEntry entry = entries.get(i);
            // Each entry's path is taken as relative to the external storage root.
            ScanFile dir = new ScanFile(new File(Environment.getExternalStorageDirectory(), entry.path).getPath());
            if (listener != null) {
                listener.onScanPath(dir.getPath());
            }
            // CleanHelper.scanDirectory gives the folder's file count and total size. Only folders
            // with at least one file and a positive size are kept, and these are marked checked
            // and reported as checked.
            SecondLevelGarbageInfo item = CleanHelper.scanDirectory(dir, true);
            if (item.getFilesCount() > 0 && item.getGarbageSize() > 0L) {
                item.setFilecatalog(dir.getPath());
                item.setChecked(true);
                item.setGarbageName(dir.getName());
                item.setPackageName(entry.packageName);
                item.setGarbageType(GarbageType.TYPE_CACHE);
                report(item.getGarbageSize(), true);
                found.add(item);
            }
        }
        return found;
    }

    /**
     * The memory in use, as one entry, when there is any.
     */
    public List<OneLevelGarbageInfo> scanMemory(int chunkSize, boolean checked, boolean notify) throws IOException {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        List<OneLevelGarbageInfo> list = new ArrayList<>();
        // Used memory is total minus available; for example, 4,000,000,000 bytes total with
        // 1,500,000,000 available gives 2,500,000,000.
        long used = memory.totalMem - memory.availMem;
        if (used > 0L) {
            OneLevelGarbageInfo info = new OneLevelGarbageInfo();
            info.setGarbageType(GarbageType.TYPE_MEMORY);
            info.setAppGarbageName("\u5185\u5b58");
            info.setTotalSize(used);
            info.setAllChecked(checked);
            list.add(info);
            // notify only decides whether the size goes to the listener; the entry is returned
            // either way.
            if (notify) {
                report(used, checked);
            }
        }
        return list;
    }

    /**
     * The caches of the apps that are not system apps, from the storage statistics of internal storage
     * (API 26).
     */
    public List<SecondLevelGarbageInfo> scanAppCache(boolean checked) throws IOException, PackageManager.NameNotFoundException {
        StorageStatsManager stats = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        List<SecondLevelGarbageInfo> list = new ArrayList<>();
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            // flags is a bit mask, so the and picks out FLAG_SYSTEM alone, and apps with that bit
            // set are skipped.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // Queries the default internal volume for the calling user; getCacheBytes is that
                // package's cache size in bytes.
                long size = stats.queryStatsForPackage(StorageManager.UUID_DEFAULT, app.packageName, Process.myUserHandle()).getCacheBytes();
                if (size > 0L) {
                    // cacheItem also reports the size, so each cache added to the list reaches the
                    // listener.
                    list.add(cacheItem(app.packageName, size, checked));
                }
            }
        }
        return list;
    }

    /**
     * Each folder under dir (at any depth when recursive), by path, with its name.
     */
    public void collectDataDirs(HashMap<String, String> dirs, ScanFile dir, boolean recursive) {
        // listFiles returns null for a plain file or an unreadable folder, which ends that branch
        // quietly. The same path seen again overwrites its map entry.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    dirs.put(file.getPath(), file.getName());
                    if (recursive) {
                        // Recursion follows the whole folder tree, and only folders are added,
                        // never plain files.
                        collectDataDirs(dirs, new ScanFile(file.getPath()), true);
                    }
                }
            }
        }
    }

    /**
     * The APK files under dir: installed, not installed, or broken when they cannot be read.
     */
    public void collectApkFiles(File dir, List<OneLevelGarbageInfo> apks) {
        // listFiles gives null for a file or an unreadable folder; nothing is added then.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are searched at every depth.
                collectApkFiles(file, apks);
            } else if (file.getName().endsWith(".apk") && file.length() > 0L) {
                String path = file.getPath();
                OneLevelGarbageInfo info = new OneLevelGarbageInfo();
                info.setAllChecked(true);
                info.setTotalSize(file.length());
                info.setGarbageCatalog(path);
                PackageManager pm = context.getPackageManager();
                // getPackageArchiveInfo returns null when the file cannot be parsed as a package;
                // the item is then marked broken and labelled with its file name.
                PackageInfo archive = pm.getPackageArchiveInfo(path, 0);
                if (archive == null) {
                    info.setGarbageType(GarbageType.TYPE_APK);
                    info.setAppGarbageName(file.getName());
                    info.setDescp("\u5df2\u635f\u574f\u7684\u5b89\u88c5\u5305");
                } else {
                    // Points the application info at the file, so getApplicationLabel can read the
                    // label from the archive's own resources.
                    archive.applicationInfo.sourceDir = path;
                    archive.applicationInfo.publicSourceDir = path;
                    info.setAppPackageName(archive.packageName);
                    info.setVersionName(archive.versionName);
                    info.setVersionCode(archive.versionCode);
                    info.setAppGarbageName(pm.getApplicationLabel(archive.applicationInfo).toString());
                    // Installed is decided by package name alone, so an APK with another version
                    // of an installed app still counts as installed.
                    boolean installed = PackageUtils.isInstalled(archive.packageName);
                    info.setGarbageType(installed ? GarbageType.TYPE_APK_INSTALLED : GarbageType.TYPE_APK_UNINSTALLED);
                    info.setDescp(installed ? "\u5df2\u5b89\u88c5" : "\u672a\u5b89\u88c5");
                }
                if (listener != null) {
                    listener.onScanPath(path);
                }
                // Every APK is reported as checked and added to the list, whether broken or not.
                report(file.length(), true);
                apks.add(info);
            }
        }
    }

    /**
     * Whether the package is one of the ignored packages of the cache-path database.
     */
    public static boolean isFiltered(String packageName) {
        // Loads every ignored-package row and compares names one at a time. A reflection failure
        // is printed and counts as not filtered.
        try {
            for (Object row : new DbQuery(DbManager.Holder.INSTANCE.getStore().table(IgnoredPackage.class)).list()) {
                if (packageName.equals(((IgnoredPackage) row).packageName)) {
                    return true;
                }
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return false;
    }
}
