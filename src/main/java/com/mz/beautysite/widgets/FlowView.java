/*
 * Shows an adapter's views one at a time as a horizontal strip that the user swipes or a timer
 * advances. reload keeps at most three children (the current position and its neighbours) in
 * loaded, laid side by side and scrolled so the current one fills the view. snapTo animates toward
 * a neighbour with the Scroller, and when that ends computeScroll moves cur and calls reload to
 * rebuild the window around it. An attached indicator is told of every switch and of scroll
 * offsets measured along the whole strip.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * 广告轮播: shows one adapter view at a time, swipes to the neighbours and can switch on its own
 * every timeSpan ms. Only the current view and its two neighbours exist; loaded.get(i) is laid
 * out at i * width and scrolled into place.
 */
public class FlowView extends ViewGroup {

    private Adapter adapter;
    private int cur = 0;      // current adapter position
    private int first = 0;    // adapter position of loaded.get(0)
    private ArrayList<View> loaded = new ArrayList<>();
    private View recycled;
    private int mSideBuffer = 0;  // 实际图片数量
    /**
     * Receives onSwitched after each reload and onScrolled for every scroll change.
     */
    private FlowIndicator indicator;
    /**
     * Delay in ms between automatic switches, and also before the first switch after
     * startAutoFlowTimer.
     */
    private long timeSpan = 3000;
    /**
     * Remembers that the timer was started, so a drag or reattaching to a window restarts it.
     */
    private boolean isAuto = false;
    private Handler handler = new Handler();
    private Scroller scroller;
    private int touchSlop;
    private float downX, downY, lastX;
    /**
     * True from a horizontal move past the touch slop until the finger lifts; while set the timer
     * does not switch.
     */
    private boolean dragging = false;
    /**
     * -1 means no snap is pending; otherwise computeScroll commits this position to cur once the
     * Scroller finishes.
     */
    private int target = -1;  // position being snapped to

    private Runnable autoFlow = new Runnable() {
        @Override
        public void run() {
            // Advances only when no drag or snap is running and a next item exists, so on the last
            // item it stays there rather than wrapping; the runnable reposts itself either way
            // until removed.
            if (!dragging && scroller.isFinished() && adapter != null && cur + 1 < adapter.getCount()) {
                snapTo(cur + 1);
            }
            handler.postDelayed(this, timeSpan);
        }
    };

    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any data change rebuilds the window around the clamped cur.
            reload();
        }

        @Override
        public void onInvalidated() {
            reload();
        }
    };

    public FlowView(Context context) {
        this(context, null);
    }

    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        // Unregisters from the previous adapter so its later changes no longer rebuild this view;
        // the new adapter must be non-null, as it is registered at once.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reload();
    }

    public void setmSideBuffer(int mSideBuffer) {
        this.mSideBuffer = mSideBuffer;
    }

    public int getmSideBuffer() {
        return mSideBuffer;
    }

    public void setFlowIndicator(FlowIndicator flowIndicator) {
        indicator = flowIndicator;
        indicator.setViewFlow(this);
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void startAutoFlowTimer() {
        isAuto = true;
        // Removing first keeps a single pending callback however often this is called.
        handler.removeCallbacks(autoFlow);
        handler.postDelayed(autoFlow, timeSpan);
    }

    public void stopAutoFlowTimer() {
        isAuto = false;
        handler.removeCallbacks(autoFlow);
    }

    public void setSelection(int position) {
        // Stops a running snap and clears target, otherwise the finished snap would overwrite the
        // new position in computeScroll.
        scroller.forceFinished(true);
        target = -1;
        cur = position;
        reload();
    }

    /** Rebuilds the loaded views around cur (after a switch or a data change). */
    private void reload() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // Clamps into range: with 8 items and cur 10, cur becomes 7, first 6 and last 7, so two
        // pages load.
        cur = Math.max(0, Math.min(cur, count - 1));
        ArrayList<View> old = new ArrayList<>(loaded);
        int oldFirst = first;
        loaded.clear();
        removeAllViewsInLayout();
        if (count > 0) {
            first = Math.max(0, cur - 1);
            int last = Math.min(count - 1, cur + 1);
            for (int p = first; p <= last; p++) {
                // 复用同一位置的旧视图
                int o = p - oldFirst;
                // The old view that showed the same position is preferred as convertView; a null
                // is put back in its slot so later indices in old still line up with oldFirst.
                View convert = o >= 0 && o < old.size() ? old.remove(o) : null;
                if (convert != null) {
                    old.add(o, null);
                } else {
                    // Otherwise any remaining old view is reused, even one that showed another
                    // position.
                    for (int k = 0; k < old.size() && convert == null; k++) {
                        if (old.get(k) != null) {
                            convert = old.set(k, null);
                        }
                    }
                }
                View v = adapter.getView(p, convert, this);
                // A null view is not added but is still stored, so loaded.get(i) always belongs to
                // position first + i and onLayout skips the gap.
                if (v != null) {
                    addViewInLayout(v, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
                }
                loaded.add(v);
            }
        }
        requestLayout();
        // Puts the current page in place: cur 7, first 6 and width 1080 scroll to 1080.
        scrollTo((cur - first) * getWidth(), 0);
        if (indicator != null && cur - first < loaded.size()) {
            indicator.onSwitched(loaded.get(cur - first), cur);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured to exactly this view's size, so every page fills it.
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < loaded.size(); i++) {
            View v = loaded.get(i);
            if (v != null) {
                // Page i sits i widths from the left; the scroll position picks which one shows.
                v.layout(i * w, 0, (i + 1) * w, b - t);
            }
        }
        // A size change re-centres the current page, but not while a snap is animating.
        if (changed && scroller.isFinished()) {
            scrollTo((cur - first) * w, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
                // Intercepts only a move past the touch slop that is more horizontal than
                // vertical; once dragging, every later event is taken.
                if (dx > touchSlop && dx > dy) {
                    startDrag(ev.getX());
                    return true;
                }
                break;
        }
        return dragging;
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        // 手动翻页后重新计时
        if (isAuto) {
            startAutoFlowTimer();
        }
        if (getParent() != null) {
            // Stops ancestors such as a vertical scroller from taking over the rest of the swipe.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without an adapter or a laid-out width there is nothing to page through.
        if (adapter == null || getWidth() == 0) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Returning true on down is what makes the following move and up events arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag(ev.getX());
                }
                if (dragging) {
                    // The drag is clamped to the loaded window: three pages at width 1080 keep the
                    // scroll within 0..2160.
                    int max = (loaded.size() - 1) * getWidth();
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(max, x)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // 超过四分之一宽度翻页
                    float moved = downX - ev.getX();
                    int next = cur;
                    // With width 1080 the threshold is 270: a 300 px move to the left goes to cur
                    // + 1, a 200 px one snaps back to cur.
                    if (moved > getWidth() / 4f) next = cur + 1;
                    else if (moved < -getWidth() / 4f) next = cur - 1;
                    // Clamped to the loaded positions, so at either end the page snaps back
                    // instead of leaving the window.
                    snapTo(Math.max(first, Math.min(first + loaded.size() - 1, next)));
                }
                return true;
        }
        return true;
    }

    private void snapTo(int position) {
        target = position;
        int dx = (position - first) * getWidth() - getScrollX();
        // One ms per pixel with a 200 ms floor: a full 1080 px page takes 1080 ms, a 100 px return
        // 200 ms.
        scroller.startScroll(getScrollX(), 0, dx, 0, Math.max(200, Math.abs(dx)));
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else if (target != -1) {
            cur = target;
            target = -1;
            reload();
        }
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (indicator != null) {
            // 转为整条轮播上的位置
            int base = first * getWidth();
            // With first 6, width 1080 and a local scroll of 1080, the indicator gets 7560, i.e.
            // page 7 fully in view.
            indicator.onScrolled(base + h, v, base + oldh, oldv);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // isAuto stays set, so onAttachedToWindow resumes the timer.
        handler.removeCallbacks(autoFlow);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAuto) {
            startAutoFlowTimer();
        }
    }

    public interface ViewSwitchListener {
        // 切换到 position
        void onSwitched(View view, int position);
    }
}
