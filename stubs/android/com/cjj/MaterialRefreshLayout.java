// Replacement for the cjj MaterialRefreshLayout library (no registry serves it): pull-down refresh around one content view.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 内容在顶部时下拉, 拉过 trigger 松手就刷新: 内容停在下方, 露出转圈, 直到 finishRefresh
 */
public class MaterialRefreshLayout extends FrameLayout {

    private MaterialRefreshListener listener;
    /**
     * The pull header here is a plain Android ProgressBar that is shown while the content is
     * pulled down, unlike the cjj library, whose header draws a material wave with a circular
     * progress ring.
     */
    private final ProgressBar progress;
    private final int touchSlop;
    private final float trigger;
    private float downY;
    private boolean dragging;
    private boolean refreshing;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        trigger = 64 * density;
        // 第一个子 View, 画在内容下面; 内容下移时露出
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        LayoutParams lp = new LayoutParams((int) (40 * density), (int) (40 * density), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (12 * density);
        addView(progress, lp);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
        View content = content();
        if (content != null) {
            content.animate().translationY(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    progress.setVisibility(GONE);
                }
            }).start();
        }
        if (listener != null) {
            listener.onfinish();
        }
    }

    // 没有代码打开上拉加载, 这里没有要收起的
    public void finishRefreshLoadMore() {
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != progress) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canPull(float y) {
        View content = content();
        return !refreshing && content != null && y - downY > touchSlop && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = canPull(ev.getY());
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || canPull(ev.getY())) {
                    dragging = true;
                    progress.setVisibility(VISIBLE);
                    content.setTranslationY(Math.min((ev.getY() - downY) / 2, trigger * 1.5f));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (content.getTranslationY() >= trigger) {
                        refreshing = true;
                        content.animate().translationY(trigger).start();
                        if (listener != null) {
                            listener.onRefresh(this);
                        }
                    } else {
                        content.animate().translationY(0).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                progress.setVisibility(GONE);
                            }
                        }).start();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
