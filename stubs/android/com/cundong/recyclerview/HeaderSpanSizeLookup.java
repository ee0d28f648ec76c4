// Replacement for the cundong recyclerview helpers (no registry serves them): headers and footers take a whole grid row.
package com.cundong.recyclerview;

import android.support.v7.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderAndFooterRecyclerViewAdapter adapter;
    private final int spanSize;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.spanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isInner(position) ? 1 : spanSize;
    }
}
