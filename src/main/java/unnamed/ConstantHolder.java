package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A constant value, which knows its type in a module.
 */
public abstract class ConstantHolder<T> {

    public final T value;

    public ConstantHolder(T value) {
        this.value = value;
    }

    @NotNull
    public abstract TypeInfo getType(@NotNull ModuleContext module);
}
