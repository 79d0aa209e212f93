/*
 * Checks IntHashSet against java.util.HashSet: single adds, lookups and removes, growth and
 * tombstone cleanup under random churn, equality, hash and text form, and rejection of a negative
 * capacity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Random;

import org.junit.Test;

public class IntHashSetTest {
    @Test
    public void addContainsRemove() {
        IntHashSet set = new IntHashSet();
        assertTrue(set.add(7));
        assertFalse(set.add(7));
        assertTrue(set.contains(7));
        assertFalse(set.contains(8));
        assertTrue(set.remove(7));
        assertFalse(set.remove(7));
        assertFalse(set.contains(7));
        assertEquals(0, set.size);
    }

    @Test
    public void growsAndCleansTombstonesWithoutLosingElements() {
        // Capacity 0 forces growth from the first adds.
        IntHashSet set = new IntHashSet(0);
        HashSet<Integer> expected = new HashSet<>();
        Random random = new Random(1);
        // Many more adds than the capacity, with removals in between: both growth and in-place cleanup run.
        for (int i = 0; i < 20000; i++) {
            // Values in -150..149, so many adds repeat and most removes hit present elements.
            int v = random.nextInt(300) - 150;
            // A third of the steps remove; every result must match the HashSet's.
            if (random.nextInt(3) == 0) assertEquals(expected.remove(v), set.remove(v));
            else assertEquals(expected.add(v), set.add(v));
        }
        assertEquals(expected.size(), set.size);
        // Scans past the used range on both sides to catch stray elements.
        for (int v = -160; v < 160; v++) assertEquals(expected.contains(v), set.contains(v));
    }

    @Test
    public void equalityHashAndTextFollowTheElements() {
        IntHashSet a = new IntHashSet(), b = new IntHashSet(40);
        for (int v : new int[] {3, -1, 42}) a.add(v);
        for (int v : new int[] {42, 3, -1}) b.add(v);
        assertEquals(a, b);
        // The hash is the sum of the elements, 3 + -1 + 42 = 44, so insertion order and capacity
        // do not change it.
        assertEquals(44, a.hashCode());
        assertEquals(a.hashCode(), b.hashCode());
        String text = a.toString();
        // The order of elements in the text is not fixed, so only its shape and two members are
        // checked.
        assertTrue(text, text.matches("\\[(-?\\d+, ){2}-?\\d+]") && text.contains("42") && text.contains("-1"));
        b.remove(3);
        assertNotEquals(a, b);
        assertEquals("[]", new IntHashSet().toString());
    }

    @Test
    public void negativeCapacityIsRejected() {
        assertThrows(IllegalArgumentException.class, () -> new IntHashSet(-1));
    }
}
