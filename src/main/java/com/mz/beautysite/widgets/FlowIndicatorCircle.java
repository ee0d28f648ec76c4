/*
 * Row of page dots driven by a FlowView. The FlowView reports scrolls and page switches here,
 * scroll offsets become a fractional page position, and onDraw paints one faint dot per picture
 * plus a solid dot at that position, sliding between dots while dragging. The dot count is read
 * from the FlowView's side buffer; count remembers the value used at the last measure, so a
 * changed number of pictures triggers a new layout.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播圆点指示器: one dot per real picture (the FlowView's side buffer), the filled dot follows
 * the scroll.
 */
public class FlowIndicatorCircle extends View implements FlowIndicator {

    private FlowView flowView;
    private float pos = 0;  // 位置，单位为一屏
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private int count = 0;  // 上次测量时的圆点数

    public FlowIndicatorCircle(Context context) {
        this(context, null);
    }

    public FlowIndicatorCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void setViewFlow(FlowView view) {
        flowView = view;
        requestLayout();
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
        if (flowView != null && flowView.getWidth() > 0) {
            // Scroll x divided by the view width gives pages: 1.5 widths is halfway between the
            // second and third pictures.
            pos = h / (float) flowView.getWidth();
            invalidate();
        }
    }

    @Override
    public void onSwitched(View view, int position) {
        pos = position;
        // Width depends on the number of dots, so the view is re-measured only when that number
        // differs from the last measured count.
        if (flowView != null && flowView.getmSideBuffer() != count) {
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count = flowView == null ? 0 : flowView.getmSideBuffer();
        // Each dot gets a slot 4 * radius wide, its diameter plus the same again as gap: with a 6
        // px radius and 5 dots that is 120 px plus padding.
        int w = (int) (n * radius * 4 + getPaddingLeft() + getPaddingRight());
        int h = (int) (radius * 2 + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = flowView == null ? 0 : flowView.getmSideBuffer();
        if (n <= 0) {
            return;
        }
        float step = radius * 4;
        // Centres the row: with width 100, 3 dots and a 24 px step, the first centre is (100 - 72)
        // / 2 + 12 = 26, then 50 and 74.
        float left = (getWidth() - n * step) / 2 + step / 2;
        float cy = getHeight() / 2f;
        paint.setColor(0x88FFFFFF);
        for (int i = 0; i < n; i++) {
            canvas.drawCircle(left + i * step, cy, radius, paint);
        }
        // 最后一张滑向第一张时，过半即跳到第一个点
        float a = pos % n;
        // With 3 dots, a position of 2.4 keeps the solid dot on the last one and 2.7 moves it to
        // the first; below n - 1 the dot slides between neighbours.
        if (a > n - 1) {
            a = a - (n - 1) > 0.5f ? 0 : n - 1;
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(left + a * step, cy, radius, paint);
    }
}
