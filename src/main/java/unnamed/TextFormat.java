/*
 * Appends the value to the caller's builder, which keeps it, and logs the builder's whole text
 * through the handler.
 */
package unnamed;

import com.xiang.yun.major.adcore.core.XYAdHandler;

public final class TextFormat {

    public static void appendAndLog(StringBuilder builder, String value, XYAdHandler handler) {
        handler.log(builder.append(value).toString());
    }
}
