/*
 * Wraps an annotation descriptor as a Kotlin reflection constant value whose type is the
 * annotation's own type.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import org.jetbrains.annotations.NotNull;

public final class TypedConstantValue extends ConstantValue<AnnotationDescriptor> {
   @Override
   @NotNull
   public KotlinType getType(@NotNull ModuleDescriptor module) {
      // The module is only checked for null, because the type comes from the wrapped annotation
      // alone.
      Intrinsics.checkNotNullParameter(module, "module");
      return getValue().getType();
   }

   public TypedConstantValue(@NotNull AnnotationDescriptor value) {
      super(value);
      // This check runs after super has stored the value, but a null argument still makes
      // construction fail.
      Intrinsics.checkNotNullParameter(value, "value");
   }
}
