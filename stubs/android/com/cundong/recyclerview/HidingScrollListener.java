// Replacement for the cundong recyclerview helpers (no registry serves them): scroll events for a hiding bar, the back-to-top button and paging.
package com.cundong.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * onMoved(distance, dy): distance 是顶栏已移出的距离 (0..toolbarHeight), dy 本次滚动;
 * 列表在顶上时 onFirstLine, 滚过 height 后 onScrollDown; 向上推到底时 onLoadNextPage
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {

    private int toolbarHeight;
    private int toolbarOffset;
    private int height;
    int totalScrolled;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        totalScrolled += dy;
        toolbarOffset = Math.max(0, Math.min(toolbarHeight, toolbarOffset + dy));
        onMoved(distance(toolbarOffset), dy);
        if (!recyclerView.canScrollVertically(-1)) {
            onFirstLine();
        } else if (totalScrolled > height) {
            onScrollDown();
        }
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onLoadNextPage(recyclerView);
        }
    }

    // 交给 onMoved 的距离
    int distance(int toolbarOffset) {
        return toolbarOffset;
    }

    public void onLoadNextPage(View view) {
    }

    public void onFirstLine() {
    }

    public void onScrollDown() {
    }

    public void onMoved(int distance, int move) {
    }

    public void setToolbarHeight(int toolbarHeight) {
        this.toolbarHeight = toolbarHeight;
    }

    public void setToolbarOffsetTo0() {
        toolbarOffset = 0;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTotalScrolledDistanceTo0() {
        totalScrolled = 0;
    }
}
