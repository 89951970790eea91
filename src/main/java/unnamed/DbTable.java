package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * A table, named after the class of its rows.
 */
public class DbTable {
    public final SQLiteDatabase db;
    public final Class<?> type;

    public DbTable(SQLiteDatabase db, Class<?> type) {
        this.db = db;
        this.type = type;
    }
}
