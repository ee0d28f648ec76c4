/*
 * Shows the home screen: a paged, pull-to-refresh promotion list whose header holds a banner
 * carousel, special-topic rows and a horizontal new-promotion list. mData fetches a server config
 * and stores its values in the preferences pre, then setAllData fires the banner, list, special
 * and new-promotion requests without waiting on each other. closeDialog counts their responses and
 * closes the loading dialog once all have answered. The shared flag isRefreshing is false while a
 * full reload is unsettled; it blocks list touches and makes the next list result replace instead
 * of append.
 */
package com.mz.beautysite.fragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.act.TaskListAct;
import com.mz.beautysite.act.WebViewAct2;
import com.mz.beautysite.adapter.BannerAdapter;
import com.mz.beautysite.adapter.HomeListAdapter;
import com.mz.beautysite.adapter.SnapUpListAdapter2;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.HomeListHandler2;
import com.mz.beautysite.model.BannerList;
import com.mz.beautysite.model.ProductNewPromotions;
import com.mz.beautysite.model.PromotionsList;
import com.mz.beautysite.model.Sign;
import com.mz.beautysite.model.SpecialIndexList;
import com.mz.beautysite.model.SysConfig;
import com.mz.beautysite.utils.Credits;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.DownloadService2;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.WebViewToAct;
import com.mz.beautysite.widgets.FlowIndicatorCircle;
import com.mz.beautysite.widgets.FlowView;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MRefreshLayout;
import com.mz.beautysite.widgets.Mdialog;
import com.umeng.socialize.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 首页
 */
public class HomeFragment2 extends BaseFragment implements OkHttpClientManager.onDataDownCallBack {


    /**
     * These fields are filled by HomeFragment2$$ViewInjector when onCreateView calls
     * ButterKnife.inject; llytBtnHome may stay null because it is optional.
     */
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;
    @InjectView(R.id.refreshLayout)
    MRefreshLayout refreshLayout;
    @InjectView(R.id.ivBtnTop)
    MImageView ivBtnTop;
    @InjectView(R.id.ivBtnSignIn)
    MImageView ivBtnSignIn;
    @InjectView(R.id.llytBtnHome)
    @Optional
    LinearLayout llytBtnHome;

    /**
     * Created on the first setListData call together with the header/footer wrapper; later calls
     * only add or replace items.
     */
    private HomeListAdapter mDataAdapter = null;
    /**
     * Adapter of the horizontal rvListSnapUp in the header, created on the first
     * productNewPromotionsList success.
     */
    private SnapUpListAdapter2 snapUpListAdapter = null;
    /**
     * Receives what codes from this fragment: -1 after a list page arrives, and -3 when no network
     * is available for the next page or onDataErrDown runs while isRefreshing is true.
     */
    private HomeListHandler2 mHandler = new HomeListHandler2(this);
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;

    private BannerAdapter bAdapter;//ad
    /**
     * Rebuilt together by setAD, so index i of both lists refers to one banner; with no banners,
     * arrImage holds one entry and arrUrl none.
     */
    private ArrayList<String> arrImage = new ArrayList<>();
    private ArrayList<String> arrUrl = new ArrayList<>();
    private ArrayList<String> arrProductNewPromotions = new ArrayList<>();

    /**
     * onRefresh and setAllData(true) set it false. setListData, every onError, onDataErrDown and
     * closeDialog on the last expected response set it back to true.
     */
    private boolean isRefreshing = false;//是否初始化.

    private View header;
    private View vFaceChange, vFreeUse;
    private FlowIndicatorCircle indic;
    private FlowView flowView;
    LinearLayout llytSpecial;
    LinearLayout llytMore;
    RecyclerView rvListSnapUp;

    private List<BannerList.DataEntity> entity;
    private List<PromotionsList.DataEntity.RowsEntity> entityList;

    /**
     * Next page index requested by dataList; reset to 0 before a full reload and advanced at most
     * once per successful list response.
     */
    private int page;
    /**
     * dataTotal is the server's total row count and dataCount the adapter's item count after
     * setListData; loadNextPage requests more only while dataCount < dataTotal.
     */
    public int dataTotal = 0;//总数据量
    private int dataCount = 0;//当前数据量

    public boolean isFst = true;
    private boolean isBool = false;
    /**
     * count is the number of responses, success or error, seen since setAllData reset it;
     * countDialog is how many that reload expects: 4 with the special list, 3 without.
     */
    private int count = 0;//网络加载个数
    private int countDialog = 0;//总刷新个数
    /**
     * Set from Utils.isVersionNew on the config's Android version; false makes dataConfig show the
     * update dialog.
     */
    private boolean isVersionNew = false;

    private LayoutInflater layoutInflater;
    /**
     * Hold the last inflated special row and product item; each loop iteration in specialIndexList
     * overwrites them.
     */
    private View vSpecial, vSpecialIn;

    /**
     * Cached on the first hideTopBtn call, so the button's original bottom margin is read once and
     * reused for every hide.
     */
    CoordinatorLayout.LayoutParams lp;
    int fabBottomMargin;

    private ProgressBar pb;
    private TextView tvPercent;
    Dialog dialogV;
    private Dialog dialogPB;
    private String imgUrl;
    /**
     * Android version string from the config, shown in the update dialog.
     */
    private String version;//版本号
    private String isClearCookies;

    @Override
    protected void mAnim() {
    }

    /**
     * mView depends on layoutInflater set here, and setAD and specialIndexList use w to size image
     * areas.
     */
    @Override
    protected void mModel() {
        mPageName = getMActivity().getRunningActName(cxt);
        w = getWidth();
        layoutInflater = LayoutInflater.from(getMActivity());
        isFst = false;
    }

    /**
     * Inflates fm_home2 and binds the annotated fields, so they are non-null once this returns,
     * except possibly the optional llytBtnHome.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_home2, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Builds the list header once; the banner, special and new-promotion views found in it are
     * filled later by the request callbacks, which need header to exist.
     */
    @Override
    protected void mView() {
        ivBtnSignIn.setClickCol(R.color.pick_ffbcd2);
        ivBtnTop.setClickCol(R.color.pick_ffbcd2);
        // Inflated against rvList for layout params but not attached; setListData attaches it as
        // the adapter header on its first call.
        header = layoutInflater.inflate(R.layout.v_home_refresh_header2, rvList, false);

        llytMore = (LinearLayout) header.findViewById(R.id.llytMore);
        llytMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvList.smoothScrollToPosition(4);
            }
        });
        rvListSnapUp = (RecyclerView) header.findViewById(R.id.rvListSnapUp);
        // A span count of 1 with HORIZONTAL orientation lays rvListSnapUp out as a single
        // side-scrolling row.
        rvListSnapUp.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        llytSpecial = (LinearLayout) header.findViewById(R.id.llytSpecial);
        tvTitle.setText("首页");
        vFaceChange = header.findViewById(R.id.vFaceChange);
        vFreeUse = header.findViewById(R.id.vFreeUse);
        // vFaceChange goes through toActFaceValue's login check, while vFreeUse opens TaskListAct
        // directly.
        vFaceChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActFaceValue();
            }
        });
        vFreeUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toAct(cxt, TaskListAct.class, null);
            }
        });
        // The top button starts hidden; showTopBtn brings it back on the first scroll down.
        mHidingScrollListener.setHeight(getHeight());
        hideTopBtn();
    }

    private void setFaceValueHint() {
    }

    /**
     * A false result from Utils.isTimestempLoginExpired opens LoginAct; a true one fetches a URL
     * from Url.duibaUrl and passes it to Credits.toCredits in the callback.
     */
    private void toActFaceValue() {
        if (!Utils.isTimestempLoginExpired(pre)) {
            Utils.toAct(cxt, LoginAct.class, null);
        } else {
            dataDown.getDuibaUrl(cxt, dialogLoading, Url.duibaUrl, dataDown, pre, new DataDown.onDuibaUrlCallBack() {
                @Override
                public void duibaUrlCallBack(String url) {
                    Credits.toCredits(cxt, url);
                }
            });
        }
    }

    /**
     * The scroll listener drives paging and the top button, and the OkHttpClientManager callback
     * routes data errors to onDataErrDown.
     */
    @Override
    protected void mController() {
        rvList.setOnTouchListener(onListTouchListener);
        rvList.addOnScrollListener(mHidingScrollListener);
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
        OkHttpClientManager.setOnDataDownCallBack(this);
    }

    /**
     * A call that finds isErrHome true clears it and finishes the host activity. Otherwise it
     * shows the loading dialog, starts dataConfig and sets the flag, so a later call that still
     * finds it set takes the finishing branch.
     */
    @Override
    protected void mData() {
        if (pre.getBoolean("isErrHome", false)) {
            // commit() writes synchronously, so the cleared flag is stored before finish() runs.
            pre.edit().putBoolean("isErrHome", false).commit();
            getMActivity().finish();
        } else {
            dialogLoading.show();
            dataConfig();
            pre.edit().putBoolean("isErrHome", true).commit();
        }
    }

    /**
     * Reaching the list end loads the next page, returning to the first line hides the top button,
     * scrolling down shows it, and moves go to moveView.
     */
    private HidingScrollListener mHidingScrollListener = new HidingScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            loadNextPage();
        }

        @Override
        public void onFirstLine() {
            super.onFirstLine();
            hideTopBtn();
        }

        @Override
        public void onScrollDown() {
            super.onScrollDown();
            showTopBtn();
        }

        @Override
        public void onMoved(int distance, int move) {
            super.onMoved(distance, move);
            moveView(distance);
        }
    };

    /**
     * 设置数据适配器
     */
    public void setListData() {
        // On the first call a new HomeListAdapter is wrapped in HeaderAndFooterRecyclerViewAdapter
        // and header is attached; entityList becomes the first items whatever isRefreshing holds.
        if (mDataAdapter == null) {
            mDataAdapter = new HomeListAdapter(getMActivity(), entityList, imgUrl);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
            RecyclerViewUtils.setHeaderView(rvList, header);
        } else {
            // True means a page load whose rows are appended; false means a full reload whose
            // first page replaces all items. Example: pull to refresh sets it false, so page 0
            // replaces the list, the flag turns true, and page 1 is then appended.
            if (isRefreshing) {
                mDataAdapter.addItems(entityList);
            } else {
                mDataAdapter.setItems(entityList);
            }
        }
        // Set true here so later pages append; dataCount then holds the adapter's item count for
        // loadNextPage.
        isRefreshing = true;
        dataCount = mDataAdapter.getItemCount();
    }

    /**
     * Returns while the footer is already Loading or shows NetWorkError, so repeated end-of-list
     * events start one request; onFooterClick sets the footer back to Loading and requests again.
     */
    private void loadNextPage() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            return;
        }
        // Example: dataTotal 45 and dataCount 40 set the footer to Loading and request the next
        // page; dataCount 45 sets it to TheEnd with no request.
        if (dataCount < dataTotal) {
            RecyclerViewStateUtils.setFooterViewState(getMActivity(), rvList, 20, LoadingFooter.State.Loading, null);
            if (NetworkUtils.isNetAvailable(getMActivity())) {
                // isMore true lets dataList's success advance page once for this request.
                isMore = true;
                dataList(true);
            } else {
                mHandler.sendEmptyMessage(-3);
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(getMActivity(), rvList, 5, LoadingFooter.State.TheEnd, null);
        }
    }

    /**
     * Requires setListData to have created the wrapper; notifying the wrapper also refreshes the
     * header position.
     */
    public void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void showView() {
    }

    /**
     * Slides the toolbar and the sign-in button up by hToolbar, the toolbar height measured in
     * dataList.
     */
    private void hideView() {
        toolbar.animate()
                .translationY(-hToolbar)
                .setInterpolator(new AccelerateInterpolator(2))
                .start();
        ivBtnSignIn.animate()
                .translationY(-hToolbar)
                .setInterpolator(new AccelerateInterpolator(2))
                .start();
    }

    private void moveView(int distance) {
    }

    /**
     * Slides the button down by its own height plus its bottom margin; isShowTopBtn true marks it
     * as hidden so showTopBtn will animate it back.
     */
    private void hideTopBtn() {
        if (lp == null) {
            lp = (CoordinatorLayout.LayoutParams) ivBtnTop.getLayoutParams();
            fabBottomMargin = lp.bottomMargin;
        }
        ivBtnTop.animate()
                .translationY(ivBtnTop.getHeight() + fabBottomMargin)
                .setInterpolator(new AccelerateInterpolator(2))
                .start();
        isShowTopBtn = true;
    }

    /**
     * Animates only while the button is hidden, then clears the flag, so a stream of scroll-down
     * events triggers one animation until hideTopBtn runs again.
     */
    private void showTopBtn() {
        if (isShowTopBtn) {
            ivBtnTop.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2))
                    .start();
            ivBtnTop.setVisibility(View.VISIBLE);
        }
        isShowTopBtn = false;
    }

    private boolean isShowTopBtn = true;


    /**
     * Returning true consumes the touch, so while isRefreshing is false the list ignores touches;
     * once loading settles, touches pass through.
     */
    private View.OnTouchListener onListTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return !isRefreshing;
        }
    };


    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onfinish() {
        }

        // A pull while isRefreshing is false starts nothing. Otherwise it resets page to 0 and
        // reloads banner, list and new promotions, but not the special rows.
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.finishRefreshLoadMore();
            if (isRefreshing) {
                isRefreshing = false;
                page = 0;
                setAllData(false);
            }
        }
    };


    /**
     * Each image path is prefixed with the imgUrl base from the config. The first call finds the
     * FlowView and sizes it to w by 0.45 × w, e.g. 1080 by 486 px; later calls only pass the new
     * images to the adapter.
     */
    private void setAD(List<BannerList.DataEntity> entity, String imgUrl) {
        arrImage.clear();
        arrUrl.clear();
        int count = entity.size();
        // With no banners one image entry is added and count stays 0, so the timer and indicator
        // below stay off.
        if (count == 0) {
            arrImage.add("http");
        } else {
            for (int i = 0; i < count; i++) {
                arrImage.add(imgUrl + entity.get(i).getImage());
                arrUrl.add(entity.get(i).getUrl());
            }
        }
        if (bAdapter == null) {
            flowView = (FlowView) header.findViewById(R.id.viewflow);
            flowView.setLayoutParams(new FrameLayout.LayoutParams(w, (int) (w * 0.45f)));
            bAdapter = new BannerAdapter(getMActivity(), pre, arrImage, arrUrl);
            flowView.setAdapter(bAdapter);
        } else {
            bAdapter.setData(arrImage);
        }
        // Auto-scroll is stopped on every call and restarted below only for more than one banner,
        // so one or zero banners stay still.
        flowView.stopAutoFlowTimer();
        flowView.clearAnimation();
        flowView.setmSideBuffer(count);
        // Auto-scroll every 5000 ms from position count × 1000, a multiple of count: for 3 banners
        // it starts at 3000, and 3000 mod 3 is 0.
        if (count > 1) {
            if (indic == null) {
                indic = (FlowIndicatorCircle) header.findViewById(R.id.viewflowindic);
                flowView.setFlowIndicator(indic);
            }
            flowView.setTimeSpan(5000L);
            flowView.setSelection(count * 1000);
            indic.setVisibility(View.VISIBLE);
            flowView.startAutoFlowTimer();
        }
    }

    /**
     * Set true before a list request that should advance page; dataList's success clears it after
     * at most one increment.
     */
    private boolean isMore = true;

    /**
     * Resets the scroll listener's distance and toolbar offset around the jump to position 0, so
     * its counters match the new position; setAllData(true) also calls this.
     */
    @OnClick(R.id.ivBtnTop)
    public void onBtnTopClick() {
        mHidingScrollListener.setTotalScrolledDistanceTo0();
        rvList.scrollToPosition(0);
        mHidingScrollListener.setToolbarOffsetTo0();
        showView();
        hideTopBtn();
    }

    /**
     * A true result from Utils.isTimestempLoginExpired opens the sign page, the same result
     * toActFaceValue treats as allowed; false opens LoginAct.
     */
    @OnClick(R.id.ivBtnSignIn)
    public void onSignInClick() {
        if (Utils.isTimestempLoginExpired(pre)) {
            WebViewToAct.toActSign(pre, cxt, "");
        } else {
            Utils.toAct(cxt, LoginAct.class, null);
        }
    }

    /**
     * Unlike loadNextPage, this retry checks neither footer state, network nor dataCount against
     * dataTotal before requesting.
     */
    public View.OnClickListener onFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getMActivity(), rvList, 20, LoadingFooter.State.Loading, null);
            isMore = true;
            dataList(true);
        }
    };

    /**
     * callback handles either the string "finish" or an Integer code delivered through this
     * interface.
     */
    public interface ICallbackResult {
        public void OnBackResult(Object result);
    }

    /**
     * Fetches the server config and caches its values in pre, then checks the version. Only a
     * non-null config response starts setAllData(true), so the home data waits for the config.
     */
    private void dataConfig() {
        dataDown.OkHttpGet(cxt, Url.config, dataDown.getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, false) {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                isRefreshing = true;
                closeDialog();
            }

            @Override
            public void success(String result) {
                super.success(result);
                // Numeric keys "1" to "7" become "k1" to "k7" so they can map to Java names, which
                // cannot start with a digit; Commission is read through getK1 to getK7. Every such
                // key anywhere in the body is renamed.
                String newStr = result.replaceAll("\"1\":", "\"k1\":");
                newStr = newStr.replaceAll("\"2\":", "\"k2\":");
                newStr = newStr.replaceAll("\"3\":", "\"k3\":");
                newStr = newStr.replaceAll("\"4\":", "\"k4\":");
                newStr = newStr.replaceAll("\"5\":", "\"k5\":");
                newStr = newStr.replaceAll("\"6\":", "\"k6\":");
                newStr = newStr.replaceAll("\"7\":", "\"k7\":");
                // Gson returns null for an empty body; then nothing is stored and the home data is
                // not requested.
                SysConfig response = new Gson().fromJson(newStr, SysConfig.class);
                if (response != null) {
                    // A missing images section throws before the assignment and leaves imgUrl
                    // unchanged; the catch lets the rest of the config still be stored.
                    try {
                        imgUrl = response.getImages().getBaseUrl();
                        SaveData.saveImgUrl(pre, imgUrl);
                    } catch (Exception e) {
                    }
                    // Each section is checked separately: a missing one skips its stores and
                    // leaves earlier values in pre.
                    SysConfig.ProductEntity productEntity = response.getProduct();
                    if (productEntity != null) {
                        SaveData.saveHtml(pre, productEntity.getDetailh5());
                        SaveData.saveShareProduct(pre, productEntity.getDetail(), productEntity.getDetailIntegral());
                    }
                    SysConfig.BackUrlEntity backUrlEntity = response.getBackUrl();
                    if (backUrlEntity != null) {
                        // Sets the social SDK's static redirect URL from the weibo back URL, which
                        // affects every user of that static field.
                        Config.REDIRECT_URL = backUrlEntity.getWeibo();
                    }
                    SysConfig.InviteEntity inviteEntity = response.getInvite();
                    if (inviteEntity != null) {
                        SaveData.saveShareQRCode(pre, inviteEntity.getQrcode());
                        SaveData.saveShareIcon(pre, inviteEntity.getImage());
                        SaveData.saveShareTitle(pre, inviteEntity.getTitle());
                        SaveData.saveShareText(pre, inviteEntity.getText());
                    }
                    SysConfig.InviteSenior inviteSenior = response.getInviteSenior();
                    if (inviteSenior != null) {
                        // Stored under keys with the suffix _s, next to the regular invite values
                        // saved by SaveData just above.
                        pre.edit()
                                .putString("qrCode_s", inviteSenior.getQrcode())
                                .putString("shareIcon_s", inviteSenior.getImage())
                                .putString("shareTitle_s", inviteSenior.getTitle())
                                .putString("shareText_s", inviteSenior.getText())
                                .commit();
                    }
                    SysConfig.MemberEntity memberEntity = response.getMember();
                    if (memberEntity != null) {
                        pre.edit().putString("seniorMoney", memberEntity.getSeniorAwardMoney()).commit();
                    }
                    SysConfig.HelpEntity helpEntity = response.getHelp();
                    if (helpEntity != null) {
                        SaveData.saveTryInfo(pre, helpEntity.getRedBag());
                        SaveData.saveTaskInfo(pre, helpEntity.getTask());
                        SaveData.saveSeniroDesc(pre, helpEntity.getSeniorDesc());
                    }
                    SysConfig.SignPage signPage = response.getSignPage();
                    if (signPage != null) {
                        SaveData.saveSign(pre, response.getSignPage().getSignUrl(), response.getSignPage().getSignLogUrl());
                    }
                    SysConfig.wechatUrl con = response.getWechatUrl();
                    if (null != con) {
                        SaveData.saveToAct(pre, con.getBonusList(), con.getGoodsList(), con.getIntegralList(),
                                con.getCartList(), con.getGoodsDetail(), con.getInvite(),
                                con.getTaskDesc(), con.getApointGoods(), con.getSeniorBuy(),
                                con.getSeniorPost(), con.getOrderDetail(), con.getFans(),
                                con.getCardDetail(), con.getMemberBalance(), con.getMemberSign(),
                                con.getInviteList(), con.getCommunityHome(), con.getCommunityRule());
                    }
                    SysConfig.wapUrl wapUrl = response.getWapUrl();
                    if (null != wapUrl) {
                        // toSpecialDetail later builds its page URL from the specialDetail value
                        // stored here.
                        pre.edit()
                                .putString("task", wapUrl.getTask())
                                .putString("apointGoodsShareBonus", wapUrl.apointGoodsShareBonus)
                                .putString("cardDetail", wapUrl.getCardDetail())
                                .putString("tagDetail", wapUrl.getTagDetail())
                                .putString("specialDetail", wapUrl.getSpecialDetail())
                                .putString("seniorBuyPage", wapUrl.getSeniorBuyPage())
                                .putString("specialDetailShare", wapUrl.getSpecialDetailShare())
                                .commit();
                    }
                    SysConfig.shareOrder shareOrder = response.getShareOrder();
                    if (shareOrder != null) {
                        pre.edit()
                                .putString("shareOrder_image", shareOrder.getImage())
                                .putString("shareOrder_text", shareOrder.getText())
                                .putString("shareOrder_title", shareOrder.getTitle())
                                .putString("shareOrder_url", shareOrder.getUrl())
                                .commit();
                    }
                    SysConfig.Commission c = response.getCommission();
                    if (null != c) {
                        // The seven values are joined with "#" into one string, e.g. a through g
                        // become "a#b#c#d#e#f#g".
                        SaveData.saveCommission(pre, c.getK1() + "#" + c.getK2() + "#" + c.getK3() + "#" + c.getK4() + "#" + c.getK5() + "#" + c.getK6() + "#" + c.getK7());
                    }

                    SysConfig.VersionEntity versionEntity = response.getVersion();
                    // An outdated version shows the update dialog but does not hold back the home
                    // load below.
                    if (null != versionEntity) {
                        version = versionEntity.getAndroid();
                        isVersionNew = Utils.isVersionNew(cxt, version);
                        if (!isVersionNew) {
                            showDialogV();
                        }
                    }
                    setAllData(true);
                }
            }
        });
    }

    /**
     * 刷新所有数据
     */
    public void setAllData(boolean showSpecial) {
        // showSpecial true is the first full load: it scrolls to top, resets page and
        // isRefreshing, and expects 4 responses. false comes from pull to refresh, skips the
        // special list and expects 3. Each request's success or error calls closeDialog once, so
        // count reaching countDialog means all have answered.
        count = 0;
        if (showSpecial) {
            onBtnTopClick();
            page = 0;
            isRefreshing = false;
            countDialog = 4;
        } else {
            countDialog = 3;
        }
        dataBanner();
        dataList(false);
        if (showSpecial) {
            specialIndexList();
        }
        productNewPromotionsList();
    }

    /**
     * Banner images use imgUrl, so this relies on dataConfig having stored it first.
     */
    public void dataBanner() {
        dataDown.OkHttpGet(cxt, Url.bannerList, dataDown.getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                isRefreshing = true;
                closeDialog();
            }

            @Override
            public void success(String result) {
                super.success(result);
                BannerList response = new Gson().fromJson(result, BannerList.class);
                // Only a result accepted by OkHttpResult updates the banner; closeDialog runs
                // either way.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    entity = response.getData();
                    setAD(entity, imgUrl);
                }
                closeDialog();
            }
        });
    }

    /**
     * Shows the loading dialog itself and posts a sign-in. A response that passes OkHttpResult
     * with err 0 shows a success toast; any other err shows the server message.
     */
    private void dataSign() {
        dialogLoading.show();
        dataDown.OkHttpPost(cxt, Url.sign, dataDown.getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Sign response = new Gson().fromJson(result, Sign.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    if (response.getErr() == 0) {
                        Toast.makeText(cxt, "签到成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(cxt, response.getErrMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private int hToolbar;

    /**
     * Each call remeasures the toolbar, stores its height and hands it to the scroll listener. It
     * then requests page page with 20 rows, filtered by cityId from pre with default "0".
     */
    private void dataList(boolean isShow) {
        hToolbar = toolbar.getMeasuredHeight();
        SaveData.saveHeightTitle(pre, hToolbar);
        mHidingScrollListener.setToolbarHeight(hToolbar);

        HashMap<String, String> hashMap = dataDown.getParams(pre);
        try {
            // A failure while reading cityId is ignored and leaves the parameter out.
            hashMap.put("cityId", "" + pre.getString("cityId", "0"));
        } catch (Exception e) {
        }
        hashMap.put("page", "" + page);
        hashMap.put("pageSize", "20");
        // isShow goes to HttpCallback: true for page loads and footer retries, false within
        // setAllData.
        dataDown.OkHttpGet(cxt, Url.promotionsList, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, isShow) {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                isRefreshing = true;
                closeDialog();
            }

            @Override
            public void success(String result) {
                super.success(result);
                PromotionsList response = new Gson().fromJson(result, PromotionsList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // A first-page response always allows the increment below.
                    if (page == 0) {
                        isMore = true;
                    }
                    entityList = response.getData().getRows();
                    dataTotal = response.getData().getCount();
                    // entityList and dataTotal are set before -1 is sent to the handler.
                    mHandler.sendEmptyMessage(-1);
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    flytContent.setVisibility(View.VISIBLE);
                    // Example: page 0 returning 20 rows moves page to 1; an empty page leaves it
                    // unchanged; a response arriving after isMore was cleared, with no new isMore
                    // = true, also leaves it.
                    if (entityList.size() > 0 && isMore) {
                        page++;
                    }
                    isMore = false;
                }
                // Paging requests also land here and push count past countDialog; closeDialog
                // reacts only when count equals countDialog.
                closeDialog();
            }
        });
    }

    /**
     * The special rows are rebuilt from scratch on each response. Old views are removed before the
     * error code is checked, so a rejected response leaves the section empty.
     */
    private void specialIndexList() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.specialIndexList, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                isRefreshing = true;
                closeDialog();
            }

            @Override
            public void success(String result) {
                super.success(result);
                llytSpecial.removeAllViews();
                // Shared layout params for every special's image area: full width w and height
                // 0.45 × w.
                LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(w, (int) (w * 0.45f));
                SpecialIndexList response = new Gson().fromJson(result, SpecialIndexList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    List<SpecialIndexList.DataBean> dataBeans = response.getData();
                    int n = dataBeans.size();
                    for (int i = 0; i < n; i++) {
                        final SpecialIndexList.DataBean dataBean = dataBeans.get(i);
                        vSpecial = layoutInflater.inflate(R.layout.item_special_list, llytSpecial, false);
                        ImageView iv = (ImageView) vSpecial.findViewById(R.id.ivIcon);
                        ImageView ivArrow = (ImageView) vSpecial.findViewById(R.id.ivArrow);
                        LinearLayout llyt = (LinearLayout) vSpecial.findViewById(R.id.llytSpecial);
                        RelativeLayout rlltIcon = (RelativeLayout) vSpecial.findViewById(R.id.rlltIcon);
                        rlltIcon.setLayoutParams(lllp);
                        Utils.showAdPic(cxt.getApplicationContext(), imgUrl + dataBean.getImage(), iv);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toSpecialDetail(dataBean);
                            }
                        });

                        List<SpecialIndexList.DataBean.ProductsBean> productsBeans = dataBean.getProducts();
                        int m = productsBeans.size();
                        // A special without products hides its arrow and gets neither product
                        // items nor a more-button.
                        if (m == 0) {
                            ivArrow.setVisibility(View.GONE);
                        }
                        for (int j = 0; j < m; j++) {
                            final SpecialIndexList.DataBean.ProductsBean bean = productsBeans.get(j);
                            vSpecialIn = layoutInflater.inflate(R.layout.item_special_in_list, llyt, false);
                            ImageView ivIcon = (ImageView) vSpecialIn.findViewById(R.id.ivIcon);
                            ImageView ivMark = (ImageView) vSpecialIn.findViewById(R.id.ivMark);
                            TextView tvName = (TextView) vSpecialIn.findViewById(R.id.tvName);
                            TextView tvOriginalPrice = (TextView) vSpecialIn.findViewById(R.id.tvOriginalPrice);
                            TextView tvPrice = (TextView) vSpecialIn.findViewById(R.id.tvPrice);
                            View vBtn = vSpecialIn.findViewById(R.id.btn);
                            vBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent();
                                    i.putExtra("id", bean.get_id());
                                    i.putExtra("icon", bean.getImages());
                                    Utils.toAct(cxt, DetailsAct.class, i);
                                }
                            });
                            ivMark.setVisibility(View.GONE);
                            // The mark stays hidden and is shown with the null_product image only
                            // when inventory is 0.
                            if (bean.getInventoryCount() == 0) {
                                ivMark.setVisibility(View.VISIBLE);
                                ivMark.setBackgroundResource(R.mipmap.null_product);
                            }
                            Utils.showPic(cxt.getApplicationContext(), imgUrl + bean.getImages(), ivIcon);
                            tvName.setText(bean.getName());
                            // The market price is struck through across the whole string, e.g.
                            // "￥99"; the sale price below stays plain.
                            String str = "￥" + bean.getMarketPrice();
                            SpannableString ss = new SpannableString(str);
                            ss.setSpan(new StrikethroughSpan(), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvOriginalPrice.setText(ss);
                            tvPrice.setText("￥" + bean.getPrice());
                            llyt.addView(vSpecialIn);
                            // After the last product a 70 dp more-button with a 10 dp right and 7
                            // dp left margin is appended; it opens the same special page as the
                            // image.
                            if (j == productsBeans.size() - 1) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dpToPx(70), Utils.dpToPx(70));
                                params.gravity = Gravity.CENTER;
                                params.rightMargin = Utils.dpToPx(10);
                                params.leftMargin = Utils.dpToPx(7);
                                MImageView ivMore = new MImageView(cxt);
                                ivMore.setLayoutParams(params);
                                ivMore.setBackgroundResource(R.mipmap.resdmore);
                                ivMore.setClickCol(R.color.black_B3B3B3);
                                ivMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toSpecialDetail(dataBean);
                                    }
                                });
                                llyt.addView(ivMore);
                            }
                        }
                        llytSpecial.addView(vSpecial);
                    }
                }
                closeDialog();
            }
        });
    }

    /**
     * The first success creates the adapter for the horizontal header list; later ones replace its
     * items.
     */
    private void productNewPromotionsList() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.productNewPromotions, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                isRefreshing = true;
                closeDialog();
            }

            @Override
            public void success(String result) {
                super.success(result);
                ProductNewPromotions response = new Gson().fromJson(result, ProductNewPromotions.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    if (snapUpListAdapter == null) {
                        snapUpListAdapter = new SnapUpListAdapter2(getMActivity(), response.getData(), imgUrl);
                        rvListSnapUp.setAdapter(snapUpListAdapter);
                    } else {
                        snapUpListAdapter.setItems(response.getData());
                    }
                }
                closeDialog();
            }
        });
    }

    /**
     * Example for a pull refresh: countDialog is 3, the third callback makes count 3, and if the
     * loading dialog is showing, loading is marked settled, the dialog closes and the host
     * activity's toAmbassadorPayHomeAct runs.
     */
    private void closeDialog() {
        count++;
        if (count == countDialog && dialogLoading != null && dialogLoading.isShowing()) {
            isRefreshing = true;
            dialogLoading.close();
            getMActivity().toAmbassadorPayHomeAct();
        }
        // Runs on the same final response when the version is current, independent of the dialog
        // check above.
        if (count == countDialog && isVersionNew) {
            setFaceValueHint();
        }
    }

    /**
     * Opens WebViewAct2 with the specialDetail URL saved by dataConfig followed by the special's
     * id, with sharing on and no dialog.
     */
    private void toSpecialDetail(SpecialIndexList.DataBean dataBean) {
        Intent i = new Intent();
        i.putExtra("name", dataBean.getTitle());
        i.putExtra("url", pre.getString("specialDetail", "") + dataBean.get_id());
        i.putExtra("isShowDialog", false);
        i.putExtra("isShareFunction", true);
        i.putExtra("icon", dataBean.getImage());
        i.putExtra("from", dataBean.getTitle());
        i.putExtra("id", dataBean.get_id());
        Utils.toAct(cxt, WebViewAct2.class, i);
    }

    /**
     * Built on first use and reused; later calls only show it again.
     */
    private void showDialogV() {
        if (dialogV == null) {
            dialogV = new Dialog(cxt, R.style.dialog);
            View view = getMActivity().getLayoutInflater().inflate(
                    R.layout.dialog_version, null);// 得到加载view
            dialogV.setContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));// 设置布局
            Window window = dialogV.getWindow();
            TextView tvV = (TextView) view.findViewById(R.id.tvV);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
            TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
            TextView tvOK = (TextView) view.findViewById(R.id.tvOk);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogV.dismiss();
                    setFaceValueHint();
                }
            });
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogV.dismiss();
                    // A tap while the service is still bound does nothing, so each binding runs
                    // bindService once.
                    if (isBound) {
                        return;
                    }
                    Intent i = new Intent(cxt, DownloadService2.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // BIND_AUTO_CREATE creates DownloadService2 if needed; the download starts in
                    // conn once it is connected.
                    isBound = cxt.bindService(i, conn, Context.BIND_AUTO_CREATE);
                }
            });
            tvV.setText("版本：" + version);
            tvContent.setText("有可用的新版本，更新体验更好的美玩。");

            // Window size is set to wrap content on both axes before the first show.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogV.onWindowAttributesChanged(wl);
        }
        dialogV.show();
    }

    /**
     * A non-cancellable progress dialog built once; pb and tvPercent are its progress views. Back
     * key down asks for confirmation, and the right button calls back() on the host activity. The
     * listener returns false, so the key event is not consumed.
     */
    private void showDialogPB() {
        if (dialogPB == null) {
            dialogPB = new Dialog(cxt, R.style.dialog);
            dialogPB.setCanceledOnTouchOutside(false);
            dialogPB.setCancelable(false);
            dialogPB.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        final NormalDialog dialogExit = new NormalDialog(cxt);
                        dialogExit.setCanceledOnTouchOutside(false);
                        dialogExit.setCancelable(false);
                        Mdialog.mDialog(cxt, dialogExit
                                , "是否取消下载并退出应用？"
                                , "确定", "取消"
                                , new OnBtnClickL() {//left btn click listener
                                    @Override
                                    public void onBtnClick() {
                                        dialogExit.dismiss();
                                    }
                                }, new OnBtnClickL() {//right btn click listener
                                    @Override
                                    public void onBtnClick() {
                                        getMActivity().back();
                                        dialogExit.dismiss();
                                    }
                                }
                        );
                    }
                    return false;
                }
            });

            View view = getMActivity().getLayoutInflater().inflate(
                    R.layout.dialog_progress_bar, null);// 得到加载view
            dialogPB.setContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));// 设置布局
            Window window = dialogPB.getWindow();
            pb = (ProgressBar) view.findViewById(R.id.pb);
            tvPercent = (TextView) view.findViewById(R.id.tvPercent);

            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogPB.onWindowAttributesChanged(wl);
        }
        dialogPB.show();
    }

    /**
     * binder is set in conn once DownloadService2 connects; isBound records that bindService
     * succeeded.
     */
    private DownloadService2.DownloadBinder binder;
    private boolean isBound = false;

    /**
     * Unbinds before the base teardown, so the connection is released while cxt is still held.
     */
    @Override
    public void onDestroy() {
        if (isBound) {
            cxt.unbindService(conn);
            isBound = false;
        }
        super.onDestroy();
    }

    /**
     * Bound by the update button in showDialogV and unbound in onDestroy.
     */
    public ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // This cast requires the service's local binder, i.e. DownloadService2 running in this
            // process.
            binder = (DownloadService2.DownloadBinder) service;
            System.out.println("服务启动!!!");
            // The callback is registered before start(), so results produced by the download reach
            // callback.OnBackResult.
            binder.addCallback(callback::OnBackResult);
            binder.start();
        }
    };

    /**
     * "finish" is ignored. Any other result must be an Integer and is forwarded as a message code
     * to mHandlerDownload; another type would throw ClassCastException.
     */
    private ICallbackResult callback = new ICallbackResult() {
        public void OnBackResult(Object result) {
            if ("finish".equals(result)) {
            } else {
                int what = (Integer) result;
                mHandlerDownload.sendEmptyMessage(what);
            }
        }
    };
    private Handler mHandlerDownload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Registered with OkHttpClientManager in mController. The handler gets -3 only when loading
     * had settled; in every case the dialog and pull refresh are closed and isRefreshing becomes
     * true, which unblocks touches.
     */
    @Override
    public void onDataErrDown() {
        if (isRefreshing) {
            mHandler.sendEmptyMessage(-3);
        }
        if (dialogLoading != null) {
            dialogLoading.dismiss();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        isRefreshing = true;
    }
}
