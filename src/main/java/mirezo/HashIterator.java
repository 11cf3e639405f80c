package mirezo;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

/**
 * Walks the live slots of a hash collection, starting from its capacity. Subclasses say which slot
 * comes next.
 */
public abstract class HashIterator {
  private final HashCollectionBase collection;
  protected int expectedSize;
  protected int index;

  protected HashIterator(HashCollectionBase collection) {
    this.collection = collection;
    expectedSize = collection.size();
    index = collection.capacity();
  }

  /** Returns the next live slot, or -1 when none remains. */
  protected abstract int nextIndex();

  public boolean hasNext() { return nextIndex() >= 0; }

  protected final void advance() {
    if ((index = nextIndex()) < 0) throw new NoSuchElementException();
  }

  /**
   * Removes the element last returned. Compaction is paused meanwhile (startCompactingOnRemove), so
   * no rehash moves the entries still to be visited.
   */
  public void remove() {
    if (expectedSize != collection.size()) throw new ConcurrentModificationException();
    collection.startCompactingOnRemove();
    try {
      collection.removeAt(index);
    } finally {
      collection.stopCompactingOnRemove(false);
    }
    expectedSize--;
  }
}
