// Replacement for the cundong recyclerview helpers (no registry serves them): like HidingScrollListener, but onMoved gets the distance from the list top (0 = at the top).
package com.cundong.recyclerview;

public abstract class HidingScrollListener3 extends HidingScrollListener {

    @Override
    int distance(int toolbarOffset) {
        return Math.max(0, totalScrolled);
    }
}
