/*
 * Shows a single red packet described by the launching Intent and lets the user use it or close
 * the screen. mModel reads the id, icon, share name, end-show flag and price extras and sets the
 * layout. mView sets the use button's pressed colour and shows the price. A tap on use opens
 * DetailsAct with the same id and icon and finishes this screen; a tap on close calls back().
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mz.beautysite.R;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MImageView;

// 红包查看界面
public class RedPackageShowAct extends BaseAct {
    @InjectView(R.id.ivUse)
    MImageView ivUse;
    @InjectView(R.id.ivDel)
    ImageView ivDel;
    @InjectView(R.id.ivPrice)
    TextView ivPrice;
    @InjectView(R.id.llPrice)
    LinearLayout llPrice;

    private String cardId;// 红包主键ID
    private String icon;
    private boolean isEndShow;// 是否最终展示
    private String name;
    private String count;
    private String price;
    private String status;
    private String shareName;// 分享人昵称
    private String product;// 产品名

    @Override
    protected void mData() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_red_package_show;

        Intent intent = getIntent();
        cardId = intent.getStringExtra("id");
        icon = intent.getStringExtra("icon");
        shareName = intent.getStringExtra("shareName");
        // Falls back to false when the caller passes no such extra.
        isEndShow = intent.getBooleanExtra("isEndShow", false);
        price = intent.getStringExtra("price");
    }

    @Override
    protected void mView() {
        // Gives the custom image its colour for the pressed state.
        ivUse.setClickCol(R.color.pressed);
        ivPrice.setText(price);
    }

    @Override
    protected void mController() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the four fields and the click routing through the generated injector.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.ivUse, R.id.ivDel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivUse:
                Intent intent = new Intent();
                // Only the id and icon are forwarded; the price and share name stay on this
                // screen.
                intent.putExtra("id", cardId);
                intent.putExtra("icon", icon);
                Utils.toAct(cxt, DetailsAct.class, intent);
                // Finishing right after starting DetailsAct keeps this screen off the back stack,
                // so back from the details skips it.
                finish();
                break;
            case R.id.ivDel:
                // The close image leaves through the base class's back() instead of finish.
                back();
                break;
        }
    }
}
