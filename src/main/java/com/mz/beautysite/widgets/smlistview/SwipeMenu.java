package com.mz.beautysite.widgets.smlistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单: its items in the order they were added (that order is the index passed to
 * OnMenuItemClickListener).
 */
public class SwipeMenu {

    private Context cxt;
    private List<SwipeMenuItem> items = new ArrayList<>();

    public SwipeMenu(Context cxt) {
        this.cxt = cxt;
    }

    public Context getContext() {
        return cxt;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
