package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * Immutable sequence of bytes: a LeafByteString holding an array, or a RopeByteString joining two.
 */
public abstract class ByteString {

    public abstract int size();

    /**
     * Depth of the tree: 0 for a leaf.
     */
    public abstract int oOO00O();

    /**
     * Copies numberToCopy bytes from sourceOffset into target at targetOffset, after checking both
     * ranges.
     */
    public void ooO0oo0O(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
        if (sourceOffset < 0 || targetOffset < 0 || numberToCopy < 0
                || sourceOffset + numberToCopy > size() || targetOffset + numberToCopy > target.length) {
            throw new IndexOutOfBoundsException("Source offset " + sourceOffset + ", target offset "
                    + targetOffset + ", length " + numberToCopy);
        }
        if (numberToCopy > 0) {
            oooo0o0(target, sourceOffset, targetOffset, numberToCopy);
        }
    }

    /**
     * Copies without checking the ranges.
     */
    public abstract void oooo0o0(byte[] target, int sourceOffset, int targetOffset, int numberToCopy);

    /**
     * UTF-8 check of a range, carrying the state of a sequence left open by earlier bytes: 0 when
     * none is open, -1 once malformed.
     */
    public abstract int oo0ooooO(int partialState, int offset, int length);

    /**
     * Hash of a range, continuing from partialHash.
     */
    public abstract int oOoOo0oO(int partialHash, int offset, int length);

    public abstract void o000OO0O(OutputStream output, int offset, int length) throws IOException;

    /**
     * The cached hash code, or 0 when it has not been computed.
     */
    public abstract int oo0000O0();

    public abstract boolean oooooOoo();

    public abstract ByteIterator oO0O0o0O_2();

    public interface ByteIterator extends Iterator {

        byte nextByte();
    }
}
