/*
 * Keeps up to maxPoolSize released objects in an array used as a stack and hands them out again
 * instead of building new ones. acquire pops the most recently released item and resets it, or
 * calls create when the stack is empty. release pushes an item back, or drops it when the stack is
 * full. pop and release share one lock, while create and reset run outside it.
 */
package com.melrevan.update399.pool;

public abstract class ObjectPool<T extends Poolable> {

    private T[] items;
    private int count;
    private final Object lock = new Object();

    public ObjectPool(int maxPoolSize) {
        this.items = createArray(maxPoolSize);
    }

    private T pop() {
        synchronized (lock) {
            T item = null;
            if (count > 0) {
                --count;
                item = items[count];
                items[count] = null;
            }
            return item;
        }
    }

    protected abstract T create();

    protected abstract T[] createArray(int maxPoolSize);

    // 池已满时丢弃该对象
    public final void release(T item) {
        synchronized (lock) {
            final int length = items.length;
            if (count < length) {
                items[count] = item;
                ++count;
            }
        }
    }

    public final T acquire() {
        T item = pop();
        if (item == null) {
            item = create();
        } else {
            item.reset();
        }
        return item;
    }
}
