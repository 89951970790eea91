package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TypedConstantValue extends ConstantHolder<TypedElement> {
   @Override
   @NotNull
   public TypeInfo getType(@NotNull ModuleContext module) {
      NullChecks.checkParameter(module, "module");
      return value.getType();
   }

   public TypedConstantValue(@NotNull TypedElement value) {
      super(value);
      NullChecks.checkParameter(value, "value");
   }
}
