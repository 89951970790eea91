package unnamed;

/**
 * Where the app's backend is: the setting backend.url.
 */
public final class ServerEnv {

    public static String baseUrl() {
        return System.getProperty("backend.url", "http://127.0.0.1:8080");
    }

    /**
     * Whether the backend is the release one (the setting backend.release, true unless set false).
     */
    public static boolean isRelease() {
        return !"false".equals(System.getProperty("backend.release"));
    }
}
