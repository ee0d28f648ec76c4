/*
 * A ScrollView that passes every scroll position change on to one optional listener after the
 * normal handling.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position to a listener (title bar fading).
 */
public class MScrollView extends ScrollView {

    /**
     * Null until set; changes are then simply not reported.
     */
    private ScrollViewListener scrollViewListener = null;

    public MScrollView(Context context) {
        super(context);
    }

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The view itself is passed so one listener can serve several scroll views.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(MScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
