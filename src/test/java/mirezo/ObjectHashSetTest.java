package mirezo;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import org.junit.Test;

public class ObjectHashSetTest {
  @Test public void keepsContentsThroughGrowthRemovalAndIteration() {
    ObjectHashSet<Integer> set = new ObjectHashSet<>();
    for (int i = 0; i < 10; i++) assertTrue(set.add(i)); // grows from no table
    set.ensureCapacity(290); // room for 290 more without another resize
    int capacity = set.capacity();
    for (int i = 10; i < 300; i++) assertTrue(set.add(i));
    assertEquals(capacity, set.capacity());
    assertFalse(set.add(7));
    for (int i = 0; i < 300; i++) if (i % 4 != 0) assertTrue(set.remove(i)); // compacts on the way
    for (Iterator<Integer> it = set.iterator(); it.hasNext(); ) if (it.next() % 8 == 4) it.remove();
    Set<Object> expected = new HashSet<>();
    for (int i = 0; i < 300; i += 8) expected.add(i);
    for (int i = 0; i < 300; i++) assertEquals(expected.contains(i), set.contains(i));
    assertEquals(expected, new HashSet<>(Arrays.asList(set.toArray())));
    Set<Object> iterated = new HashSet<>();
    for (Iterator<Integer> it = set.iterator(); it.hasNext(); ) iterated.add(it.next());
    assertEquals(expected, iterated);
    assertEquals(expected.size(), set.size());
  }
}
