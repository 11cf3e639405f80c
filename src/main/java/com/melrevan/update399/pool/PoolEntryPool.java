/*
 * Gives ObjectPool a PoolEntry array for storage, and a plain new PoolEntry whenever the pool is
 * empty.
 */
package com.melrevan.update399.pool;

public class PoolEntryPool extends ObjectPool<PoolEntry> {
    public PoolEntryPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    protected PoolEntry[] createArray(int size) {
        return new PoolEntry[size];
    }

    @Override
    protected PoolEntry create() {
        return new PoolEntry();
    }
}
