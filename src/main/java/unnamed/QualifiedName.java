package unnamed;

/**
 * A dotted name such as "kotlin.collections.Map.size".
 */
public final class QualifiedName {

    public final String name;

    public QualifiedName(String name) {
        this.name = name;
    }

    public SimpleName getShortName() {
        return SimpleName.of(name.substring(name.lastIndexOf('.') + 1));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QualifiedName && name.equals(((QualifiedName) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
