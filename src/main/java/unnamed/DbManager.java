package unnamed;

/**
 * Hands out the store over the open cache-path database.
 */
public final class DbManager {

    public DbStore getStore() {
        return new DbStore(DbHelper.instance.getReadableDatabase());
    }

    public static final class Holder {
        public static final DbManager INSTANCE = new DbManager();
    }
}
