package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Resolver {

    /**
     * Resolves the given request.
     *
     * @param request the request
     * @return the resolved element, or null
     */
    @Nullable
    ResolvedElement resolve(@NotNull ResolveRequest request);
}
