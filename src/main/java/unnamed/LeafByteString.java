/*
 * Wraps one byte array as a ByteString leaf of tree depth 0. Size, copy, write and iteration read
 * the array directly, while UTF-8 checking and hashing take an offset and a length, so a caller
 * can carry a running state from one piece to the next. The hash is worked out once and kept in a
 * field.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.NoSuchElementException;

/**
 * A ByteString over one array, which it never changes.
 */
public class LeafByteString extends ByteString {

    public final byte[] bytes;
    /**
     * Written by hashCode without any locking; peekCachedHashCode hands it back as it is, so a 0
     * seen there means it has not been computed yet.
     */
    public int hash = 0;

    public LeafByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }

    public int getTreeDepth() {
        return 0;
    }

    public void copyToInternal(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
        System.arraycopy(bytes, sourceOffset, target, targetOffset, numberToCopy);
    }

    /**
     * Returns 0 when the range ends on a whole character, -1 once any byte breaks UTF-8, and
     * otherwise the packed open sequence to pass in with the next range. Example: a range holding
     * just 0xE2 0x82 returns (2 << 24) | 0x82E2, and a next range starting with 0xAC completes the
     * three-byte sequence and returns 0.
     */
    public int partialIsValidUtf8(int partialState, int offset, int length) {
        // An open sequence is kept as its bytes so far, low byte first, with their count above.
        if (partialState == -1) {
            return -1;
        }
        int count = partialState >>> 24;
        int[] sequence = new int[4];
        for (int k = 0; k < count; k++) {
            sequence[k] = (partialState >>> (8 * k)) & 0xFF;
        }
        for (int i = offset; i < offset + length; i++) {
            int b = bytes[i] & 0xFF;
            if (count == 0 && b < 0x80) {
                continue;
            }
            sequence[count++] = b;
            int lead = sequence[0];
            // The lead byte fixes the sequence length: 0xF0 and up means four bytes, 0xE0 and up
            // means three, and anything lower means two.
            int needed = lead >= 0xF0 ? 4 : lead >= 0xE0 ? 3 : 2;
            int low = 0x80;
            int high = 0xBF;
            // The second byte's range depends on the lead. After 0xE0 it must be at least 0xA0,
            // and after 0xF0 at least 0x90, which rejects overlong forms. After 0xED it must be at
            // most 0x9F, which rejects surrogates, and after 0xF4 at most 0x8F, which rejects
            // anything past U+10FFFF.
            if (count == 2) {
                low = lead == 0xE0 ? 0xA0 : lead == 0xF0 ? 0x90 : 0x80;
                high = lead == 0xED ? 0x9F : lead == 0xF4 ? 0x8F : 0xBF;
            }
            // A lead byte below 0xC2 fails at once; that covers a stray continuation byte and an
            // overlong two-byte lead. A lead above 0xF4 also fails. Any later byte fails when it
            // falls outside low..high.
            if (count == 1 ? lead < 0xC2 || lead > 0xF4 : b < low || b > high) {
                return -1;
            }
            // A finished sequence sets count back to 0, so the next byte is read as a lead again.
            if (count == needed) {
                count = 0;
            }
        }
        if (count == 0) {
            return 0;
        }
        int state = count << 24;
        for (int k = 0; k < count; k++) {
            state |= sequence[k] << (8 * k);
        }
        return state;
    }

    /**
     * Continues the h * 31 + b sum over the range. The bytes are signed, so 0xFF adds -1.
     */
    public int partialHash(int partialHash, int offset, int length) {
        int h = partialHash;
        for (int i = offset; i < offset + length; i++) {
            h = h * 31 + bytes[i];
        }
        return h;
    }

    public void writeToInternal(OutputStream output, int offset, int length) throws IOException {
        output.write(bytes, offset, length);
    }

    public int peekCachedHashCode() {
        return hash;
    }

    @Override
    public int hashCode() {
        // Seeded with the length as a rope's is, and never 0, which means "not cached".
        int h = hash;
        if (h == 0) {
            // Example: for the single byte 0x41 the seed is the length 1, so h = 1 * 31 + 65 = 96.
            h = partialHash(bytes.length, 0, bytes.length);
            hash = h == 0 ? 1 : h;
        }
        return hash;
    }

    public boolean isBalanced() {
        return true;
    }

    /**
     * Walks the whole array from position 0. next boxes the byte, and nextByte throws
     * NoSuchElementException once past the end.
     */
    public ByteString.ByteIterator byteIterator() {
        return new ByteString.ByteIterator() {
            int position = 0;

            public boolean hasNext() {
                return position < bytes.length;
            }

            public Object next() {
                return nextByte();
            }

            public byte nextByte() {
                if (position >= bytes.length) {
                    throw new NoSuchElementException();
                }
                return bytes[position++];
            }
        };
    }

    /**
     * Compares length bytes of this, from its start, with other's from offset.
     */
    public boolean equalsRange(LeafByteString other, int offset, int length) {
        // Stops at the first byte that differs; a length of 0 gives true.
        for (int i = 0; i < length; i++) {
            if (bytes[i] != other.bytes[offset + i]) {
                return false;
            }
        }
        return true;
    }
}
