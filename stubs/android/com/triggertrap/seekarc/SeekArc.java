// Replacement for the triggertrap SeekArc library (no registry serves it): a round seek bar, progress 0..100 clockwise from the top.
package com.triggertrap.seekarc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SeekArc extends View {

    private static final int MAX = 100;
    private static final int ON = 0xFFFF577F, OFF = 0xFFD8D8D8;

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private final float thumbRadius;
    private int progress;
    private OnSeekArcChangeListener listener;

    /**
     * Only the plain View attributes reach super here. Any SeekArc attributes in attrs, such as
     * colors, widths, angles, max or progress, are ignored, so every instance gets these fixed
     * colors and widths. The library's SeekArc reads those attributes.
     */
    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * dp;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * dp);
        arcPaint.setColor(OFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * dp);
        setPic0();
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    // 进度离开 0: 弧和拇指换成选中的颜色
    public void setPic() {
        progressPaint.setColor(ON);
        thumbPaint.setColor(ON);
        invalidate();
    }

    // 回到 0: 未选中的颜色
    public void setPic0() {
        progressPaint.setColor(OFF);
        thumbPaint.setColor(OFF);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float r = Math.min(w, h) / 2f - thumbRadius;
        arc.set(w / 2f - r, h / 2f - r, w / 2f + r, h / 2f + r);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float sweep = 360f * progress / MAX;
        canvas.drawArc(arc, -90, 360, false, arcPaint);
        canvas.drawArc(arc, -90, sweep, false, progressPaint);
        double a = Math.toRadians(sweep - 90);
        canvas.drawCircle((float) (arc.centerX() + arc.width() / 2 * Math.cos(a)),
                (float) (arc.centerY() + arc.height() / 2 * Math.sin(a)), thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                track(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                track(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                track(event);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    // 触点相对圆心的角度 (从顶上顺时针) 换成进度
    private void track(MotionEvent event) {
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        int p = (int) Math.round((angle < 0 ? angle + 360 : angle) * MAX / 360);
        if (p != progress) {
            progress = p;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, progress, true);
            }
        }
    }
}
