// Replacement for the cundong recyclerview helpers (no registry serves them): like HidingScrollListener, but onMoved gets the distance from the list top (0 = at the top).
package com.cundong.recyclerview;

public abstract class HidingScrollListener3 extends HidingScrollListener {

    private int offsetHeight = Integer.MAX_VALUE;

    // onMoved 的距离最多到 offsetHeight
    public void setOffsetHeight(int offsetHeight) {
        this.offsetHeight = offsetHeight;
    }

    @Override
    int distance(int toolbarOffset) {
        return Math.min(offsetHeight, Math.max(0, totalScrolled));
    }
}
