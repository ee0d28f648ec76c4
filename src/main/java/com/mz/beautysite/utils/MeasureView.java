/*
 * Measures a detached view against its own layout params.
 */
package com.mz.beautysite.utils;

import android.view.View;
import android.view.ViewGroup;

public class MeasureView {

    // 未布局的 view 先量出宽高, 之后可读 getMeasuredHeight()
    public static void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 means UNSPECIFIED with size 0, so a fixed p.width becomes an exact
        // width and MATCH_PARENT or WRAP_CONTENT leaves the width to the view.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        // Only a positive height is exact, e.g. 120 gives EXACTLY 120; 0, WRAP_CONTENT and
        // MATCH_PARENT all let the view report its natural height.
        int heightSpec = p.height > 0
                ? View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }
}
