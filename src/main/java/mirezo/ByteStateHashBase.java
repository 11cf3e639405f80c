/*
 * Keeps one state byte per table slot alongside the shared hash counters, sized from the capacity
 * the base class computes.
 */
package mirezo;

public abstract class ByteStateHashBase extends HashCollectionBase {
  protected transient byte[] states;

  @Override protected int capacity() { return states == null ? 0 : states.length; }
  @Override protected void removeAt(int index) {
    states[index] = 2; // marks the slot as removed
    super.removeAt(index);
  }

  @Override public Object clone() {
    ByteStateHashBase clone = (ByteStateHashBase) super.clone();
    // Copies the array so a clone's slot states change independently of the original's.
    clone.states = states == null ? null : states.clone();
    return clone;
  }

  @Override protected int allocate(int requestedCapacity) {
    int realCapacity = super.allocate(requestedCapacity);
    states = requestedCapacity == -1 ? null : new byte[realCapacity];
    return realCapacity;
  }
}
