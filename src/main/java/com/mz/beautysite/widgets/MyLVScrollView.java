package com.mz.beautysite.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 等级条的横向滚动（MyLVAct）。The screen reads getScrollX on finger lift and scrolls with
 * smoothScrollTo itself, so this only hides the scroll bar.
 */
public class MyLVScrollView extends HorizontalScrollView {

    public MyLVScrollView(Context context) {
        this(context, null);
    }

    public MyLVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }
}
