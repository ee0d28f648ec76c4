/*
 * A TextView countdown that ticks once per second toward an end time in epoch milliseconds.
 * Attaching to a window starts a Handler-driven Runnable. Each tick works out the whole seconds
 * left, picks the text by mode (pay, list, or the default day-and-clock form) and reposts itself
 * at the next whole second of uptime. Detaching stops the ticker and unregisters the settings
 * observer. A ClockListener hears when five minutes remain and when the count reaches zero;
 * setEndTime and setListEndTime supply the end time and mode, which the ticker reads again on
 * every tick.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.beautysite.R;

import java.util.Calendar;

public class Timer extends TextView {
    private String time;
    private long endTime;
    private boolean mTickerStopped = false;
    private FormatChangeObserver mFormatChangeObserver;
    private Runnable mTicker;
    private Handler mHandler;
    private ClockListener mClockListener;
    private boolean isPay = false;
    private boolean isList = false;

    private ImageView ivEnd;

    private String mFormat;
    Calendar mCalendar;

    private Context cxt;
    private int pos;

    private static final String hour12Format = "h:mm aa";
    private static final String hour24Format = "k:mm";

    public interface ClockListener {
        public void timeEnd();

        public void remainFiveMinutes();
    }

    public Timer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClock(context);
    }

    public Timer(Context context) {
        super(context);
        initClock(context);
    }

    private String remainStr, dayStr, end, pay, closed;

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
    }

    @Override
    protected void onAttachedToWindow() {
        mTickerStopped = false;
        super.onAttachedToWindow();
        // Watches every system setting, so mFormat follows the device's 12/24-hour choice.
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true,
                mFormatChangeObserver);
        setFormat();
        mHandler = new Handler();

        mTicker = new Runnable() {
            @Override
            public void run() {
                // A tick that was already queued when the timer stopped exits here without
                // reposting.
                if (mTickerStopped) return;
                long now = System.currentTimeMillis();
                // Fires only if a tick lands on the exact second five minutes before the end; if
                // that second is skipped, there is no callback.
                if (now / 1000 == endTime / 1000 - 300) {
                    if (mClockListener != null) {
                        mClockListener.remainFiveMinutes();
                    }
                }
                // Integer division truncates toward zero, so any remainder from -999 to +999 ms
                // counts as zero and ends the countdown.
                final long dt_s = (endTime - now) / 1000;
                if (dt_s == 0) {
                    setListTimeTxt();
                    // Stops the ticker by hand. The repost below still runs, but that later tick
                    // exits at the mTickerStopped check.
                    onDetachedFromWindow();
                    if (mClockListener != null) {
                        mClockListener.timeEnd();
                    }
                } else if (dt_s < 0) {
                    // An end time of zero shows the fixed pay label rather than the closed or end
                    // text.
                    if (endTime == 0) {
                        setText("支付");
                    } else {
                        setListTimeTxt();
                    }
                } else if (isPay) {
                    setText(payTime(dt_s));
                } else if (isList) {
                    setText(listTime(dt_s));
                } else {
                    setText(dealTime(dt_s));
                }

                invalidate();

                // 对齐到下一个整秒
                long nextTick = SystemClock.uptimeMillis();
                // Rounds up to the next whole second of uptime: 12,345 ms gives 13,000, and
                // exactly 13,000 gives 14,000.
                nextTick = nextTick + (1000 - (nextTick % 1000));
                mHandler.postAtTime(mTicker, nextTick);
            }
        };
        mTicker.run();
    }

    /**
     * Pay and list modes show the closed label when time runs out; the default mode shows the end
     * label.
     */
    private void setListTimeTxt() {
        if (isList || isPay) {
            setText(closed);
        } else {
            setText(end);
        }
    }

    /**
     * Splits whole seconds into days, hours, minutes and seconds. Example: 93,784 s gives 1 day, 2
     * h, 3 min and 4 s, shown as the remain label, 1, the day label, then 02:03:04.
     */
    private String dealTime(long now) {
        long day = now / (60 * 60 * 24L);
        long hour = (now % 86400L) / 3600;
        long minute = ((now % 86400L) % 3600) / 60;
        long seconds = ((now % 86400L) % 3600) % 60;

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

        return remainStr + hourStr + dayStr + " " + min + ":" + max + ":" + sad;
    }

    /**
     * Keeps only minutes and seconds within the hour, so 3,725 s (1 h 2 min 5 s) shows as the pay
     * label and 02:05.
     */
    private String payTime(long now) {
        long minute = ((now % 86400L) % 3600) / 60;
        long seconds = ((now % 86400L) % 3600) % 60;

        String min = timeStrFormat(String.valueOf(minute));
        String max = timeStrFormat(String.valueOf(seconds));

        return pay + " " + min + ":" + max;
    }

    /**
     * Same minute and second split as payTime, with 分 and 秒 as unit suffixes; 65 s gives 01分05秒.
     */
    private String listTime(long now) {
        long minute = ((now % 86400L) % 3600) / 60;
        long seconds = ((now % 86400L) % 3600) % 60;

        String min = timeStrFormat(String.valueOf(minute));
        String max = timeStrFormat(String.valueOf(seconds));

        return min + "分" + max + "秒";
    }

    /**
     * Pads a one-character value with a leading zero. Longer values such as "12" or "100" pass
     * through unchanged.
     */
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
     * The time is compared with System.currentTimeMillis, so it is in epoch milliseconds. isList
     * keeps its old value.
     */
    public void setEndTime(long time, boolean isPay) {
        this.endTime = time;
        this.isPay = isPay;
    }

    /**
     * isPay keeps its old value, and it still takes precedence over isList.
     */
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
