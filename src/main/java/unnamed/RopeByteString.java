/*
 * Stores bytes as a binary tree whose two children are byte strings, and caches the length, depth
 * and a lazily computed hash in each node. Each range operation (hash, UTF-8 check, write, copy)
 * goes to the child that holds the range. A range that straddles leftLength is split, and the left
 * result is carried into the right call. PieceIterator walks the leaves left to right using a
 * stack of ancestors, and RopeByteIterator and equalsFragments read through it. RopeBuilder
 * rebuilds a tree from balanced subtrees kept on a stack and merges them by Fibonacci size bins.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;

public class RopeByteString extends ByteString {
    // Fibonacci numbers: a rope of a given depth counts as balanced once it is at least this long
    public static final int[] fibonacciSizes = computeFibonacciSizes();
    public final ByteString left;
    /**
     * Split point for every range operation: offsets below it fall in left, and the rest fall in
     * right after subtracting leftLength.
     */
    public final int leftLength;
    public final ByteString right;
    public final int totalLength;
    public final int depth;
    /**
     * 0 means not yet computed; hashCode never stores 0, and equals reads this value to rule out
     * equality cheaply.
     */
    public int hash = 0;

    public RopeByteString(ByteString left, ByteString right) {
        this.left = left;
        this.right = right;
        this.leftLength = left.size();
        this.totalLength = this.leftLength + right.size();
        this.depth = Math.max(left.getTreeDepth(), right.getTreeDepth()) + 1;
    }

    /**
     * Copies both inputs into one new flat leaf rather than linking them; for example, sizes 3 and
     * 5 give an 8-byte array with right's bytes starting at index 3.
     */
    public static LeafByteString concat(ByteString left, ByteString right) {
        int leftSize = left.size();
        int rightSize = right.size();
        byte[] bytes = new byte[leftSize + rightSize];
        left.copyTo(bytes, 0, 0, leftSize);
        right.copyTo(bytes, 0, leftSize, rightSize);
        return new LeafByteString(bytes);
    }

    /**
     * The decoder state at the end of left is passed into right, so a multi-byte sequence split
     * across the boundary is checked as one; a final state of 0 counts as valid.
     */
    public boolean isValidUtf8() {
        int leftState = this.left.partialIsValidUtf8(0, 0, this.leftLength);
        return this.right.partialIsValidUtf8(leftState, 0, this.right.size()) == 0;
    }

    public int size() {
        return this.totalLength;
    }

    public int peekCachedHashCode() {
        return this.hash;
    }

    /**
     * The range lies wholly in left, wholly in right, or straddles leftLength. For example, with
     * leftLength 10, offset 8 and length 5, left hashes its bytes 8..9, and that hash seeds right
     * over its bytes 0..2. writeToInternal, copyToInternal and partialIsValidUtf8 split ranges the
     * same way.
     */
    public int partialHash(int partialHash, int offset, int length) {
        if (offset + length <= this.leftLength) {
            return this.left.partialHash(partialHash, offset, length);
        }
        if (offset >= this.leftLength) {
            return this.right.partialHash(partialHash, offset - this.leftLength, length);
        }
        int leftPartLength = this.leftLength - offset;
        return this.right.partialHash(this.left.partialHash(partialHash, offset, leftPartLength), 0, length - leftPartLength);
    }

    public int partialIsValidUtf8(int partialState, int offset, int length) {
        if (offset + length <= this.leftLength) {
            return this.left.partialIsValidUtf8(partialState, offset, length);
        }
        if (offset >= this.leftLength) {
            return this.right.partialIsValidUtf8(partialState, offset - this.leftLength, length);
        }
        int leftPartLength = this.leftLength - offset;
        return this.right.partialIsValidUtf8(this.left.partialIsValidUtf8(partialState, offset, leftPartLength), 0, length - leftPartLength);
    }

    public void writeToInternal(OutputStream output, int offset, int length) throws IOException {
        if (offset + length <= this.leftLength) {
            this.left.writeToInternal(output, offset, length);
        } else if (offset >= this.leftLength) {
            this.right.writeToInternal(output, offset - this.leftLength, length);
        } else {
            int leftPartLength = this.leftLength - offset;
            this.left.writeToInternal(output, offset, leftPartLength);
            this.right.writeToInternal(output, 0, length - leftPartLength);
        }
    }

    public void copyToInternal(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
        if (sourceOffset + numberToCopy <= this.leftLength) {
            this.left.copyToInternal(target, sourceOffset, targetOffset, numberToCopy);
        } else if (sourceOffset >= this.leftLength) {
            this.right.copyToInternal(target, sourceOffset - this.leftLength, targetOffset, numberToCopy);
        } else {
            // aStride is the number of requested bytes that come from left; right's bytes land
            // right after them, at targetOffset + aStride.
            int aStride = this.leftLength - sourceOffset;
            this.left.copyToInternal(target, sourceOffset, targetOffset, aStride);
            this.right.copyToInternal(target, 0, targetOffset + aStride, numberToCopy - aStride);
        }
    }

    public String toStringInternal(String charsetName) throws UnsupportedEncodingException {
        byte[] bytes;
        // An empty rope reuses the shared empty array; otherwise the whole tree is flattened
        // first, since a multi-byte character may span leaves.
        if (this.totalLength == 0) {
            bytes = ByteStrings.EMPTY_BYTES;
        } else {
            bytes = new byte[this.totalLength];
            copyToInternal(bytes, 0, 0, this.totalLength);
        }
        return new String(bytes, charsetName);
    }

    public ByteString.ByteIterator byteIterator() {
        return new RopeByteIterator();
    }

    public int getTreeDepth() {
        return this.depth;
    }

    /**
     * The depth indexes fibonacciSizes; for example, a depth-4 rope is balanced only with at least
     * fibonacciSizes[4] = 5 bytes.
     */
    public boolean isBalanced() {
        return this.totalLength >= fibonacciSizes[this.depth];
    }

    /**
     * Different sizes mean unequal, and two empty strings are equal without reading bytes. Cached
     * hashes can only prove inequality, so bytes are compared unless both hashes are nonzero and
     * differ.
     */
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (!(that instanceof ByteString)) {
            return false;
        }
        ByteString otherByteString = (ByteString) that;
        if (this.totalLength != otherByteString.size()) {
            return false;
        }
        if (this.totalLength == 0) {
            return true;
        }

        int thisHash = this.hash;
        int thatHash = otherByteString.peekCachedHashCode();
        if (thisHash == 0 || thatHash == 0 || thisHash == thatHash) {
            return equalsFragments(otherByteString);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Seeds the hash with totalLength and caches the result; a computed 0 is stored as 1 so
        // the cache is never mistaken for empty.
        int h = this.hash;
        if (h == 0) {
            h = partialHash(this.totalLength, 0, this.totalLength);
            if (h == 0) {
                h = 1;
            }
            this.hash = h;
        }
        return h;
    }

    /**
     * Walks the leaves of both strings in step, each time comparing the shorter of the two
     * remaining strides. Both offsets start at 0 and the side whose stride ran out resets to 0, so
     * one offset is always 0 and equalsRange is called on that side's leaf. For example, leaves of
     * 4 and 6 bytes against one 10-byte leaf compare 4 bytes, then 6 from thatOffset 4, and finish
     * at pos 10.
     */
    private boolean equalsFragments(ByteString that) {
        RopeByteString.PieceIterator thisIter = new RopeByteString.PieceIterator(this);
        LeafByteString thisString = (LeafByteString) thisIter.next();
        RopeByteString.PieceIterator thatIter = new RopeByteString.PieceIterator(that);
        LeafByteString thatString = (LeafByteString) thatIter.next();
        int thisOffset = 0;
        int thatOffset = 0;
        int pos = 0;
        while (true) {
            int thisStride = thisString.bytes.length - thisOffset;
            int thatStride = thatString.bytes.length - thatOffset;
            int strideLen = Math.min(thisStride, thatStride);
            boolean equal = thisOffset == 0 ? thisString.equalsRange(thatString, thatOffset, strideLen) : thatString.equalsRange(thisString, thisOffset, strideLen);
            if (!equal) {
                return false;
            }
            pos += strideLen;
            if (pos >= this.totalLength) {
                if (pos == this.totalLength) {
                    return true;
                }
                // Running past totalLength means the leaves held more bytes than the rope reports.
                throw new IllegalStateException();
            }
            if (strideLen == thisStride) {
                thisString = (LeafByteString) thisIter.next();
                thisOffset = 0;
            } else {
                thisOffset += strideLen;
            }
            if (strideLen == thatStride) {
                thatString = (LeafByteString) thatIter.next();
                thatOffset = 0;
            } else {
                thatOffset += strideLen;
            }
        }
    }

    public Iterator iterator() {
        return new RopeByteIterator();
    }

    /**
     * Adds 1, 1, 2, 3, 5, 8 and onward until the int sum overflows and turns non-positive, then
     * appends Integer.MAX_VALUE so that fibonacciSizes[bin + 1] exists for the last bin.
     */
    private static int[] computeFibonacciSizes() {
        ArrayList<Integer> lengths = new ArrayList<>();
        int j = 1;
        int i = 1;
        while (i > 0) {
            lengths.add(i);
            int temp = j;
            j += i;
            i = temp;
        }
        lengths.add(Integer.MAX_VALUE);
        int[] sizes = new int[lengths.size()];
        for (int k = 0; k < sizes.length; k++) {
            sizes[k] = lengths.get(k);
        }
        return sizes;
    }

    /**
     * breadCrumbs holds the ropes whose right subtree is still unvisited, and the constructor
     * pushes each rope on the root's left edge. The first leaf is returned even if empty; later
     * empty leaves are skipped.
     */
    public static class PieceIterator implements Iterator<LeafByteString> {

        public final Stack<RopeByteString> breadCrumbs = new Stack<>();
        public LeafByteString next;

        PieceIterator(ByteString root) {
            RopeByteString node = null;
            ByteString piece = root;
            for (; piece instanceof RopeByteString; piece = node.left) {
                node = (RopeByteString) piece;
                this.breadCrumbs.push(node);
            }
            this.next = (LeafByteString) piece;
        }

        public boolean hasNext() {
            return this.next != null;
        }

        @Override
        public LeafByteString next() {
            LeafByteString result = this.next;
            if (result != null) {
                this.next = nextNonEmptyLeaf();
                return result;
            }
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        /**
         * Pops the nearest pending ancestor, moves to its right child and descends that child's
         * left edge, pushing each rope it meets. It repeats while the leaf is empty and returns
         * null once the stack is empty, which makes hasNext false.
         */
        private LeafByteString nextNonEmptyLeaf() {
            ByteString pos;
            LeafByteString leaf;
            do {
                if (breadCrumbs.isEmpty()) {
                    return null;
                }
                pos = breadCrumbs.pop().right;
                while (pos instanceof RopeByteString) {
                    RopeByteString internal = (RopeByteString) pos;
                    breadCrumbs.push(internal);
                    pos = internal.left;
                }
                leaf = (LeafByteString) pos;
            } while (leaf.size() == 0);
            return leaf;
        }
    }

    /**
     * Subtrees sit on the stack in left-to-right byte order, and each popped tree becomes a left
     * child, which keeps that order when merging.
     */
    public static class RopeBuilder {
        public final Stack<ByteString> stack;

        private RopeBuilder() {
            this.stack = new Stack<ByteString>();
        }

        /**
         * Unbalanced ropes are split into their children; an unbalanced non-rope cannot be split
         * and is rejected. A balanced piece is pushed if the top is at least its bin's end.
         * Otherwise smaller tops merge with it, and the result keeps absorbing tops below its own
         * next bin end. Example: on [8], pushing 3 (bin end 5) just pushes. Pushing 5 (bin end 8)
         * then joins 3 and 5 into 8, whose next bin end 13 exceeds the 8 below, leaving a single
         * 16.
         */
        public final void pushBalanced(ByteString byteString) {
            if (byteString.isBalanced()) {
                int bin = depthBin(byteString.size());
                int binEnd = RopeByteString.fibonacciSizes[bin + 1];
                if (!this.stack.isEmpty() && this.stack.peek().size() < binEnd) {
                    int binStart = RopeByteString.fibonacciSizes[bin];
                    ByteString newTree = this.stack.pop();
                    while (!this.stack.isEmpty() && this.stack.peek().size() < binStart) {
                        newTree = new RopeByteString(this.stack.pop(), newTree);
                    }
                    RopeByteString left = new RopeByteString(newTree, byteString);
                    while (!this.stack.isEmpty()) {
                        int nextBinEnd = RopeByteString.fibonacciSizes[depthBin(left.totalLength) + 1];
                        if (this.stack.peek().size() >= nextBinEnd) {
                            break;
                        }
                        left = new RopeByteString(this.stack.pop(), left);
                    }
                    this.stack.push(left);
                    return;
                }
                this.stack.push(byteString);
            } else {
                if (!(byteString instanceof RopeByteString)) {
                    throw new IllegalArgumentException("Has a new type of ByteString been created? Found " + String.valueOf(byteString.getClass()));
                }
                RopeByteString ropeByteString = (RopeByteString) byteString;
                pushBalanced(ropeByteString.left);
                pushBalanced(ropeByteString.right);
            }
        }

        // Index of the largest Fibonacci size that does not exceed the given length
        private static int depthBin(int length) {
            // A missing length returns -(insertionPoint) - 1, which becomes insertionPoint - 1;
            // for example, 6 inserts at index 5 and maps to index 4 (value 5). Because 1 appears
            // at indices 0 and 1, a length of 1 may map to either.
            int position = Arrays.binarySearch(RopeByteString.fibonacciSizes, length);
            if (position < 0) {
                return -(position + 1) - 1;
            }
            return position;
        }
    }

    /**
     * Field initialisers run before the constructor body, so currentBytes already iterates the
     * first leaf; hasNext counts bytesRemaining, so trailing empty leaves are never fetched.
     */
    public class RopeByteIterator implements ByteString.ByteIterator {
        public final PieceIterator pieces = new PieceIterator(RopeByteString.this);
        public ByteString.ByteIterator currentBytes = nextPiece();
        public int bytesRemaining;

        RopeByteIterator() {
            this.bytesRemaining = RopeByteString.this.totalLength;
        }

        public boolean hasNext() {
            return this.bytesRemaining > 0;
        }

        public Object next() {
            return Byte.valueOf(nextByte());
        }

        @Override
        public byte nextByte() {
            // One switch suffices because later pieces are non-empty; past the end, pieces.next()
            // throws NoSuchElementException.
            if (!this.currentBytes.hasNext()) {
                this.currentBytes = nextPiece();
            }
            this.bytesRemaining--;
            return this.currentBytes.nextByte();
        }

        private ByteString.ByteIterator nextPiece() {
            return this.pieces.next().byteIterator();
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
