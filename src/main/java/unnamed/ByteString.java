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
    public abstract int getTreeDepth();

    /**
     * Copies numberToCopy bytes from sourceOffset into target at targetOffset, after checking both
     * ranges.
     */
    public void copyTo(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
        if (sourceOffset < 0 || targetOffset < 0 || numberToCopy < 0
                || sourceOffset + numberToCopy > size() || targetOffset + numberToCopy > target.length) {
            throw new IndexOutOfBoundsException("Source offset " + sourceOffset + ", target offset "
                    + targetOffset + ", length " + numberToCopy);
        }
        if (numberToCopy > 0) {
            copyToInternal(target, sourceOffset, targetOffset, numberToCopy);
        }
    }

    /**
     * Copies without checking the ranges.
     */
    public abstract void copyToInternal(byte[] target, int sourceOffset, int targetOffset, int numberToCopy);

    /**
     * UTF-8 check of a range, carrying the state of a sequence left open by earlier bytes: 0 when
     * none is open, -1 once malformed.
     */
    public abstract int partialIsValidUtf8(int partialState, int offset, int length);

    /**
     * Hash of a range, continuing from partialHash.
     */
    public abstract int partialHash(int partialHash, int offset, int length);

    public abstract void writeToInternal(OutputStream output, int offset, int length) throws IOException;

    /**
     * The cached hash code, or 0 when it has not been computed.
     */
    public abstract int peekCachedHashCode();

    public abstract boolean isBalanced();

    public abstract ByteIterator byteIterator();

    public interface ByteIterator extends Iterator {

        byte nextByte();
    }
}
