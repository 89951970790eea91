/*
 * One shared zero-length byte array, so callers need not allocate.
 */
package unnamed;

public final class ByteStrings {

    public static final byte[] EMPTY_BYTES = new byte[0];
}
