/*
 * Wheel positions are zero-based offsets that every read adds back: the year item is year - 1950,
 * the month item is month - 1 and the day item is day - 1. When the year or month wheel stops
 * scrolling, the day adapter is rebuilt so its range matches that month's length, and the selected
 * day is clamped to fit. Cancel, a tap on the outer layout and back all finish without writing the
 * preference; only tvOk stores a value.
 */
package com.mz.beautysite.act;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.byl.datepicker.wheelview.OnWheelScrollListener;
import com.byl.datepicker.wheelview.WheelView;
import com.byl.datepicker.wheelview.adapter.NumericWheelAdapter;
import com.mz.beautysite.R;
import com.mz.beautysite.utils.Utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 生日选择: year, month and day wheels, opened at the "year"/"month"/"day" extras. The pick goes
 * back through the shared preference "date" as "yyyy年MM月dd日".
 */
public class DatePickerAct extends Activity {
    private WheelView year, month, day;
    private LinearLayout ll;
    private LinearLayout llytCalendar;
    /**
     * These defaults are overwritten in onCreate by the intent extras, which fall back to the same
     * 1990-01-01.
     */
    private int mYear = 1990, mMonth = 1, mDay = 1;
    private TextView tvOk;
    private TextView tvCancel;
    protected SharedPreferences pre;
    private Context cxt;

    //listener
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // 年或月变了，日数随之变 (2月29日 -> 平年2月28日)
            if (wheel != day) {
                // The day item is zero-based, so adding 1 gives the day number.
                int d = day.getCurrentItem() + 1;
                // Example: 2016-02-29 is picked and the year scrolls to 2015, so d = 29,
                // getDay(2015, 2) = 28, and setDays(28) keeps the last valid day.
                setDays(Math.min(d, getDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1)));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cxt = this;
        pre = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.act_datepicker);
        llytCalendar = (LinearLayout) findViewById(R.id.llytCalendar);
        ll = (LinearLayout) findViewById(R.id.ll);
        // The year wheel item becomes mYear - 1950, so the extra is expected to fall within the
        // wheel's range of 1950 to the current year.
        mYear = getIntent().getIntExtra("year", 1990);
        mMonth = getIntent().getIntExtra("month", 1);
        mDay = getIntent().getIntExtra("day", 1);
        ll.addView(getDataPick());

        tvOk = (TextView) findViewById(R.id.tvOk);
        tvCancel = (TextView) findViewById(R.id.tvCancel);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items map back to calendar values; for example, items 40, 4 and 14 format as
                // "1990年05月15日", with month and day zero-padded to two digits.
                String date = String.format(Locale.CHINA, "%d年%02d月%02d日", year.getCurrentItem() + 1950,
                        month.getCurrentItem() + 1, day.getCurrentItem() + 1);
                // commit() writes synchronously, so the value is stored before finish() runs.
                pre.edit().putString("date", date).commit();
                finish();
                Utils.overridePendingFadeExit(cxt);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Utils.overridePendingFadeExit(cxt);
            }
        });

        // A tap on the surrounding calendar layout cancels, like tvCancel.
        llytCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Utils.overridePendingFadeExit(cxt);
            }
        });
    }

    /**
     * The three wheels share width equally through weight 1. Year and month must exist before
     * setDays runs, because it reads their current items to size the day range; that is why the
     * day wheel is built separately.
     */
    private View getDataPick() {
        int norYear = Calendar.getInstance().get(Calendar.YEAR);
        LinearLayout view = new LinearLayout(this);
        year = addWheel(view, 1950, norYear, "年", mYear - 1950);
        month = addWheel(view, 1, 12, "月", mMonth - 1);
        day = new WheelView(this);
        view.addView(day, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        day.setCyclic(true);
        day.addScrollingListener(scrollListener);
        day.setVisibleItems(7);
        // Clamps the requested day against the requested month; for example, extras 2015/2/31 give
        // min(31, 28) = 28.
        setDays(Math.min(mDay, getDay(mYear, mMonth)));
        return view;
    }

    /**
     * Builds a cyclic numeric wheel over min..max, attaches the shared scroll listener and selects
     * the zero-based item.
     */
    private WheelView addWheel(LinearLayout parent, int min, int max, String label, int item) {
        WheelView wheel = new WheelView(this);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        NumericWheelAdapter adapter = new NumericWheelAdapter(this, min, max);
        adapter.setLabel(label);
        wheel.setViewAdapter(adapter);
        wheel.setCyclic(true);
        wheel.addScrollingListener(scrollListener);
        wheel.setVisibleItems(7);
        wheel.setCurrentItem(item);
        return wheel;
    }

    /** 日轮: 1 到当月天数, 选中 d */
    private void setDays(int d) {
        // A new adapter replaces the old one on every call, and its length comes from the current
        // year and month wheels rather than from mYear and mMonth.
        NumericWheelAdapter adapter = new NumericWheelAdapter(this, 1,
                getDay(year.getCurrentItem() + 1950, month.getCurrentItem() + 1));
        adapter.setLabel("日");
        day.setViewAdapter(adapter);
        day.setCurrentItem(d - 1);
    }

    /**
     * The month argument is 1-based and is converted to Calendar's 0-based month; for example,
     * getDay(2000, 2) = 29 and getDay(2001, 2) = 28.
     */
    private int getDay(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the "date" preference untouched, then applies the same fade as cancel.
        super.onBackPressed();
        Utils.overridePendingFadeExit(cxt);
    }
}
