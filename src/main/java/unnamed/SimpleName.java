package unnamed;

/**
 * One segment of a qualified name, such as "size".
 */
public record SimpleName(String name) {

    public static SimpleName of(String name) {
        return new SimpleName(name);
    }
}
