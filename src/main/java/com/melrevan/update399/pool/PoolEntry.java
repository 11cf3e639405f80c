/*
 * Mutable holder for one event's tag, type, level and payload, matching the arguments of
 * EventCallback.onEvent, so that it can be reused through a pool. reset sets all four back to null
 * or zero when the pool hands the entry out again.
 */
package com.melrevan.update399.pool;

public class PoolEntry implements Poolable {
    private String tag;
    private int type;
    private int level;

    private Object payload;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public Object getPayload() {
        return payload;
    }

    public int getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }


    @Override
    public void reset() {
        this.tag = null;
        this.type = 0;
        this.level = 0;
        this.payload = null;
    }
}
