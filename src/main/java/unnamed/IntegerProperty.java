/*
 * Android Property for Integer values: each set() call is unboxed and handed to the subclass's
 * setIntValue.
 */
package unnamed;

import android.util.Property;

public abstract class IntegerProperty<T> extends Property<T, Integer> {

    public IntegerProperty(String name) {
        super(Integer.class, name);
    }

    public abstract void setIntValue(T thisObj, int value);

    @Override
    public void set(T thisObj, Integer value) {
        setValue(thisObj, value);
    }

    public final void setValue(T thisObj, Integer value) {
        // intValue() unboxes, so passing a null Integer throws NullPointerException.
        setIntValue(thisObj, value.intValue());
    }
}
