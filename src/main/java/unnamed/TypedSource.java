/*
 * Source element that also exposes its type and its enabled and active flags.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TypedSource extends SourceElement {
    @NotNull
    SourceType getType();

    boolean isEnabled();

    boolean isActive();
}
