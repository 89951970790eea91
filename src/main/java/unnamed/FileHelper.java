/*
 * Static helpers; concat appends both strings to the given builder, so that builder is changed and
 * keeps growing when reused.
 */
package unnamed;

import java.io.File;

/**
 * Path building and file checks.
 */
public final class FileHelper {

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static boolean isFile(String path) {
        // A null path gives false instead of throwing.
        return path != null && new File(path).isFile();
    }
}
