package unnamed;

import android.util.Property;

public abstract class IntegerProperty<T> extends Property {

    public IntegerProperty(String name) {
        super(Integer.class, name);
    }

    public abstract void setIntValue(T thisObj, int value);

    @Override
    public void set(Object thisObj, Object value) {
        // A non-Integer value throws ClassCastException; a null value throws NullPointerException
        // when unboxed.
        setValue((T) thisObj, (Integer) value);
    }

    public final void setValue(T thisObj, Integer value) {
        setIntValue(thisObj, value.intValue());
    }
}
