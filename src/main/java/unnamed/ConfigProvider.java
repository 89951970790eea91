package unnamed;

import com.android.volley.Response;

/**
 * Keeps the ad config that the strategy request last answered with.
 */
public final class ConfigProvider {

    private static volatile AdConfigResponse config;
    public static final Response.Listener<AdConfigResponse> listener = response -> config = response;

    public static AdConfigResponse getConfig() {
        return config;
    }
}
