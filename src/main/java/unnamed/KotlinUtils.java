package unnamed;

import java.util.Collection;

public final class KotlinUtils {

    public static QualifiedName child(QualifiedName parent, String name) {
        return new QualifiedName(parent.name() + "." + name);
    }

    public static QualifiedName safeChild(UnsafeQualifiedName parent, String name) {
        return new QualifiedName(parent.name() + "." + name);
    }

    /**
     * The size of a collection, or the default for any other iterable.
     */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
