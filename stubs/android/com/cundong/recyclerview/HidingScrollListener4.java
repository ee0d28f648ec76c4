// Replacement for the cundong recyclerview helpers (no registry serves them): HidingScrollListener3 whose distance can be reset.
package com.cundong.recyclerview;

public abstract class HidingScrollListener4 extends HidingScrollListener3 {

    // 回到顶上时, 距离从 0 重新算
    public void setDistanceTo0() {
        totalScrolled = 0;
    }
}
