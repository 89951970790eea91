package unnamed;

/**
 * A dotted name that has not been checked to be a safe QualifiedName.
 */
public record UnsafeQualifiedName(String name) {
}
