/*
 * ObjectPool calls reset on each reused item before handing it out.
 */
package com.melrevan.update399.pool;

public interface Poolable {
    void reset();
}
