/*
 * Puts a plain strip the height of the system status bar at the top of the window, so a
 * translucent status bar can show a chosen colour or picture. The constructor measures the strip,
 * adds it to the decor view and hides it; the two setters then show it and set its background.
 */
package com.mz.beautysite.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏下, 在窗口顶部放一块状态栏高的色块
 */
public class SystemBarTintManager {

    private View statusBarView;

    public SystemBarTintManager(Activity act) {
        ViewGroup decor = (ViewGroup) act.getWindow().getDecorView();
        int height = 0;
        // Height comes from the platform's status_bar_height dimension; if that resource is not
        // found, the strip stays 0 pixels high.
        int id = act.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            height = act.getResources().getDimensionPixelSize(id);
        }
        statusBarView = new View(act);
        statusBarView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        statusBarView.setVisibility(View.GONE);
        decor.addView(statusBarView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    // 颜色或图片资源
    public void setStatusBarTintResource(int res) {
        statusBarView.setBackgroundResource(res);
    }
}
