package mirezo;

/**
 * Called once per element by a collection's forEach. Returns true to continue, false to stop.
 */
public interface Procedure<T> {
  boolean execute(T value);
}
