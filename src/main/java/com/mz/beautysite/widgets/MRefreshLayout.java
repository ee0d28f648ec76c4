/*
 * Subclass of the library's MaterialRefreshLayout that adds nothing beyond its two constructors,
 * for use by this name in layouts.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.cjj.MaterialRefreshLayout;

/**
 * 下拉刷新布局。Listeners receive it as a MaterialRefreshLayout.
 */
public class MRefreshLayout extends MaterialRefreshLayout {

    public MRefreshLayout(Context context) {
        super(context);
    }

    public MRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
