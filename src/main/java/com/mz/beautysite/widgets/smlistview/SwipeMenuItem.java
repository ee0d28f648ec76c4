/*
 * Holds the look of one swipe menu button (background, width, title text, title size and colour),
 * which the list reads when it builds each row's menu.
 */
package com.mz.beautysite.widgets.smlistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 侧滑菜单项: a titled button of a fixed width.
 */
public class SwipeMenuItem {

    private Context cxt;
    private Drawable background;
    private int width;
    private String title;
    private int titleSize;
    private int titleColor;

    public SwipeMenuItem(Context cxt) {
        this.cxt = cxt;
    }

    /**
     * resId is a colour or drawable resource.
     */
    public void setBackground(int resId) {
        // The resource is resolved immediately with the item's context.
        background = ContextCompat.getDrawable(cxt, resId);
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    /**
     * In pixels; used as the button's exact width and added into the row's menu width.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Applied as sp. Unset int fields stay 0, so an item without a width gives a zero-width
     * button.
     */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }
}
