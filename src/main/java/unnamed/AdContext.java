package unnamed;

import android.content.Context;

/**
 * Where an ad is loaded: the context it is shown in.
 */
public final class AdContext {

    public final Context context;

    public AdContext(Context context) {
        this.context = context;
    }
}
