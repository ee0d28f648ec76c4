/*
 * Draws an animated ring chart of five amounts (rebate, sales, task, other, freeze) with their
 * total as a number in the centre. startAnim scales the amounts into arc sweeps and start angles,
 * then on the next pre-draw starts a background thread. That thread grows each sweep and the
 * centre number over about 50 steps, and onDraw paints the shared volatile values. On reaching the
 * total, the thread snaps every value to its final figure and calls OnAnimEndListener. A zero
 * total skips the animation and draws only a full ring in the paintNull colour.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.mz.beautysite.R;
import com.mz.beautysite.utils.Utils;

public class LayoutProArc extends View {

    private int width; // 控件的宽度
    private int height; // 控件的高度
    private int center; // 圆盘的圆心X坐标
    /**
     * 12dp in pixels; the view side is 11 units, each ring is one unit thick, and text baselines
     * are placed in units.
     */
    private float unitSize; // 单个长度
    private RectF rectfSales; // 含有饼状区域的矩形
    private RectF rectfTask;
    private RectF rectfRebate;
    private RectF rectfOther;
    private RectF rectfFreeze;

    /**
     * Sweep in degrees that each segment reaches at the end of the animation, set by startAnim
     * after scaling.
     */
    float dRebate;
    float dSales;
    float dTask;
    float dOther;
    float dFreeze;

    /**
     * Each segment's sweep plus a 5 degree gap when it is non-empty; onDraw sums these to place
     * the next segment's start, and freeze, drawn last, needs none.
     */
    private float angleRebateStart;
    private float angleSalesStart;
    private float angleTaskStart;
    private float angleOtherStart;


    /**
     * Sum of the five amounts passed to startAnim; it is also the final centre number and the
     * target for the animation counter.
     */
    private float value; // 数据值

    private float add; // 每次增加值

    /**
     * Written by the animation thread and read in onDraw on the UI thread.
     */
    private volatile float score_text = 0; // 中间显示的数值

    private Paint paint; // 画笔
    private Paint paintNull;
    private Paint paintFreeze;
    private Paint paintOther;
    private Paint paintSales;
    private Paint paintTask;
    private Paint paintRebate;
    private Paint paintValue; // 显示中间数值画笔
    private Paint paintName;
    private int colorBg;

    private OnAnimEndListener onAnimEndListener; // 动画结束监听

    /**
     * True when the total is zero; onDraw then draws only the full ring.
     */
    private boolean isNull = false;

    /**
     * 每段扇形当前的度数
     */
    private volatile float angleSalesEnd = 0;
    private volatile float angleTaskEnd = 0;
    private volatile float angleRebateEnd = 0;
    private volatile float angleOtherEnd = 0;
    private volatile float angleFreezeEnd = 0;

    /**
     * 偏移量(开始位置)
     */
    private int offset = -110;

    public LayoutProArc(Context context) {
        super(context);
        init(context);
    }

    /**
     * Builds the fixed size, paints and arc rectangles; the five ring paints share a one-unit
     * stroke and differ only in colour.
     */
    public void init(Context cxt) {
        unitSize = Utils.dpToPx(12);

        // With 12dp units the view is 132dp square, and center is the horizontal midpoint.
        width = (int) (unitSize * 11);
        height = (int) (unitSize * 11);
        center = width / 2;

        colorBg = ContextCompat.getColor(cxt, R.color.bg);

        paintNull = new Paint();
        paintNull.setAntiAlias(true);// 消除锯齿
        paintNull.setColor(ContextCompat.getColor(cxt, R.color.bdbdbd));// 绘制颜色
        paintNull.setStrokeWidth(unitSize);// 画笔宽度
        paintNull.setStyle(Paint.Style.STROKE);// 空心

        paintFreeze = new Paint();
        paintFreeze.setAntiAlias(true);// 消除锯齿
        paintFreeze.setColor(ContextCompat.getColor(cxt, R.color.freeze));// 绘制颜色
        paintFreeze.setStrokeWidth(unitSize);// 画笔宽度
        paintFreeze.setStyle(Paint.Style.STROKE);// 空心

        paintOther = new Paint();
        paintOther.setAntiAlias(true);// 消除锯齿
        paintOther.setColor(ContextCompat.getColor(cxt, R.color.other));// 绘制颜色
        paintOther.setStrokeWidth(unitSize);// 画笔宽度
        paintOther.setStyle(Paint.Style.STROKE);// 空心

        paintSales = new Paint();
        paintSales.setAntiAlias(true);// 消除锯齿
        paintSales.setColor(ContextCompat.getColor(cxt, R.color.sales));// 绘制颜色
        paintSales.setStrokeWidth(unitSize);// 画笔宽度
        paintSales.setStyle(Paint.Style.STROKE);// 空心

        paintTask = new Paint();
        paintTask.setAntiAlias(true);// 消除锯齿
        paintTask.setColor(ContextCompat.getColor(cxt, R.color.task));// 绘制颜色
        paintTask.setStrokeWidth(unitSize);// 画笔宽度
        paintTask.setStyle(Paint.Style.STROKE);// 空心

        paintRebate = new Paint();
        paintRebate.setAntiAlias(true);// 消除锯齿
        paintRebate.setColor(ContextCompat.getColor(cxt, R.color.pick_ff94b9));// 绘制颜色
        paintRebate.setStrokeWidth(unitSize);// 画笔宽度
        paintRebate.setStyle(Paint.Style.STROKE);// 空心

        paintValue = new Paint();
        paintValue.setAntiAlias(true);// 消除锯齿
        paintValue.setColor(ContextCompat.getColor(cxt, R.color.pick));// 绘制颜色
        paintValue.setTextSize(Utils.dpToPx(18)); // 设置文字大小
        paintValue.setTextAlign(Paint.Align.CENTER);

        paintName = new Paint();
        paintName.setAntiAlias(true);// 消除锯齿
        paintName.setColor(ContextCompat.getColor(cxt, R.color.black_666666));// 绘制颜色
        paintName.setTextSize(Utils.dpToPx(14)); // 设置文字大小
        paintName.setTextAlign(Paint.Align.CENTER);

        // Every arc rectangle is inset one unit, so the one-unit stroke centred on that path
        // leaves half a unit of margin; all five rectangles are identical.
        float rectfWidth = unitSize;
        float rectfHeight = unitSize;
        rectfSales = new RectF();
        rectfSales.set(rectfWidth, rectfHeight, width - rectfWidth, height - rectfHeight); // 设置矩形

        rectfTask = new RectF();
        rectfTask.set(rectfWidth, rectfHeight, width - rectfWidth, height - rectfHeight); // 设置矩形
        rectfRebate = new RectF();
        rectfRebate.set(rectfWidth, rectfHeight, width - rectfWidth, height - rectfHeight); // 设置矩形
        rectfOther = new RectF();
        rectfOther.set(rectfWidth, rectfHeight, width - rectfWidth, height - rectfHeight); // 设置矩形
        rectfFreeze = new RectF();
        rectfFreeze.set(rectfWidth, rectfHeight, width - rectfWidth, height - rectfHeight); // 设置矩形
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    /**
     * 开始动画
     */
    public void startAnim(float degreeRebate, float degreeSales, float degreeTask, float degreeOther, float degreeFreeze) {
        // The drawn state is reset first, so a repeated call restarts from empty arcs and a zero
        // centre value.
        value = degreeRebate + degreeSales + degreeTask + degreeOther + degreeFreeze;

        float _degree = value;

        angleRebateEnd = 0;
        angleSalesEnd = 0;
        angleTaskEnd = 0;
        angleOtherEnd = 0;
        angleFreezeEnd = 0;
        score_text = 0;

        // A zero total never starts the thread, so OnAnimEndListener is not called in this case.
        if (value == 0) {
            isNull = true;
        } else {
            isNull = false;
            // Reserves 5 degrees of gap per non-empty segment; a single non-empty segment gets no
            // gap, so it closes into a full 360 degree ring.
            int n = 0;
            if (degreeRebate != 0) {
                n += 5;
            }
            if (degreeSales != 0) {
                n += 5;
            }
            if (degreeTask != 0) {
                n += 5;
            }
            if (degreeOther != 0) {
                n += 5;
            }

            if (degreeFreeze != 0) {
                n += 5;
            }
            if (n == 5) {
                n = 0;
            }

            // Example: rebate 30, sales 70 and the rest 0 give n = 10 and scale 350 / 100 = 3.5,
            // so dRebate = 105 and dSales = 245; with the gaps this fills 105 + 5 + 245 + 5 = 360
            // degrees.
            float scale = (360 - n) / _degree;

            dRebate = degreeRebate * scale;
            dSales = degreeSales * scale;
            dTask = degreeTask * scale;
            dOther = degreeOther * scale;
            dFreeze = degreeFreeze * scale;

            angleRebateStart = dRebate;
            angleSalesStart = dSales;
            angleTaskStart = dTask;
            angleOtherStart = dOther;

            if (dRebate > 0) {
                angleRebateStart += 5;
            }

            if (dSales > 0) {
                angleSalesStart += 5;
            }

            if (dTask > 0) {
                angleTaskStart += 5;
            }

            if (dOther > 0) {
                angleOtherStart += 5;
            }

            // Starting the thread waits until the view is about to draw. The listener removes
            // itself, so only one thread starts per call, and returning false cancels that drawing
            // pass.
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {

                    // The constructor starts the background thread itself; the instance is not
                    // kept.
                    new thread();

                    getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);

        // Fills the whole canvas with the background colour each frame, because the arcs and text
        // are redrawn from scratch.
        c.drawColor(colorBg);

        if (!isNull) { // 画饼状

            // Arcs begin at offset -110, which is 20 degrees anticlockwise of twelve o'clock,
            // since canvas angles run clockwise from three o'clock. Each later segment starts
            // after the summed start angles before it, so in the example sales starts at 0. Stroke
            // paints with useCenter false draw ring segments.
            c.drawArc(rectfRebate, offset, angleRebateEnd, false, paintRebate);
            c.drawArc(rectfSales, offset + angleRebateStart, angleSalesEnd, false, paintSales);
            c.drawArc(rectfTask, offset + angleRebateStart + angleSalesStart, angleTaskEnd, false, paintTask);
            c.drawArc(rectfOther, offset + angleRebateStart + angleSalesStart + angleTaskStart, angleOtherEnd, false, paintOther);
            c.drawArc(rectfFreeze, offset + angleRebateStart + angleSalesStart + angleTaskStart + angleOtherStart, angleFreezeEnd, false, paintFreeze);
        } else {
            // 画圆
            c.drawArc(rectfRebate, 0, 360, false, paintNull);
        }

        // Both texts are centred on center; baselines at 4.9 and 7.1 units sit either side of the
        // ring's middle at 5.5 units.
        c.drawText("总收入 (元)", center, unitSize * 4.9f, paintName); // 显示字
        c.drawText(Utils.getFloatFormat(score_text) + "", center, unitSize * 7.1f, paintValue); // 显示字
    }

    /**
     * 设置动画结束监听
     */
    public void setOnAnimEndListener(OnAnimEndListener listener) {
        onAnimEndListener = listener;
    }

    /**
     * 动画结束接口
     */
    public interface OnAnimEndListener {
        void onAnimEndListener();
    }

    /**
     * 绘制动画线程
     */
    class thread implements Runnable {

        private Thread thread;
        /**
         * 0 waits 200ms before growing; 1 grows the arcs every 15ms.
         */
        private int state;
        /**
         * Running total of the amounts added; the loop ends once it reaches value.
         */
        float count = 0;

        /**
         * 每次需要增加的度数
         */
        private float getAddScale(float value) {
            // Splits the total into 50 equal steps.
            return value / 50f;
        }

        public thread() {
            thread = new Thread(this);
            thread.start();
        }

        @Override
        public void run() {
            while (true) {
                switch (state) {
                    case 0:
                        try {
                            Thread.sleep(200);
                            state = 1;
                        } catch (InterruptedException e) {

                        }
                        break;
                    case 1:
                        try {
                            Thread.sleep(15);
                            // Each step adds dX / 50 degrees to every segment still below its
                            // target, so all segments finish together after about 50 steps of
                            // 15ms. Example: value 100 gives add 2, and dRebate 105 grows by 2.1
                            // per step.
                            add = getAddScale(value);
                            if (angleRebateEnd < dRebate) {
                                angleRebateEnd += dRebate / value * add;
                            }
                            if (angleSalesEnd < dSales) {
                                angleSalesEnd += dSales / value * add;
                            }
                            if (angleTaskEnd < dTask) {
                                angleTaskEnd += dTask / value * add;
                            }
                            if (angleOtherEnd < dOther) {
                                angleOtherEnd += dOther / value * add;
                            }
                            if (angleFreezeEnd < dFreeze) {
                                angleFreezeEnd += dFreeze / value * add;
                            }
                            // The centre number rises by value / 50 per step, in step with count.
                            score_text += add;
                            count += add;

                            // Schedules a redraw on the UI thread from this background thread.
                            postInvalidate();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                }

                // Float steps can overshoot or stop slightly short, so every sweep and the centre
                // number are set to their exact final values before the thread ends.
                if (count >= value) {
                    angleRebateEnd = dRebate;
                    angleSalesEnd = dSales;
                    angleTaskEnd = dTask;
                    angleOtherEnd = dOther;
                    angleFreezeEnd = dFreeze;
                    score_text = value;

                    // The listener runs on this background thread, not the UI thread.
                    if (onAnimEndListener != null) {
                        onAnimEndListener.onAnimEndListener();
                    }
                    return;
                }
            }
        }
    }
}
