package com.mz.beautysite.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView with a vertical LinearLayoutManager by default (most lists set none; grids set
 * their own) and a callback when a scroll comes to rest.
 */
public class MRecyclerView extends RecyclerView {

    private onMScrolled onMScrolled;

    public MRecyclerView(Context context) {
        this(context, null);
    }

    public MRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void setOnScrolledListener(onMScrolled onMScrolled) {
        this.onMScrolled = onMScrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && onMScrolled != null) {
            onMScrolled.onScrollEndListener();
        }
    }

    public interface onMScrolled {
        // 滑动停止
        void onScrollEndListener();
    }
}
