/*
 * Activity with no data or listeners of its own: mModel picks its layout and page name, and mView
 * sets the title text and shows the back button row, while the other BaseAct hooks stay empty.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.mz.beautysite.R;

// 智齿客服
public class SobotServiceAct extends BaseAct {
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;
    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_;
    }

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.about_meiwan));
        llytBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void mData() {

    }

    @Override
    protected void mController() {

    }

    @Override
    protected void mAnim() {

    }
}
