package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.NoSuchElementException;

/**
 * A ByteString over one array, which it never changes.
 */
public class LeafByteString extends ByteString {

    public final byte[] oOO0O0oo;
    public int hash = 0;

    public LeafByteString(byte[] bytes) {
        this.oOO0O0oo = bytes;
    }

    public int size() {
        return oOO0O0oo.length;
    }

    public int oOO00O() {
        return 0;
    }

    public void oooo0o0(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
        System.arraycopy(oOO0O0oo, sourceOffset, target, targetOffset, numberToCopy);
    }

    public int oo0ooooO(int partialState, int offset, int length) {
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
            int b = oOO0O0oo[i] & 0xFF;
            if (count == 0 && b < 0x80) {
                continue;
            }
            sequence[count++] = b;
            int lead = sequence[0];
            int needed = lead >= 0xF0 ? 4 : lead >= 0xE0 ? 3 : 2;
            int low = 0x80;
            int high = 0xBF;
            if (count == 2) {
                low = lead == 0xE0 ? 0xA0 : lead == 0xF0 ? 0x90 : 0x80;
                high = lead == 0xED ? 0x9F : lead == 0xF4 ? 0x8F : 0xBF;
            }
            if (count == 1 ? lead < 0xC2 || lead > 0xF4 : b < low || b > high) {
                return -1;
            }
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

    public int oOoOo0oO(int partialHash, int offset, int length) {
        int h = partialHash;
        for (int i = offset; i < offset + length; i++) {
            h = h * 31 + oOO0O0oo[i];
        }
        return h;
    }

    public void o000OO0O(OutputStream output, int offset, int length) throws IOException {
        output.write(oOO0O0oo, offset, length);
    }

    public int oo0000O0() {
        return hash;
    }

    @Override
    public int hashCode() {
        // Seeded with the length as a rope's is, and never 0, which means "not cached".
        int h = hash;
        if (h == 0) {
            h = oOoOo0oO(oOO0O0oo.length, 0, oOO0O0oo.length);
            hash = h == 0 ? 1 : h;
        }
        return hash;
    }

    public boolean oooooOoo() {
        return true;
    }

    public ByteString.ByteIterator oO0O0o0O_2() {
        return new ByteString.ByteIterator() {
            int position = 0;

            public boolean hasNext() {
                return position < oOO0O0oo.length;
            }

            public Object next() {
                return nextByte();
            }

            public byte nextByte() {
                if (position >= oOO0O0oo.length) {
                    throw new NoSuchElementException();
                }
                return oOO0O0oo[position++];
            }
        };
    }

    /**
     * Compares length bytes of this, from its start, with other's from offset.
     */
    public boolean oo00oOoO(LeafByteString other, int offset, int length) {
        for (int i = 0; i < length; i++) {
            if (oOO0O0oo[i] != other.oOO0O0oo[offset + i]) {
                return false;
            }
        }
        return true;
    }
}
