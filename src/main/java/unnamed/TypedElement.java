package unnamed;

public interface TypedElement {

    TypeInfo getType();
}
