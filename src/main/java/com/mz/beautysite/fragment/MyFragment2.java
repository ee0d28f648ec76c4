/*
 * Drives a user profile page. It fills the header, counters and badges from shared preferences and
 * several server requests, fades a title bar in as the page scrolls, and sends every tile tap to
 * one onClick that opens the matching screen. BaseFragment's hooks split the work: mModel reads
 * login state and builds layout params, mView measures views, mController attaches scroll, refresh
 * and error listeners, and mData chooses between the logged-out view and dataAll. dataAll fires
 * four independent requests whose callbacks write shared fields such as memberId, sex, lv,
 * expValue and linkUrl, which onClick and setUserData read later. setUserData redraws the header
 * for either login state, so callers set fields first and call it last.
 */
package com.mz.beautysite.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.AmbassadorPayHomeAct;
import com.mz.beautysite.act.FansListAct;
import com.mz.beautysite.act.FavoriteListAct;
import com.mz.beautysite.act.FeedbackAct;
import com.mz.beautysite.act.FollowListAct;
import com.mz.beautysite.act.InviteGuiMiAct;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.act.MeiWanSecretaryListAct;
import com.mz.beautysite.act.MyAmbassadorListAct;
import com.mz.beautysite.act.MyCommentAct;
import com.mz.beautysite.act.MyFaceListAct2;
import com.mz.beautysite.act.MyGuiMiListAct;
import com.mz.beautysite.act.MyInfoAct;
import com.mz.beautysite.act.MyLVAct;
import com.mz.beautysite.act.MyOrderListAct;
import com.mz.beautysite.act.NewsAct;
import com.mz.beautysite.act.RedPacketListAct;
import com.mz.beautysite.act.SBalanceListAct;
import com.mz.beautysite.act.SInfoAct;
import com.mz.beautysite.act.SettingsAct;
import com.mz.beautysite.act.TaskListAct;
import com.mz.beautysite.act.UserCenterAct;
import com.mz.beautysite.act.WebViewAct2;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Params;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.CommunityNotify;
import com.mz.beautysite.model.MonthPresent;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.model.SeniorLink;
import com.mz.beautysite.model.UseInfo;
import com.mz.beautysite.model.UserCount;
import com.mz.beautysite.utils.Credits;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.MeasureView;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.WebViewToAct;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MRefreshLayout;
import com.mz.beautysite.widgets.MScrollView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Receives scroll offsets from MScrollView and download-failure notices from OkHttpClientManager,
 * and both listeners are registered in mController.
 */
public class MyFragment2 extends BaseFragment implements MScrollView.ScrollViewListener, OkHttpClientManager.onDataDownCallBack {

    /**
     * The two optional bindings may be null when the layout lacks those ids.
     */
    @Optional
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @Optional
    @InjectView(R.id.rvList)
    MRecyclerView rvList;
    @InjectView(R.id.sv)
    MScrollView sv;//scrollview
    @InjectView(R.id.llRedPacket)
    LinearLayout llRedPacket;
    @InjectView(R.id.tvRedPacket)
    TextView tvRedPacket;
    @InjectView(R.id.tvFaceValue)
    TextView tvFaceValue;
    @InjectView(R.id.tvWowValue)
    TextView tvWowValue;
    @InjectView(R.id.ivPortrait)
    ImageView ivPortrait;
    @InjectView(R.id.tvName)
    TextView tvName;
    @InjectView(R.id.tvSub)
    TextView tvSub;
    @InjectView(R.id.ivSetting)
    MImageView ivSetting;
    @InjectView(R.id.ivNews)
    MImageView ivNews;
    @InjectView(R.id.ivSettingIcon)
    MImageView ivSettingIcon;
    @InjectView(R.id.llSettingIcon)
    LinearLayout llSettingIcon;
    @InjectView(R.id.llAnnouncement)
    LinearLayout llAnnouncement;
    @InjectView(R.id.llTryOrder)
    LinearLayout llTryOrder;
    @InjectView(R.id.llMyUser)
    LinearLayout llMyUser;
    @InjectView(R.id.llMore)
    LinearLayout llMore;
    @InjectView(R.id.llAdvanced)
    LinearLayout llAdvanced;
    @InjectView(R.id.llTask)
    LinearLayout llTask;
    @InjectView(R.id.flBuy)
    FrameLayout flBuy;
    @InjectView(R.id.flTry)
    FrameLayout flTry;
    @InjectView(R.id.flExchange)
    FrameLayout flExchange;
    @InjectView(R.id.flService)
    FrameLayout flService;
    @InjectView(R.id.tvFansValue)
    TextView tvFansValue;
    @InjectView(R.id.tvExpValue)
    TextView tvExpValue;
    @InjectView(R.id.tvFocusValue)
    TextView tvFocusValue;
    @InjectView(R.id.tvPOValue)
    TextView tvPOValue;
    @InjectView(R.id.tvNoteValue)
    TextView tvNoteValue;
    @InjectView(R.id.llLike)
    LinearLayout llLike;
    @InjectView(R.id.llComment)
    LinearLayout llComment;
    @InjectView(R.id.llBalance)
    LinearLayout llBalance;
    @InjectView(R.id.llPast)
    LinearLayout llPast;
    @InjectView(R.id.llApplication)
    LinearLayout llApplication;
    @InjectView(R.id.llCustomerService)
    LinearLayout llCustomerService;
    @InjectView(R.id.llFedback)
    LinearLayout llFedback;
    @InjectView(R.id.llEbates)
    LinearLayout llEbates;
    @InjectView(R.id.ivSeniorLink)
    ImageView ivSeniorLink;
    @InjectView(R.id.ivRedPackage)
    ImageView ivRedPackage;
    @InjectView(R.id.ivHeaderPattern)
    ImageView ivHeaderPattern;
    @InjectView(R.id.llTitle)
    LinearLayout llTitle;
    @InjectView(R.id.llytHeader)
    LinearLayout llytHeader;
    @InjectView(R.id.flPortrait)
    FrameLayout flPortrait;
    @InjectView(R.id.tvCountBuy)
    TextView tvCountBuy;
    @InjectView(R.id.llAction)
    LinearLayout llAction;
    @InjectView(R.id.refreshLayout)
    MRefreshLayout refreshLayout;
    @InjectView(R.id.llFaceValue)
    LinearLayout llFaceValue;
    @InjectView(R.id.llExpValue)
    LinearLayout llExpValue;
    @InjectView(R.id.llFansValue)
    LinearLayout llFansValue;
    @InjectView(R.id.llFocusValue)
    LinearLayout llFocusValue;
    @InjectView(R.id.llPOValue)
    LinearLayout llPOValue;
    @InjectView(R.id.llNoteValue)
    LinearLayout llNoteValue;
    @InjectView(R.id.point)
    TextView point;
    @InjectView(R.id.tvCountTryOrder)
    TextView tvCountTryOrder;
    @InjectView(R.id.tvCountAnnouncement)
    TextView tvCountAnnouncement;
    @InjectView(R.id.ivSex)
    ImageView ivSex;
    @InjectView(R.id.ivLV)
    ImageView ivLV;
    @InjectView(R.id.ivLVS)
    ImageView ivLVS;
    @InjectView(R.id.llLV)
    LinearLayout llLV;
    @InjectView(R.id.ivTitleHeader)
    ImageView ivTitleHeader;
    @InjectView(R.id.ivStatus)
    ImageView ivStatus;
    @InjectView(R.id.vTitle2)
    View vTitle2;
    @InjectView(R.id.vTitle1)
    View vTitle1;
    /**
     * Holds the last computed title opacity between scroll events, and it is clamped to the range
     * 0 to 1 only at the end of each onScrollChanged call.
     */
    private float alpha;
    private String cityId;
    private String schoolId;
    private String birthday;
    private String schoolYear;
    private String schoolName;
    /**
     * curValue and allValue are the face-value figures from the info request, forwarded as extras
     * to MyFaceListAct2.
     */
    private String curValue;
    private String allValue;
    private String headUrl;
    private UseInfo.DataEntity entity;
    /**
     * iconTop is the portrait's negative Y translation when scrolled back to the top. expValue
     * comes from the info request and is sent to MyLVAct as text.
     */
    private int iconTop, expValue;
    private String sub;
    private int sex;
    /**
     * The base address read from the "imgUrl" preference, with level icons loaded from url +
     * "/icon/...".
     */
    private String url;
    private String id;
    private LayoutInflater layoutInflater;
    /**
     * Layout params built once and reused. fllpRedPackage and fllpLink get a new topMargin for
     * each login or senior state before being reapplied, and fllpOval and fllpOval2 size the
     * one-digit and two-digit count badges.
     */
    private FrameLayout.LayoutParams fllpRedPackage, fllpLink, fllpOval, fllpOval2;
    /**
     * Tile-width params computed in mView and shared by several bottom tiles.
     */
    private LinearLayout.LayoutParams lllp;
    private String linkUrl;
    /**
     * hHeader is the scroll distance that splits the two fade phases in onScrollChanged.
     */
    private int hHeader, hTitle, hSV;
    private int hBar;
    private int mw, mh;
    /**
     * Set only by a successful info request and passed unchanged, possibly null, to the fans,
     * follow and user-centre screens.
     */
    private String memberId;
    /**
     * The latest senior-notice count from dataCommunityUser, forwarded to SInfoAct.
     */
    private int countAnnouncement;

    private final int valueOn = 1, valueOff = 0;
    /**
     * isLogin gates both the title fade and pull-to-refresh. isShowBind becomes true only when the
     * info response has no senior-member entry, and it is passed to MyInfoAct.
     */
    private boolean isLogin = false, isShowBind = false;
    public boolean isFst = true;
    public String name;
    private int nameSchool;
    /**
     * Stays null until communityNotify's callback runs, and until then ivNews opens NewsAct
     * without a "type" extra.
     */
    private List<CommunityNotify.DataBean> communityNotifyeBeans;
    /**
     * Senior level as text, also saved to preferences under "lvSeniorMember".
     */
    private String lvSeniorMember;
    /**
     * Built lazily by showHintDialog and reused on later calls.
     */
    Dialog dialogHint;

    /**
     * Called through the listener registered in mController when a download fails, and it stops
     * the refresh spinner and the loading dialog. The null check covers a view that has already
     * been reset.
     */
    @Override
    public void onDataErrDown() {
        if (refreshLayout != null) refreshLayout.finishRefresh();
        if (dialogLoading != null) dialogLoading.dismiss();
    }

    @Override
    protected void mAnim() {
    }

    @Override
    protected void mModel() {
        mPageName = getMActivity().getRunningActName(cxt);
        w = getWidth();
        layoutInflater = LayoutInflater.from(getMActivity());
        isFst = false;
        // A false result from Utils.isTimestempLoginExpired counts as logged out here and
        // throughout this class, so isLogin ends up true only when it returns true.
        if (!Utils.isTimestempLoginExpired(pre)) {
            isLogin = false;
        } else {
            isLogin = true;
        }
        // Image base for level icons, and the empty default makes the icon paths begin with
        // "/icon/".
        url = pre.getString("imgUrl", "");
        //红包图标
        fllpRedPackage = new FrameLayout.LayoutParams(Utils.dpToPx(60), Utils.dpToPx(58));
        // Size, gravity and right margin are fixed here, and only topMargin is changed later in
        // setUserData and dataInfo.
        fllpRedPackage.gravity = Gravity.RIGHT;
        fllpRedPackage.rightMargin = Utils.dpToPx(10);
        //链接图标
        fllpLink = new FrameLayout.LayoutParams(Utils.dpToPx(115), Utils.dpToPx(46));
        fllpLink.gravity = Gravity.RIGHT;
        fllpLink.rightMargin = Utils.dpToPx(10);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fm_my_info2, container, false);
        // Runs MyFragment2$$ViewInjector, which binds fields and click listeners and throws if a
        // required id is missing from fm_my_info2.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    protected void mView() {
        //顶部关注等
        MeasureView.measureView(llytHeader);
        // hHeader is the header's measured height divided by 1.3, cast to int. For example a 390
        // px header gives 300, so the title fades in before the whole header has scrolled away.
        hHeader = (int) (llytHeader.getMeasuredHeight() / 1.3);
        // Both title spacer views take the stored "hbar" height, or 0 when that preference was
        // never written.
        vTitle1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pre.getInt("hbar", 0)));
        vTitle2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pre.getInt("hbar", 0)));
        //titlebar
        MeasureView.measureView(llTitle);
        hTitle = llTitle.getMeasuredHeight();
        //scrollview
        MeasureView.measureView(sv);
        hSV = sv.getMeasuredHeight();
        //状态栏高度
        hBar = pre.getInt("hbar", 0);
        h = getHeight();
        //初始化comment的参数
        MeasureView.measureView(llComment);
        mh = llComment.getMeasuredHeight();
        mw = llComment.getMeasuredWidth();
        // When llComment measures 0 wide, each tile gets a quarter of the fragment width minus 4
        // dp, using integer division. For example getWidth() 1080 and dpToPx(4) 12 give (1080 -
        // 12) / 4 = 267 px.
        lllp = new LinearLayout.LayoutParams(mw == 0 ? (getWidth() - Utils.dpToPx(4)) / 4 : mw, mh);
        //信息
        fllpOval = new FrameLayout.LayoutParams(Utils.dpToPx(18), Utils.dpToPx(18));
        // The wider oval holds two-digit counts in setValueSum.
        fllpOval2 = new FrameLayout.LayoutParams(Utils.dpToPx(28), Utils.dpToPx(18));

        ivSetting.setClickCol(R.color.pressed);
        ivNews.setClickCol(R.color.pressed);
        ivSettingIcon.setClickCol(R.color.pressed);

        // Default avatars stay until mHandler loads the real picture.
        Utils.setPic(cxt, R.mipmap.head_def, ivPortrait);
        Utils.setPic(cxt, R.mipmap.head_def, ivTitleHeader);
    }

    @Override
    protected void mController() {
        sv.setScrollViewListener(this);//滑动的接口回调
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
        // Registered through a class-level call on OkHttpClientManager rather than on a request,
        // so onDataErrDown is called for download failures reported there.
        OkHttpClientManager.setOnDataDownCallBack(this);
        // llApplication is not in the @OnClick id list, so this listener opens
        // AmbassadorPayHomeAct with neither the login check nor debouncing.
        llApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toAct(cxt, AmbassadorPayHomeAct.class, null);
            }
        });
    }

    @Override
    protected void mData() {
        // "isErrMye" is written true right after dataAll starts. If a later mData finds it still
        // true, it clears the flag and closes the host activity instead of loading.
        if (pre.getBoolean("isErrMye", false)) {
            pre.edit().putBoolean("isErrMye", false).commit();
            getMActivity().finish();
        } else {
            if (pre.getString("loginToken", "").equals("")) {//未登录
                setUserData();
            } else {
                // With a stored token the full load runs with the loading dialog.
                dataAll(true);
                pre.edit().putBoolean("isErrMye", true).commit();
            }
        }
    }

    /**
     * 数据
     */
    public void dataAll(boolean showDialog) {
        //判断是否登录
        if (!Utils.isTimestempLoginExpired(pre)) {
            // Same login test as in mModel, with the logged-out result only redrawing from
            // preferences.
            setUserData();
        } else {
            if (tvName.getText().toString().equals(getString(R.string.login_register))) {//名称仍是登录提示时显示加载框
                dialogLoading.show();
            }
            // Hides the host activity's senior hint, which showSHint may show again when dataInfo
            // finds a senior member.
            getMActivity().rlSHint.setVisibility(View.GONE);
            // The four requests run independently and may complete in any order. Only dataInfo's
            // callbacks finish the pull-to-refresh spinner.
            communityNotify();
            dataInfo(showDialog);
            dataSeniorLink();//大使链接
            dataCommunityUser();//用户统计
        }
    }

    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Logged out, the spinner stops at once since there is nothing to load.
            if (!isLogin) {//未登录
                if (refreshLayout != null) refreshLayout.finishRefresh();
            } else {
                // The load-more state ends before reloading without a dialog, and the refresh
                // indicator itself is finished by dataInfo's success or error callback.
                materialRefreshLayout.finishRefreshLoadMore();
                dataAll(false);
            }
        }

        @Override
        public void onfinish() {

        }
    };

    @Override
    public void onScrollChanged(MScrollView scrollView, int x, int y, int oldx, int oldy) {
        //根据y值的改变来改变title的透明度
        if (y > (hHeader)) {//滑过头部之后
            // Logged out, the title never fades in and alpha keeps its previous value.
            if (!isLogin) {
                return;
            }
            if (alpha > 1) alpha = 1;
            alpha = (1f / (hHeader)) * (y - hHeader);
            //显示指定的view
            llTitle.setAlpha(alpha);
            //线条
            vTitle2.setAlpha(alpha);
            //顶部菜单
            if (alpha > 0.7) {
                llAction.setAlpha(alpha * 0.7f);
                point.setAlpha(alpha * 0.7f);
                llTitle.setAlpha(alpha * 0.7f);
                ivTitleHeader.setAlpha(alpha * 0.7f);
                vTitle2.setAlpha(alpha * 0.7f);
            }
            if (alpha > 0.9) {
                llAction.setAlpha(1f);
                point.setAlpha(1f);
                llTitle.setAlpha(1f);
                ivTitleHeader.setAlpha(1f);
                vTitle2.setAlpha(1f);
            }
        } else {//未滑过头部时
            // Anywhere above the header the small title avatar is fully hidden.
            ivTitleHeader.setAlpha(0f);
            if (y == 0) {//回到顶部时
                llTitle.setAlpha(0f);
                vTitle2.setAlpha(0f);
                llAction.setAlpha(1f);
                point.setAlpha(1f);
                // At exactly y 0 the title and line vanish, the menu and dot become opaque, and
                // the portrait is moved up by iconTop.
                flPortrait.setTranslationY(-iconTop);
            } else {
                // hHeader / 2 is integer division, so with hHeader 300 the menu fades over the
                // first 150 px: y 75 gives 1/150 * 75 = 0.5 and y 150 gives 0. Between half and
                // full header the result is negative before the clamp below.
                alpha = 1f / (hHeader / 2) * (hHeader / 2 - y);
                llAction.setAlpha(alpha);
                point.setAlpha(alpha);
            }
        }
        // Clamping runs after the views have been set, so it only changes the stored value seen by
        // the next call.
        if (alpha > 1f) {
            alpha = 1f;
        } else if (alpha < 0f) {
            alpha = 0f;
        }
        // Once the menu is fully transparent the title is forced transparent as well.
        if (llAction.getAlpha() <= 0f) {
            llTitle.setAlpha(0f);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, so network callbacks that complete later must null-check views.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.llLike, R.id.llBalance, R.id.llMore, R.id.ivNews, R.id.ivSetting, R.id.llSettingIcon, R.id.ivRedPackage, R.id.flPortrait, R.id.llRedPacket, R.id.llFaceValue, R.id.llExpValue, R.id.ivLV, R.id.ivLVS, R.id.llAnnouncement, R.id.llTryOrder, R.id.llMyUser, R.id.llTask, R.id.flBuy, R.id.flExchange, R.id.flTry, R.id.flService, R.id.llFansValue, R.id.llFocusValue, R.id.llPOValue, R.id.llNoteValue, R.id.llComment, R.id.llPast, R.id.llCustomerService, R.id.llFedback, R.id.llEbates, R.id.ivSeniorLink})
    public void onClick(View view) {
        // While logged out, any listed tile opens the login screen instead of its target.
        if (!Utils.isTimestempLoginExpired(pre)) {
            toLoginAct();
            return;
        }
        switch (view.getId()) {
            case R.id.llLike://喜欢
                Utils.toAct(cxt, FavoriteListAct.class, null);
                break;
            case R.id.llBalance://余额
                Utils.toAct(cxt, SBalanceListAct.class, null);
                break;
            case R.id.llMore://高级菜单
                toSInfoAct();
                break;
            case R.id.ivNews://消息
                // Ids are joined with a trailing '#': notifications with ids "a" and "b" give
                // "a#b#", sent as the "type" extra.
                if (communityNotifyeBeans != null) {
                    StringBuilder sb = new StringBuilder();
                    int n = communityNotifyeBeans.size();
                    for (int i = 0; i < n; i++) {
                        sb.append(communityNotifyeBeans.get(i).get_id() + "#");
                    }
                    Intent i = new Intent();
                    i.putExtra("type", sb.toString());
                    Utils.toAct(cxt, NewsAct.class, i);
                } else {
                    Utils.toAct(cxt, NewsAct.class, null);
                }
                break;
            case R.id.ivSetting://设置
                Utils.toAct(cxt, SettingsAct.class, null);
                break;
            case R.id.llSettingIcon://个人信息
                toMyInfoAct();
                break;
            case R.id.ivRedPackage://红包
                // The loading dialog is shown here and handed to the claim request through
                // dialogLoading.
                dialogLoading.show();
                dataReceiveMonthPresent();//领取红包
                break;
            case R.id.flPortrait://头像
                // memberId is still null if the info request has not succeeded yet.
                i = new Intent();
                i.putExtra("memberId", memberId);
                Utils.toAct(cxt, UserCenterAct.class, i);
                break;
            case R.id.llRedPacket://优惠券
                Utils.toAct(cxt, RedPacketListAct.class, null);
                break;
            case R.id.llFaceValue://颜值
                i = new Intent();
                i.putExtra("curValue", curValue);
                i.putExtra("allValue", allValue);
                Utils.toAct(cxt, MyFaceListAct2.class, i);
                break;
            case R.id.llExpValue://等级
                // llExpValue and ivLV lead to the same level screen through toLV.
                toLV();
                break;
            case R.id.ivLV://点击等级
                toLV();
                break;
            case R.id.ivLVS://点击大使的等级
                i = new Intent();
                i.putExtra("isSInfoAct", true);
                Utils.toAct(cxt, MyLVAct.class, i);
                break;
            case R.id.llAnnouncement://大使公告
                i = new Intent();
                i.putExtra("title", "大使公告");
                // The announcement list receives its title and a "type" of "-1" as strings.
                i.putExtra("type", "-1");
                Utils.toAct(cxt, MeiWanSecretaryListAct.class, i);
                break;
            case R.id.llTryOrder://我的大使
                Utils.toAct(cxt, MyAmbassadorListAct.class, null);
                break;
            case R.id.llMyUser://我的用户
                Utils.toAct(cxt, MyGuiMiListAct.class, null);
                break;
            case R.id.llTask://我的任务
                Utils.toAct(cxt, TaskListAct.class, null);
                break;
            case R.id.flBuy://待付款订单
                i = new Intent();
                // status 1 opens the order list on the unpaid orders.
                i.putExtra("status", 1);
                Utils.toAct(cxt, MyOrderListAct.class, i);
                break;
            case R.id.flExchange://兑换
                // A redemption URL for Url.duibaRecord is fetched first and opened with
                // Credits.toCredits only when the callback delivers it.
                dataDown.getDuibaUrl(cxt, dialogLoading, Url.duibaRecord, dataDown, pre, new DataDown.onDuibaUrlCallBack() {
                    @Override
                    public void duibaUrlCallBack(String url) {
                        Credits.toCredits(cxt, url);
                    }
                });
                break;
            case R.id.flTry://试用
                Toast.makeText(cxt,"正在紧张开发中，敬请期待~",Toast.LENGTH_SHORT).show();
                break;
            case R.id.flService://服务
                Toast.makeText(cxt,"正在紧张开发中，敬请期待~",Toast.LENGTH_SHORT).show();
                break;
            case R.id.llFansValue://粉丝
                i = new Intent();
                i.putExtra("memberId", memberId);
                Utils.toAct(cxt, FansListAct.class, i);
                break;
            case R.id.llFocusValue://关注
                i = new Intent();
                i.putExtra("memberId", memberId);
                Utils.toAct(cxt, FollowListAct.class, i);
                break;
            case R.id.llPOValue://作品
                i = new Intent();
                i.putExtra("memberId", memberId);
                // Works and notes both open UserCenterAct with type 0 or 1, while flPortrait opens
                // it with no type.
                i.putExtra("type", 0);
                Utils.toAct(cxt, UserCenterAct.class, i);
                break;
            case R.id.llNoteValue://笔记
                i = new Intent();
                i.putExtra("memberId", memberId);
                i.putExtra("type", 1);
                Utils.toAct(cxt, UserCenterAct.class, i);
                break;
            case R.id.llComment://点评
                i = new Intent();
                i.putExtra("name", name);
                // lv is the level text from dataInfo and is "" before that request succeeds.
                i.putExtra("lv", lv);
                i.putExtra("sex", sex);
                Utils.toAct(cxt, MyCommentAct.class, i);
                break;
            case R.id.llPast://每日签到
                i = new Intent();
                i.putExtra("name", "每日签到");
                // The page URL is the "sign" preference plus "?token=" and the login token, so an
                // empty "sign" leaves only the query string.
                i.putExtra("url", pre.getString("sign", "") + "?token=" + pre.getString("loginToken", ""));
                i.putExtra("isShowActionBtn", "签到\n记录");
                i.putExtra("isShowDialog", false);
                i.putExtra("isClearCookies", true);
                i.putExtra("from", "每日签到");
                Utils.toAct(cxt, WebViewAct2.class, i);
                break;
            case R.id.llCustomerService://客服
                // Customer service is started through Utils.soboService with the preferences and
                // host activity.
                Utils.soboService(pre,getMActivity());
                break;
            case R.id.llFedback://反馈
                Utils.toAct(cxt, FeedbackAct.class, null);
                break;
            case R.id.llEbates://好友返利
                Utils.toAct(cxt, InviteGuiMiAct.class, null);
                break;
            case R.id.ivSeniorLink: //大使链接
                // linkUrl stays null until dataSeniorLink has succeeded.
                WebViewToAct.toAct(pre, linkUrl, cxt, "我的", dataDown, dialogLoading, false);
                break;
        }
    }

    /**
     * 跳转大使信息
     */
    private void toSInfoAct() {
        i = new Intent();
        // Passes the announcement count from the latest dataCommunityUser response, or 0 before
        // one arrives.
        i.putExtra("countAnnouncement", countAnnouncement);
        Utils.toAct(cxt, SInfoAct.class, i);
    }

    /**
     * 跳转等级
     */
    private void toLV() {
        i = new Intent();
        // expValue is sent as text, so 120 becomes "120".
        i.putExtra("expValue", expValue + "");
        Utils.toAct(cxt, MyLVAct.class, i);
    }

    /**
     * 跳转登录
     */
    public void toLoginAct() {
        Intent i = new Intent(cxt, LoginAct.class);
        // Started for a result with request code 0, followed by a fade-in transition.
        startActivityForResult(i, 0);
        Utils.overridePendingFadeEnter(cxt);
    }

    /**
     * Level as text, empty until dataInfo sets it. setUserData uses it in the icon file name and
     * onClick sends it to MyCommentAct.
     */
    private String lv = "";

    /**
     * 用户个人资料
     */
    private void setUserData() {
        // Avatar URL and nickname are reread from preferences on every call.
        headUrl = pre.getString("headimgurl", "");
        name = pre.getString("nickname", "");
        // Nothing is drawn when tvName is null, which is the case after onDestroyView.
        if (tvName != null) {
            // Here login state comes from the token alone, not from the timestamp check used by
            // dataAll and onClick.
            if (pre.getString("loginToken", "").equals("")) {//未登录
                showApplication();
                isLogin = false;
                tvName.setText(getString(R.string.login_register));
                tvName.setClickable(true);
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toLoginAct();
                    }
                });
                //优惠券、颜值、哇值
                tvRedPacket.setText("0");
                tvFaceValue.setText("0");
                tvWowValue.setText("0");
                //粉丝等
                tvFansValue.setText("0");
                tvFocusValue.setText("0");
                tvPOValue.setText("0");
                tvNoteValue.setText("0");
                tvExpValue.setText("0");
                //大使状态
                tvCountBuy.setVisibility(View.GONE);
                tvCountTryOrder.setVisibility(View.GONE);
                tvCountAnnouncement.setVisibility(View.GONE);
                ivStatus.setVisibility(View.GONE);
                point.setVisibility(View.GONE);
                llLV.setVisibility(View.GONE);
                //隐藏大使
                llAdvanced.setVisibility(View.GONE);
                //签名
                tvSub.setVisibility(View.GONE);
                tvSub.setText("");
                //性别
                ivSex.setVisibility(View.GONE);
                //头像
                Utils.setPic(cxt, R.mipmap.head_def, ivPortrait);
                Utils.setPic(cxt, R.mipmap.head_def, ivTitleHeader);
                //红包图标
                fllpRedPackage.topMargin = Utils.dpToPx(248);
                ivRedPackage.setLayoutParams(fllpRedPackage);

                ivSeniorLink.setVisibility(View.GONE);

            } else {
                isLogin = true;
                tvName.setClickable(false);
                tvName.setText(name);
                // tvTitle is inherited and mirrors the name in the title bar.
                tvTitle.setText(name);
                tvExpValue.setText(expValue + "");
                ivSex.setVisibility(View.VISIBLE);
                llLV.setVisibility(View.VISIBLE);
                String sexStr;
                // Only sex 1 counts as boy. Any other value, including 0 before dataInfo succeeds,
                // picks the girl image and "G".
                if (sex == 1) {
                    sexStr = "B";
                    ivSex.setBackgroundResource(R.mipmap.my_info_boy);
                } else {
                    sexStr = "G";
                    ivSex.setBackgroundResource(R.mipmap.my_info_girl);
                }
                // Builds the level icon path: sex 1 and lv "3" give url + "/icon/B_L3.png", while
                // an empty lv gives "/icon/G_L.png" or "/icon/B_L.png".
                Utils.showPic(cxt, url + "/icon/" + sexStr + "_L" + lv + ".png", ivLV, Utils.dpToPx(80), "LL", R.mipmap.null_pic);
                //签名
                tvSub.setVisibility(View.VISIBLE);
                // An empty or null signature shows the placeholder string in the view, but sub
                // itself stays empty.
                if (sub != null && sub.length() > 0) {
                    tvSub.setText(sub);
                } else {
                    tvSub.setText(getString(R.string.signature));//暂无个性签名
                }
                //头像
                if (!"".equals(headUrl)) {
                    // Avatar loading goes through mHandler, which reads the "headimgurl"
                    // preference again when it handles the message.
                    mHandler.sendEmptyMessage(0);
                }
                // The completeness check runs only while "showHintDialog" is still true and the
                // user is not stored as a senior member. infoFullJudge then sets that preference
                // to false.
                if (pre.getBoolean("showHintDialog", true) && !pre.getBoolean("isSeniorMember", false))
                    infoFullJudge();//资料是否完整
            }
        }
    }

    /**
     * A Handler made with the no-arg constructor runs handleMessage on the Looper of the thread
     * that creates the fragment, and it ignores the message contents.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String head = pre.getString("headimgurl", "");
            // Returns when the view has been reset, so no load targets a cleared ImageView.
            if (head == null || ivPortrait == null) return;
            // Glide is given the application context, so the request follows the application's
            // lifecycle rather than this fragment's.
            Glide.with(cxt.getApplicationContext())
                    .load(head)
                    .asBitmap()
                    .error(R.mipmap.head_def)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(new BitmapImageViewTarget(ivPortrait) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            try {
                                // One circular drawable is shared by the large portrait and the
                                // title avatar. Any exception is swallowed, which leaves the
                                // previous image in place.
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(cxt.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                ivPortrait.setImageDrawable(circularBitmapDrawable);
                                ivTitleHeader.setImageDrawable(circularBitmapDrawable);
                            } catch (Exception e) {
                            }
                        }
                    });
        }
    };

    private void toMyInfoAct() {
        // Every extra comes from the last successful info response, so before one arrives the
        // strings are null and sex is 0.
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("birthday", birthday);
        intent.putExtra("schoolYear", schoolYear);
        intent.putExtra("isShowBind", isShowBind);
        intent.putExtra("schoolName", schoolName);
        intent.putExtra("schoolId", schoolId);//学校id
        intent.putExtra("cityId", cityId);
        intent.putExtra("sub", sub);
        intent.putExtra("sex", sex);
        Utils.toAct(cxt, MyInfoAct.class, intent);
    }

    /**
     * 用户信息查询
     */
    public void dataInfo(boolean showDialog) {
        //获取网络数据
        if (pre.getString("loginToken", "").equals("")) {
            // Without a token this only redraws the logged-out state.
            setUserData();
        } else {
            if (showDialog) dialogLoading.show();
            HashMap<String, String> p = dataDown.getParams(pre);
            // Adds a "v" parameter of "1.0" to the common parameters from dataDown.getParams.
            p.put("v", "1.0");
            dataDown.OkHttpGet(cxt, Url.getUseInfo, p, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    // Ends the pull-to-refresh spinner on failure, after the base callback has
                    // done its own handling.
                    if (refreshLayout != null) refreshLayout.finishRefresh();
                }

                @Override
                public void success(String result) {
                    super.success(result);
                    UseInfo response = new Gson().fromJson(result, UseInfo.class);
                    // OkHttpResult decides from err and errMsg whether the response counts as
                    // success, and nothing is updated otherwise.
                    if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                        entity = response.getData();
                        // Carriage returns and line feeds are stripped from the signature, so
                        // "hi\r\nthere" becomes "hithere".
                        sub = entity.getSignature().replaceAll("\r|\n", "");

                        //id、性别、经验值
                        memberId = entity.getId();
                        sex = entity.getSex();
                        expValue = entity.getExpValue();//经验值

                        //教育信息
                        cityId = "";
                        schoolId = "";
                        schoolName = "";
                        UseInfo.DataEntity.SchoolInfoEntity schoolInfoBean = entity.getSchoolInfo();
                        if (schoolInfoBean != null) {
                            cityId = schoolInfoBean.getCityId() + "";
                            schoolId = schoolInfoBean.getId() + "";
                            cityId = schoolInfoBean.getCityId() + "";
                            schoolName = schoolInfoBean.getName() + "";
                        }

                        //生日
                        long time = entity.getBirthday();
                        // A birthday of 0 means unset and gives "". Otherwise it is formatted as
                        // year, month and day with Chinese unit characters.
                        if (time == 0) {
                            birthday = "";
                        } else {
                            birthday = Utils.getTime(time, "yyyy年MM月dd日");
                        }
                        //入学年份
                        time = entity.getSchoolYear();
                        // The enrolment year is formatted as a four-digit year only, with 0 again
                        // meaning unset.
                        if (time == 0) {
                            schoolYear = "";
                        } else {
                            schoolYear = Utils.getTime(time, "yyyy");
                        }
                        lv = entity.getLevel() + "";

                        // For a senior member the advanced block is shown, the service and
                        // feedback tiles take quarter width, and the application and rebate tiles
                        // are hidden. The icons move to 203 dp and 390 dp from the top.
                        if (entity.getSeniorMember() != null) {
                            llAdvanced.setVisibility(View.VISIBLE);
                            //保存大使等级
                            lvSeniorMember = entity.getSeniorMember().getLevel() + "";
                            llCustomerService.setLayoutParams(lllp);
                            llFedback.setLayoutParams(lllp);
                            llApplication.setVisibility(View.GONE);
                            llEbates.setVisibility(View.GONE);
                            fllpRedPackage.topMargin = Utils.dpToPx(203);
                            ivRedPackage.setLayoutParams(fllpRedPackage);

                            fllpLink.topMargin = Utils.dpToPx(390);
                            ivSeniorLink.setLayoutParams(fllpLink);
                            // Stores the senior flag and level. setUserData reads "isSeniorMember"
                            // to skip the completeness hint, and showSHint reads it to decide
                            // whether to show.
                            pre.edit().putBoolean("isSeniorMember", true).putString("lvSeniorMember", lvSeniorMember).commit();

                            ivLVS.setVisibility(View.VISIBLE);
                            // Senior level icon path, so level 2 gives url + "/icon/S2.png".
                            Utils.showPic(cxt, url + "/icon/S" + entity.getSeniorMember().getLevel() + ".png", ivLVS, Utils.dpToPx(80), "LL", R.mipmap.null_pic);

                            showSHint();

                        } else {
                            // For non-senior members the red-packet icon sits at 248 dp and the
                            // link icon at 385 dp.
                            ivStatus.setVisibility(View.GONE);
                            ivLVS.setVisibility(View.GONE);
                            fllpRedPackage.topMargin = Utils.dpToPx(248);
                            ivRedPackage.setLayoutParams(fllpRedPackage);

                            fllpLink.topMargin = Utils.dpToPx(385);
                            ivSeniorLink.setLayoutParams(fllpLink);

                            isShowBind = true;
                            // Ends the callback before the name, face value and setUserData steps
                            // when the view has already been reset.
                            if (llApplication == null) return;//异常处理

                            showApplication();
                        }

                        name = entity.getNickName();
                        // The whole response entity goes to SaveData.save together with the
                        // preferences.
                        SaveData.save(pre, entity, cxt);

                        curValue = entity.getFaceValue();
                        allValue = entity.getFaceValueTotal();
                        tvFaceValue.setText(curValue + "");
                        // Redraws the header last, so it uses the fields set above.
                        setUserData();
                        if (refreshLayout != null) refreshLayout.finishRefresh();
                    }
                }
            });
        }
    }

    /**
     * 申请大使
     */
    private void showApplication() {
        // isShown is false when the view or any ancestor is not visible. Only then are the two
        // tiles resized and shown, so calls made while they are already shown change nothing.
        if (!llApplication.isShown()) {
            llApplication.setLayoutParams(lllp);
            llEbates.setLayoutParams(lllp);
            llApplication.setVisibility(View.VISIBLE);
            llEbates.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 红点的设立
     */
    private void setValueSum(int count, TextView tv) {
        // A count of 0 hides the badge. 5 shows "5" in the small oval, 42 shows "42" in the wide
        // oval, and 150 is capped to "99" in the wide oval.
        if (count == 0) {
            tv.setVisibility(View.GONE);
        } else {
            if (count > 99) {
                count = 99;
            }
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
     * 红包图标
     */
    public void dataMemberMonthCouponCheck() {
        HashMap<String, String> p = dataDown.getParams(pre);
        // The third HttpCallback argument is false here, as in the other background counters,
        // while dataInfo and the red-packet claim pass true.
        dataDown.OkHttpGet(cxt, Url.memberMonthCouponCheck, p, dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    if (ivRedPackage == null) return;
                    // Shows the red-packet icon only when the data string equals "true" ignoring
                    // case, and hides it for any other string.
                    if (response.getData().equalsIgnoreCase("true")) {
                        ivRedPackage.setVisibility(View.VISIBLE);
                    } else {
                        ivRedPackage.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 获取大使连接
     */
    public void dataSeniorLink() {
        HashMap<String, String> p = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.seniorLink, p, dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                SeniorLink response = new Gson().fromJson(result, SeniorLink.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // A successful response always shows the link icon, and its image depends on
                    // isIsSenior. linkUrl is stored last.
                    ivSeniorLink.setVisibility(View.VISIBLE);
                    SeniorLink.DataBean dataBean = response.getData();
                    if (dataBean.isIsSenior()) {
                        Utils.setPic(cxt, R.mipmap.user_link_s, ivSeniorLink);
                    } else {
                        Utils.setPic(cxt, R.mipmap.user_link_l, ivSeniorLink);
                    }
                    linkUrl = dataBean.getLink();
                } else {
                    ivSeniorLink.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 用户统计
     */
    public void dataCommunityUser() {
        HashMap<String, String> p = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.communityUser, p, dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                UserCount response = new Gson().fromJson(result, UserCount.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    UserCount.DataEntity bean = response.getData();
                    // A null data entry leaves all counters as they were.
                    if (bean != null) {
                        tvWowValue.setText(bean.getWowValue() + "");
                        //粉丝、关注、作品、笔记
                        tvFansValue.setText(bean.getFansCount() + "");
                        tvFocusValue.setText(bean.getFollowCount() + "");
                        tvPOValue.setText(bean.getPoCount() + "");
                        tvNoteValue.setText(bean.getNoteCount() + "");
                        //优惠券
                        tvRedPacket.setText(bean.getCouponCount() + "");

                        // The unpaid order count drives the badge on the buy tile through
                        // setValueSum.
                        setValueSum(bean.getUnpayOrderNums(), tvCountBuy);

                        //大使公告
                        countAnnouncement = bean.getSeniorNotice();
                        setValueSum(countAnnouncement, tvCountAnnouncement);

                        //大使状态
                        if (bean.isSeniorPackage()) {
                            ivStatus.setVisibility(View.VISIBLE);
                        } else {
                            ivStatus.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 领取红包
     */
    private void dataReceiveMonthPresent() {
        HashMap<String, String> p = dataDown.getParams(pre);
        // A POST, unlike the other requests here, so each tap sends a new claim.
        dataDown.OkHttpPost(cxt, Url.monthPresent, p, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                MonthPresent response = new Gson().fromJson(result, MonthPresent.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // Writes into the host activity's overlay, and isShowDialog is cleared again
                    // when its check button is tapped.
                    getMActivity().isShowDialog = true;
                    ivRedPackage.setVisibility(View.GONE);
                    getMActivity().llytRedPackage.setVisibility(View.VISIBLE);
                    getMActivity().llytRedPackage.setAlpha(0);
                    // The overlay starts transparent and fades to opaque over 1000 ms.
                    getMActivity().llytRedPackage.animate().alpha(1f).setDuration(1000).start();
                    List<MonthPresent.DataBean> beans = response.getData();
                    int value = 0;
                    // Adds the values of every returned entry, so entries worth 5 and 10 show
                    // "15". The description label comes from the first entry only.
                    for (int i = 0, n = beans.size(); i < n; i++) {
                        MonthPresent.DataBean bean = beans.get(i);
                        value += bean.getValue();
                    }
                    getMActivity().tvValueRedPackage.setText(value + "");
                    getMActivity().tvInfoRedPackage.setText(beans.get(0).getName());
                    getMActivity().tvCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getMActivity().isShowDialog = false;
                            Utils.toAct(cxt, RedPacketListAct.class, null);
                            getMActivity().llytRedPackage.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    /**
     * 小红点
     */
    public void communityNotify() {
        // point is handed to DataDown so it can update the red dot, and the returned list is kept
        // for the ivNews click.
        dataDown.communityNotify(cxt, pre, dataDown, dialogLoading, point, null, new DataDown.onCommunityNotifyCallBack() {
            @Override
            public void onCommunityNotify(List<CommunityNotify.DataBean> data) {
                communityNotifyeBeans = data;
            }
        });
    }

    /**
     * 资料完整判断
     */
    private void infoFullJudge() {
        // The preference is cleared before checking, so the hint appears at most once until
        // "showHintDialog" is set true again. Any null or empty name, birthday, enrolment year,
        // school name or signature counts as incomplete.
        pre.edit().putBoolean("showHintDialog", false).commit();
        if (name == null || name.length() == 0 || birthday == null || birthday.length() == 0 || schoolYear == null || schoolYear.length() == 0 || schoolName == null || schoolName.length() == 0 || sub == null || sub.length() == 0) {
            showHintDialog();
        }
    }

    private void showHintDialog() {
        // The dialog is built on the first call only, and later calls just show it again.
        if (dialogHint == null) {
            dialogHint = new Dialog(cxt, R.style.dialog);
            View view = getMActivity().getLayoutInflater().inflate(R.layout.user_info_hint, null);
            dialogHint.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialogHint.getWindow();
            ImageView ivBg = (ImageView) view.findViewById(R.id.ivBg);
            ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
            ImageView ivLeft = (ImageView) view.findViewById(R.id.ivLeft);
            ImageView ivRight = (ImageView) view.findViewById(R.id.ivRight);

            Utils.setPic(cxt, R.mipmap.layer, ivBg);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogHint.dismiss();
                }
            });
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogHint.dismiss();
                }
            });
            // The right button opens MyInfoAct with the current profile fields before closing the
            // dialog, while the close and left buttons only dismiss it.
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toMyInfoAct();
                    dialogHint.dismiss();
                }
            });
            // The window is stretched to full width at offset 0,0 with wrapped height.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = 0;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogHint.onWindowAttributesChanged(wl);
        }
        dialogHint.show();
    }

    private void showSHint() {
        // Shown only when the stored senior flag is set and Params.getIsFst returns true for
        // "isFstSeniorMember". A tap on the hint opens SInfoAct.
        if (pre.getBoolean("isSeniorMember", false) && Params.getIsFst(pre, "isFstSeniorMember")) {
            getMActivity().rlSHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toSInfoAct();
                }
            });
            getMActivity().rlSHint.setVisibility(View.VISIBLE);
            Utils.setPic(cxt, R.mipmap.s_hint1, getMActivity().ivSHint);
        }
    }
}
