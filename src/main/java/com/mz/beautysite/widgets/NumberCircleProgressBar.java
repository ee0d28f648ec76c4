/*
 * Draws a faint full circle, then an arc in the pick colour sweeping clockwise from the top in
 * proportion to progress out of max, with the percentage centred inside.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.mz.beautysite.R;

/**
 * 上传进度圆环: a ring that fills clockwise from the top with the percentage in its middle.
 */
public class NumberCircleProgressBar extends View {

    private int progress = 0;
    private int max = 100;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private int colReached;

    public NumberCircleProgressBar(Context context) {
        this(context, null);
    }

    public NumberCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        colReached = ContextCompat.getColor(context, R.color.pick);
    }

    public void setProgress(int progress) {
        // Clamped to 0..max, so 130 shows as 100 and a negative value as 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Sizes follow the smaller side: at 120 px the stroke is 10 and the radius 50, keeping the
        // ring inside the view.
        float stroke = size / 12;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x55FFFFFF);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(colReached);
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        // 百分比
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        // Shifting the baseline by half of descent plus ascent centres the text vertically on cy.
        canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
