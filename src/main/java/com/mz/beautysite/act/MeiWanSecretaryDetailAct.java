/*
 * Shows a detail text passed in the launching intent under a fixed title with a back button.
 * mModel reads the "detail" extra into str and mView puts it into tv; if the extra is absent, str
 * is null and the TextView shows empty text.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mz.beautysite.R;

public class MeiWanSecretaryDetailAct extends BaseAct
{
    @InjectView(R.id.tv)
    TextView tv;
    String str;

    @Override
    protected void mModel()
    {
        this.mPageName = getRunningActName(this);
        this.mLayoutResID = R.layout.act_meiwan_secretary_detail;
        this.i = this.getIntent();
        // The intent must carry a string extra under "detail"; any other type or key leaves str
        // null.
        this.str = i.getStringExtra("detail");
    }

    @Override
    protected void mView()
    {
        tvTitle.setText("详情");
        llytBtnBack.setVisibility(View.VISIBLE);
        tv.setText(str);
    }

    @Override
    protected void mController()
    {

    }

    @Override
    protected void mData()
    {

    }

    @Override
    protected void mAnim()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binds tv through the generated MeiWanSecretaryDetailAct$$ViewInjector after
        // super.onCreate returns.
        ButterKnife.inject(this);
    }
}
