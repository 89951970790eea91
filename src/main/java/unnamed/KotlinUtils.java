/*
 * Appends one identifier segment to a Kotlin qualified name; safeChild does the same on an
 * FqNameUnsafe and turns the result into an FqName with toSafe.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class KotlinUtils {

    public static FqName child(FqName parent, String name) {
        return parent.child(Name.identifier(name));
    }

    public static FqName safeChild(FqNameUnsafe parent, String name) {
        return parent.child(Name.identifier(name)).toSafe();
    }
}
