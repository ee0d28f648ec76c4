/*
 * Shows the invite-ambassador page: a banner and a bottom background sized from getWidth(), an
 * info row that opens the ambassador explanation, and a button that shares an invite link. The
 * first button tap fetches the invite code from the server and stores it in the data field. Once a
 * non-empty code is held, later taps share it without another request. The shared link is the
 * stored qrCode_s prefix with the code appended, and the title, text and icon also come from
 * shared preferences.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Share;
import com.mz.beautysite.utils.Utils;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;

public class InviteAmbassadorAct extends BaseAct {

    @Override
    protected void mData() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_invite_ambassador;
    }

    @Override
    protected void mView() {
        tvTitle.setText("邀请大使");
        llytBtnBack.setVisibility(View.VISIBLE);
        // Top padding is the stored heightTitle minus the pixel value of 7dp. When heightTitle is
        // not stored the default is 0, so the padding becomes negative by that amount.
        flytContent.setPadding(0, pre.getInt("heightTitle", 0) - Utils.dpToPx(7), 0, 0);
        Utils.setPic(cxt, R.mipmap.invite_ambassador_banner, ivBanner);
        // Banner height is 0.6 of the width, so a width of 1080 gives 648. The bottom image gets
        // 0.29, so 1080 gives 313 after truncation, and it is pinned to the bottom of its
        // FrameLayout.
        ivBanner.setLayoutParams(new LinearLayout.LayoutParams(getWidth(), (int) (getWidth() * 0.6f)));
        Utils.setPic(cxt, R.mipmap.invite_bottom_bg, ivBottomBg);
        FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(getWidth(), (int) (getWidth() * 0.29f));
        fllp.gravity = Gravity.BOTTOM;
        ivBottomBg.setLayoutParams(fllp);
    }

    @Override
    protected void mController() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.ivBanner)
    ImageView ivBanner;
    @InjectView(R.id.llInfo)
    LinearLayout llInfo;
    @InjectView(R.id.tvInfo1)
    TextView tvInfo1;
    @InjectView(R.id.tvBtn)
    TextView tvBtn;
    @InjectView(R.id.ivBottomBg)
    ImageView ivBottomBg;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;
    @InjectView(R.id.tvSub)
    TextView tvSub;


    @OnClick({R.id.llInfo, R.id.tvBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBtn:
                // data starts as "" and is filled only by a successful invite-code response. The
                // first tap therefore fetches the code, and any later tap with a non-empty code
                // shares directly.
                if (data != null && !data.equals("")) {
                    toShare();
                } else {
                    getInviteCode();
                }
                break;
            case R.id.llInfo:
                Utils.toAmbassadorExplain(cxt, pre);
                break;
        }
    }

    /**
     * Holds the invite code returned by the server; it stays empty until getInviteCode succeeds.
     */
    String data = "";

    private void getInviteCode() {
        dialogLoading.show();
        HashMap<String, String> map = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.inviteCode, map, dialogLoading, new HttpCallback(InviteAmbassadorAct.this, dialogLoading, true) {
            @Override
            public void success(String json) {
                super.success(json);
                // This local variable shares its name with the field, so the code is stored
                // through the qualified InviteAmbassadorAct.this.data.
                Public data = new Gson().fromJson(json, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, data.getErr(), data.getErrMsg(), dialogLoading)) {
                    InviteAmbassadorAct.this.data = data.getData();
                    toShare();
                }
            }
        });
    }

    private void toShare() {
        String url;
        UMImage shareImg;
        String shareIcon = pre.getString("shareIcon_s", "");
        // A blank stored shareIcon_s falls back to the bundled share_icon_s image with no URL.
        // Otherwise the stored value is passed as the image URL and no local image is given.
        if (shareIcon.trim().length() == 0) {
            url = null;
            shareImg = new UMImage(cxt, R.mipmap.share_icon_s);
        } else {
            url = shareIcon;
            shareImg = null;
        }
        // The link argument is qrCode_s followed directly by the code with no separator added, so
        // prefix P and code C give PC.
        new Share(cxt, this, pre, dialogLoading, dataDown)
                .showDialog(null, pre.getString("shareTitle_s", ""), pre.getString("shareText_s", ""), pre.getString("qrCode_s", "") + data, url, shareImg, null);
    }
}
