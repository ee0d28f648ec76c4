/*
 * Shows the about screen: a title, a back button, an image loaded with Glide and a service phone
 * number. BaseAct.onCreate runs mModel to pick the layout and then mView to fill it. Tapping the
 * number opens the dialer with that number filled in.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mz.beautysite.R;

public class AppAboutAct extends BaseAct {


    @InjectView(R.id.tvPhone)
    TextView tvPhone;
    @InjectView(R.id.iv)
    ImageView iv;

    @Override
    protected void mData() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        // BaseAct passes this id to setContentView right after mModel returns.
        mLayoutResID = R.layout.act_about;
    }

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.about_meiwan));
        llytBtnBack.setVisibility(View.VISIBLE);
        tvPhone.setText(" 4001234567");
        // The application context is used, so the image load is not bound to this activity's
        // lifecycle.
        Glide.with(getApplicationContext()).load(R.mipmap.about_meiwan).into(iv);
    }

    @Override
    protected void mController() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.tvPhone)
    public void onClick() {
        // ACTION_DIAL only opens the dialer with the number entered; the user still has to start
        // the call.
        Uri uri = Uri.parse("tel:4001234567");
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(it);
    }
}
