/*
 * Tests RopeByteString, a byte string built as a binary tree over LeafByteString arrays. The tests
 * cover reads across leaf boundaries (size, copies, stream writes, the byte iterator), equality
 * and hashing that ignore how the bytes are split, UTF-8 checks on a sequence that spans two
 * leaves, and the balance test as it depends on depth.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.NoSuchElementException;

import org.junit.Test;

public class RopeByteStringTest {

    private static LeafByteString leaf(String s) {
        return new LeafByteString(s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Builds a left-leaning tree, so rope("a", "b", "c") is Rope(Rope(a, b), c), and each extra
     * part adds one level of depth.
     */
    private static ByteString rope(String... parts) {
        ByteString result = leaf(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            result = new RopeByteString(result, leaf(parts[i]));
        }
        return result;
    }

    @Test
    public void readsAcrossItsLeaves() throws Exception {
        // Four parts with 3 + 0 + 4 + 4 = 11 bytes; three nested ropes over leaf depth 0 give
        // depth 3. Empty leaves still count toward depth.
        RopeByteString rope = (RopeByteString) rope("hel", "", "lo w", "orld");
        assertEquals(11, rope.size());
        assertEquals(3, rope.getTreeDepth());
        // Joining a short leaf to a rope gives a result whose bytes array holds all 11 bytes.
        assertArrayEquals("hello world".getBytes(), RopeByteString.concat(leaf("hello "), rope("wor", "ld")).bytes);
        assertEquals("hello world", rope.toStringInternal("UTF-8"));
        assertEquals("", new RopeByteString(leaf(""), leaf("")).toStringInternal("UTF-8"));

        byte[] copy = new byte[6];
        // Copies 5 bytes from source offset 2 ("llo w") into target offset 1, leaving index 0 as
        // 0.
        rope.copyTo(copy, 2, 1, 5);
        assertArrayEquals(new byte[] {0, 'l', 'l', 'o', ' ', 'w'}, copy);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // From offset 1, 9 bytes: "ello worl", which crosses three leaves.
        rope.writeToInternal(out, 1, 9);
        assertEquals("ello worl", out.toString("UTF-8"));

        StringBuilder read = new StringBuilder();
        ByteString.ByteIterator bytes = rope.byteIterator();
        while (bytes.hasNext()) {
            read.append((char) bytes.nextByte());
        }
        assertEquals("hello world", read.toString());
        // Once every byte has been read, the iterator throws NoSuchElementException.
        try {
            bytes.nextByte();
            throw new AssertionError("read past the end");
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void equalsHowEverItIsSplit() {
        ByteString a = rope("ab", "cdef", "g");
        ByteString b = rope("abc", "", "defg");
        assertEquals(a, b);
        assertEquals(a, leaf("abcdefg"));
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals(a.hashCode(), leaf("abcdefg").hashCode());
        // The first hashCode call caches the value, and peekCachedHashCode then returns it.
        assertEquals(a.hashCode(), a.peekCachedHashCode());
        assertNotEquals(a, rope("ab", "cdefh"));
        assertNotEquals(a, rope("abc", "def"));
        // Even the empty rope's hash is nonzero.
        assertNotEquals(0, rope("", "").hashCode());
        assertEquals(rope("", ""), leaf(""));
    }

    @Test
    public void carriesUtf8AcrossTheBoundary() {
        // "é" takes 2 bytes and "€" 3. Splitting after the first byte of "é" means the check has
        // to carry the open sequence into the next leaf.
        byte[] e = "\u00e9\u20ac".getBytes(StandardCharsets.UTF_8);
        assertTrue(new RopeByteString(new LeafByteString(new byte[] {e[0]}),
                new LeafByteString(new byte[] {e[1], e[2], e[3], e[4]})).isValidUtf8());
        // A lead byte with nothing after it, a continuation byte with no lead byte, and the
        // encoding of a UTF-16 surrogate (ED A0 80) are all invalid UTF-8.
        assertFalse(new RopeByteString(leaf("a"), new LeafByteString(new byte[] {e[0]})).isValidUtf8());
        assertFalse(new RopeByteString(leaf("a"), new LeafByteString(new byte[] {e[1]})).isValidUtf8());
        assertFalse(new RopeByteString(leaf(""), new LeafByteString(new byte[] {(byte) 0xED, (byte) 0xA0, (byte) 0x80})).isValidUtf8());
    }

    @Test
    public void isBalancedWhenLongEnoughForItsDepth() {
        assertTrue(new RopeByteString(leaf("a"), leaf("b")).isBalanced());
        // Depth 2 over 1 byte is unbalanced, while depth 2 over 3 bytes and depth 1 over 2 bytes
        // are balanced.
        assertFalse(rope("a", "", "").isBalanced());
        assertTrue(rope("a", "b", "c").isBalanced());
    }
}
