/*
 * A countdown view that draws the remaining hours, minutes and seconds as three numbers, each over
 * a scaled background bitmap with colons between them. A Handler-driven Runnable, started on
 * attach, works in remaining milliseconds and reposts itself at the next whole second. Each tick
 * fills hoursText, minutesText and secondsText through dealTime, or sets plain text in pay and
 * list modes. onDraw lays the three boxes out left to right from those fields. The end is detected
 * as a move from a positive to a non-positive remainder between ticks. At that point isClose makes
 * onDraw show 00:00:00, the ticker stops and the ClockListener is told.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.utils.Utils;

import java.util.Calendar;

public class Timer2 extends TextView {
    private String time;
    private long endTime;
    private boolean mTickerStopped = false;
    private FormatChangeObserver mFormatChangeObserver;
    private Runnable mTicker;
    private Handler mHandler;
    private ClockListener mClockListener;
    private boolean isPay = false;
    private boolean isList = false;
    /**
     * Remainder seen on the previous tick. It starts at 0, so a timer attached after its end time
     * shows the closed state without calling timeEnd.
     */
    private long lastDt;

    private ImageView ivEnd;

    private String mFormat;
    Calendar mCalendar;

    private Context cxt;
    private int pos;

    private static final String hour12Format = "h:mm aa";
    private static final String hour24Format = "k:mm";
    private Paint mPaint;
    private Paint mPaintFrame;

    private Rect mBounds;
    private RectF frameRect = new RectF();
    /**
     * Width and height of "99" in mPaint, used as the fixed size of the minute and second boxes.
     */
    private float wTxt = 0, hTxt = 0;
    private float wH = 0, centerH;
    private boolean isClose = false;
    private Bitmap bgBitmap;
    private float left, top, right, bottom, rightTxt;
    private Drawable bg;
    private int gap1, gap2, gap3, gap4, gap5, gap7, gap8, gap9, gap10, gap50;

    public interface ClockListener {
        public void timeEnd();

        public void remainFiveMinutes();
    }

    public Timer2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClock(context);
    }

    public Timer2(Context context) {
        super(context);
        initClock(context);
    }

    private String remainStr, dayStr, end, pay, closed, hoursText, minutesText, secondsText, currentText;

    private void initClock(Context context) {
        cxt = context;
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        mFormatChangeObserver = new FormatChangeObserver();
        setFormat();
        remainStr = getResources().getString(R.string.remain);
        end = getResources().getString(R.string.end);
        dayStr = getResources().getString(R.string.day);
        pay = getResources().getString(R.string.pay);
        closed = getResources().getString(R.string.closed);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(Utils.dpToPx(11));
        mPaint.setStrokeWidth(Utils.dpToPx(1));
        mPaint.setColor(ContextCompat.getColor(cxt, R.color._6a6a6a));
        mBounds = new Rect();

        mPaintFrame = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintFrame.setAntiAlias(true);// 设置画笔的抗锯齿效果
        mPaintFrame.setColor(ContextCompat.getColor(cxt, R.color.pick_C78299));
        mPaintFrame.setStrokeWidth(Utils.dpToPx(1));
        mPaintFrame.setStyle(Paint.Style.STROKE);

        // Measures "99" once so that layout and every box size share one reference text size.
        mPaint.getTextBounds("99", 0, 2, mBounds);
        wTxt = mBounds.width();
        hTxt = mBounds.height();
        gap1 = Utils.dpToPx(1);
        gap2 = Utils.dpToPx(2);
        gap3 = Utils.dpToPx(3);
        gap4 = Utils.dpToPx(4);
        gap5 = Utils.dpToPx(5);
        gap7 = Utils.dpToPx(7);
        gap8 = Utils.dpToPx(8);
        gap9 = Utils.dpToPx(9);
        gap10 = Utils.dpToPx(10);
        gap50 = Utils.dpToPx(50);

        // Starting size: room for three two-digit numbers plus 50dp for padding and colons, and
        // the text height plus 20dp.
        setWidth((int) (wTxt * 3 + gap50));
        setHeight(mBounds.height() + Utils.dpToPx(20));
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.time_bg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isClose) {
            hoursText = "00";
            minutesText = "00";
            secondsText = "00";
        } else if (hoursText == null) {
            return;
        }
        currentText = hoursText;

        // Baseline that centres the text vertically: half the view height plus half the text
        // height.
        centerH = getHeight() / 2 + hTxt / 2;

        // Hours are not wrapped at a day and can run past two digits. Any value other than "00" is
        // measured, and the view width is recomputed from that measured width.
        if (currentText.equals("00")) {
            wH = wTxt;
        } else {
            mPaint.getTextBounds(currentText, 0, currentText.length(), mBounds);
            wH = mBounds.width();
            setWidth((int) (wTxt * 2 + wH + gap50));
        }

        // First box: it starts 5dp from the left and is 5dp wider than the hour text, which begins
        // at 7dp. It runs from 3dp above the text top to 4dp below the baseline.
        left = gap5;
        top = centerH - hTxt - gap3;
        right = left + wH + gap5;
        bottom = top + hTxt + gap7;
        frameRect.set(left, top, right, bottom);
        canvas.drawBitmap(bgBitmap, null, frameRect, mPaintFrame);

        canvas.drawText(currentText, gap7, centerH, mPaint);//时
        right += gap3;
        canvas.drawText(":", right, centerH, mPaint);

        currentText = minutesText;

        // Each later number sits 9dp past the previous colon. Its box starts 2dp left of the text,
        // is one "99" width plus 5dp wide, and shares the hour box's top and bottom.
        right += gap9;
        rightTxt = right;
        mPaint.getTextBounds(currentText, 0, currentText.length(), mBounds);
        left = right - gap2;
        right = left + wTxt + gap5;
        frameRect.set(left, top, right, bottom);
        canvas.drawBitmap(bgBitmap, null, frameRect, mPaintFrame);
        canvas.drawText(currentText, rightTxt, centerH, mPaint);//分
        right += gap3;
        canvas.drawText(":", right, centerH, mPaint);

        currentText = secondsText;

        right += gap9;
        rightTxt = right;
        left = right - gap2;
        right = left + wTxt + gap5;
        frameRect.set(left, top, right, bottom);
        canvas.drawBitmap(bgBitmap, null, frameRect, mPaintFrame);
        canvas.drawText(currentText, rightTxt, centerH, mPaint);//秒
    }


    @Override
    protected void onAttachedToWindow() {
        mTickerStopped = false;
        super.onAttachedToWindow();
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true,
                mFormatChangeObserver);
        mHandler = new Handler();

        mTicker = new Runnable() {
            @Override
            public void run() {
                if (mTickerStopped) return;
                // Cleared on every tick and set again only by setListTimeTxt, so giving a running
                // ticker a later end time leaves the closed state on the next tick.
                isClose = false;
                long now = System.currentTimeMillis();
                // Fires only if a tick lands on the exact second five minutes before the end.
                if (now / 1000 == endTime / 1000 - 300) {
                    if (mClockListener != null) {
                        mClockListener.remainFiveMinutes();
                    }
                }
                // 剩余毫秒数
                final long dt_s = (endTime - now);
                // Reports the end only on the tick where the remainder crosses from positive to
                // zero or below. Example: 400 ms left on one tick and -600 ms on the next makes
                // the second tick the ending one.
                final boolean ended = dt_s <= 0 && lastDt > 0;
                lastDt = dt_s;
                if (ended) {
                    setListTimeTxt();
                    // Stops the ticker by hand; the repost below still runs, but that tick exits
                    // at the mTickerStopped check.
                    onDetachedFromWindow();
                    if (mClockListener != null) {
                        mClockListener.timeEnd();
                    }
                } else if (dt_s < 0) {
                    setListTimeTxt();
                } else if (isPay) {
                    // payTime and listTime take whole seconds, while dealTime takes milliseconds.
                    setText(payTime(dt_s / 1000));
                } else if (isList) {
                    setText(listTime(dt_s / 1000));
                } else {
                    // The returned string is discarded; only the three text fields it sets are
                    // used, by onDraw.
                    dealTime(dt_s);
                }

                invalidate();

                // 对齐到下一个整秒
                long nextTick = SystemClock.uptimeMillis();
                // Rounds up to the next whole second of uptime: 12,345 ms gives 13,000.
                nextTick = nextTick + (1000 - (nextTick % 1000));
                mHandler.postAtTime(mTicker, nextTick);
            }
        };
        mTicker.run();
    }

    /**
     * Only flags the closed state; onDraw then draws 00 in all three boxes.
     */
    private void setListTimeTxt() {
        isClose = true;
    }

    private String dealTime(long now) {

        // Whole seconds within the current day. Minutes and seconds come from this value, while
        // hours below use the unwrapped total.
        long minuteP = (now / 1000) % 86400L;
        long minute = (minuteP % 3600) / 60;
        long seconds = (minuteP % 3600) % 60;
        // Whole hours remaining, not wrapped at a day. For example, 5,425,000 ms gives 1, shown
        // as 01:30:25, and exactly 3,600,000 ms gives 1.
        long hour = now / 3600000L;

        // The integer divisions by 24, 60 and 60 run before the float division, so this is the
        // remainder over 3,600,000, rounded up: 5,425,000 ms gives 2. It appears only in the
        // returned string.
        long day = (long) Math.ceil(now / 24L / 60L / 60L / 1000.0F);

        String hourStr = String.valueOf(day);

        String min = timeStrFormat(String.valueOf(hour));

        String max = timeStrFormat(String.valueOf(minute));

        String sad = timeStrFormat(String.valueOf(seconds));

        if (hour < 0) {
            min = "00";
        }
        if (minute < 0) {
            max = "00";
        }
        if (seconds < 0) {
            sad = "00";
        }

        // These fields, not the returned string, are what onDraw shows.
        hoursText = min;
        minutesText = max;
        secondsText = sad;
        return remainStr + hourStr + dayStr + " " + min + ":" + max + ":" + sad;
    }

    /**
     * Takes whole seconds and keeps only minutes and seconds within the hour.
     */
    private String payTime(long now) {
        long minute = ((now % 86400L) % 3600) / 60;
        long seconds = ((now % 86400L) % 3600) % 60;

        String min = timeStrFormat(String.valueOf(minute));
        String max = timeStrFormat(String.valueOf(seconds));

        return pay + " " + min + ":" + max;
    }

    /**
     * Takes whole seconds and formats them as minutes and seconds with 分 and 秒 suffixes.
     */
    private String listTime(long now) {
        long minute = ((now % 86400L) % 3600) / 60;
        long seconds = ((now % 86400L) % 3600) % 60;

        String min = timeStrFormat(String.valueOf(minute));
        String max = timeStrFormat(String.valueOf(seconds));

        return min + "分" + max + "秒";
    }

    private static String timeStrFormat(String str) {
        switch (str.length()) {
            case 1:
                str = "0" + str;
                break;
        }
        return str;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTickerStopped = true;
        mHandler.removeCallbacks(mTicker);
        getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);
    }

    /**
     * The end time is in epoch milliseconds. isList keeps its old value, and isPay takes
     * precedence over it.
     */
    public void setEndTime(long time, boolean isPay) {
        this.endTime = time;
        this.isPay = isPay;
    }

    public void setListEndTime(long time, boolean isList) {
        this.endTime = time;
        this.isList = isList;
    }


    public void setImageEnd(ImageView imageEnd) {
        ivEnd = imageEnd;
    }


    private class FormatChangeObserver extends ContentObserver {
        public FormatChangeObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            setFormat();
        }
    }

    private boolean get24HourMode() {
        return android.text.format.DateFormat.is24HourFormat(getContext());
    }

    private void setFormat() {
        if (get24HourMode()) {
            mFormat = hour24Format;
        } else {
            mFormat = hour12Format;
        }
    }

    public void setClockListener(ClockListener clockListener) {
        mClockListener = clockListener;
    }
}
