/*
 * Shows a cyclic wheel of years from 1950 to the current year, starting at the "year" intent extra
 * (default 1990). Finishing a scroll sets date to the selected year. Confirm saves date, or the
 * starting year if no scroll happened, under "schoolYear" in the default shared preferences and
 * closes. Cancel, a tap on the outer calendar layout, and back all close with the fade exit and
 * save nothing.
 */
package com.mz.beautysite.act;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.byl.datepicker.wheelview.OnWheelScrollListener;
import com.byl.datepicker.wheelview.WheelView;
import com.byl.datepicker.wheelview.adapter.NumericWheelAdapter;
import com.mz.beautysite.R;
import com.mz.beautysite.utils.Utils;

import java.util.Calendar;

public class DatePickerYearAct extends Activity {
    private WheelView year;
    LinearLayout ll;
    private LinearLayout llytCalendar;
    private LayoutInflater inflater = null;
    /**
     * The fallback year for the wheel's starting position and for confirm when no scroll has set
     * date.
     */
    private int mYear = 1990;

    View view = null;
    /**
     * Null until onScrollingFinished first runs.
     */
    private String date;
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
            // Wheel index 0 is 1950, so index 40 gives 1990.
            int n_year = year.getCurrentItem() + 1950;//年
            date = n_year + "";
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cxt = this;
        pre = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.act_datepicker);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        llytCalendar = (LinearLayout) findViewById(R.id.llytCalendar);
        ll = (LinearLayout) findViewById(R.id.ll);
        // Read before getDataPick runs, because that method positions the wheel from mYear.
        mYear = getIntent().getIntExtra("year", 1990);
        ll.addView(getDataPick());

        tvOk = (TextView) findViewById(R.id.tvOk);
        tvCancel = (TextView) findViewById(R.id.tvCancel);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save happens only when the current time is later than the time Utils.getTime
                // derives from date with the "yyyy" pattern. Otherwise the tap does nothing.
                if (System.currentTimeMillis() > Utils.getTime(date, "yyyy")) {
                    if (date == null || date.equals("")) {
                        date = mYear + "";
                    }
                    pre.edit().putString("schoolYear", date).commit();
                    finish();
                    Utils.overridePendingFadeExit(cxt);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Utils.overridePendingFadeExit(cxt);
            }
        });

        // Taps on the surrounding calendar layout dismiss the picker the same way as cancel.
        llytCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Utils.overridePendingFadeExit(cxt);
            }
        });
    }

    private View getDataPick() {
        Calendar c = Calendar.getInstance();
        int norYear = c.get(Calendar.YEAR);
        int curYear = mYear;
        view = inflater.inflate(R.layout.wheel_date_picker_year, null);
        year = (WheelView) view.findViewById(R.id.year);
        // The range runs from 1950 to the current year, so item index equals year minus 1950. For
        // example, 2000 becomes index 50.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this, 1950, norYear);
        numericWheelAdapter.setLabel("年");
        year.setViewAdapter(numericWheelAdapter);
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);
        year.setVisibleItems(7);
        // Uses the same year − 1950 offset as the scroll listener, so the starting item shows
        // mYear.
        year.setCurrentItem(curYear - 1950);
        return view;
    }

    /**
     * Returns the day count of a month. February is a leap month whenever year % 4 is 0, so 1900
     * gives 29. Months not listed, including out-of-range values, give 30.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    @Override
    public void onBackPressed() {
        // Closes with the same fade exit used by cancel.
        super.onBackPressed();
        finish();
        Utils.overridePendingFadeExit(cxt);
    }
}
