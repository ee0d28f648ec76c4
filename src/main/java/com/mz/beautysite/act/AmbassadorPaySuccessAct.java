/*
 * Shows the confirmation screen after an ambassador payment and offers three actions: share an
 * invite link, open the order's details, or go back. mModel reads the layout id and the order id
 * from the launching intent. mView sizes the banner and text images to the screen width and fills
 * in the stored nickname. onClick routes taps to these actions. Sharing needs an invite code held
 * in data. The first tap fetches it through getInviteCode, whose success callback stores the code
 * and opens the share dialog; later taps share directly from the cached value.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Share;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MImageView;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;

public class AmbassadorPaySuccessAct extends BaseAct {
    @InjectView(R.id.rlytTitle)
    RelativeLayout rlytTitle;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;
    @InjectView(R.id.llytTagsItem)
    LinearLayout llytTagsItem;
    @InjectView(R.id.hScrollView)
    HorizontalScrollView hScrollView;
    @InjectView(R.id.flytBtnActionFavorite)
    LinearLayout flytBtnActionFavorite;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.ivActionIcon)
    ImageView ivActionIcon;
    @InjectView(R.id.ivBtnActionFavorite)
    ImageView ivBtnActionFavorite;
    @InjectView(R.id.ivDel)
    MImageView ivDel;
    @InjectView(R.id.ivHeaderPattern)
    ImageView ivHeaderPattern;
    @InjectView(R.id.llHome)
    LinearLayout llHome;
    @InjectView(R.id.llytBtnActionIcon)
    LinearLayout llytBtnActionIcon;
    @InjectView(R.id.llytBtnCategory)
    LinearLayout llytBtnCategory;
    @InjectView(R.id.llytBtnHome)
    LinearLayout llytBtnHome;
    @InjectView(R.id.rlytTags)
    RelativeLayout rlytTags;
    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.tvLabel)
    TextView tvLabel;

    /**
     * Order id passed by the caller under the "orderId" extra. It is null if the extra is absent
     * and is forwarded unchanged to the order details screen.
     */
    private String orderId;

    @Override
    protected void mData() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = this.getRunningActName(this);
        mLayoutResID = R.layout.act_ambassador_pay_success;
        orderId = getIntent().getStringExtra("orderId");
    }

    @InjectView(R.id.ivBanner)
    ImageView ivBanner;
    @InjectView(R.id.tvName)
    TextView tvName;
    @InjectView(R.id.ivTxt)
    ImageView ivTxt;
    @InjectView(R.id.tvInfo1)
    TextView tvInfo1;
    @InjectView(R.id.tvBtn)
    TextView tvBtn;
    @InjectView(R.id.llOrderCheck)
    LinearLayout llOrderCheck;

    /**
     * Cached invite code. It starts empty so that the first tvBtn tap fetches it. It becomes null
     * if the server returns no data, which onClick treats the same as empty.
     */
    String data = "";

    @Override
    protected void mView() {
        tvTitle.setText("申请成功");
        llytBtnBack.setVisibility(View.VISIBLE);
        // The top padding pushes the content below the title bar. It uses the stored title height
        // less 7dp, and the stored height defaults to 0 when unset.
        flytContent.setPadding(0, pre.getInt("heightTitle", 0) - Utils.dpToPx(7), 0, 0);
        Utils.setPic(cxt, R.mipmap.ambassador_pay_success_bac, ivBanner);
        // The banner height is 58% of the screen width; for example, a 1080px-wide screen gives a
        // 1080×626 banner.
        ivBanner.setLayoutParams(new FrameLayout.LayoutParams(getWidth(), (int) (getWidth() * 0.58f)));
        Utils.setPic(cxt, R.mipmap.ambassador_pay_content, ivTxt);
        // The text image spans the screen width minus 50dp, and its height is 19% of that width.
        // For example, w=1000 gives a height of 190px. It is centred with 15dp of space below it.
        int w = getWidth()- Utils.dpToPx(50);
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(w,(int)(w*0.19f));
        lllp.gravity= Gravity.CENTER_HORIZONTAL;
        lllp.bottomMargin=Utils.dpToPx(15);
        ivTxt.setLayoutParams(lllp);
        tvName.setText(pre.getString("nickname", ""));
    }

    @Override
    protected void mController() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected view fields stay null until this call runs, which happens after
        // super.onCreate returns.
        ButterKnife.inject(this);
    }


    /**
     * Taps on tvActionTxt land here and do nothing.
     */
    @Optional
    @OnClick(R.id.tvActionTxt)
    public void onClick() {

    }

    @OnClick({R.id.tvBtn, R.id.llOrderCheck,R.id.llHome})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBtn:
                // data is empty before any fetch and null after a fetch that returned no code. In
                // either case the code is fetched again instead of sharing.
                if (data == null || data.equals("")) {
                    getInviteCode();
                } else {
                    toShare();
                }
                break;
            case R.id.llOrderCheck:
                // Reuses the inherited i field, replacing it with a fresh intent that carries this
                // screen's order id.
                i = new Intent();
                i.putExtra("orderId",orderId);
                Utils.toAct(cxt, OrderDetailsAct.class, i);
                break;
            case R.id.llHome:
                back();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading dialog, then requests the invite code using the common parameters that
     * dataDown builds from preferences. The same dialog is passed to both the request and the
     * callback.
     */
    private void getInviteCode() {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.inviteCode, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                // OkHttpResult is given the response's error code and message. The payload is read
                // only when it returns true.
                if (OkHttpClientManager.OkHttpResult(AmbassadorPaySuccessAct.this.cxt, response.getErr(),
                        response.getErrMsg(), AmbassadorPaySuccessAct.this.dialogLoading)) {
                    AmbassadorPaySuccessAct.this.data = response.getData();
                    // Sharing goes ahead only when a code came back. A null code shows a busy
                    // message and leaves data null, so the next tap tries again.
                    if (AmbassadorPaySuccessAct.this.data != null) {
                        AmbassadorPaySuccessAct.this.toShare();
                    } else {
                        Toast.makeText(AmbassadorPaySuccessAct.this, "系统繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Opens the share dialog using the title, text, link prefix and icon stored in preferences.
     * The shared link is the stored qrCode_s prefix with the invite code appended; for example, a
     * prefix ending in "code=" and the code "AB12" give a link ending in "code=AB12".
     */
    private void toShare() {
        String urlIcon = null; //分享内容中的图标url
        UMImage umImage = null; //不使用网络图片时调用
        urlIcon = pre.getString("shareIcon_s", "");
        // When the stored icon URL is empty or only whitespace, the bundled share icon is used
        // instead. As a result, exactly one of urlIcon and umImage is non-null when the dialog
        // opens.
        if (urlIcon.trim().length() == 0) {
            urlIcon = null;
            umImage = new UMImage(cxt, R.mipmap.share_icon_s);
        }
        Share share = new Share(cxt, this, pre, dialogLoading, dataDown);
        share.showDialog(
                null,
                pre.getString("shareTitle_s", ""),
                pre.getString("shareText_s", ""),
                pre.getString("qrCode_s", "") + data,
                urlIcon,
                umImage,
                null
        );
    }
}
