/*
 * Mutable holder of three float offsets with plain getters and setters and no validation; each is
 * 0 until set.
 */
package com.melrevan.update399.view.VRefresh;

public class RefreshOffsets {

    private float refreshOffset;

    private float pullOffset;

    private float maxOffset;

    public float getRefreshOffset() {
        return refreshOffset;
    }

    public float getPullOffset() {
        return pullOffset;
    }

    public float getMaxOffset() {
        return maxOffset;
    }

    public void setRefreshOffset(float refreshOffset) {
        this.refreshOffset = refreshOffset;
    }

    public void setPullOffset(float pullOffset) {
        this.pullOffset = pullOffset;
    }

    public void setMaxOffset(float maxOffset) {
        this.maxOffset = maxOffset;
    }
}
