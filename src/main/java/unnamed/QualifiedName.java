package unnamed;

/**
 * A dotted name such as "kotlin.collections.Map.size".
 */
public record QualifiedName(String name) {

    public SimpleName getShortName() {
        return SimpleName.of(name.substring(name.lastIndexOf('.') + 1));
    }
}
