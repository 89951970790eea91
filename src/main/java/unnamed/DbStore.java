/*
 * Wraps one SQLiteDatabase and hands out a new DbTable for each row class asked for.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * The tables of one database.
 */
public class DbStore {
    private final SQLiteDatabase db;

    public DbStore(SQLiteDatabase db) {
        this.db = db;
    }

    public DbTable table(Class<?> type) {
        return new DbTable(db, type);
    }
}
