/*
 * Scans the device for removable files in several parallel background tasks and merges what they
 * find into one result list. startScan resets every flag and list, starts a handler thread, and
 * runs ScanTask on TaskExecutor. ScanTask launches the APK, memory, system-cache, app-cache and
 * Android/data tasks, then loads cache-path rows from the database and splits them among four
 * chunk tasks. Each task stores its findings in its own field and posts a message code to
 * uiHandler, which sets the matching done flag. mergeChunkResults waits for all four chunks, and
 * finishIfReady waits for all six category flags before it builds allGarbage and calls
 * onScanFinished. Sizes reach the listener through onGarbageFound and onGarbageChecked while the
 * scan runs.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.android_x.base_clean.newclean.bean.GarbageType;
import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;
import com.blankj.utilcode.util.CollectionUtils;
import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.didiglobal.booster.instrument.ShadowThread;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class GarbageScanner {
   /**
    * Does the per-category scanning; it shares the listener given to the constructor, so its
    * callbacks reach the same caller.
    */
   public ScanHelper scanHelper;
   /**
    * Bound to the looper of the thread made in startScan, so every done flag and the merge steps
    * change on that one thread and not on the worker threads.
    */
   public Handler uiHandler;
   public ScanHelper.ScanListener listener;
   /**
    * Set by message 8 or 10 or by mergeChunkResults; finishIfReady cannot run to completion until
    * this and the other five category flags below are true.
    */
   public boolean dbDone;
   public boolean apkDone;
   public boolean appCacheDone;
   public boolean systemDone;
   public boolean memoryDone;
   public boolean androidDataDone;
   public Context context;
   /**
    * Holds the merged cache results: the chunk output from mergeChunkResults, then the
    * Android/data entries and the app-cache group added in finishIfReady.
    */
   public List<OneLevelGarbageInfo> scanResults;
   public List<OneLevelGarbageInfo> apkGarbage;
   public List<OneLevelGarbageInfo> systemGarbage;
   public List<SecondLevelGarbageInfo> appCacheItems;
   /**
    * Rows read from the CachePathEntry table; ScanTask filters this list in place before the four
    * chunk tasks read their ranges from it.
    */
   public List<CachePathEntry> cacheEntries = null;
   public List<OneLevelGarbageInfo> memoryGarbage;
   public List<OneLevelGarbageInfo> androidDataGarbage;

   /**
    * The final combined result, filled only by finishIfReady in the order cache results, APK,
    * memory, system.
    */
   public List<OneLevelGarbageInfo> allGarbage = new ArrayList<>();

   /**
    * Rows of the IgnoredPackage table sorted by packageName; when this is null or empty the cache
    * entries are never split into chunks.
    */
   public List<IgnoredPackage> ignoredPackages;
   /**
    * One flag per chunk task (messages 4 to 7); mergeChunkResults proceeds only when all four are
    * set and then clears them.
    */
   public boolean chunk4Done = false;
   public boolean chunk5Done = false;
   public boolean chunk6Done = false;
   public boolean chunk7Done = false;
   /**
    * Chunk tasks post their lists to the handler, which appends them here; mergeChunkResults moves
    * them into one group and empties the list.
    */
   public List<SecondLevelGarbageInfo> pendingSecondLevel = new ArrayList<>();   //accumulate sub items

   /**
    * The helper is built with the application-wide context from AppContext, while the context
    * passed here is only stored in the field.
    */
   public GarbageScanner( Context context, ScanHelper.ScanListener listener) {
      this.listener = listener;
      this.scanHelper = new ScanHelper(AppContext.Holder.INSTANCE.context);
      this.scanHelper.listener = listener;
      this.context = context;
   }

   /**
    * @param chunkSize 分段查找缓存数据，多少条数据为一段
    */
   public void startScan(final int chunkSize) {
      // When scanning is not allowed, the method returns before anything is reset, so no listener
      // callback follows.
      if ( !CleanHelper.isScanAllowed())
         return;
      dbDone = false;
      apkDone = false;
      appCacheDone = false;
      systemDone = false;
      memoryDone =false;
      chunk4Done =false;
      chunk5Done=false;
      chunk6Done=false;
      chunk7Done =false;
      androidDataDone =false;
      // allGarbage and pendingSecondLevel get new lists instead of being cleared, so a list handed
      // out by an earlier scan keeps its contents.
      allGarbage = new ArrayList<>();
      pendingSecondLevel = new ArrayList<>();

      // The category lists are emptied because every task scans only when its list is null or
      // empty; stale lists from a previous run would make the tasks skip their work.
      if(androidDataGarbage != null) {
         androidDataGarbage.clear();
      } else {
         androidDataGarbage = new ArrayList<OneLevelGarbageInfo>();
      }
      if(memoryGarbage != null) {
         memoryGarbage.clear();
      } else {
         memoryGarbage = new ArrayList<OneLevelGarbageInfo>();
      }
      if(apkGarbage != null) {
         apkGarbage.clear();
      } else {
         apkGarbage = new ArrayList<>();
      }
      if(systemGarbage != null) {
         systemGarbage.clear();
      } else {
         systemGarbage = new ArrayList<>();
      }
      if(appCacheItems != null) {
         appCacheItems.clear();
      } else {
         appCacheItems = new ArrayList<>();
      }
      if(scanResults != null) {
         scanResults.clear();
      } else {
         scanResults = new ArrayList<>();
      }

      // A fresh handler thread is started on every call; finishIfReady ends its looper once the
      // scan is complete.
      ShadowHandlerThread handlerThread = new ShadowHandlerThread("handler_thread","\u200bcom.zxly.assist.utils.CleanUtils2");
      handlerThread.setName(ShadowThread.makeThreadName(handlerThread.getName(),"\u200bcom.zxly.assist.utils.CleanUtils2"));handlerThread.start();

      uiHandler = new Handler(handlerThread.getLooper()) {
         @Override
         public void handleMessage(Message msg) {
            // Codes 0 to 3, 8, 9 and 10 mark a whole category done and try to finish, while codes
            // 4 to 7 carry a chunk's list and try the chunk merge instead.
            switch (msg.what) {
               case 0:
                  apkDone = true;
                  finishIfReady();
                  break;
               case 1:
                  memoryDone = true;
                  finishIfReady();
                  break;
               case 2:
                  systemDone = true;
                  finishIfReady();
                  break;
               case 3:
                  appCacheDone = true;
                  finishIfReady();
                  break;
               case 4:
                  // The message object is the list returned by scanCacheEntries; a null or empty
                  // list adds nothing, but the chunk still counts as done.
                  List<SecondLevelGarbageInfo> list4 = (List<SecondLevelGarbageInfo>) msg.obj;
                  if (list4 != null && list4.size() > 0) {
                     pendingSecondLevel.addAll(list4);
                  }
                  chunk4Done = true;
                  mergeChunkResults(GarbageScanner.this);
                  break;
               case 5:
                  List<SecondLevelGarbageInfo> list5 = (List<SecondLevelGarbageInfo>) msg.obj;
                  if (list5 != null && list5.size() > 0) {
                     pendingSecondLevel.addAll(list5);
                  }
                  chunk5Done = true;
                  mergeChunkResults(GarbageScanner.this);
                  break;
               case 6:
                  List<SecondLevelGarbageInfo> list6 = (List<SecondLevelGarbageInfo>) msg.obj;
                  if (list6 != null && list6.size() > 0) {
                     pendingSecondLevel.addAll(list6);
                  }
                  chunk6Done = true;
                  mergeChunkResults(GarbageScanner.this);
                  break;
               case 7:
                  List<SecondLevelGarbageInfo> list7 = (List<SecondLevelGarbageInfo>) msg.obj;
                  if (list7 != null && list7.size() > 0) {
                     pendingSecondLevel.addAll(list7);
                  }
                  chunk7Done = true;
                  mergeChunkResults(GarbageScanner.this);
                  break;
               case 8:
                  // Codes 8 and 10 both mark the database category done; ScanTask sends 8 when
                  // there is nothing or nothing left to scan and 10 when that step is skipped.
                  dbDone = true;
                  finishIfReady();
                  break;
               case 9:
                  androidDataDone = true;
                  finishIfReady();
                  break;
               case 10:
                  dbDone=true;
                  finishIfReady();
                  break;
            }
         }
      };

      // All further work happens off the calling thread; this method returns as soon as the task
      // is queued.
      TaskExecutor.execute(new ScanTask(chunkSize));
   }

   /**
    * Coordinates the scan: it starts five category tasks and then runs the database cache step
    * itself on this worker thread.
    */
   private class ScanTask implements Runnable {
      private final int chunkSize;
      ScanTask(int chunkSize) {
         this.chunkSize =chunkSize;
      }
      @Override
      public void run() {
         // The five tasks run concurrently with each other and with the rest of this method, each
         // reporting through its own message code.
         TaskExecutor.execute( new ApkScanTask());
         TaskExecutor.execute( new MemoryScanTask(chunkSize));
         TaskExecutor.execute( new SystemCacheTask());
         TaskExecutor.execute( new AppCacheTask(chunkSize));
         TaskExecutor.execute( new AndroidDataTask());
//查找数据库垃圾
         StatsReporter.Holder.INSTANCE.markStart("type_db");
         StatsReporter.Holder.INSTANCE.markEnd("type_db");
         // The database step runs only when scanResults is empty, which startScan ensures;
         // otherwise code 10 marks it done at once.
         if (scanResults == null || scanResults.size() == 0) {
            try {
               // The DbHelper singleton is created lazily under a class lock, with the null check
               // repeated inside so two threads cannot both create it.
               if (DbHelper.instance == null) {
                  synchronized (DbHelper.class) {
                     if (DbHelper.instance == null) {
                        DbHelper.instance = new DbHelper();
                     }
                  }
               }
               List entries;
               // A failed table read is turned into null entries so the later checks can send code
               // 8 instead of leaving the database flag unset.
               try {
                  DbTable table = DbManager.Holder.INSTANCE.getStore().table(CachePathEntry.class);
                  entries = new DbQuery(table).list();
               } catch (Throwable e) {
                  e.printStackTrace();
                  e.toString();
                  entries = null;
               }
               cacheEntries = entries;
               if ( listener != null) {
                  listener.onTotalCount(cacheEntries.size());
               }

               // With no cache rows there is nothing to split, so code 8 marks the database
               // category done right away.
               if (cacheEntries == null || cacheEntries.size() <= 0) {
                  uiHandler.sendEmptyMessage(8);
                  return;
               }

               List packages = null;
               // The ignored packages are read ordered by packageName; a failed read leaves the
               // list null and leads to code 10 below.
               try {
                  DbTable table = DbManager.Holder.INSTANCE.getStore().table(IgnoredPackage.class);
                  DbQuery query = new DbQuery(table);
                  query.orderBy("packageName");
                  packages = query.list();
               } catch (Throwable e) {
                  e.printStackTrace();
               }
               ignoredPackages = packages;

               if (ignoredPackages == null || ignoredPackages.size() == 0) {
                  uiHandler.sendEmptyMessage(10);
               } else {
                  if (ignoredPackages != null && ignoredPackages.size() > 0) {
                     int validCount;
                     // Each row's package name is resolved; rows whose name resolves empty or is
                     // filtered by ScanHelper are removed and the index steps back so the shifted
                     // row is checked too. When the loop ends, validCount equals the remaining
                     // list size.
                     for (validCount = 0; validCount < cacheEntries.size(); validCount++) {
                        String packageName = PackageUtils.resolvePackageName( cacheEntries.get(validCount).packageName);
                        if (TextUtils.isEmpty(packageName)) {
                           cacheEntries.remove(validCount--);
                        } else {
                           if (!ScanHelper.isFiltered(packageName)) {
                              cacheEntries.get(validCount).packageName = packageName;
                           } else {
                              cacheEntries.remove(validCount--);
                           }
                        }
                     }
//                     //分割数据，分段
                     if (cacheEntries.size() > 0) {
                        // The list is cut into four ranges of size/4 and the last task takes the
                        // remainder. For 10 rows partSize is 2, giving bounds 0 to 2, 2 to 4, 4 to
                        // 6 and 6 to 10; for 3 rows partSize is 0, so the first three ranges are
                        // empty and the last covers all 3.
                        int partSize = cacheEntries.size() / 4;

                        TaskExecutor.execute( new ChunkScanTask4(partSize,validCount));
                        TaskExecutor.execute( new ChunkScanTask5(partSize));
                        TaskExecutor.execute( new ChunkScanTask6(partSize));
                        TaskExecutor.execute( new ChunkScanTask7(partSize,validCount));
                        // After the chunks are queued, the database flag is set later by
                        // mergeChunkResults once all four chunk messages have arrived.
                        return;
                     } else {
                        uiHandler.sendEmptyMessage(8);
                        return;
                     }
                  } else {
                        uiHandler.sendEmptyMessage(8);
                        return;
                  }
               }
            } catch (Exception e) {
               // Any exception in the database step still sends code 8, so finishIfReady is not
               // left waiting on this category.
               uiHandler.sendEmptyMessage(8);
               e.toString();
            }
         } else {
            uiHandler.sendEmptyMessage(10);
         }

      }
   }

   /**
    * Scans the second quarter of cacheEntries, from partSize up to twice partSize, and posts the
    * result with code 5.
    */
   private class ChunkScanTask5 implements Runnable {
      private final int chunkSize;
      ChunkScanTask5(int chunkSize) {
         this.chunkSize = chunkSize;
      }
      @Override
      public void run() {
         // The list is returned raw and handed to the handler as the message object; the handler
         // casts it back to SecondLevelGarbageInfo items.
         List items = scanHelper.scanCacheEntries(cacheEntries, chunkSize, chunkSize * 2, chunkSize);
         Message msg = uiHandler.obtainMessage();
         msg.obj = items;
         msg.what = 5;
         uiHandler.sendMessage(msg);
         System.currentTimeMillis();
      }
   }

   /**
    * Scans the third quarter, from twice to three times partSize, and posts the result with code
    * 6.
    */
   private class ChunkScanTask6 implements Runnable {
      private final int chunkSize;

      ChunkScanTask6(int chunkSize) {
         this.chunkSize = chunkSize;
      }

      @Override
      public void run() {
         List items = scanHelper.scanCacheEntries(cacheEntries, chunkSize * 2, chunkSize * 3, chunkSize);
         Message msg = uiHandler.obtainMessage();
         msg.obj = items;
         msg.what = 6;
         uiHandler.sendMessage(msg);
         System.currentTimeMillis();
      }
   }

   /**
    * Scans from three times partSize to the end of the list, so it also picks up the rows left
    * over by the integer division.
    */
   private class ChunkScanTask7 implements Runnable {
      private final int chunkSize;
      private final int validCount;
      ChunkScanTask7(int chunkSize,int validCount) {
         this.chunkSize = chunkSize;
         this.validCount = validCount;
      }

      @Override
      public void run() {
         // The end bound is read from cacheEntries when this task runs, not when it was created;
         // validCount is passed on as the last argument.
         List items = scanHelper.scanCacheEntries(cacheEntries, chunkSize * 3, cacheEntries.size(),validCount);
         Message msg = uiHandler.obtainMessage();
         msg.obj = items;
         msg.what = 7;
         uiHandler.sendMessage(msg);
         System.currentTimeMillis();
      }
   }

   /**
    * Scans the first quarter, from index 0 up to partSize, and posts the result with code 4.
    */
   private class ChunkScanTask4 implements Runnable {
      private final int chunkSize;
      private final int validCount;

      ChunkScanTask4(int chunkSize,int validCount) {
         this.chunkSize = chunkSize;
         this.validCount = validCount;
      }
      @Override
      public void run() {
         List items = scanHelper.scanCacheEntries(cacheEntries, 0, chunkSize,validCount);
         Message msg = uiHandler.obtainMessage();
         msg.obj = items;
         msg.what = 4;
         uiHandler.sendMessage(msg);
         System.currentTimeMillis();
      }
   }

   /**
    * Sums the sizes of MediaStore file rows whose MIME type matches the cache extension into a
    * single system entry, then posts code 2.
    */
   private class SystemCacheTask implements Runnable {
      @Override
      public void run() {
         StatsReporter.Holder.INSTANCE.markStart("type_system");
         StatsReporter.Holder.INSTANCE.markEnd("type_system");
         if (systemGarbage == null || systemGarbage.size() == 0) {
            List<OneLevelGarbageInfo> systemList = new ArrayList<>();
            ContentResolver contentResolver = AppContext.Holder.INSTANCE.context.getContentResolver();
            Uri contentUri = MediaStore.Files.getContentUri("external");
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("cache");
            if (contentResolver != null && contentUri != null && mimeType != null) {
               // Only the path and size columns are read; the MIME type is matched through a
               // selection argument rather than built into the query text.
               Cursor cursor = contentResolver.query(contentUri, new String[]{"_data", "_size"}, "mime_type= ?",
                       new String[]{mimeType}, null);
               if (cursor != null && cursor.moveToFirst()) {
                  long total = 0L;
                  do {
                     File file = new File(cursor.getString(0));
                     // A row counts only when its file still exists and canExecute returns true;
                     // its size comes from the MediaStore column, not from the file itself.
                     if (file.exists() && file.canExecute()) {
                        total += cursor.getLong(1);
                     }
                  } while (cursor.moveToNext());
                  // A single entry is created for the summed total, and only when that total is
                  // not zero, so an empty result leaves systemList empty rather than null.
                  if (total != 0L) {
                     OneLevelGarbageInfo info = new OneLevelGarbageInfo();
                     info.setAllChecked(true);
                     info.setGarbageType(GarbageType.TYPE_OTHER);
                     info.setTotalSize(total);
                     info.setAppGarbageName("\u7cfb\u7edf\u5783\u573e");
                     info.setDescp("\u5efa\u8bae\u6e05\u7406");
                     systemList.add(info);
                     ScanHelper.ScanListener scanListener = scanHelper.listener;
                     if (scanListener != null && total > 0L) {
                        scanListener.onGarbageFound(total);
                        if (info.isAllChecked()) {
                           scanHelper.listener.onGarbageChecked(total);
                        }
                     }
                  }
               }
               // The cursor is closed whether or not it returned rows.
               if (cursor != null) {
                  cursor.close();
               }
            } else {
               // When the resolver, URI or MIME type is missing, the field becomes null;
               // finishIfReady treats that like an empty list.
               systemList = null;
            }
            systemGarbage = systemList;
         }
         uiHandler.sendEmptyMessage(2);
      }
   }

   /**
    * 查找安装包垃圾
    */
   private class ApkScanTask implements Runnable {
      @Override
      public void run() {
         StatsReporter.Holder.INSTANCE.markStart("type_apk");
         StatsReporter.Holder.INSTANCE.markEnd("type_apk");
         if (apkGarbage == null || apkGarbage.size() == 0) {
            List<OneLevelGarbageInfo> apkList = new ArrayList<>();
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
            ContentResolver contentResolver = AppContext.Holder.INSTANCE.context.getContentResolver();
            Uri uri = Uri.parse("content://media/external/file");
            if (contentResolver != null && uri != null && mimeType != null) {
               Cursor cursor = contentResolver.query(uri, new String[]{"_data", "_size"}, "mime_type= ?",
                       new String[]{mimeType}, null);
               if (cursor != null) {
                  // If the MIME-type query finds no rows, it is replaced by a path match on
                  // ".apk", so files indexed without that MIME type are still found.
                  if (!cursor.moveToFirst()) {
                     cursor.close();
                     cursor = contentResolver.query(uri, new String[]{"_data", "_size"}, "_data like ?",
                             new String[]{"%.apk%"}, null);
                  }
                  if (cursor != null && cursor.moveToFirst()) {
                     do {
                        String path = cursor.getString(0);
                        long length = new File(path).length();
                        // Files are kept only when FileHelper reports a file and its length is not
                        // zero; the length is read from disk, not from the size column.
                        if (FileHelper.isFile(path) && length != 0L) {
                           OneLevelGarbageInfo info = new OneLevelGarbageInfo();
                           info.setAllChecked(true);
                           info.setGarbageType(GarbageType.TYPE_APK);
                           info.setTotalSize(length);
                           info.setGarbageCatalog(path);
                           boolean mounted = false;
                           try {
                              // Checking the storage state can throw; in that case the internal
                              // files directory is used as the root path instead.
                              mounted = Environment.getExternalStorageState().equals("mounted");
                           } catch (Exception e) {}
                           String rootPath;
                           if (mounted) {
                              rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                           } else {
                              rootPath = AppContext.Holder.INSTANCE.context.getFilesDir().getAbsolutePath();
                           }
                           // Only paths under the chosen root, or containing sdcard0 or sdcard1,
                           // become entries; other rows are skipped entirely.
                           if (path.contains(rootPath) || path.contains("sdcard0") || path.contains("sdcard1")) {
                              AppContext appContext = AppContext.Holder.INSTANCE;
                              PackageInfo archiveInfo = appContext.context.getPackageManager()
                                      .getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                              // When the archive cannot be parsed, the entry is named after the
                              // last path segment; the listener and description are set only if
                              // that name contains ".apk" and the path has no ".apk." in it, yet
                              // the entry is still added below.
                              if (archiveInfo == null) {
                                 info.setAppGarbageName(path.substring(path.lastIndexOf("/") + 1));
                                 if (info.getAppGarbageName().contains(".apk")
                                         && !info.getGarbageCatalog().contains(".apk.")) {
                                    info.setAllChecked(true);
                                    ScanHelper.ScanListener scanListener = scanHelper.listener;
                                    if (scanListener != null) {
                                       scanListener.onScanPath(path);
                                       scanHelper.listener.onGarbageFound(length);
                                       if (info.isAllChecked()) {
                                          scanHelper.listener.onGarbageChecked(length);
                                       }
                                    }
                                    info.setDescp("\u5df2\u635f\u574f\u7684\u5b89\u88c5\u5305");
                                 }
                              } else {
                                 ApplicationInfo applicationInfo = archiveInfo.applicationInfo;
                                 // Pointing sourceDir and publicSourceDir at the archive lets
                                 // PackageManager load the label from the uninstalled file.
                                 applicationInfo.sourceDir = path;
                                 applicationInfo.publicSourceDir = path;
                                 info.setAppPackageName(archiveInfo.packageName);
                                 info.setVersionName(archiveInfo.versionName);
                                 info.setVersionCode(archiveInfo.versionCode);
                                 info.setAppGarbageName(appContext.context.getPackageManager()
                                         .getApplicationLabel(archiveInfo.applicationInfo).toString());
                                 // Installed and uninstalled archives get different descriptions
                                 // and garbage types, but both start out checked.
                                 if (PackageUtils.isInstalled(archiveInfo.packageName)) {
                                    info.setDescp("\u5df2\u5b89\u88c5");
                                    info.setGarbageType(GarbageType.TYPE_APK_INSTALLED);
                                    info.setAllChecked(true);
                                 } else {
                                    info.setDescp("\u672a\u5b89\u88c5");
                                    info.setGarbageType(GarbageType.TYPE_APK_UNINSTALLED);
                                    info.setAllChecked(true);
                                 }
                                 ScanHelper.ScanListener scanListener = scanHelper.listener;
                                 if (scanListener != null) {
                                    scanListener.onScanPath(rootPath);
                                    scanHelper.listener.onGarbageFound(length);
                                    if (info.isAllChecked()) {
                                       scanHelper.listener.onGarbageChecked(length);
                                    }
                                 }
                              }
                              apkList.add(info);
                           }
                        }
                     } while (cursor.moveToNext());
                  }
                  if (cursor != null) {
                     cursor.close();
                  }
               }
               // Files from the fixed download folders are collected separately and appended after
               // the MediaStore results; folders that do not exist are skipped.
               List<OneLevelGarbageInfo> downloadApks = new ArrayList<>();
               List<String> downloadDirs = new ArrayList<>();
               downloadDirs.add("/GDTDOWNLOAD/apk");
               downloadDirs.add("/bddownload");
               if (downloadDirs.size() > 0) {
                  for (String dir : downloadDirs) {
                     File file = new File(Environment.getExternalStorageDirectory() + dir);
                     if (!file.exists()) {
                        continue;
                     }
                     scanHelper.collectApkFiles(file, downloadApks);
                  }
               }
               apkList.addAll(downloadApks);
            } else {
               // With no resolver, URI or MIME type, the field is set to null and the download
               // folders are not searched.
               apkList = null;
            }
            apkGarbage = apkList;
         }
         uiHandler.sendEmptyMessage(0);
      }
   }

   /**
    * Gathers per-app cache sizes, using ScanHelper on Android 8.0 and later and PackageManager
    * size queries below that, then posts code 3.
    */
   private class AppCacheTask implements Runnable {
      private final int chunkSize;

      AppCacheTask(int chunkSize) {
         this.chunkSize = chunkSize;
      }

      @Override
      public void run() {
         StatsReporter.Holder.INSTANCE.markStart("type_appCache");
         StatsReporter.Holder.INSTANCE.markEnd("type_appCache");
         if (appCacheItems == null || appCacheItems.size() == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {    //8.0
               try {
                  // If either checked exception is thrown, the field keeps the empty list from
                  // startScan.
                  appCacheItems = scanHelper.scanAppCache(true);
               } catch (IOException e) {
                  e.printStackTrace();
               } catch (PackageManager.NameNotFoundException e) {
                  e.printStackTrace();
               }
               if (appCacheItems != null) {
                  appCacheItems.size();
               }
            } else {
               List cacheList;
               try {
                  List<ApplicationInfo> installedApplications = AppContext.Holder.INSTANCE.context
                          .getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
                  cacheList = new ArrayList<>();
                  if (installedApplications != null && installedApplications.size() > 0) {
                     // 跳过系统应用
                     for (int i = 0; i < installedApplications.size(); i++) {
                        // After a removal the index steps back so the element that shifted into this
                        // slot is checked too.
                        if ((installedApplications.get(i).flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                           installedApplications.remove(i);
                           i--;
                        }
                     }
                     // The size method is looked up by reflection and stored on the scan helper; a
                     // failed lookup ends in the catch below, which sets the result to null.
                     scanHelper.packageSizeMethod = AppContext.Holder.INSTANCE.context.getPackageManager().getClass()
                             .getMethod("getPackageSizeInfo", String.class, android.content.pm.IPackageStatsObserver.class);
                     // Each call waits on its own latch until the observer releases it, so the
                     // apps are queried one at a time and cacheList is filled in order.
                     for (ApplicationInfo info : installedApplications) {
                        CountDownLatch latch = new CountDownLatch(1);
                        scanHelper.packageSizeMethod.invoke(AppContext.Holder.INSTANCE.context.getPackageManager(),
                                info.packageName, new PackageSizeObserver(scanHelper, false, cacheList, chunkSize, latch));
                        latch.await();
                     }
                     try {
                        // A failed sort is ignored and leaves the list in the order the observers
                        // filled it.
                        Collections.sort(cacheList, new GarbageSizeComparator(scanHelper));
                     } catch (Exception e) {
                        e.toString();
                     }
                  } else {
                     cacheList = null;
                  }
               } catch (Exception e) {
                  e.getMessage();
                  cacheList = null;
               }
               appCacheItems = cacheList;
            }
         }
         uiHandler.sendEmptyMessage(3);
      }
   }

   /**
    * Runs the memory scan through ScanHelper and posts code 1; an IOException leaves the empty
    * list from startScan.
    */
   private class MemoryScanTask implements Runnable {
      private final int chunkSize;

      MemoryScanTask(int chunkSize) {
         this.chunkSize = chunkSize;
      }

      @Override
      public void run() {
         StatsReporter.Holder.INSTANCE.markStart("type_memory");
         StatsReporter.Holder.INSTANCE.markEnd("type_memory");
         if (memoryGarbage == null || memoryGarbage.size() == 0) {
            try {
               memoryGarbage = scanHelper.scanMemory(chunkSize, true, true);
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         uiHandler.sendEmptyMessage(1);
      }
   }

   /**
    * 查找 /android/data 文件夹有文件大小的文件垃圾
    */
   private class AndroidDataTask implements Runnable {
      @Override
      public void run() {
         StatsReporter.Holder.INSTANCE.markStart("type_androidData");
         StatsReporter.Holder.INSTANCE.markEnd("type_androidData");

         if (androidDataGarbage == null || androidDataGarbage.size() == 0) {
            List<OneLevelGarbageInfo> dataList = new ArrayList<>();
            String dataDir = "";
            List<PackageInfo> installedPackages;
            try {
               // A failure reading the path or the package list leaves the package list null, and
               // the field is then set to an empty list.
               dataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/";
               installedPackages = AppContext.Holder.INSTANCE.context.getPackageManager().getInstalledPackages(0);
            } catch (Exception e) {
               installedPackages = null;
            }
            if (installedPackages != null && installedPackages.size() != 0) {
               for (PackageInfo info : installedPackages) {
                  // Packages with an empty name and two hard-coded package names are left out of
                  // this scan.
                  if (!TextUtils.isEmpty(info.packageName) && !"com.tencent.mm".equals(info.packageName)
                          && !"com.tencent.mobileqq".equals(info.packageName)) {
                     ScanFile cacheDir = new ScanFile(FileHelper.concat(FileHelper.builder(dataDir), info.packageName, "/cache"));
                     ScanFile filesDir = new ScanFile(FileHelper.concat(FileHelper.builder(dataDir), info.packageName,
                             "/files"));
                     OneLevelGarbageInfo appInfo = new OneLevelGarbageInfo();
                     appInfo.setAllChecked(true);
                     GarbageType type = GarbageType.TYPE_CACHE;
                     appInfo.setGarbageType(type);
                     appInfo.setAppPackageName(info.packageName);
                     String label = info.applicationInfo.loadLabel(AppContext.Holder.INSTANCE.context
                             .getPackageManager()).toString();
                     appInfo.setAppGarbageName(label);
                     // The cache folder is skipped for packages whose name contains a hard-coded
                     // substring; their files subfolders are still scanned.
                     if (cacheDir.exists() && !info.packageName.toLowerCase().contains("com.smile.gifmaker")) {
                        SecondLevelGarbageInfo item = CleanHelper.scanDirectory(cacheDir, false);
                        // A folder counts only if it holds at least one file and a size above
                        // zero; its size is added to the app's total. For example, 4 MB of cache
                        // plus one 1 MB files subfolder gives a total of 5 MB.
                        if (item.getFilesCount() > 0 && item.getGarbageSize() > 0L) {
                           item.setFilecatalog(cacheDir.getPath());
                           item.setChecked(true);
                           item.setAppGarbageName(label);
                           item.setGarbageName("\u7f13\u5b58");
                           item.setPackageName(info.packageName);
                           item.setGarbageType(type);
                           appInfo.addSecondGarbage(item);
                           appInfo.setTotalSize(item.getGarbageSize() + appInfo.getTotalSize());
                           ScanHelper.ScanListener scanListener = scanHelper.listener;
                           if (scanListener != null) {
                              scanListener.onGarbageFound(item.getGarbageSize());
                              if (item.isChecked()) {
                                 scanHelper.listener.onGarbageChecked(item.getGarbageSize());
                              }
                           }
                        }
                     }
                     if (filesDir.exists()) {
                        HashMap<String, String> dirs = new HashMap<>();
                        // collectDataDirs fills the map with folder paths as keys and display
                        // names as values; each folder becomes its own sub-item under the app.
                        scanHelper.collectDataDirs(dirs, filesDir, true);
                        for (Map.Entry<String, String> entry : dirs.entrySet()) {
                           SecondLevelGarbageInfo item = CleanHelper.scanDirectory(new ScanFile(entry.getKey()), false);
                           if (item.getFilesCount() > 0 && item.getGarbageSize() > 0L) {
                              item.setAppGarbageName(label);
                              item.setGarbageName(entry.getValue());
                              item.setFilecatalog(entry.getKey());
                              item.setChecked(true);
                              item.setPackageName(info.packageName);
                              item.setGarbageType(GarbageType.TYPE_CACHE);
                              appInfo.addSecondGarbage(item);
                              appInfo.setTotalSize(appInfo.getTotalSize() + item.getGarbageSize());
                              ScanHelper.ScanListener scanListener = scanHelper.listener;
                              if (scanListener != null) {
                                 scanListener.onGarbageFound(item.getGarbageSize());
                                 if (item.isChecked()) {
                                    scanHelper.listener.onGarbageChecked(item.getGarbageSize());
                                 }
                              }
                           }
                        }
                     }
                     // An app is added only when at least one of its folders qualified, so apps
                     // with nothing to clean do not appear.
                     if (appInfo.getSubGarbages() != null && appInfo.getSubGarbages().size() > 0) {
                        dataList.add(appInfo);
                     }
                  }
               }
            }
            androidDataGarbage = dataList;
         }

         uiHandler.sendEmptyMessage(9);

      }
   }

   /**
    * 合并查询结果
    */
   public final void finishIfReady() {
      // Returns silently until all six categories are done; it is called after each of their
      // messages and after the chunk merge.
      if (systemDone && dbDone && apkDone && memoryDone && appCacheDone && androidDataDone) {
         if (scanResults == null) {
            scanResults = new ArrayList<>();
         }

         //sdcard AndroidData Garbage
         if(androidDataGarbage != null && androidDataGarbage.size() > 0) {
            for(OneLevelGarbageInfo dataInfo : androidDataGarbage) {

               boolean isMergeAndroid = false;
               // Android/data entries are merged by package name compared in lower case: a match
               // adds the size and sub-items to the existing entry, otherwise the entry is
               // appended.
               for (int j = 0; j < scanResults.size(); j++) {
                  if(scanResults.get(j) == null) continue;
                  if(TextUtils.isEmpty(scanResults.get(j).getAppPackageName())) {
                     continue;
                  }
                  if(TextUtils.isEmpty(dataInfo.getAppPackageName())) {
                     continue;
                  }
                  if(scanResults.get(j).getAppPackageName().toLowerCase().equals(dataInfo.getAppPackageName().toLowerCase())) {
                     scanResults.get(j).setTotalSize(scanResults.get(j).getTotalSize()+dataInfo.getTotalSize());
                     scanResults.get(j).getSubGarbages().addAll(dataInfo.getSubGarbages());
                     isMergeAndroid = true;
                     break;
                  }
               }
               if(!isMergeAndroid) {
                  scanResults.add(dataInfo);
               }
            }
         }

         //System Garbage
         if(appCacheItems != null && appCacheItems.size() > 0) {
            // All app-cache items are grouped under one parent whose total is the sum of the
            // non-null item sizes.
            OneLevelGarbageInfo oneAppItem = new OneLevelGarbageInfo();
            oneAppItem.setSubGarbages(appCacheItems);

            long total = 0;
            for (SecondLevelGarbageInfo childItem : appCacheItems) {
               if(childItem == null) continue;
               total += childItem.getGarbageSize();
               if(childItem.isChecked()) {
                  childItem.getGarbageSize();
               }

            }

            oneAppItem.setTotalSize(total);
            oneAppItem.setAppGarbageName("\u7cfb\u7edf\u7f13\u5b58");
            oneAppItem.setGarbageType(GarbageType.TYPE_CACHE);
            oneAppItem.setAllChecked(true);
            // The group is inserted at index 0, so it comes first in scanResults and therefore
            // first in allGarbage.
            scanResults.add(0, oneAppItem);
         }

         // Categories are appended in a fixed order, cache results first and system last; empty or
         // null lists are skipped.
         if(!CollectionUtils.isEmpty(scanResults)) {
            allGarbage.addAll(scanResults);
         }

         if(!CollectionUtils.isEmpty(apkGarbage)) {
            allGarbage.addAll(apkGarbage);
         }

         if(!CollectionUtils.isEmpty(memoryGarbage)) {
            allGarbage.addAll(memoryGarbage);
         }

         if(!CollectionUtils.isEmpty(systemGarbage)) {
            allGarbage.addAll(systemGarbage);
         }

         // The listener is told only after allGarbage is complete, so it can read the full result
         // at that point.
         if(listener != null)
            listener.onScanFinished();
         // The scan is over: its handler thread ends once the messages already queued are handled.
         uiHandler.getLooper().quitSafely();
      }
   }

   /**
    * 合并分段查询结果，4个段全部完成后再合并。
    */
   public static void mergeChunkResults(GarbageScanner scanner) {
      // Called from the handler for each of codes 4 to 7, so it runs on the handler thread and
      // returns until all four chunk flags are set.
      if (!(scanner.chunk4Done && scanner.chunk5Done && scanner.chunk6Done && scanner.chunk7Done))
         return;
      System.currentTimeMillis();
      // The four flags are cleared before merging so that later chunk messages must again complete
      // a full set.
      scanner.chunk4Done = false;
      scanner.chunk5Done = false;
      scanner.chunk6Done = false;
      scanner.chunk7Done = false;
      if (scanner.scanResults == null) {
         scanner.scanResults = new ArrayList<>();
      }
      List<OneLevelGarbageInfo> cacheTabToClean = new ArrayList<>();
      List<OneLevelGarbageInfo> scanResultsToClean = new ArrayList<>();

      // When there are no ignored packages or no chunk items, nothing is merged; the database flag
      // is set and the final merge is attempted.
      if (scanner.ignoredPackages == null || scanner.pendingSecondLevel == null || scanner.pendingSecondLevel.size() == 0 || scanner.ignoredPackages.size() == 0) {
         scanner.dbDone = true;
         scanner.finishIfReady();
         return;
      }
      // 检查保护项
      if (scanner.ignoredPackages != null && scanner.ignoredPackages.size() > 0) {
         for (int i = 0; i < scanner.ignoredPackages.size(); i++) {
            IgnoredPackage ignoredPackage = scanner.ignoredPackages.get(i);
            if (ignoredPackage == null) continue;
            OneLevelGarbageInfo cacheTab = new OneLevelGarbageInfo();
            for (int j = 0; j < scanner.pendingSecondLevel.size(); j++) {
               if (scanner.pendingSecondLevel.get(j) != null && !TextUtils.isEmpty(null)) {
                  throw null;
               }
            }
            if (cacheTab.getTotalSize() > 0) {
               throw null;
            }
         }
      }
      if (scanner.pendingSecondLevel.size() > 0) {  //insert into otherCacheTab
         OneLevelGarbageInfo otherCacheTab = null;
         for (OneLevelGarbageInfo oneLevelGarbageInfo : scanResultsToClean) {
            if ("其他垃圾".equals(oneLevelGarbageInfo.getAppGarbageName())) {
               otherCacheTab = oneLevelGarbageInfo;
               break;
            }
         }
         // The group starts as checked with TYPE_AD and the fixed label; the loop below then
         // overwrites its type with that of each item.
         if(otherCacheTab == null) {
            otherCacheTab = new OneLevelGarbageInfo();
            otherCacheTab.setGarbageType(GarbageType.TYPE_AD);
            otherCacheTab.setAppGarbageName("其他垃圾");
            otherCacheTab.setAllChecked(true);
         }
         // Each pending item is added with its size summed into the group, and the package name
         // and type end up as those of the last item. For items of 100 and 250 bytes the total is
         // 350.
         for (int k = 0; k < scanner.pendingSecondLevel.size(); k++) {
            SecondLevelGarbageInfo pendingItem = scanner.pendingSecondLevel.get(k);
            otherCacheTab.addSecondGarbage(pendingItem);
            otherCacheTab.setTotalSize(otherCacheTab.getTotalSize() + pendingItem.getGarbageSize());
            otherCacheTab.setAppPackageName(pendingItem.getPackageName());
            otherCacheTab.setGarbageType(pendingItem.getGarbageType());
            if(pendingItem.getGarbageType().toString().equals(GarbageType.TYPE_CACHE)){
               otherCacheTab.setAllChecked(true);
            }
         }
         scanResultsToClean.add(otherCacheTab);
         // Clearing the pending list keeps these items from being added a second time if the merge
         // runs again.
         scanner.pendingSecondLevel.clear();
      }
      scanner.scanResults.addAll(scanResultsToClean);
      scanner.scanResults.addAll(cacheTabToClean);
      // Setting the database flag here replaces the code 8 or 10 message for the case where the
      // chunk tasks ran.
      scanner.dbDone = true;
      System.currentTimeMillis();
      scanner.finishIfReady();
   }
}
