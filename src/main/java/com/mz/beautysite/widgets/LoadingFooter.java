/*
 * A centred footer row holding a small spinner and a grey caption, whose content and visibility
 * follow one of four states chosen through setState.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的加载状态: nothing (Normal), a spinner (Loading), the end of the list (TheEnd) or a
 * network error the user taps to retry (NetWorkError; the tap listener is set by the caller).
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State mState = State.Normal;
    private ProgressBar pb;
    private TextView tv;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 12 dp converted to pixels for the screen density; half of it separates the caption from
        // the spinner.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pb = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(pb);
        tv = new TextView(context);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tv.setPadding(pad / 2, 0, 0, 0);
        addView(tv);
        // Starting in Normal keeps a new footer hidden until a load begins.
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    /**
     * Sets spinner, caption and own visibility together: only Loading shows the spinner, and
     * Normal hides the whole footer with GONE so it takes no space at the bottom of the list.
     */
    public void setState(State status) {
        mState = status;
        pb.setVisibility(status == State.Loading ? View.VISIBLE : View.GONE);
        switch (status) {
            case Loading:
                tv.setText("正在加载...");
                break;
            case TheEnd:
                tv.setText("没有更多了");
                break;
            case NetWorkError:
                tv.setText("网络不给力，点击重试");
                break;
            default:
                tv.setText("");
                break;
        }
        setVisibility(status == State.Normal ? View.GONE : View.VISIBLE);
    }
}
