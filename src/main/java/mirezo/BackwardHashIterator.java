/*
 * Walks an ObjectHashSet's table from high to low index; subclasses turn a slot into a value
 * through valueAt.
 */
package mirezo;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

abstract class BackwardHashIterator<V> extends HashIterator implements Iterator<V> {
  protected final ObjectHashSet owner;
  
  public BackwardHashIterator(ObjectHashSet set) { super(set); owner = set; }
  
  @Override public V next() { advance(); return valueAt(index); }
  
  @Override protected final int nextIndex() {
    if (expectedSize != owner.size())
      throw new ConcurrentModificationException();
    int i = index;
    Object[] objects = owner.table;
    // Skips null and REMOVED slots below index: starting from 5, with slots 4 and 3 free and slot
    // 2 used, it returns 2; -1 means no slot remains.
    for (; i > 0 && (objects[i - 1] == null || objects[i - 1] == ObjectHashSet.REMOVED); --i);
    return i - 1;
  }
  
  protected abstract V valueAt(int index);
}
