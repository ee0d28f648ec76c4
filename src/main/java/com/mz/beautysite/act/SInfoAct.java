/*
 * Shows a senior member's personal center: avatar, nickname, level icon, three sales figures, a
 * rotating banner, an unread-announcement badge and a tap-through hint overlay. mModel reads the
 * launching intent and stored preferences and builds the badge sizes. mView fills the profile
 * views. mData shows the loading dialog and starts two GET requests that share it. The statistics
 * callback fills the figures and then calls showSHint. The banner callback rebuilds the flow view
 * and refreshes the badge. Row clicks open other activities, passing extras where the target needs
 * them.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.BannerAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Params;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.BannerList;
import com.mz.beautysite.model.SeniorStat;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.FlowIndicatorCircle;
import com.mz.beautysite.widgets.FlowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:
 * <p/>
 * 飒士个人中心
 * <p/>
 */
public class SInfoAct extends BaseAct {
    @InjectView(R.id.ivIcon)
    ImageView ivIcon;
    @InjectView(R.id.tvName)
    TextView tvName;
    @InjectView(R.id.ivLv)
    ImageView ivLv;
    @InjectView(R.id.llytHint)
    LinearLayout llytHint;
    @InjectView(R.id.tvValuePerformance)
    TextView tvValuePerformance;
    @InjectView(R.id.llPerformance)
    LinearLayout llPerformance;
    @InjectView(R.id.tvValueIncome)
    TextView tvValueIncome;
    @InjectView(R.id.llIncome)
    LinearLayout llIncome;
    @InjectView(R.id.tvValueBalance)
    TextView tvValueBalance;
    @InjectView(R.id.llBalance)
    LinearLayout llBalance;
    @InjectView(R.id.tvAmbassador)
    TextView tvAmbassador;
    @InjectView(R.id.llAmbassador)
    LinearLayout llAmbassador;
    @InjectView(R.id.tvUser)
    TextView tvUser;
    @InjectView(R.id.llUser)
    LinearLayout llUser;
    @InjectView(R.id.tvAddAmbassador)
    TextView tvAddAmbassador;
    @InjectView(R.id.llAddAmbassador)
    LinearLayout llAddAmbassador;
    @InjectView(R.id.tvFriend)
    TextView tvFriend;
    @InjectView(R.id.llFriend)
    LinearLayout llFriend;
    @InjectView(R.id.tvCard)
    TextView tvCard;
    @InjectView(R.id.llCard)
    LinearLayout llCard;
    @InjectView(R.id.tvNote)
    TextView tvNote;
    @InjectView(R.id.llNote)
    LinearLayout llNote;
    @InjectView(R.id.tvMore)
    TextView tvMore;
    @InjectView(R.id.llMore)
    LinearLayout llMore;
    @InjectView(R.id.llContent)
    LinearLayout llContent;
    @InjectView(R.id.ivTitleBg)
    ImageView ivTitleBg;
    @InjectView(R.id.tvCountAnnouncement)
    TextView tvCountAnnouncement;
    @InjectView(R.id.llAD)
    LinearLayout llAD;
    @InjectView(R.id.ivSHint)
    ImageView ivSHint;
    @InjectView(R.id.rlSHint)
    RelativeLayout rlSHint;

    /**
     * Unread announcement count from the launching intent. It defaults to 0, which setValueSum
     * turns into a hidden badge.
     */
    private int countAnnouncement;

    /**
     * Level string from preferences, spliced into the icon path as url + "/icon/S" + lv + ".png";
     * with the empty default the path ends in "/icon/S.png".
     */
    private String lv;
    private String headimgurl;

    private String seniorNotice;//公告
    private String ambassadorNums;//大使数量
    /**
     * Also passed as the balance extra to SBalanceListAct; it stays null until a statistics
     * response with data arrives.
     */
    private String balance;//账户余额
    private String memberNumbers;//会员数量
    private String totalMoney;//总业绩
    private String totalIncome;//总收入
    private String url;

    /**
     * arrImage and arrUrl are parallel lists rebuilt by setAD, where index i holds a banner's full
     * image URL and its link. Both go to BannerAdapter when it is created, but later refreshes
     * pass only arrImage to setData.
     */
    private ArrayList<String> arrImage = new ArrayList<String>();
    private ArrayList<String> arrUrl = new ArrayList<String>();
    private BannerAdapter bAdapter;
    private FlowView flowView;
    private FlowIndicatorCircle indic;
    private List<BannerList.DataEntity> entity;

    /**
     * Badge sizes chosen by setValueSum: 18×18 dp for one digit, and fllpOval2 at 28×18 dp for
     * two.
     */
    private FrameLayout.LayoutParams fllpOval;
    private FrameLayout.LayoutParams fllpOval2;
    /**
     * Current step of the hint overlay. Each tap on rlSHint passes it to setHint, which then
     * increments it; step 3 hides the overlay.
     */
    private int index = 0;

    @Override
    protected void mData() {
        // The dialog is shown once here, and both requests receive it so their callbacks can deal
        // with it.
        dialogLoading.show();
        dataSeniorStat();
        dataBanner();
    }

    @Override
    protected void mAnim() {
    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_s_info;

        // A missing extra gives 0, so the badge stays hidden.
        countAnnouncement = getIntent().getIntExtra("countAnnouncement", 0);
        url = pre.getString("imgUrl", "");
        lv = pre.getString("lvSeniorMember", "");
        fllpOval = new FrameLayout.LayoutParams(Utils.dpToPx(18), Utils.dpToPx(18));
        fllpOval2 = new FrameLayout.LayoutParams(Utils.dpToPx(28), Utils.dpToPx(18));
    }

    @Override
    protected void mView() {
        llytBtnBack.setVisibility(View.VISIBLE);
        headimgurl = pre.getString("headimgurl", "");

        Utils.setHeadIcon(cxt, headimgurl, ivIcon);

        tvName.setText(pre.getString("nickname", ""));
        Utils.setPic(cxt, R.mipmap.s_title_bg, ivTitleBg);

        // The level icon is loaded from the stored image base URL at 80 dp, with null_pic as the
        // fallback image.
        Utils.showPic(cxt, url + "/icon/S" + lv + ".png", ivLv, Utils.dpToPx(80), "LL", R.mipmap.null_pic);
    }

    @Override
    protected void mController() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.ivIcon, R.id.llytHint, R.id.llPerformance, R.id.llIncome, R.id.llBalance, R.id.llAmbassador,
            R.id.llUser, R.id.llAddAmbassador, R.id.llFriend, R.id.llCard, R.id.llNote})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivIcon:
                Intent intentUserCenter = new Intent();
                // UserCenterAct receives the stored userId as memberId, or an empty string if none
                // is saved.
                intentUserCenter.putExtra("memberId", pre.getString("userId", ""));
                Utils.toAct(cxt, UserCenterAct.class, intentUserCenter);
                break;
            case R.id.llytHint://等级提升提示
                Intent intentGrade = new Intent();
                // isSInfoAct tells MyLVAct it was opened from this screen.
                intentGrade.putExtra("isSInfoAct", true);
                Utils.toAct(cxt, MyLVAct.class, intentGrade);
                break;
            case R.id.llPerformance://业绩中心
                Utils.toAct(cxt, SalesCenterAmbassadorAct.class, null);
                break;
            case R.id.llIncome://收入明细
                Intent intentIncome = new Intent();
                // Performance and income rows open the same SalesCenterAmbassadorAct; only this
                // isIncome extra separates them.
                intentIncome.putExtra("isIncome", true);
                Utils.toAct(cxt, SalesCenterAmbassadorAct.class, intentIncome);
                break;
            case R.id.llBalance://账户余额
                Intent intentBanPos = new Intent();
                // Holds the value from the last statistics response, so a click before it arrives
                // passes null.
                intentBanPos.putExtra("balance", balance);
                Utils.toAct(cxt, SBalanceListAct.class, intentBanPos);
                break;
            case R.id.llAmbassador:
                Utils.toAct(cxt, MyAmbassadorListAct.class, null);
                break;
            case R.id.llUser:
                Utils.toAct(cxt, MyGuiMiListAct.class, null);
                break;
            case R.id.llAddAmbassador:
                Utils.toAct(cxt, InviteAmbassadorAct.class, null);
                break;
            case R.id.llFriend:
                Utils.toAct(cxt, InviteGuiMiAct.class, null);
                break;
            case R.id.llCard://名片设置
                Utils.toAct(cxt, PosterAct.class, null);
                break;
            case R.id.llNote://公告
                Intent intentAnnouncement = new Intent();
                intentAnnouncement.putExtra("title", "大使公告");
                // The announcement list is opened with type "-1" and a fixed title.
                intentAnnouncement.putExtra("type", "-1");
                Utils.toAct(cxt, MeiWanSecretaryListAct.class, intentAnnouncement);
                // Only the badge view is hidden; countAnnouncement keeps its value.
                tvCountAnnouncement.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the stored request parameters to Url.seniorStat. Data is applied only when
     * OkHttpResult accepts the err and errMsg pair and data is not null; otherwise the previous
     * values stay. showSHint runs after every success callback, whichever way that check went.
     */
    public void dataSeniorStat() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.seniorStat, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                SeniorStat response = new Gson().fromJson(result, SeniorStat.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    SeniorStat.DataBean bean = response.getData();
                    if (bean != null) {
                        seniorNotice = bean.getSeniorNotice();
                        ambassadorNums = bean.getAmbassadorNums();
                        balance = bean.getBalance();
                        memberNumbers = bean.getMemberNumbers();
                        totalMoney = bean.getTotalMoney();
                        totalIncome = bean.getTotalIncome();
                        tvValuePerformance.setText(totalMoney);
                        tvValueIncome.setText(totalIncome);
                        tvValueBalance.setText(balance);
                    }
                }
                showSHint();
            }
        });
    }

    /**
     * Url.banner + 2 concatenates as a string, so the request path ends in "2/list". The data list
     * is stored in entity and handed to setAD only when OkHttpResult accepts the response.
     */
    public void dataBanner() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.banner + 2 + "/list", hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                BannerList response = new Gson().fromJson(result, BannerList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    entity = response.getData();
                    setAD(entity, imgUrl);
                }
            }
        });
    }

    /**
     * Rebuilds both banner lists from entity. An empty list leaves a single "http" placeholder
     * image and leaves llAD's visibility unchanged, while any entries make llAD visible.
     */
    private void setAD(List<BannerList.DataEntity> entity, String imgUrl) {
        arrImage.clear();
        arrUrl.clear();
        int count = entity.size();
        if (count == 0) {
            arrImage.add("http");
        } else {
            llAD.setVisibility(View.VISIBLE);
            for (int i = 0; i < count; i++) {
                arrImage.add(imgUrl + entity.get(i).getImage());
                arrUrl.add(entity.get(i).getUrl());
            }
        }

        // The flow view and adapter are created on the first call only. The banner height is 21%
        // of w, so w = 1080 gives (int) 226.8 = 226 px.
        if (bAdapter == null) {
            flowView = (FlowView) findViewById(R.id.viewflow);
            flowView.setLayoutParams(new FrameLayout.LayoutParams(w, (int) (w * 0.21f)));
            bAdapter = new BannerAdapter(this, pre, arrImage, arrUrl);
            flowView.setAdapter(bAdapter);
        } else {
            bAdapter.setData(arrImage);
        }

        // The timer is stopped before reconfiguring, so a rotation from an earlier response
        // doesn't keep running with stale settings.
        flowView.stopAutoFlowTimer();
        flowView.clearAnimation();
        flowView.setmSideBuffer(count);
        // Rotation and the indicator are set up only for two or more banners. With 0 or 1 the
        // timer stays stopped.
        if (count > 1) {
            if (indic == null) {
                indic = (FlowIndicatorCircle) findViewById(R.id.viewflowindic);
                flowView.setFlowIndicator(indic);
            }
            flowView.setTimeSpan(5000);
            // Starts far from zero at a multiple of count: for example, 3 banners give position
            // 3000. Slides change every 5000 ms.
            flowView.setSelection(count * 1000);
            indic.setVisibility(View.VISIBLE);
            flowView.startAutoFlowTimer();
        }
        // The badge is refreshed here, so it waits for the banner response.
        setValueSum(countAnnouncement, tvCountAnnouncement);
    }

    /**
     * 0 hides the badge. Larger counts are capped at 99, so 150 shows "99" on the wide red2 oval,
     * while 5 shows "5" on the small oval. A negative count is not caught and shows on the small
     * oval, since it is not above 9.
     */
    private void setValueSum(int count, TextView tv) {
        if (count == 0) {
            tv.setVisibility(View.GONE);
        } else {
            if (count > 99) count = 99;
            tv.setText(count + "");
            if (count > 9) {
                tv.setLayoutParams(fllpOval2);
                tv.setBackgroundResource(R.drawable.oval_red2);
            } else {
                tv.setLayoutParams(fllpOval);
                tv.setBackgroundResource(R.drawable.oval_red);
            }
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The overlay and its listener are set up only when Params.getIsFst returns true for
     * isFstSeniorMember. saveIsFst is called for the same key before the overlay is shown.
     */
    private void showSHint() {
        if (Params.getIsFst(pre, "isFstSeniorMember")) {
            Params.saveIsFst(pre, "isFstSeniorMember");
            rlSHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setHint(index);
                }
            });
            rlSHint.setVisibility(View.VISIBLE);
            Utils.setPic(cxt, R.mipmap.s_hint2, ivSHint);
            // The first hint image is 300×162 dp, aligned right, with a 88 dp top margin and a -15
            // dp right margin.
            ivSHint.setLayoutParams(setWH(Utils.dpToPx(300), Utils.dpToPx(162), 88, -15, 0, true));
        }
    }

    /**
     * Width and height must already be in pixels, while the three margins are given in dp and
     * converted here. Only right alignment is supported; with isRight false no alignment rule is
     * added.
     */
    private RelativeLayout.LayoutParams setWH(int width, int height, int t, int r, int l, boolean isRight) {
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(width, height);
        rllp.topMargin = Utils.dpToPx(t);
        rllp.rightMargin = Utils.dpToPx(r);
        rllp.leftMargin = Utils.dpToPx(l);
        if (isRight) rllp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        return rllp;
    }

    /**
     * The parameter shadows the index field: the switch uses the value passed in, and the field is
     * incremented afterwards. A first tap with index 0 shows s_hint3 at full width and 0.61 of
     * that height, e.g. 1080 wide gives 658 px. Steps 1 and 2 show s_hint4 and s_hint5, and step 3
     * hides the overlay.
     */
    private void setHint(int index) {
        switch (index) {
            case 0:
                Utils.setPic(cxt, R.mipmap.s_hint3, ivSHint);
                ivSHint.setLayoutParams(setWH(getWidth(), (int) (getWidth() * 0.61f), 235, 0, 0, true));
                break;
            case 1:
                Utils.setPic(cxt, R.mipmap.s_hint4, ivSHint);
                ivSHint.setLayoutParams(setWH(Utils.dpToPx(255), Utils.dpToPx(189), 346, 20, 0, true));
                break;
            case 2:
                Utils.setPic(cxt, R.mipmap.s_hint5, ivSHint);
                ivSHint.setLayoutParams(setWH(Utils.dpToPx(268), Utils.dpToPx(135), 386, 0, 23, false));
                break;
            case 3:
                rlSHint.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Advances the step even past 3, where the default branch does nothing.
        this.index++;
    }
}
