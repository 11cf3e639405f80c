/*
 * Copies each value it receives into the next slot of the given array, starting at slot 0.
 */
package mirezo;

final class ArrayFillProcedure<T> implements Procedure<T> {
  private final T[] items;
  private int index;

  public ArrayFillProcedure(T[] array) { items = array; }
  @Override public final boolean execute(T value) { items[index++] = value; return true; }
}
