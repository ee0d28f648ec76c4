// Replacement for the byl datepicker wheel (no registry serves it): a vertical wheel; dragging moves the current item, the middle row is the pick.
package com.byl.datepicker.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.byl.datepicker.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private NumericWheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private int visibleItems = 5;
    private float offset; // 拖动中不足一行的位移
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        itemHeight = 40 * dp;
        paint.setTextSize(18 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCurrentItem(int index) {
        currentItem = index(index);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    // 循环时绕回, 否则停在两端
    private int index(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (paint.getTextSize() * 5) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (itemHeight * visibleItems));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        float center = getHeight() / 2f;
        paint.setColor(0xFFE0E0E0);
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, paint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int item = currentItem + i;
            if (!cyclic && (item < 0 || item >= count)) {
                continue;
            }
            float y = center + i * itemHeight + offset;
            // 离中间越远越淡
            int alpha = (int) (255 * Math.max(0.15, 1 - Math.abs(y - center) / (center + itemHeight)));
            paint.setColor(i == 0 ? 0xFF333333 : 0xFF888888);
            paint.setAlpha(alpha);
            canvas.drawText(adapter.getItemText(index(item)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // 向下拖显示前面的项, 每满一行换一次当前项
                while (offset > itemHeight / 2) {
                    offset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (offset < -itemHeight / 2) {
                    offset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing the wheel drops the partial-row offset at once, with no fling or
                // animated settling, unlike the library wheel, which keeps scrolling after a fling
                // and then settles on the nearest item before it reports that scrolling has
                // finished.
                offset = 0;
                invalidate();
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingFinished(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
