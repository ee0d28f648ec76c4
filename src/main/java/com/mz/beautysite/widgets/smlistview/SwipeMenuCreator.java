package com.mz.beautysite.widgets.smlistview;

/**
 * 创建SwipeMenu的接口
 * 类似于{@link android.widget.BaseAdapter}的getView方法
 */
public interface SwipeMenuCreator {

    /**
     * 创建SwipeMenu
     *
     * @param menu
     */
    void create(SwipeMenu menu);

}
