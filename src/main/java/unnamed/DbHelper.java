package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The cache-path database. Each table is named after the class of its rows and has a column for
 * each of its fields.
 */
public class DbHelper extends SQLiteOpenHelper {
    public static DbHelper instance;

    public DbHelper() {
        super(AppContext.Holder.INSTANCE.context, "cache_path.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE CachePathEntry (packageName TEXT NOT NULL, path TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IgnoredPackage (packageName TEXT PRIMARY KEY NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
