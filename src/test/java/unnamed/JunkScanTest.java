/*
 * Robolectric tests for the junk scan. Each test fills the emulated external storage, the package
 * manager, the storage stats, a media provider backed by SQLite and DbHelper's tables, then runs
 * GarbageScanner and compares the groups it keeps in allGarbage. The listener sums the sizes
 * reported as found and as checked, records the thread that ends the scan, and releases the latch
 * that scan() waits on. fillPhone sets memory to 1000 total and 400 available before each test,
 * which gives the 600-byte memory group seen in every result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.gmiles.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.luoli.clean_wx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMimeTypeMap;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

@RunWith(RobolectricTestRunner.class)
public class JunkScanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The context the app holds: Robolectric makes an Application per test, the app keeps its first. */
    private final Context phone = AppContext.Holder.INSTANCE.context;
    private final File root = Environment.getExternalStorageDirectory();
    private final AtomicLong found = new AtomicLong();
    private final AtomicLong checked = new AtomicLong();
    private final List<String> finished = new ArrayList<>();
    private final CountDownLatch done = new CountDownLatch(1);

    /** MediaStore's files table, in SQLite, so the scan's selections filter it. */
    public static class Media extends ContentProvider {
        /**
         * An in-memory SQLite database (null path) that holds only the rows a test inserts; query
         * passes the scan's columns, selection and order straight to it.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // The columns have no declared types, so SQLite keeps whatever a test inserts, NULL
            // included.
            db.execSQL("CREATE TABLE files (_data, _size, mime_type)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            return db.query("files", columns, selection, args, null, null, order);
        }

        @Override
        public String getType(Uri uri) {
            // The scan only queries the provider, so the other operations return empty results and
            // change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Found and checked sizes are summed separately so that each total can be compared with the
     * sum over allGarbage.
     */
    private final ScanHelper.ScanListener listener = new ScanHelper.ScanListener() {
        public void onTotalCount(int count) {
        }

        public void onGarbageFound(long size) {
            found.addAndGet(size);
        }

        public void onGarbageChecked(long size) {
            checked.addAndGet(size);
        }

        public void onScanPath(String path) {
        }

        public void onScanFinished() {
            finished.add(Thread.currentThread().getName());
            done.countDown();
        }
    };

    @Before
    public void fillPhone() {
        // Granting the permission and mounting storage lets startScan proceed; the permission test
        // denies it again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 1000;
        memory.availMem = 400;
        // 1000 total minus 400 available gives the 600-byte memory group in the expected results.
        shadowOf(phone.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // DbHelper's instance is created only when none exists yet; clearing both tables keeps
        // rows from an earlier test out of this one.
        if (DbHelper.instance == null) {
            DbHelper.instance = new DbHelper();
        }
        DbHelper.instance.getWritableDatabase().execSQL("DELETE FROM CachePathEntry");
        DbHelper.instance.getWritableDatabase().execSQL("DELETE FROM IgnoredPackage");
    }

    /**
     * The label is set to the package name, so groups named after a package show that name.
     */
    private static PackageInfo pkg(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = name;
        return info;
    }

    private File file(String path, int size) throws Exception {
        File file = new File(root, path);
        // Creates the parent folders and writes size zero bytes, so each file's length is exactly
        // the size counted in the expected totals.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private GarbageScanner scan() throws Exception {
        GarbageScanner scanner = new GarbageScanner(app, listener);
        // startScan returns at once. The latch waits up to 10 s for onScanFinished, and then the
        // handler's thread must end within another 10 s.
        scanner.startScan(10);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        Thread handlerThread = scanner.uiHandler.getLooper().getThread();
        handlerThread.join(10_000);
        assertFalse(handlerThread.isAlive());
        return scanner;
    }

    private static String names(List<OneLevelGarbageInfo> list) {
        // One line per group, with its name, type, total size and sub-group count, in the form the
        // expected strings are written in.
        StringBuilder names = new StringBuilder();
        for (OneLevelGarbageInfo info : list) {
            names.append(info.getAppGarbageName()).append(' ').append(info.getGarbageType()).append(' ')
                    .append(info.getTotalSize()).append(' ').append(info.getSubGarbages().size()).append('\n');
        }
        return names.toString();
    }

    @Test
    public void scanFindsEachKindOfJunkOnce() throws Exception {
        // Three installed packages. Only com.game reports cache bytes (300), which come out as the
        // first group with a single entry.
        for (String name : new String[] {"com.game", "com.video", "com.kept"}) {
            shadowOf(app.getPackageManager()).installPackage(pkg(name));
        }
        StorageStatsManager statsManager = phone.getSystemService(StorageStatsManager.class);
        for (ApplicationInfo info : app.getPackageManager().getInstalledApplications(0)) {
            StorageStats stats = new StorageStats();
            stats.cacheBytes = info.packageName.equals("com.game") ? 300 : 0;
            shadowOf(statsManager).addStorageStats(StorageManager.UUID_DEFAULT, info.packageName, Process.myUserHandle(), stats);
        }
        Media media = Robolectric.setupContentProvider(Media.class, "media");
        // The mappings are cleared and only apk and cache are put back, so the scan can resolve a
        // type from these two extensions only.
        String apkType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
        ShadowMimeTypeMap types = shadowOf(MimeTypeMap.getSingleton());
        types.clearMappings();
        types.addExtensionMimeTypeMapping("apk", apkType);
        types.addExtensionMimeTypeMapping("cache", "application/x-cache");
        // game.apk parses as the installed com.game and becomes the 7-byte TYPE_APK_INSTALLED
        // group; the media row for /elsewhere/x.apk yields no group.
        String game = file("Download/game.apk", 7).getPath();
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(game, pkg("com.game"));
        media.db.execSQL("INSERT INTO files VALUES (?, 7, ?), ('/elsewhere/x.apk', 7, ?)", new Object[] {game, apkType, apkType});
        // The 40-byte executable x.cache, listed with the cache mime type, comes out as the
        // 40-byte TYPE_OTHER group.
        File system = file("x.cache", 40);
        system.setExecutable(true);
        media.db.execSQL("INSERT INTO files VALUES (?, 40, 'application/x-cache')", new Object[] {system.getPath()});
        // fresh.apk parses as com.fresh, which is not installed, so it is TYPE_APK_UNINSTALLED;
        // broken.apk has no archive info and is named by its file name as a plain TYPE_APK of 3
        // bytes.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(file("GDTDOWNLOAD/apk/fresh.apk", 5).getPath(), pkg("com.fresh"));
        file("bddownload/old/broken.apk", 3);
        // The three com.game files under android/data, the nested deep log included, add up to 10
        // + 20 + 30 = 60 in one group with three sub-entries.
        file("android/data/com.game/cache/a.tmp", 10);
        file("android/data/com.game/files/logs/b.log", 20);
        file("android/data/com.game/files/logs/deep/c.log", 30);
        // Of these, the uninstalled package and the ignored one are left out.
        for (String name : new String[] {"video", "gone", "kept"}) {
            // Only video's 100 bytes remain as a group, with one entry.
            file(name + "/cache/d", 100);
        }
        SQLiteDatabase db = DbHelper.instance.getWritableDatabase();
        db.execSQL("INSERT INTO CachePathEntry VALUES ('com.video', '/video/cache'), ('com.gone', '/gone/cache'),"
                + " ('com.kept', '/kept/cache')");
        db.execSQL("INSERT INTO IgnoredPackage VALUES ('com.kept')");

        GarbageScanner scanner = scan();

        // onScanFinished must be called exactly once.
        assertEquals(1, finished.size());
        assertEquals("\u7cfb\u7edf\u7f13\u5b58 TYPE_CACHE 300 1\n"
                + "\u5176\u4ed6\u5783\u573e TYPE_CACHE 100 1\n"
                + "com.game TYPE_CACHE 60 3\n"
                + "com.game TYPE_APK_INSTALLED 7 0\n"
                + "com.fresh TYPE_APK_UNINSTALLED 5 0\n"
                + "broken.apk TYPE_APK 3 0\n"
                + "\u5185\u5b58 TYPE_MEMORY 600 0\n"
                + "\u7cfb\u7edf\u5783\u573e TYPE_OTHER 40 0\n", names(scanner.allGarbage));
        long total = 0;
        for (OneLevelGarbageInfo info : scanner.allGarbage) {
            total += info.getTotalSize();
        }
        // Found and checked each equal the sum over all groups: 300 + 100 + 60 + 7 + 5 + 3 + 600 +
        // 40 = 1115.
        assertEquals(total, found.get());
        assertEquals(total, checked.get());
    }

    @Test
    public void apksWithoutTheirTypeAreFoundByNameAndCachePathsNeedIgnoredPackages() throws Exception {
        Media media = Robolectric.setupContentProvider(Media.class, "media");
        // A media row with a NULL mime type is still picked up as an apk because of its .apk name,
        // size 9.
        media.db.execSQL("INSERT INTO files VALUES (?, 9, NULL)", new Object[] {file("a/old.apk", 9).getPath()});
        shadowOf(app.getPackageManager()).installPackage(pkg("com.video"));
        file("video/cache/d", 100);
        // With no IgnoredPackage row, the video cache path gives no group, so only the apk and
        // memory groups remain.
        DbHelper.instance.getWritableDatabase().execSQL("INSERT INTO CachePathEntry VALUES ('com.video', '/video/cache')");

        assertEquals("old.apk TYPE_APK 9 0\n\u5185\u5b58 TYPE_MEMORY 600 0\n", names(scan().allGarbage));
    }

    @Test
    public void nothingStartsWhenScanningIsNotAllowed() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GarbageScanner scanner = new GarbageScanner(app, listener);
        scanner.startScan(10);
        // With the permission denied, no handler is created, so uiHandler stays null.
        assertNull(scanner.uiHandler);
    }

    @Test
    public void theAppStartsOnTheJunkCleanScreenWhichShowsTheScan() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent must open NewJunkCleanActivity.
        assertEquals(NewJunkCleanActivity.class.getName(), launch.getComponent().getClassName());
        NewJunkCleanActivity activity = Robolectric.buildActivity(NewJunkCleanActivity.class, launch).setup().get();
        TextView result = activity.findViewById(R.id.result);
        activity.findViewById(R.id.junk_clean).performClick();
        // At most 500 rounds of 10 ms, each one idling the main looper, until the result view has
        // any text.
        for (int i = 0; i < 500 && result.length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only memory is set up in this test, so the screen shows just the memory group's label
        // and its 600 bytes, formatted by Formatter for the activity.
        assertEquals("\u5185\u5b58 " + Formatter.formatFileSize(activity, 600) + "\n", result.getText().toString());
    }
}
