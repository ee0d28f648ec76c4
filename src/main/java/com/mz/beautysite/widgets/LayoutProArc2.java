/*
 * Draws a ring chart of up to six income parts, with a label and a running total in the middle,
 * and animates the ring growing from zero. startAnim turns each amount into a sweep angle in
 * degrees and adds 5° gaps between the parts that are not zero. It then starts an AnimThread on
 * the next pre-draw pass. That thread grows the shared end angles and the center number in 50
 * steps and calls postInvalidate after each step, and onDraw lays the arcs end to end from the
 * shared start angles. In income mode (isIncome true) only the first three parts are scaled and
 * drawn.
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

public class LayoutProArc2 extends View {

    /**
     * Target sweep angles in degrees for each part after scaling; the animation grows each
     * matching end angle toward these.
     */
    float dDirectIncome;//直接收益
    float dIndirectIncome;//间接收益
    float dInviteAmbaIncome;//高管返利
    float dInviteMemberIncome;//代言返利
    float dTaskIncome;//任务奖励
    float dRepresentIncome;//区域奖励
    /**
     * Number drawn in the center; it counts up from 0 to the total during the animation and is
     * then set exactly to it.
     */
    private float score_text = 0;
    /**
     * Set when the total is 0; onDraw then draws only a grey full ring.
     */
    private boolean isNull = false;

    private Paint paintNull,paintName,paintValue;//空环
    private Paint paintDirectIncome,paintIndirect, paintInviteMember, paintInviteAmba, paintTask,paintRepresent;

    private RectF rectfSales, rectfRebate, rectfOther,rectfTask,rectfFreeze;
    // true 收益  false 业绩
    private boolean isIncome;

    private Paint paint;

    private int center;
    /**
     * 绘图的Canvas宽度
     */
    private int width;
    /**
     * 绘图的Canvas高度
     */
    private int height;

    private OnAnimEndListener onAnimEndListener;
    private int colorBg;
    private float add;
    private float value;

    /**
     * The *End fields are the current sweep of each arc: 0 at the start of a run, grown by
     * AnimThread and snapped to the targets at the end.
     */
    private float angleDirectIncomeEnd = 0;//直接收益终点角度
    /**
     * The *Start fields hold a part's sweep plus its 5° gap; onDraw adds them up to find where the
     * next arc begins.
     */
    private float angleDirectIncomeStart;
    private float angleIndirectEnd = 0;//间接收益终点角度
    private float angleIndirectStart;
    private float angleInviteMemberEnd = 0;//会员邀请返利终点角度
    private float angleInviteMemberStart;
    private float angleInviteAmbaEnd = 0;//高管邀请返利终点角度
    private float angleInviteAmbaStart;
    private float angleTaskEnd = 0;//任务返利终点角度
    private float angleTaskStart;
    private float angleRepresentEnd = 0;//区域奖励返利终点角度

    /**
     * drawArc measures clockwise from 3 o'clock, so -110° starts the first arc 20° to the left of
     * the top (-90°).
     */
    private int offset = -110;//角度偏移值

    /**
     * 12dp in pixels, the base unit: it is the ring's stroke width and its inset, and the view is
     * 11 units square.
     */
    private float tb;
    private String name="总业绩 (元)";



    public LayoutProArc2(Context context) {
        super(context);
        init(context);
    }
    public void init(Context cxt){
        tb = Utils.dpToPx(12);
        // For example, with tb at 12dp the view is 132dp square and the center is at 66dp.
        width = (int) (tb * 11);// 设置默认宽度
        height = (int) (tb * 11);// 设置默认高度
        center = width/2;
        colorBg= ContextCompat.getColor(cxt, R.color.white);

        paintNull=new Paint();
        paintNull.setAntiAlias(true);
        paintNull.setColor(ContextCompat.getColor(cxt, R.color.bdbdbd));
        paintNull.setStrokeWidth(tb);
        paintNull.setStyle(Paint.Style.STROKE);
        paintTask = new Paint();
        paintTask.setAntiAlias(true);
        paintTask.setColor(ContextCompat.getColor(cxt, R.color._94e190));
        paintTask.setStrokeWidth(tb);
        paintTask.setStyle(Paint.Style.STROKE);
        //会员邀请返利
        paintInviteMember  = new Paint();
        paintInviteMember.setAntiAlias(true);
        paintInviteMember.setColor(ContextCompat.getColor(cxt, R.color._66dfcb));
        paintInviteMember.setStrokeWidth(tb);
        paintInviteMember.setStyle(Paint.Style.STROKE);
        paintIndirect=new Paint();
        paintIndirect.setAntiAlias(true);
        paintIndirect.setColor(ContextCompat.getColor(cxt, R.color.bba5f7));
        paintIndirect.setStrokeWidth(tb);
        paintIndirect.setStyle(Paint.Style.STROKE);

        // 高管邀请返利
        paintInviteAmba = new Paint();
        paintInviteAmba.setAntiAlias(true);
        paintInviteAmba.setColor(ContextCompat.getColor(cxt, R.color._7accf6));
        paintInviteAmba.setStrokeWidth(tb);
        paintInviteAmba.setStyle(Paint.Style.STROKE);
        paintDirectIncome=new Paint();
        paintDirectIncome.setAntiAlias(true);
        paintDirectIncome.setColor(ContextCompat.getColor(cxt, R.color.pick_ff94b9));
        paintDirectIncome.setStrokeWidth(tb);
        paintDirectIncome.setStyle(Paint.Style.STROKE);
        paintRepresent=new Paint();
        paintRepresent.setAntiAlias(true);
        paintRepresent.setColor(ContextCompat.getColor(cxt, R.color.ffc44a));
        paintRepresent.setStrokeWidth(tb);
        paintRepresent.setStyle(Paint.Style.STROKE);

        paintValue=new Paint();
        paintValue.setAntiAlias(true);
        paintValue.setColor(ContextCompat.getColor(cxt, R.color.pick));
        paintValue.setTextSize(Utils.dpToPx(18));
        paintValue.setTextAlign(Paint.Align.CENTER);
        paintName=new Paint();
        paintName.setAntiAlias(true);
        paintName.setColor(ContextCompat.getColor(cxt, R.color.black_666666));
        paintName.setTextSize(Utils.dpToPx(14));
        paintName.setTextAlign(Paint.Align.CENTER);

        // This local shadows the -110 field. The stroke is centered on the oval's edge, so
        // insetting by a full stroke width leaves half a stroke of margin.
        float offset = tb;
        rectfSales =new RectF();
        rectfSales.set(offset,offset,width-offset,height-offset);
        rectfTask =new RectF();
        rectfTask.set(offset,offset,width-offset,height-offset);

        rectfRebate =new RectF();
        rectfRebate.set(offset,offset,width-offset,height-offset);
        rectfOther =new RectF();
        rectfOther.set(offset,offset,width-offset,height-offset);
        rectfFreeze =new RectF();
        rectfFreeze.set(offset,offset,width-offset,height-offset);
        this.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }
    /**
     * @param isIncome       是否是收益环（收益true、业绩false）
     * @param valueDirectIncome      直接收益
     * @param valueIndirectIncome     间接收益
     * @param valueInviteAmbaIncome      高管邀请返利
     * @param valueInviteMemberIncome     代言邀请返利
     * @param valueTaskIncome   任务返利
     * @param valueRepresentIncome  区域代表返利
     */
    public void startAnim(final boolean isIncome, float valueDirectIncome, float valueIndirectIncome, float valueInviteAmbaIncome, float valueInviteMemberIncome, float valueTaskIncome, float valueRepresentIncome) {
        // Sum of all six amounts; it is the total shown at the end, and every step of the
        // animation is scaled by it.
        this.value =  valueDirectIncome+valueIndirectIncome + valueInviteAmbaIncome + valueInviteMemberIncome + valueTaskIncome+valueRepresentIncome;
        this.isIncome = isIncome;
        score_text = 0;
        // With a zero total no angles are computed and no AnimThread starts, so onAnimEndListener
        // is not called.
        if (value == 0) {
            isNull = true;
        } else {
            isNull = false;
            // Resetting the end angles makes a repeated call replay the growth from zero.
            angleDirectIncomeEnd = 0;
            angleIndirectEnd = 0;
            angleInviteAmbaEnd = 0;
            angleInviteMemberEnd = 0;
            angleTaskEnd = 0;
            angleRepresentEnd = 0;
            // Degrees kept for gaps, 5 for each part that is not zero; income mode counts only the
            // first three parts.
            int NullCake = 0;
            if (valueDirectIncome != 0) NullCake += 5;
            if (valueIndirectIncome != 0) NullCake += 5;
            if (valueInviteAmbaIncome != 0) NullCake += 5;
            if (!isIncome) {
                if (valueInviteMemberIncome != 0) NullCake += 5;
                if (valueTaskIncome!=0) NullCake+=5;
                if (valueRepresentIncome!=0) NullCake+=5;
            }
            // A single non-zero part gets no gap, so its arc closes the full circle.
            if (NullCake == 5) NullCake = 0;
            // Example in income mode with 100, 50 and 50: gaps are 15°, scale is 345/200 = 1.725,
            // and the sweeps are 172.5°, 86.25° and 86.25°.
            float scale = (360-NullCake)/ value;
            dDirectIncome= valueDirectIncome *scale;
            dIndirectIncome=valueIndirectIncome *scale;
            dInviteAmbaIncome = valueInviteAmbaIncome *scale;

            if(!isIncome){
                dInviteMemberIncome = valueInviteMemberIncome *scale;
                dTaskIncome = valueTaskIncome *scale;
                dRepresentIncome = valueRepresentIncome *scale;
            }
            angleDirectIncomeStart = dDirectIncome;
            angleIndirectStart =  dIndirectIncome;

            if(!isIncome) {
                angleInviteAmbaStart=dInviteAmbaIncome;
                angleInviteMemberStart=dInviteMemberIncome;
                angleTaskStart=dTaskIncome;
            }
            // Adding 5° only to non-zero parts places the gap after each drawn arc; in the example
            // the starts become 177.5° and 91.25°.
            if (dDirectIncome > 0) angleDirectIncomeStart += 5;
            if (dIndirectIncome > 0) angleIndirectStart += 5;
            if(!isIncome) {
                if (dInviteAmbaIncome > 0) angleInviteAmbaStart += 5;
                if (dInviteMemberIncome > 0) angleInviteMemberStart += 5;
                if (dTaskIncome > 0) angleTaskStart += 5;
            }

            // Waits for the next pre-draw pass before starting the thread. The listener removes
            // itself, so each call starts one thread, and returning false skips that frame.
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The constructor starts the thread itself, so creating the object is enough.
                    AnimThread anim = new AnimThread();
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Filling the whole canvas clears the previous frame before the arcs are redrawn.
        canvas.drawColor(colorBg);
        if (isNull) {
            canvas.drawArc(rectfRebate,0,360,false, paintNull);
        }
        else {
            // Each arc starts where the earlier starts add up. In the example the arcs start at
            // -110°, 67.5° and 158.75°, and the last ends at 245°, leaving a 5° gap before -110° +
            // 360°.
            canvas.drawArc(rectfRebate, 0 + offset, angleDirectIncomeEnd, false, paintDirectIncome);
            canvas.drawArc(rectfSales,0+angleDirectIncomeStart+offset, angleIndirectEnd, false, paintIndirect);
            canvas.drawArc(rectfTask,0+angleDirectIncomeStart+offset+angleIndirectStart, angleInviteAmbaEnd, false, paintInviteAmba);

            // The last three parts are drawn only in performance mode.
            if(!isIncome) {
                canvas.drawArc(rectfOther,0+angleDirectIncomeStart+angleIndirectStart+angleInviteAmbaStart+offset, angleInviteMemberEnd, false, paintInviteMember);
                canvas.drawArc(rectfFreeze,0+angleDirectIncomeStart+angleIndirectStart+angleInviteAmbaStart+angleInviteMemberStart+offset, angleTaskEnd, false, paintTask);
                canvas.drawArc(rectfFreeze,0+angleDirectIncomeStart+angleIndirectStart+angleInviteAmbaStart+angleInviteMemberStart+angleTaskStart+offset, angleRepresentEnd, false, paintRepresent);
            }
        }
        // The label is placed above the ring's center and the total below it; both are measured in
        // tb units from the top.
        canvas.drawText(name, center, tb*4.9f, paintName);
        canvas.drawText(""+ Utils.getFloatFormat(score_text), center, tb*7.1f, paintValue);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Runs the growth on its own thread. State 0 waits 200 ms once, then state 1 takes one step
     * every 15 ms.
     */
    class AnimThread implements Runnable{


        private int state;
        float count = 0f;
        private Thread thread = new Thread(this);


        private float getAddScale(float value) {
            return value / 50;// 每次增量，分50步画完
        }

        public AnimThread() {
            thread.start();
        }

        @Override
        public void run() {
            while (true) {
                switch (state) {
                    case 0:
                        try {
                            // If interrupted, the state stays 0 and the 200 ms wait is tried
                            // again.
                            Thread.sleep(200);
                            state = 1;
                        } catch (InterruptedException e) {
                        }
                        break;
                    case 1:
                        try {
                            Thread.sleep(15);
                            // Each step is value/50, and each arc grows by d/value*add = d/50, so
                            // all arcs finish together; in the example the first arc gains 3.45°
                            // per step.
                            add = getAddScale(value);
                            // The check comes before the increment, so an arc can overshoot by one
                            // step; the values are snapped to their targets after the loop.
                            if(angleDirectIncomeEnd<dDirectIncome) {
                                angleDirectIncomeEnd = angleDirectIncomeEnd + dDirectIncome / value * add;
                            }
                            if(angleIndirectEnd<dIndirectIncome) {
                                angleIndirectEnd = angleIndirectEnd + dIndirectIncome / value * add;
                            }
                            if (angleInviteAmbaEnd < dInviteAmbaIncome) {
                                angleInviteAmbaEnd = angleInviteAmbaEnd + dInviteAmbaIncome / value * add;
                            }
                            if(!isIncome){
                                if (angleInviteMemberEnd < dInviteMemberIncome) {
                                    angleInviteMemberEnd = angleInviteMemberEnd + dInviteMemberIncome / value * add;
                                }
                                if (angleTaskEnd < dTaskIncome) {
                                    angleTaskEnd=angleTaskEnd+dTaskIncome/value*add;
                                }
                                if(angleRepresentEnd<dRepresentIncome){
                                    angleRepresentEnd=angleRepresentEnd+dRepresentIncome/value*add;
                                }
                            }

                            // The center number climbs by 1/50 of the total on each step.
                            score_text = score_text + add;

                            count+=add;
                            // postInvalidate is used because this runs off the UI thread; onDraw
                            // reads the fields these steps change.
                            postInvalidate();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // Checked on every pass, including the delay in state 0 while count is still 0;
                // the loop ends after about 50 steps.
                if (count>=value) {//累计增量达到总值时结束动画
                    break;
                }
            }
            // Snaps each arc to its exact target, removing any overshoot or float rounding left by
            // the steps.
            angleDirectIncomeEnd=dDirectIncome;
            angleIndirectEnd=dIndirectIncome;
            angleInviteAmbaEnd =  dInviteAmbaIncome;
            if(!isIncome) {
                angleInviteMemberEnd=dInviteMemberIncome;
                angleTaskEnd=dTaskIncome;
                angleRepresentEnd=dRepresentIncome;
            }

            score_text=value;

            // Called on the animation thread, not the UI thread.
            if(onAnimEndListener!=null){
                onAnimEndListener.onAnimEndListener();
            }
        }
    }
    public interface OnAnimEndListener{
        void onAnimEndListener();
    }
    public void setOnAnimEndListener(OnAnimEndListener onAnimEndListener){
        this.onAnimEndListener=onAnimEndListener;
    }
}
