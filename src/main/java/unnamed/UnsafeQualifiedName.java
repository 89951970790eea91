package unnamed;

/**
 * A dotted name that has not been checked to be a safe QualifiedName.
 */
public final class UnsafeQualifiedName {

    public final String name;

    public UnsafeQualifiedName(String name) {
        this.name = name;
    }
}
