package unnamed;

/**
 * The app's hidden strings were taken out; each one is handed back as it is.
 */
public final class Codec {

    public static String decode(String s) {
        return s;
    }
}
