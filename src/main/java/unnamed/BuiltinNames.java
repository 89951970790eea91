package unnamed;

public final class BuiltinNames {

    public static final class Classes {
        public static final UnsafeQualifiedName enumClass = new UnsafeQualifiedName("kotlin.Enum");
        public static final UnsafeQualifiedName charSequence = new UnsafeQualifiedName("kotlin.CharSequence");
        public static final QualifiedName collection = new QualifiedName("kotlin.collections.Collection");
        public static final QualifiedName map = new QualifiedName("kotlin.collections.Map");
    }
}
