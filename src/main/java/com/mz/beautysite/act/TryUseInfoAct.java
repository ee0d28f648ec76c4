/*
 * Shows a try-use information screen whose three RevealTextViews animate explanatory text. The
 * third text ends up with a tappable customer-service phone number that opens the dialer. BaseAct
 * drives the hooks: mModel picks the layout, mView fills the texts, and ButterKnife.inject in
 * onCreate binds the views and clicks. Tapping the close icon or the outer container leaves
 * through back().
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antonionicolaspina.revealtextview.RevealTextView;
import com.mz.beautysite.R;

public class TryUseInfoAct extends BaseAct implements RevealTextView.OnListener {

    @InjectView(R.id.tv)
    RevealTextView tv;
    @InjectView(R.id.tv2)
    RevealTextView tv2;
    @InjectView(R.id.tv3)
    RevealTextView tv3;
    @InjectView(R.id.close)
    ImageView close;
    @InjectView(R.id.rlyt)
    RelativeLayout rlyt;

    /**
     * The span-decorated copy of tv3's text; the animation runs on the plain string, and
     * onListener swaps this copy in.
     */
    private SpannableString spStr;

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_try_use_info;
    }

    @Override
    protected void mData() {
    }

    @Override
    protected void mView() {
        tv.setAnimatedText("单次试用需800颜值，可在试用板块选择不超过8个想要试用的产品");
        tv2.setAnimatedText("下单成功后，请保持手机畅通，星云专属校园服务大使会与你取得联系并预约上门试用的时间，一般情况下，会在48小时内携带你所选择的正装产品为您提供免费服务");
        String str = "如服务过程有任何问题，可随时与星云官方客服取得联系，我们会为您第一时间解决，客服电话：4000-000-000，客服微信：service-01";
        spStr = new SpannableString(str);
        // 客服电话号码部分可点击拨号
        spStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(cxt, R.color.pick));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("tel:4000000000");
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);
            }
        }, 43, 55, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A highlight colour of 0 is fully transparent, so a tap shows no pressed background;
        // LinkMovementMethod is what routes touches to the ClickableSpan.
        tv3.setHighlightColor(0);
        tv3.setMovementMethod(LinkMovementMethod.getInstance());
        tv3.setAnimatedText(str);
        tv3.setOnListener(this);
    }

    @Override
    protected void mController() {
    }

    @Override
    protected void mAnim() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Runs when tv3 calls back through its listener; setting spStr replaces the plain animated
     * text, so the clickable span only works from this point on.
     */
    @Override
    public void onListener() {
        tv3.setText(spStr);
    }

    @OnClick({R.id.rlyt, R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlyt:
            case R.id.close:
                back();
                break;
        }
    }
}
