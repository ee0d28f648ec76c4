/*
 * A screen that makes no data requests and only overrides BaseAct's hooks. mModel picks the page
 * name and the layout, and mView fills the title bar with a fixed title, a visible back button and
 * a two-line action label. mData, mAnim and mController are left empty.
 */
package com.mz.beautysite.act;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.mz.beautysite.R;
import com.mz.beautysite.utils.Utils;

/**
 * 备注：适用于无数据请求的页面
 */
public class Act extends BaseAct {

    /**
     * Label view for the top-right action button; filled in mView.
     */
    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    /**
     * Container of the action label; it is passed together with tvActionTxt to
     * Utils.setBtnActionTxt.
     */
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;

    @Override
    protected void mData() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_;
    }

    @Override
    protected void mView() {
        // The label text holds a line break, so it shows on two lines. The size is set after the
        // helper call, so 14 dp is the value left in place.
        Utils.setBtnActionTxt(llytBtnActionTxt,tvActionTxt, "邀请\n记录");
        tvActionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvTitle.setText(getText(R.string.about_meiwan));
        llytBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void mController() {

    }

    /**
     * Receives debounced taps on the action label through the injector; the body is empty, so a
     * tap has no effect.
     */
    @OnClick(R.id.tvActionTxt)
    @Optional
    public void onClick() {

    }
}
