/*
 * Tracks a hash table's slots as live elements, never-used empty slots and removed slots, and
 * tells subclasses when to rebuild through resizeTable. Every rebuild resets the counters through
 * setCapacity.
 */
package mirezo;

public abstract class HashCollectionBase implements Cloneable {  
  protected static final Object[] EMPTY = new Object[0];
  
  protected transient int removedCount, emptyCount, elementCount;
  protected int threshold;
  protected final float loadFactor;
  
  public HashCollectionBase() { this(-1, 0.8f); }
  public HashCollectionBase(int initialCapacity, float loadFactor) {
    this.loadFactor = loadFactor;
    // -1 defers the table. Otherwise room is added for the load factor: 10 at 0.8 gives 12 + 1 =
    // 13 before CapacityRounder.roundUp.
    allocate(initialCapacity == -1 ? -1: (int) (initialCapacity / loadFactor) + 1);
  }
  
  public int size() { return elementCount; }
  public boolean isEmpty() { return elementCount == 0; }
  
  protected abstract int capacity();
  
  protected abstract void resizeTable(int newCapacity);
  
  private void setCapacity(int newCapacity) {
    // Capacity 16 at 0.8 gives min(15, 12) = 12. Capping at capacity - 1 makes a resize trigger
    // before every slot is filled, and capacity 0 gives 0.
    threshold = Math.max(0, Math.min(newCapacity - 1, (int)(newCapacity * loadFactor)));
    emptyCount = newCapacity - elementCount;
    removedCount = 0;
  }
  
  protected int nextCapacity() { return capacity() << 1; }
  
  protected int allocate(int requestedCapacity) {
    int newCapacity = requestedCapacity == -1 ? 0: CapacityRounder.roundUp(requestedCapacity);
    setCapacity(newCapacity);
    return newCapacity;
  }
  
  protected void removeAt(int index) { --elementCount; ++removedCount; rehashIfNeeded(); }
  
  private void rehashIfNeeded() {
    // Rebuilds once removed slots outnumber live ones, but only for tables larger than 42 slots.
    if (removedCount > elementCount && capacity() > 42) grow();
  }
  
  protected final void onInsert(boolean intoEmpty) {
    if (intoEmpty) --emptyCount; else --removedCount;
    ++elementCount;
    // Resizes when the load threshold is passed or no never-used slot is left, even if removed
    // slots remain.
    if (elementCount > threshold || emptyCount == 0) {
      resizeTable(CapacityRounder.roundUp(nextCapacity()));
      setCapacity(capacity());
    }
  }
  
  public void ensureCapacity(int minimumCapacity) {
    if (minimumCapacity > threshold - size()) {
      // Adds room for the current entries. For example, size 10, minimum 20 at 0.8 gives (int)
      // 37.5 + 2 = 39 before rounding.
      minimumCapacity = (int)((minimumCapacity + size()) / loadFactor) + 2;
      resizeTable(CapacityRounder.roundUp(minimumCapacity));
      setCapacity(capacity());
    }
  }
  
  public void grow() {
    resizeTable(CapacityRounder.roundUp((int)(size() / loadFactor) + 2));
    setCapacity(capacity());
  }
    
  public void clear() { elementCount = 0; emptyCount = capacity(); removedCount = 0; }
  
  public final void startCompactingOnRemove() {
    if (removedCount < 0) throw new IllegalStateException("Unpaired stop/startCompactingOnRemove");
    // Lowering removedCount by the capacity keeps it at or below zero, so removals cannot trigger
    // a rehash until stopCompactingOnRemove adds it back; the checks reject unpaired calls.
    removedCount -= capacity();
  }

  public final void stopCompactingOnRemove(boolean checkNeeded) {
    if (removedCount > 0) throw new IllegalStateException("Unpaired stop/startCompactingOnRemove");
    removedCount += capacity();
    if (checkNeeded) rehashIfNeeded();
  }
  
  @Override
  public Object clone() {
    try { return super.clone(); } catch (CloneNotSupportedException ex) { return null; }
  }
}
