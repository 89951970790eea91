package unnamed;

/**
 * Puts the owner's name in front of a thread's name, once.
 */
public final class ThreadNameHelper {

    public static String makeThreadName(String name, String prefix) {
        return name == null ? prefix : name.startsWith(prefix) ? name : prefix + "#" + name;
    }
}
