package unnamed;

/**
 * A named property of type type, set on an object through set.
 */
public abstract class TypedProperty {

    public final Class type;
    public final String name;

    public TypedProperty(Class type, String name) {
        this.type = type;
        this.name = name;
    }

    public abstract void set(Object thisObj, Object value);
}
