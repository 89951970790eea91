package unnamed;

/**
 * A row of the cache-path database: a package whose cache paths are left alone.
 */
public class IgnoredPackage {
    public String packageName;
}
