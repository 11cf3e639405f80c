/*
 * Its four arguments match the four fields that a PoolEntry carries.
 */
package com.melrevan.update399.pool;

/**
 * 接收事件数据的回调接口
 */
public interface EventCallback {
    void onEvent(String tag, int type, int level, Object payload);
}
