/*
 * Hash functions for int, long and object keys; a null object hashes to 0.
 */
package mirezo;

public final class HashCodes {
  public static int hashOf(int key)     { return key; }
  public static int hashOf(long key)    { return (int)(key ^ (key >> 32)); }
  public static int hashOf(Object key)  { return key == null ? 0 : key.hashCode(); }
}
