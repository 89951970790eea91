/*
 * Maps rows by reflection: the table name is the row class's simple name, and each column is
 * written as a string into the public field of the same name.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads all rows of a table, each into an object of the table's class.
 */
public class DbQuery {
    private final DbTable table;
    /**
     * Null means no ORDER BY, so rows come in SQLite's order.
     */
    private String orderBy;

    public DbQuery(DbTable table) {
        this.table = table;
    }

    public void orderBy(String column) {
        orderBy = column;
    }

    public List<Object> list() throws ReflectiveOperationException {
        List<Object> rows = new ArrayList<>();
        try (Cursor cursor = table.db.query(table.type.getSimpleName(), null, null, null, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                // Needs a public no-argument constructor; otherwise the exception ends the read,
                // and try-with-resources still closes the cursor.
                Object row = table.type.getConstructor().newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Each value is read with getString, so every column needs a public String
                    // field of its name; a missing field throws NoSuchFieldException.
                    table.type.getField(cursor.getColumnName(i)).set(row, cursor.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }
}
