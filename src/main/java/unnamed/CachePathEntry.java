package unnamed;

/**
 * A row of the cache-path database: a folder under external storage where a package keeps
 * cache.
 */
public class CachePathEntry {
    public String packageName;
    public String path;
}
