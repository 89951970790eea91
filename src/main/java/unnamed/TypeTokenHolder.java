/*
 * Shares one Gson TypeToken for Object; the anonymous subclass captures the type argument.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import org.jetbrains.annotations.NotNull;

public final class TypeTokenHolder {

  /**
   * The object type token instance.
   */
  @NotNull
  public static final TypeToken<Object> OBJECT_TYPE = new TypeToken<Object>() {
  };
}
