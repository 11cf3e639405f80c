package mirezo;

import java.util.Arrays;
import java.util.Iterator;

/**
 * A hash set of objects in one open-addressing table: free slots are null, removed slots hold
 * REMOVED. Null is not an element.
 */
public class ObjectHashSet<E> extends HashCollectionBase {
  static final Object REMOVED = new Object();
  // Set by allocate(), which the base constructor calls, so no initialiser here.
  transient Object[] table;

  @Override protected int capacity() { return table.length; }

  @Override protected int allocate(int requestedCapacity) {
    int realCapacity = super.allocate(requestedCapacity);
    table = realCapacity == 0 ? EMPTY : new Object[realCapacity];
    return realCapacity;
  }

  @Override protected void resizeTable(int newCapacity) {
    Object[] old = table;
    table = new Object[newCapacity];
    for (Object value : old) if (value != null && value != REMOVED) table[-1 - probe(value)] = value;
  }

  @Override protected void removeAt(int index) {
    table[index] = REMOVED;
    super.removeAt(index);
  }

  /**
   * Returns the slot holding value, or else -1 - the slot to insert it into (the first removed slot
   * on its probe path, or the free slot that ends it).
   */
  private int probe(Object value) {
    Object[] objects = table;
    if (objects.length == 0) return -1;
    int free = -1, i = (HashCodes.hashOf(value) & 0x7fffffff) % objects.length;
    for (; objects[i] != null; i = (i + 1) % objects.length) {
      if (objects[i] == REMOVED) { if (free < 0) free = i; }
      else if (objects[i].equals(value)) return i;
    }
    return -1 - (free < 0 ? i : free);
  }

  public boolean add(E value) {
    if (table.length == 0) grow();
    int i = probe(value);
    if (i >= 0) return false;
    i = -1 - i;
    boolean intoEmpty = table[i] == null;
    table[i] = value;
    onInsert(intoEmpty);
    return true;
  }

  public boolean contains(Object value) { return probe(value) >= 0; }

  public boolean remove(Object value) {
    int i = probe(value);
    if (i < 0) return false;
    removeAt(i);
    return true;
  }

  @Override public void clear() {
    super.clear();
    Arrays.fill(table, null);
  }

  /** Calls procedure on each element until it returns false. Returns whether it saw them all. */
  @SuppressWarnings("unchecked")
  public boolean forEach(Procedure<? super E> procedure) {
    for (Object value : table)
      if (value != null && value != REMOVED && !procedure.execute((E) value)) return false;
    return true;
  }

  public Object[] toArray() {
    Object[] array = new Object[size()];
    forEach(new ArrayFillProcedure<Object>(array));
    return array;
  }

  /** Iterates from the last slot down; its remove() takes the element out of the set. */
  public Iterator<E> iterator() {
    return new BackwardHashIterator<E>(this) {
      @SuppressWarnings("unchecked")
      @Override protected E valueAt(int index) { return (E) table[index]; }
    };
  }

  @Override public Object clone() {
    ObjectHashSet<?> clone = (ObjectHashSet<?>) super.clone();
    clone.table = table.clone();
    return clone;
  }
}
