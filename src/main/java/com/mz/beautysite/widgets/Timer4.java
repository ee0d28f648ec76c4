/*
 * Shows a countdown to endTime as three rounded boxes for hours, minutes and seconds, drawn in
 * onDraw on top of the TextView's own text. A Runnable on a Handler ticks about once per second
 * from onAttachedToWindow. In the default mode dealTime stores padded hours, minutes and seconds
 * in fields that onDraw reads. Pay and list modes set the TextView text instead and draw no boxes
 * while no hours value is stored. After the end passes, the view draws zeros, reports timeEnd to
 * the ClockListener and stops rescheduling. Detaching stops the tick and unregisters the settings
 * observer, and onAttachedToWindow can run again to restart it.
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

public class Timer4 extends TextView {
    private Handler mHandler;
    private Runnable mTicker;
    private boolean mTickerStopped = false;
    /**
     * mPaint draws the white digits, mPaintSign draws the colons, and mFrameBg fills the boxes
     * behind the digits.
     */
    private Paint mPaint, mPaintSign, mPaintFrame, mFrameBg;
    private float left, top, right, bottom;
    private String mFormat;
    private FormatChangeObserver mFormatChangeObserver;
    private long endTime;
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

    private int dpSize1, dpSize2, dpSize3, dpSize4, dpSize5, dpSize50, dpSize9, dpSize10, dpSize7, dpSize8, dpSize11;
    private ImageView ivEnd;
    /**
     * h, m and s are written by dealTime, or forced to "00" in onDraw when closed. Minutes and
     * seconds are always two characters.
     */
    private String h, m, s, time;
    private float centerH, rightTxt;
    Calendar mCalendar;
    private ClockListener mClockListener;
    private Context cxt;

    /**
     * Set on the zero tick and on expired ticks. The top of each tick clears it before the
     * remaining time is checked.
     */
    private boolean isClose = false;
    private String str;

    private static final String m12 = "h:mm aa";
    private static final String m24 = "k:mm";
    private int pos;

    private RectF r = new RectF();

    public Timer4(Context context) {
        super(context);
        initClock(context);
    }

    public Timer4(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClock(context);
    }


    /**
     * Runs from both constructors. The text size is 17dp, and the "99" measured here sets the
     * fixed width of the minute and second boxes and the height of every box.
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
        mPaint.setTextSize(Utils.dpToPx(17));
        mPaint.setStrokeWidth(Utils.dpToPx(1));
        mPaint.setColor(ContextCompat.getColor(cxt, R.color.white));
        mBounds = new Rect();

        mPaintSign = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintSign.setTextSize(Utils.dpToPx(17));
        mPaintSign.setStrokeWidth(Utils.dpToPx(1));
        mPaintSign.setColor(ContextCompat.getColor(cxt, R.color._555555));

        mPaintFrame = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintFrame.setAntiAlias(true);
        mPaintFrame.setColor(ContextCompat.getColor(cxt, R.color.pick_C78299));
        mPaintFrame.setStrokeWidth(Utils.dpToPx(1));
        mPaintFrame.setStyle(Paint.Style.STROKE);

        mFrameBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFrameBg.setAntiAlias(true);
        mFrameBg.setColor(ContextCompat.getColor(cxt, R.color._555555));
        mFrameBg.setStyle(Paint.Style.FILL);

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
        dpSize11 = Utils.dpToPx(11);
        dpSize50 = Utils.dpToPx(50);
        // Initial size: three two-digit fields plus 50dp. onDraw widens the view when the hours
        // need more room.
        setWidth((int) (wTxt * 3 + dpSize50));
        setHeight(mBounds.height() + Utils.dpToPx(20));

        bgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.time_bg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When closed, all fields show "00". Otherwise h is null until dealTime runs; in pay and
        // list mode it stays null, so only the text that the ticker sets is drawn.
        if (isClose) {
            h = "00";
            m = "00";
            s = "00";
        } else {
            if (h==null) {
                return;
            }
        }

        str = h;
        // Baseline that centres the digits vertically. getHeight() / 2 is integer division.
        centerH = getHeight() / 2 + hTxt / 2;
        // "00" reuses the two-digit reference width. Any other hours string, two digits included,
        // is measured, and the view is widened to two fixed fields plus those hours plus 50dp.
        if (str.equals("00")) {
            wH=wTxt;
        } else {
            mPaint.getTextBounds(str, 0, str.length(), mBounds);
            wH = mBounds.width();
            setWidth((int) (wTxt * 2 + wH + dpSize50));
        }

        //hours
        left = 0;
        // The box starts 5dp above the text top. Since bottom = centerH - 5dp + 9dp, it ends 4dp
        // below the baseline. The hours text starts 3dp inside the box.
        top = centerH - hTxt - dpSize5;
        right = left + wH + dpSize7;
        bottom = top + hTxt + dpSize9;
        r.set(left, top, right, bottom);
        canvas.drawRoundRect(r, dpSize4, dpSize4, mFrameBg);
        canvas.drawText(str, left + dpSize3, centerH, mPaint);

        // Each colon sits 5dp to the right of the box before it.
        right += dpSize5;
        canvas.drawText(":", right, centerH, mPaintSign);

        //min
        str = m;
        // The next box begins 11dp past the colon, less 2dp. Its text is drawn at rightTxt + 1dp,
        // so the digits sit 3dp inside the box, as the hours do. Minutes and seconds always use
        // the fixed wTxt width.
        right += dpSize11;
        rightTxt = right;
        mPaint.getTextBounds(str, 0, str.length(), mBounds);
        left = right - dpSize2;
        right = left + wTxt + dpSize7;
        r.set(left, top, right, bottom);
        canvas.drawRoundRect(r, dpSize4, dpSize4, mFrameBg);
        canvas.drawText(str, rightTxt+dpSize1, centerH, mPaint);

        right += dpSize5;
        canvas.drawText(":", right, centerH, mPaintSign);


        //sec
        str = s;
        // Seconds use the same spacing as minutes.
        right += dpSize11;
        rightTxt = right;
        left = right - dpSize2;
        right = left + wTxt + dpSize7;
        r.set(left, top, right, bottom);
        canvas.drawRoundRect(r, dpSize4, dpSize4, mFrameBg);
        canvas.drawText(str, rightTxt+dpSize1, centerH, mPaint);
    }

    @Override
    public void onAttachedToWindow() {
        mTickerStopped = false;
        super.onAttachedToWindow();
        // Also called by HomeFragment3 on an attached view: the running tick and the registration
        // are dropped first, so chains and observers do not pile up.
        if (mHandler != null) mHandler.removeCallbacks(mTicker);
        getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, mFormatChangeObserver);
        mHandler = new Handler();
        mTicker = new Runnable() {
            public void run() {
                if (mTickerStopped)
                    return;
                // Cleared on every tick, so after a restart with a later end time the boxes show
                // digits again.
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
                // Exactly zero milliseconds: draws zeros and stops through onDetachedFromWindow.
                // The tick posted below then returns at once because mTickerStopped is set.
                if (time == 0) {
                    isClose = true;
                    onDetachedFromWindow();
                    if (mClockListener != null) {
                        mClockListener.timeEnd();
                    }
                } else if (time < 0) {
                    // The first negative tick closes the view and reports timeEnd through
                    // setListTimeTxt. Later ticks return before the reschedule below, so the loop
                    // ends with zeros drawn. setEndTime and setListEndTime clear isEnd.
                    if (isEnd) {
                        isClose = true;
                        return;
                    }
                    setListTimeTxt();
                    isEnd=true;
                } else if (isPay) {
                    // Pay and list modes write the TextView text, which super.onDraw draws. The
                    // default mode feeds the boxes through the fields that dealTime sets.
                    setText(payTime(time / 1000));
                } else {
                    if (isList) {
                        setText(listTime(time / 1000));
                    } else {
                        dealTime(time);
                    }
                }
                invalidate();
                long now = SystemClock.uptimeMillis();
                // Aligns the next tick to the next whole second of uptime: at 5,999 ms it posts
                // for 6,000, and at exactly 6,000 it posts for 7,000.
                long next = now + (1000 - now % 1000);
                mHandler.postAtTime(mTicker, next);
            }
        };
        mTicker.run();
    }

    /**
     * Closes the view and reports timeEnd. It is called from the first negative tick, which the
     * isEnd check guards.
     */
    private void setListTimeTxt() {
        isClose = true;
        if (mClockListener != null) {
            mClockListener.timeEnd();
        }
    }

    /**
     * Sets h, m and s for onDraw. Example: 99,000,000 ms gives minutes of 99,000 % 3,600 / 60 = 30
     * and 0 seconds, so the boxes read 27, 30 and 00. Negative parts become "00".
     */
    private String dealTime(long time) {
        long minute = getMinuteTime(time);
        long second = getSecondTime(time);
        // Hours are not wrapped into days. 99,000,000 ms is 27.5 hours, which is drawn as "27".
        long hour = time / (60 * 60 * 1000);

        // Integer division by 86,400 runs before the float division: 99,000,000 ms gives 1,145 /
        // 1000f = 1.145, which is rounded up to 2.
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

        this.h = hourS;
        this.m = minuteS;
        this.s = secondS;
        return remainStr + daysS + dayStr + " " + hourS + ":" + minuteS + ":" + secondS;
    }

    /**
     * Takes seconds and keeps only the minutes and seconds within the hour. Example: 3,725 s gives
     * pay + " 02:05".
     */
    private String payTime(long time) {
        long minute = time % (24 * 60 * 60) % (60 * 60) / 60;
        long second = time % (24 * 60 * 60) % (60 * 60) % 60;

        String minuteS = timeStrFormat(String.valueOf(minute));
        String secondS = timeStrFormat(String.valueOf(second));

        return pay + " " + minuteS + ":" + secondS;
    }

    /**
     * Same split as payTime, with each two-digit number followed by a fixed character instead of a
     * colon.
     */
    private String listTime(long time) {
        long minute = time % (24 * 60 * 60) % (60 * 60) / 60;
        long second = time % (24 * 60 * 60) % (60 * 60) % 60;

        String minuteS = timeStrFormat(String.valueOf(minute));
        String secondS = timeStrFormat(String.valueOf(second));

        return minuteS + "分" + secondS + "秒";

    }

    /**
     * Seconds within the current minute. Negative input gives a negative value, which dealTime
     * replaces with "00".
     */
    private static long getSecondTime(long millons) {
        return millons / 1000 % (24 * 60 * 60) % (60 * 60) % 60; // seconds
    }

    /**
     * Minutes within the current hour: 99,000 s % 3,600 = 1,800, and 1,800 / 60 = 30.
     */
    private static long getMinuteTime(long millons) {
        return millons / 1000 % (24 * 60 * 60) % (60 * 60) / 60; // minutes
    }

    /**
     * Pads only one-character strings: "7" becomes "07", while "123" passes through unchanged.
     */
    private static String timeStrFormat(String tatle) {
        switch (tatle.length()) {
            case 1:
                tatle = "0" + tatle;
                break;
        }
        return tatle;
    }

    /**
     * Called by the system and by the zero tick. The flag stops a tick that is already running
     * from rescheduling, and removeCallbacks drops the tick already posted. mHandler is created in
     * onAttachedToWindow, so that method must have run first.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTickerStopped = true;
        mHandler.removeCallbacks(mTicker);
        getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);
    }


    /**
     * Clears isEnd so the next expiry is reported again, and sets the pay flag. Once an expired
     * loop has returned, the new end time is drawn only after onAttachedToWindow runs again.
     */
    public void setEndTime(long endTime, boolean isPay) {
        this.endTime = endTime;
        this.isEnd = false;
        this.isPay = isPay;
    }

    /**
     * List counterpart of setEndTime. It leaves the pay flag unchanged, and pay mode is still
     * checked first.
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
     * Set once expiry has been reported. The next expired tick then returns without rescheduling.
     */
    boolean isEnd=false;
    /**
     * Registered for Settings.System with descendants, so any system setting change re-reads the
     * 24-hour preference.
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
