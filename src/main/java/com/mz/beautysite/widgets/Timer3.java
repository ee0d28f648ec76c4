/*
 * Shows a countdown to endTime as the text of a TextView, refreshed about once per second by a
 * Runnable posted on a Handler. Attaching the view registers a settings observer and starts the
 * tick, and detaching stops the tick and unregisters the observer. Each tick turns the time left
 * into text with one of three formatters, chosen by the pay and list flags, stores it in timeStr
 * and invalidates; onDraw then copies timeStr into the text. A ClockListener is told when five
 * minutes remain and when the end is reached. The end time is a wall-clock value, since every tick
 * compares it with System.currentTimeMillis.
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

public class Timer3 extends TextView {
    private Handler mHandler;
    private Runnable mTicker;
    private boolean mTickerStopped = false;
    private Paint mPaint;
    private Paint mPaintFrame;
    private String mFormat;
    private FormatChangeObserver mFormatChangeObserver;
    /**
     * End of the countdown in wall-clock milliseconds. It stays 0 until a setter runs, so an unset
     * view counts as already expired on its first tick.
     */
    private long endTime;
    /**
     * Each tick checks pay mode before list mode, so when both flags are set the pay format wins.
     */
    private boolean isPay = false;
    private boolean isList = false;

    private float wTxt = 0;
    private float hTxt = 0;
    private float wH = 0;

    private Drawable bg;
    private Bitmap bgBitmap;
    private Rect mBounds;
    private String remainStr;
    private String end;
    private String dayStr;
    private String pay;
    private String closed;

    private int dpSize1, dpSize2, dpSize3, dpSize4, dpSize5, dpSize50, dpSize9, dpSize10, dpSize7, dpSize8;
    private ImageView ivEnd;
    private String h, m, s, time;
    private float left, top, right, bottom, centerH, rightTxt;
    Calendar mCalendar;
    private ClockListener mClockListener;
    private Context cxt;

    /**
     * Set on every tick whose remaining time is zero or negative and cleared at the start of each
     * tick, so it holds only while the countdown has run out.
     */
    private boolean isClose = false;
    /**
     * Keeps the negative branch from reporting timeEnd more than once. Both setters clear it.
     */
    private boolean isEnd = false;
    private String str;

    private static final String m12 = "h:mm aa";
    private static final String m24 = "k:mm";
    private int pos;

    private RectF r = new RectF();

    public Timer3(Context context) {
        super(context);
        initClock(context);
    }

    public Timer3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClock(context);
    }


    /**
     * Runs from both constructors, before the view is attached. Loads the label strings, builds
     * the 11dp text paint and the frame paint, and measures "99" as the reference size for a
     * two-digit field.
     */
    private void initClock(Context context) {
        this.cxt = context;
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
        mPaintFrame.setAntiAlias(true);
        mPaintFrame.setColor(ContextCompat.getColor(cxt, R.color.pick_C78299));
        mPaintFrame.setStrokeWidth(Utils.dpToPx(1));
        mPaintFrame.setStyle(Paint.Style.STROKE);

        mPaint.getTextBounds("99", 0, 2, mBounds);
        wTxt = mBounds.width();
        hTxt = mBounds.height();
        dpSize1 = Utils.dpToPx(1);
        dpSize2 = Utils.dpToPx(2);
        dpSize3 = Utils.dpToPx(3);
        dpSize4 = Utils.dpToPx(4);
        dpSize5 = Utils.dpToPx(5);
        dpSize7 = Utils.dpToPx(7);
        dpSize8 = Utils.dpToPx(8);
        dpSize9 = Utils.dpToPx(9);
        dpSize10 = Utils.dpToPx(10);
        dpSize50 = Utils.dpToPx(50);
        // Fixed size: room for three two-digit fields plus 50dp, and the text height plus 20dp.
        setWidth((int) (wTxt * 3 + dpSize50));
        setHeight(mBounds.height() + Utils.dpToPx(20));

        bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.time_bg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // super.onDraw has already drawn the current text, so text set here shows on a later draw.
        // While closed, the last text is left as it was.
        if (!isClose) {
            if (timeStr != null) {
                setText(timeStr);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        mTickerStopped = false;
        super.onAttachedToWindow();
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, mFormatChangeObserver);
        // The Handler binds to the looper of the thread that attaches the view, so every tick runs
        // on that thread and may touch the view.
        mHandler = new Handler();
        mTicker = new Runnable() {
            public void run() {
                if (mTickerStopped)
                    return;
                isClose = false;
                long curTime = System.currentTimeMillis();
                // Whole seconds are compared, so the callback fires only on a tick that lands in
                // that exact wall-clock second. A view started with less than five minutes left
                // never reports it.
                if (curTime / 1000 == endTime / 1000 - 5 * 60) {
                    if (mClockListener != null) {
                        mClockListener.remainFiveMinutes();
                    }
                }

                long time = endTime - curTime;
                // Exactly zero milliseconds: closes the view, stops the ticker by calling
                // onDetachedFromWindow directly, and reports the end. The tick posted below still
                // goes out, but it returns at once because mTickerStopped is set.
                if (time == 0) {
                    setListTimeTxt();
                    onDetachedFromWindow();
                    if (mClockListener != null) {
                        mClockListener.timeEnd();
                    }
                } else if (time < 0) {
                    setListTimeTxt();
                    // Reported once per end time; the ticker keeps running, so a row rebound in
                    // place with a new end time counts again.
                    if (!isEnd && mClockListener != null) {
                        isEnd = true;
                        mClockListener.timeEnd();
                    }
                } else if (isPay) {
                    // Pay and list formats receive whole seconds. dealTime receives milliseconds
                    // and writes timeStr itself.
                    timeStr = payTime(time / 1000);
                } else {
                    if (isList) {
                        timeStr = listTime(time / 1000);
                    } else {
                        dealTime(time);
                    }
                }
                invalidate();
                long now = SystemClock.uptimeMillis();
                // Aligns the next tick to the next whole second of uptime: at 12,345 ms it posts
                // for 13,000, and at exactly 13,000 it posts for 14,000.
                long next = now + (1000 - now % 1000);
                mHandler.postAtTime(mTicker, next);
            }
        };
        mTicker.run();
    }

    private void setListTimeTxt() {
        isClose = true;
    }

    /**
     * Last formatted countdown, written by the ticker and read by onDraw. It stays null until the
     * first tick with time left, so nothing is copied before then.
     */
    String timeStr = null;

    /**
     * Builds timeStr as days, wrapped hours, minutes and seconds. Example: 99,000,000 ms is 27
     * hours, 30 minutes and 0 seconds. 27 / 24 = 1 and 27 % 24 = 3, so the text is "1" + dayStr +
     * " 03:30:00". Negative parts are shown as "00".
     */
    private String dealTime(long time) {
        long minute = getMinuteTime(time);
        long second = getSecondTime(time);
        // Whole hours remaining. 99,000,000 / 3,600,000 = 27. Below 3,600,000 ms the result is 0.
        long hour = time / (60 * 60 * 1000);

        long days = (long) (Math.ceil(time / (24 * 60 * 60) / 1000f));
        String daysS = String.valueOf(days);
        String hourS = timeStrFormat(String.valueOf(hour));
        String minuteS = timeStrFormat(String.valueOf(minute));
        String secondS = timeStrFormat(String.valueOf(second));

        if (hour < 0) {
            hourS = "00";
        }

        if (minute < 0) {
            minuteS = "00";
        }

        if (second < 0) {
            secondS = "00";
        }
        // Hours left after whole days are taken out. A single digit is padded below.
        int lh = Integer.valueOf(hourS) % 24;
        String h2 = lh + "";
        if (h2.equals("-1")) {
            h2 = "0";
        }
        this.m = minuteS;
        this.s = secondS;
        timeStr = Integer.valueOf(hourS) / 24 + dayStr + " " + (h2.length() == 1 ? "0" + h2 : h2) + ":" + minuteS
                + ":" + secondS;
        return timeStr;
    }

    /**
     * Takes seconds and keeps only the minutes and seconds within the hour, so whole hours are
     * dropped. Example: 3,725 s gives pay + " 02:05".
     */
    private String payTime(long time) {
        long minute = time % (24 * 60 * 60) % (60 * 60) / 60;
        long second = time % (24 * 60 * 60) % (60 * 60) % 60;

        String minuteS = timeStrFormat(String.valueOf(minute));
        String secondS = timeStrFormat(String.valueOf(second));

        return pay + " " + minuteS + ":" + secondS;
    }

    /**
     * Same split as payTime, but each two-digit number is followed by a fixed character instead of
     * a colon: 125 s gives "02" and "05".
     */
    private String listTime(long time) {
        long minute = time % (24 * 60 * 60) % (60 * 60) / 60;
        long second = time % (24 * 60 * 60) % (60 * 60) % 60;

        String minuteS = timeStrFormat(String.valueOf(minute));
        String secondS = timeStrFormat(String.valueOf(second));

        return minuteS + "分" + secondS + "秒";

    }

    /**
     * Seconds within the current minute. For non-negative input the day and hour remainders do not
     * change the result. Negative input gives a negative value, which dealTime replaces with "00".
     */
    private static long getSecondTime(long millons) {
        return millons / 1000 % (24 * 60 * 60) % (60 * 60) % 60; // seconds
    }

    /**
     * Minutes within the current hour: 99,000,000 ms is 99,000 s, 99,000 % 3,600 = 1,800, and
     * 1,800 / 60 = 30.
     */
    private static long getMinuteTime(long millons) {
        return millons / 1000 % (24 * 60 * 60) % (60 * 60) / 60; // minutes
    }

    /**
     * Pads only one-character strings, so "7" becomes "07" while "123" and "-5" pass through
     * unchanged.
     */
    private static String timeStrFormat(String tatle) {
        switch (tatle.length()) {
            case 1:
                tatle = "0" + tatle;
                break;
        }
        return tatle;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The tick already posted is removed, and the flag stops a running tick from rescheduling.
        super.onDetachedFromWindow();
        mTickerStopped = true;
        if (mHandler != null) {
            mHandler.removeCallbacks(mTicker);
        }
        getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);
    }


    /**
     * Starts a new countdown. It clears isEnd so timeEnd can be reported again, sets the pay flag
     * and leaves the list flag as it was. The running ticker picks up the values on its next tick.
     */
    public void setEndTime(long endTime, boolean isPay) {
        this.endTime = endTime;
        this.isEnd = false;
        this.isPay = isPay;
    }

    /**
     * List counterpart of setEndTime. It leaves the pay flag unchanged, and pay mode still takes
     * priority when that flag is set.
     */
    public void setListEndTime(long endTime, boolean isList) {
        this.endTime = endTime;
        this.isEnd = false;
        this.isList = isList;
    }

    public void setImageEnd(ImageView ivEnd) {
        this.ivEnd = ivEnd;
    }


    private boolean get24HourMode() {
        return android.text.format.DateFormat.is24HourFormat(getContext());
    }

    private void setFormat() {
        if (get24HourMode()) {
            mFormat = m24;
        } else {
            mFormat = m12;
        }
    }

    /**
     * Registered for Settings.System with descendants, so any system setting change re-reads the
     * 24-hour preference. Callbacks arrive on the Handler created with the observer.
     */
    private class FormatChangeObserver extends ContentObserver {
        public FormatChangeObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            setFormat();
        }
    }

    public void setClockListener(ClockListener c) {
        mClockListener = c;
    }

    /**
     * Both callbacks run from inside a tick, on the ticker's thread.
     */
    public interface ClockListener {
        public void remainFiveMinutes();

        public void timeEnd();
    }
}
