/*
 * A vertical LinearLayout, sized to wrap its content, whose only child is inflated from
 * R.layout.desklayout; with a null parent, that layout's root layout parameters are not applied.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mz.beautysite.R;

/**
 * @类描述：桌面布局
 */
public class DesktopLayout extends LinearLayout {
    public DesktopLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.desklayout, null);

        this.addView(view);
    }
}
