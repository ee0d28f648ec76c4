/*
 * Drives a LoadingFooter at the end of a list wrapped in HeaderAndFooterRecyclerViewAdapter: the
 * first setter creates or reuses the footer and sets its state and retry click, the second only
 * restates an existing footer, and the getter reads the state back. Every path casts the adapter's
 * footer view to LoadingFooter, so any footer added elsewhere must be one.
 */
package com.mz.beautysite.utils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.mz.beautysite.widgets.LoadingFooter;

/**
 * 列表底部加载状态 (LoadingFooter) 的设置和读取
 */
public class RecyclerViewStateUtils {

    /**
     * 设置底部状态; 不满一页时不加底部
     *
     * @param errorListener NetWorkError 时点击重试
     */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        // Skipped for a missing or finishing activity, since a new footer is built from it.
        if (instance == null || instance.isFinishing()) {
            return;
        }
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (!(outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
        // Counts only the inner adapter's items, so headers do not count toward a page; e.g.
        // pageSize 10 with 7 items leaves the list without a footer.
        if (adapter.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }
        LoadingFooter footer;
        if (adapter.getFooterViewsCount() > 0) {
            footer = (LoadingFooter) adapter.getFooterView();
        } else {
            footer = new LoadingFooter(instance);
            adapter.addFooterView(footer);
        }
        footer.setState(state);
        // Every other state clears the listener, so a retry set during an error cannot fire later.
        footer.setOnClickListener(state == LoadingFooter.State.NetWorkError ? errorListener : null);
        // Scrolls to the wrapper's last position, where the footer sits, so the new state comes
        // into view.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    // 已有底部时改状态
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        // Unlike the first setter, this needs no activity or page size, never adds a footer and
        // leaves the click listener unchanged; with no footer it does nothing.
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter
                && ((HeaderAndFooterRecyclerViewAdapter) outerAdapter).getFooterViewsCount() > 0) {
            ((LoadingFooter) ((HeaderAndFooterRecyclerViewAdapter) outerAdapter).getFooterView()).setState(state);
        }
    }

    // 没有底部时为 Normal
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter
                && ((HeaderAndFooterRecyclerViewAdapter) outerAdapter).getFooterViewsCount() > 0) {
            return ((LoadingFooter) ((HeaderAndFooterRecyclerViewAdapter) outerAdapter).getFooterView()).getState();
        }
        return LoadingFooter.State.Normal;
    }
}
