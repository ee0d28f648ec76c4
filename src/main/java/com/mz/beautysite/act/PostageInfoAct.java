/*
 * Shows a static postage information page from act_postage_info, with no data loading; the only
 * behaviour is closing it.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mz.beautysite.R;

public class PostageInfoAct extends BaseAct {
    private ForegroundColorSpan fColor;
    private StrikethroughSpan sSpan;
    @InjectView(R.id.tv)
    TextView tv;
    @InjectView(R.id.tvOk)
    TextView tvOk;
    @InjectView(R.id.flyt)
    FrameLayout flyt;

    @Override
    protected void mData() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_postage_info;
    }

    @Override
    protected void mView() {

    }

    @Override
    protected void mController() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * tvOk and flyt fall through to the same branch, so either the confirm text or the outer frame
     * closes the page through back().
     */
    @OnClick({R.id.flyt, R.id.tvOk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvOk:
            case R.id.flyt:
                back();
                break;
        }
    }
}
