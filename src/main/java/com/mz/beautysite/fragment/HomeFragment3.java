/*
 * Drives a home screen fragment: after its views are bound, it fetches a config response, stores
 * each section in shared preferences, and then fires the home requests for banners, the
 * recommended list, specials, community picks, seckill and notices. Every HttpCallback ends in
 * closeDialog, which counts completions against countDialog to decide when the loading dialog goes
 * away. The recommended list is paged through page, dataCount and dataTotal, while isRefreshing
 * and isMore tell a full refresh from a next-page append. The scroll position of sv drives the
 * title fade, the back-to-top button and loading of the next page.
 */
package com.mz.beautysite.fragment;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.cundong.recyclerview.HidingScrollListener4;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.act.NewsAct;
import com.mz.beautysite.act.SeckillAct;
import com.mz.beautysite.act.WebViewAct2;
import com.mz.beautysite.adapter.BannerAdapter;
import com.mz.beautysite.adapter.HomeListAdapter2;
import com.mz.beautysite.adapter.SnapUpListAdapter;
import com.mz.beautysite.adapter.SpecialListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.HomeListHandler3;
import com.mz.beautysite.model.BannerHomeList;
import com.mz.beautysite.model.CommunityExcellentList;
import com.mz.beautysite.model.CommunityNotify;
import com.mz.beautysite.model.ProductPromotions;
import com.mz.beautysite.model.PromotionsList;
import com.mz.beautysite.model.SpecialIndexList;
import com.mz.beautysite.model.SysConfig;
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
import com.mz.beautysite.widgets.MScrollView;
import com.mz.beautysite.widgets.Timer4;
import com.umeng.socialize.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class HomeFragment3 extends BaseFragment implements OkHttpClientManager.onDataDownCallBack, MScrollView.ScrollViewListener {
    @InjectView(R.id.flTitle)
    FrameLayout flTitle;
    @InjectView(R.id.point)
    TextView point;
    @InjectView(R.id.point2)
    TextView point2;
    @InjectView(R.id.sv)
    MScrollView sv;
    @InjectView(R.id.ll)
    LinearLayout ll;
    @InjectView(R.id.llytWifiErr)
    LinearLayout llytWifiErr;
    @InjectView(R.id.ivNews)
    MImageView ivNews;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;

    /**
     * Builds the list adapter on the first call, wrapped in HeaderAndFooterRecyclerViewAdapter on
     * a two-column grid. Later calls append entityList while isRefreshing is true, which is the
     * next-page case. They replace all items when it is false, which is the full reload started by
     * setAllData or pull-to-refresh.
     */
    public void setListData() {
        if (mDataAdapter == null) {
            mDataAdapter = new HomeListAdapter2(getMActivity(), entityList, Utils.getImgUrl(pre), getWidth());
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            GridLayoutManager manager = new GridLayoutManager(cxt, 2);

            manager.setSpanSizeLookup(new HeaderSpanSizeLookup(mHeaderAndFooterRecyclerViewAdapter, manager.getSpanCount()));
            rvList.setLayoutManager(manager);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        } else {
            if (isRefreshing) {
                mDataAdapter.addItems(entityList);
            } else {
                mDataAdapter.setItems(entityList);
            }
        }
        // Re-arms the next refresh: onMaterialRefreshListener only starts a reload while this is
        // true, and onListTouchListener stops consuming touches.
        isRefreshing = true;
        // Records how many items the list now holds, e.g. two pages of 20 give 40, and
        // loadNextPage compares this with dataTotal.
        dataCount = mDataAdapter.getItemCount();

    }

    @InjectView(R.id.rvList)
    public MRecyclerView rvList;
    /**
     * dataList sends message -1 here when a page has arrived, and loadNextPage and onDataErrDown
     * send -3; HomeListHandler3 decides what each message does.
     */
    private HomeListHandler3 mHandler = new HomeListHandler3(this);
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    private ArrayList<String> arrImage = new ArrayList<>();
    private ArrayList<String> arrUrl = new ArrayList<>();
    private FlowView flowView;
    private FlowIndicatorCircle indic;
    @InjectView(R.id.refreshLayout)
    MRefreshLayout refreshLayout;
    private View header;
    @InjectView(R.id.ivBtnTop)
    MImageView ivBtnTop;
    CoordinatorLayout.LayoutParams lp;
    private LayoutInflater layoutInflater;
    /**
     * False only while a full reload is in flight; setListData and every error path set it back to
     * true.
     */
    private boolean isRefreshing = false;
    /**
     * True means the top button has been hidden and the next showTopBtn may animate it back in.
     */
    private boolean isShowTopBtn = true;
    /**
     * Total number of list items reported by the server for the recommended list; once dataCount
     * reaches it, loadNextPage shows TheEnd instead of fetching.
     */
    public int dataTotal = 0;
    private int dataCount = 0;
    LinearLayout llBanner2;
    ImageView ivBtnBg;
    int fabBottomMargin;
    public boolean isFst = true;
    private List<BannerHomeList.DataEntity.ChannelEntity> channelBeans;
    private List<BannerHomeList.DataEntity.BannerEntity> bannerBeans;
    private List<BannerHomeList.DataEntity.SpecialEntity> specialEntity;
    private List<BannerHomeList.DataEntity.AdEntity> adBeans;
    private BannerAdapter bAdapter;
    private List<CommunityNotify.DataBean> communityNotifyeBeans;
    private List<PromotionsList.DataEntity.RowsEntity> entityList;
    private String isClearCookies;
    FrameLayout flHeadAD;
    FrameLayout flBtn;
    TextView tvBtn1;
    TextView tvBtn2;
    TextView tvBtn3;
    TextView tvBtn4;
    LinearLayout llBtn1;
    LinearLayout llBtn2;
    LinearLayout llBtn3;
    LinearLayout llBtn4;

    ImageView ivBanner1;
    ImageView ivBanner2;
    ImageView ivBanner3;
    ImageView ivBanner4;
    ImageView ivBtn1;
    ImageView ivBtn2;
    ImageView ivBtn3;
    ImageView ivBtn4;
    RecyclerView rvListSnapUp;
    private String imgUrl;
    private boolean isBool = false;
    /**
     * Counts the request callbacks that have finished since setAllData; closeDialog compares it
     * with countDialog.
     */
    private int count = 0;
    /**
     * setAllData sets this to 5, one for each request whose callbacks call closeDialog.
     */
    private int countDialog = 0;
    /**
     * Zero-based page index sent as the page parameter of the list request; dataList moves it
     * forward after each non-empty page.
     */
    private int page;
    @InjectView(R.id.llytBtnHome)
    @Optional
    LinearLayout llytBtnHome;
    RelativeLayout rlSeckill;
    ImageView ivKillTitle;
    LinearLayout llMoreSeckill;
    Timer4 tvTimer;
    TextView tvKillName;
    TextView tvKillPrice;
    TextView tvKillPriceDecimals;
    TextView tvKillPriceOriginal;
    ImageView ivKillPic;
    View vKillLine;
    private int hToolbar;
    private MRecyclerView rvSpecialList;
    private SpecialListAdapter specialListAdapter;
    private List<SpecialIndexList.DataBean> dataBeans;
    private View vSpecial;

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        // mView sizes the header from w and inflates it with layoutInflater, so both must be set
        // here before that happens.
        mPageName = getMActivity().getRunningActName(cxt);

        w = getWidth();
        layoutInflater = LayoutInflater.from(getMActivity());
        isFst = false;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.inject fills the @InjectView fields through the generated injector; they
        // stay null before this line and again after ButterKnife.reset.
        View view = inflater.inflate(R.layout.fm_home3, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void mView() {
        ivBtnTop.setClickCol(R.color.pick_ffbcd2);
        // Height of the title spacer comes from the saved "hbar" value, or 0 when it was never
        // saved.
        vTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pre.getInt("hbar", 0)));
        // rvList is given only so the header gets layout params; it is not attached there but
        // added to ll at index 0, above the list inside the scroll view.
        header = layoutInflater.inflate(R.layout.v_home_refresh_header3, rvList, false);
        ll.addView(header, 0);
        llBanner2 = (LinearLayout) header.findViewById(R.id.llBanner2);
        ivBtnBg = (ImageView) header.findViewById(R.id.ivBtnBg);
        flHeadAD = (FrameLayout) header.findViewById(R.id.flHeadAD);
        flBtn = (FrameLayout) header.findViewById(R.id.flBtn);
        llMoreSeckill = (LinearLayout) header.findViewById(R.id.llMoreSeckill);
        ivKillTitle = (ImageView) header.findViewById(R.id.ivKillTitle);
        tvTimer = (Timer4) header.findViewById(R.id.tvTimer);
        tvKillName = (TextView) header.findViewById(R.id.tvKillName);
        tvKillPrice = (TextView) header.findViewById(R.id.tvKillPrice);
        tvKillPriceDecimals = (TextView) header.findViewById(R.id.tvKillPriceDecimals);
        tvKillPriceOriginal = (TextView) header.findViewById(R.id.tvKillPriceOriginal);
        vKillLine = header.findViewById(R.id.vKillLine);
        ivKillPic = (ImageView) header.findViewById(R.id.ivKillPic);
        ivBanner1 = (ImageView) header.findViewById(R.id.ivBanner1);
        ivBanner2 = (ImageView) header.findViewById(R.id.ivBanner2);
        ivBanner3 = (ImageView) header.findViewById(R.id.ivBanner3);
        ivBanner4 = (ImageView) header.findViewById(R.id.ivBanner4);
        ivBtnBg = (ImageView) header.findViewById(R.id.ivBtnBg);
        ivBtn1 = (ImageView) header.findViewById(R.id.ivBtn1);
        ivBtn2 = (ImageView) header.findViewById(R.id.ivBtn2);
        ivBtn3 = (ImageView) header.findViewById(R.id.ivBtn3);
        ivBtn4 = (ImageView) header.findViewById(R.id.ivBtn4);
        tvBtn1 = (TextView) header.findViewById(R.id.tvBtn1);
        tvBtn2 = (TextView) header.findViewById(R.id.tvBtn2);
        tvBtn3 = (TextView) header.findViewById(R.id.tvBtn3);
        tvBtn4 = (TextView) header.findViewById(R.id.tvBtn4);
        llBtn1 = (LinearLayout) header.findViewById(R.id.llBtn1);
        llBtn2 = (LinearLayout) header.findViewById(R.id.llBtn2);
        llBtn3 = (LinearLayout) header.findViewById(R.id.llBtn3);
        llBtn4 = (LinearLayout) header.findViewById(R.id.llBtn4);
        rlSeckill = (RelativeLayout) header.findViewById(R.id.rlSeckill);
        ivBanner1 = (ImageView) header.findViewById(R.id.ivBanner1);
        // The channel strip's height is 30% of the width, e.g. w = 1080 gives 324 px.
        flBtn.setLayoutParams(new LinearLayout.LayoutParams(w, (int) (w * 0.3f)));
        rvSpecialList = (MRecyclerView) header.findViewById(R.id.rvSpecialList);

        ivNews.setClickCol(R.color.pick_ffbcd2);
        ivNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //私信跳转
                toNewsAct();
            }
        });

        llytMore = (LinearLayout) header.findViewById(R.id.llytMore);
        llytMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMActivity().meiWanBang();
            }
        });
        rvListSnapUp = (RecyclerView) header.findViewById(R.id.rvListSnapUp);
        rvListSnapUp.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        tvTitle.setText("美玩易试");
        // The scroll listener gets the screen height, and the top button is hidden so it starts
        // out of view.
        mHidingScrollListener.setHeight(getHeight());
        hideTopBtn();
        // The retry link restarts from dataConfig, the same entry point mData uses.
        TextView tvAgainLoad = (TextView) llytWifiErr.findViewById(R.id.tvAgainLoad);
        tvAgainLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoading.show();
                dataConfig();
            }
        });

    }

    LinearLayout llytMore;

    private void setFaceValueHint() {
    }

    @Override
    protected void mController() {
        // Scroll changes on sv drive the title fade and next-page loading, while rvList gets the
        // touch blocker and the hiding-scroll listener.
        sv.setScrollViewListener(this);
        rvList.setOnTouchListener(onListTouchListener);
        rvList.addOnScrollListener(mHidingScrollListener);
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
        // Registers this fragment as the global data-error callback; onDestroyView removes it
        // again.
        OkHttpClientManager.setOnDataDownCallBack(this);
        // All four channel buttons and all four banner images share bannerOnClick, which opens the
        // URL stored in the clicked view's tag.
        llBtn1.setOnClickListener(bannerOnClick);
        llBtn2.setOnClickListener(bannerOnClick);
        llBtn3.setOnClickListener(bannerOnClick);
        llBtn4.setOnClickListener(bannerOnClick);
        ivBanner1.setOnClickListener(bannerOnClick);
        ivBanner2.setOnClickListener(bannerOnClick);
        ivBanner3.setOnClickListener(bannerOnClick);
        ivBanner4.setOnClickListener(bannerOnClick);
        llMoreSeckill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toAct(cxt, SeckillAct.class, null);
            }
        });


    }

    @Override
    protected void mData() {

        // The "isErrHome" flag is set to true when loading starts, and only this branch clears it.
        // A later mData that still finds it true clears it and finishes the host activity instead
        // of loading.
        if (pre.getBoolean("isErrHome", false)) {
            pre.edit().putBoolean("isErrHome", false).commit();
            getMActivity().finish();
        } else {
            dialogLoading.show();
            dataConfig();
            pre.edit().putBoolean("isErrHome", true).commit();
        }


    }

    private HomeListAdapter2 mDataAdapter = null;
    private boolean isMore = true;

    /**
     * Pull-to-refresh starts a full reload only when no reload is in flight, that is while
     * isRefreshing is true. Resetting page to 0 makes dataList fetch the first page again.
     */
    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

            materialRefreshLayout.finishRefreshLoadMore();
            if (isRefreshing) {
                isRefreshing = false;
                page = 0;
                setAllData();
            }
        }

        @Override
        public void onfinish() {


        }
    };

    /**
     * onFirstLine hides the top button and onScrollDown shows it; the other overrides only defer
     * to HidingScrollListener4.
     */
    private HidingScrollListener4 mHidingScrollListener = new HidingScrollListener4() {
        @Override
        public void onLoadNextPage(View currentView) {
            super.onLoadNextPage(currentView);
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

        }
    };

    private View.OnTouchListener onListTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes the touch, so the list ignores touches while isRefreshing is
            // false, that is during a full reload.
            return !isRefreshing;

        }
    };


    /**
     * Retries the next page from the footer: it shows the Loading state and fetches with isMore
     * set, so page advances when the request succeeds. Unlike loadNextPage, it does not check the
     * network first.
     */
    public View.OnClickListener onFooterClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getMActivity(), rvList, 20, LoadingFooter.State.Loading, null);

                    isMore = true;
                    dataList(true);

        }
    };

    private void loadNextPage() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        // Either a request is already pending or the footer shows a network error; in that case
        // only onFooterClick can start a retry.
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            return;
        }
        // More rows remain on the server, e.g. dataTotal 45 with dataCount 40 fetches another
        // page, while 45 of 45 shows TheEnd with no request.
        if (dataCount < dataTotal) {
            RecyclerViewStateUtils.setFooterViewState(getMActivity(), rvList, 20, LoadingFooter.State.Loading, null);

            if (NetworkUtils.isNetAvailable(getMActivity())) {
                isMore = true;
                dataList(true);
            } else {
                // With no network, message -3 goes to mHandler and no request is made.
                mHandler.sendEmptyMessage(-3);
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(getMActivity(), rvList, 5, LoadingFooter.State.TheEnd, null);
        }


    }

    /**
     * The wrapper exists only after the first setListData, so this must not be called before the
     * first page arrives.
     */
    public void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    private View.OnClickListener bannerOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object o = v.getTag();
            // Tags hold the URLs that bannerList set; a view with no tag or an empty one does
            // nothing.
            if (o != null && o.toString().length() > 0) {
                WebViewToAct.setMainAct(getMActivity());
                WebViewToAct.toAct(pre, o.toString(), cxt, "首页", dataDown, dialogLoading, false);
            }
        }
    };


    /**
     * On the first call this caches the button's CoordinatorLayout params and bottom margin. It
     * then slides the button down by its height plus that margin, e.g. 48 + 16 = 64 px. Setting
     * isShowTopBtn lets the next showTopBtn bring it back.
     */
    private void hideTopBtn() {
        if (lp == null) {
            lp = (CoordinatorLayout.LayoutParams) ivBtnTop.getLayoutParams();
            fabBottomMargin = lp.bottomMargin;
        }
        ivBtnTop.animate().translationY(ivBtnTop.getHeight() + fabBottomMargin).setInterpolator(new AccelerateInterpolator(2.f)).start();
        isShowTopBtn = true;


    }

    private void showTopBtn() {
        // The button animates in only on the first scroll-down after a hide; clearing the flag
        // stops repeated onScrollDown calls from restarting the animation.
        if (isShowTopBtn) {
            ivBtnTop.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2.f)).start();
            ivBtnTop.setVisibility(View.VISIBLE);
        }
        isShowTopBtn = false;
    }

    /**
     * Rebuilds arrImage and arrUrl from the entities, putting imgUrl in front of each image path;
     * an empty list still leaves one entry in arrImage and none in arrUrl.
     */
    private void setAD(List<BannerHomeList.DataEntity.BannerEntity> entity, String imgUrl) {
        arrImage.clear();
        arrUrl.clear();

        int count = entity.size();
        if (count == 0) {
            arrImage.add("http");
        } else {
            for (int i = 0; i < count; i++) {
                arrImage.add(imgUrl + entity.get(i).getImage());
                arrUrl.add(entity.get(i).getUrl());
            }

        }
        // The first call binds the FlowView and its adapter and sets the banner height to 48% of
        // the width, e.g. w = 1080 gives 518. Later calls hand only the new arrImage to the
        // adapter.
        if (bAdapter == null) {
            flowView = (FlowView) header.findViewById(R.id.viewflow);
            flowView.setLayoutParams(new FrameLayout.LayoutParams(w, (int) (w * 0.48f)));
            bAdapter = new BannerAdapter(getMActivity(), pre, arrImage, arrUrl);
            flowView.setAdapter(bAdapter);
        } else {
            bAdapter.setData(arrImage);
        }
        // Auto-flow is stopped here and restarted below only when there is more than one banner,
        // so a single banner stays still.
        flowView.stopAutoFlowTimer();
        flowView.clearAnimation();
        flowView.setmSideBuffer(count);
        if (count > 1) {
            if (indic == null) {
                indic = (FlowIndicatorCircle) header.findViewById(R.id.viewflowindic);
                flowView.setFlowIndicator(indic);
            }
            flowView.setTimeSpan(5000);
            // Starting at count * 1000 puts the selection far into the adapter positions, on an
            // index that is a multiple of count; e.g. 3 banners start at 3000.
            flowView.setSelection(count * 1000);
            indic.setVisibility(View.VISIBLE);
            flowView.startAutoFlowTimer();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkHttpClientManager.setOnDataDownCallBack(null);
        // This nulls the injected views. Network callbacks that finish later null-check
        // refreshLayout, dialogLoading and rvList for that reason.
        ButterKnife.reset(this);
    }

    /**
     * Hides the network error panel once a list page has loaded, because dataList clears isNull.
     */
    public void setHF() {
        if (!isNull) {
            llytWifiErr.setVisibility(View.GONE);
        }
    }


    /**
     * Jumps the list to the top and zeroes the scroll listener's distance and offset counters, so
     * its later thresholds count from 0. Setting isShow makes the next onScrollChanged below 180
     * dp fade the title out again. setAllData also calls this before each reload.
     */
    @OnClick(R.id.ivBtnTop)
    public void onBtnTopClick() {
        isShow = true;
        mHidingScrollListener.setTotalScrolledDistanceTo0();
        rvList.scrollToPosition(0);
        mHidingScrollListener.setToolbarOffsetTo0();
        mHidingScrollListener.setDistanceTo0();
        hideTopBtn();

    }

    /**
     * Global error hook from OkHttpClientManager. It sends -3 only when no reload is in flight,
     * then ends the loading dialog and pull-to-refresh. It shows the error panel only if no page
     * has loaded yet, and finally re-arms refresh.
     */
    @Override
    public void onDataErrDown() {
        if (isRefreshing) {
            mHandler.sendEmptyMessage(-3);

        }
        if (dialogLoading != null)
            dialogLoading.dismiss();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (isNull && llytWifiErr != null) {
            llytWifiErr.setVisibility(View.VISIBLE);
        }

        isRefreshing = true;
    }

    /**
     * Loads the server configuration and copies each section that is present into shared
     * preferences. It then checks the app version and, only when parsing succeeds, starts
     * setAllData.
     */
    private void dataConfig() {
        dataDown.OkHttpGet(cxt, Url.config, dataDown.getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // A failed config request still counts as one closeDialog completion, and
                // setAllData is never reached.
                isRefreshing = true;
                closeDialog();
            }

            @Override
            public void success(String result) {
                super.success(result);
                // numeric keys "1".."7" become "k1".."k7" so Gson can map them to fields
                String newStr = result.replaceAll("\"1\":", "\"k1\":");
                newStr = newStr.replaceAll("\"2\":", "\"k2\":");
                newStr = newStr.replaceAll("\"3\":", "\"k3\":");
                newStr = newStr.replaceAll("\"4\":", "\"k4\":");
                newStr = newStr.replaceAll("\"5\":", "\"k5\":");
                newStr = newStr.replaceAll("\"6\":", "\"k6\":");
                newStr = newStr.replaceAll("\"7\":", "\"k7\":");

                SysConfig response = new Gson().fromJson(newStr, SysConfig.class);
                // A null parse result skips every save as well as setAllData.
                if (response != null) {
                    try {
                        // imgUrl is the base that later responses' image paths are appended to; an
                        // exception here is caught and ignored, so imgUrl can stay unset while the
                        // other sections are still saved.
                        imgUrl = response.getImages().getBaseUrl();
                        SaveData.saveImgUrl(pre, imgUrl);
                    } catch (Exception e) {
                    }
                    SysConfig.ProductEntity productEntity = response.getProduct();
                    if (productEntity != null) {
                        SaveData.saveHtml(pre, productEntity.getDetailh5());
                        SaveData.saveShareProduct(pre, productEntity.getDetail(), productEntity.getDetailIntegral());
                    }
                    SysConfig.BackUrlEntity backUrlEntity = response.getBackUrl();
                    if (backUrlEntity != null) {
                        // Config.REDIRECT_URL is a static setting, so this value applies app-wide
                        // from here on.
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
                        pre.edit().putString("qrCode_s", inviteSenior.getQrcode()).putString("shareIcon_s", inviteSenior.getImage()).putString("shareTitle_s", inviteSenior.getTitle()).putString("shareText_s", inviteSenior.getText()).commit();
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
                    SysConfig.SharePromotions sharePromotions = response.getSharePromotions();
                    if (sharePromotions != null) {
                        pre.edit().putString("shareProTitle", sharePromotions.title).putString("shareProText", sharePromotions.text).putString("shareProUrl", sharePromotions.url).putString("shareProImage", sharePromotions.image).commit();
                    }
                    SysConfig.SignPage signPage = response.getSignPage();
                    if (signPage != null) {
                        SaveData.saveSign(pre, response.getSignPage().getSignUrl(), response.getSignPage().getSignLogUrl());
                    }
                    SysConfig.wechatUrl con = response.getWechatUrl();
                    if (con != null) {
                        SaveData.saveToAct(pre, con.getBonusList(), con.getGoodsList(), con.getIntegralList(), con.getCartList(), con.getGoodsDetail(), con.getInvite(), con.getTaskDesc(), con.getApointGoods(), con.getSeniorBuy(), con.getSeniorPost(), con.getOrderDetail(), con.getFans(), con.getCardDetail(), con.getMemberBalance(), con.getMemberSign(), con.getInviteList(), con.getCommunityHome(), con.getCommunityRule());
                    }
                    SysConfig.wapUrl wapUrl = response.getWapUrl();
                    if (wapUrl != null) {
                        pre.edit().putString("task", wapUrl.getTask()).putString("apointGoodsShareBonus", wapUrl.getApointGoodsShareBonus()).putString("cardDetail", wapUrl.getCardDetail()).putString("tagDetail", wapUrl.getTagDetail())
                                .putString("specialDetail", wapUrl.getSpecialDetail()).putString("seniorBuyPage", wapUrl.getSeniorBuyPage()).putString("specialDetailShare", wapUrl.getSpecialDetailShare())
                                .putString("communityRule", wapUrl.getCommunityRule()).commit();
                    }
                    SysConfig.shareOrder shareOrder = response.getShareOrder();
                    if (shareOrder != null) {
                        pre.edit().putString("shareOrder_image", shareOrder.getImage()).putString("shareOrder_text", shareOrder.getText()).putString("shareOrder_title", shareOrder.getTitle()).putString("shareOrder_url", shareOrder.getUrl()).commit();
                    }
                    SysConfig.Commission c = response.getCommission();
                    if (c != null) {
                        // The seven k values are joined with '#', e.g. 10, 5, 3, 2, 1, 1, 1 give
                        // "10#5#3#2#1#1#1".
                        SaveData.saveCommission(pre, c.getK1() + "#" + c.getK2() + "#" + c.getK3() + "#" + c.getK4() + "#" + c.getK5() + "#" + c.getK6() + "#" + c.getK7());
                    }
                    SysConfig.VersionEntity versionEntity = response.getVersion();
                    if (versionEntity != null) {
                        // The update dialog is shown when Utils.isVersionNew returns false for the
                        // server's Android version string.
                        version = versionEntity.getAndroid();
                        isVersionNew = Utils.isVersionNew(cxt, version);
                        if (!isVersionNew) {
                            showDialogV();
                        }
                    }
                    setAllData();

                }
            }
        });
    }

    public void setAllData() {
        // count is reset to 0 and countDialog set to 5 before any request fires, so closeDialog
        // sees all five callbacks of this round.
        count = 0;

        onBtnTopClick();

        page = 0;
        // Setting page to 0 and isRefreshing to false makes setListData replace the items rather
        // than append them.
        isRefreshing = false;
        countDialog = 5;
        bannerList();
        // false is passed on to the HttpCallback for the first page, where the next-page paths
        // pass true.
        dataList(false);
        specialIndexList();
        communityHotList();
        communityNotify();
        dataKill();

    }

    private void dataList(boolean isShow) {
        // The toolbar's measured height at the time of the call is saved on every list request;
        // before layout it reads 0.
        hToolbar = toolbar.getMeasuredHeight();
        SaveData.saveHeightTitle(pre, hToolbar);
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("page", "" + page);
        // Each list request asks for 20 rows, the same size the footer calls use.
        hashMap.put("pageSize", "20");
        dataDown.OkHttpGet(cxt, Url.recommandList, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, isShow) {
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
                // The view is gone: the -1 message would hand the null rvList to the handler.
                if (rvList == null) return;
                PromotionsList response = new Gson().fromJson(result, PromotionsList.class);
                // OkHttpResult decides from err and errMsg whether the response counts as a
                // success.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // isMore is forced true for the first page; loadNextPage and onFooterClick set
                    // it for the pages after that.
                    if (page == 0) {
                        isMore = true;
                    }
                    entityList = response.getData().getRows();
                    dataTotal = response.getData().getCount();

                    mHandler.sendEmptyMessage(-1);
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    isNull = false;
                    flytContent.setVisibility(View.VISIBLE);
                    llytWifiErr.setVisibility(View.GONE);
                    // page advances only for a non-empty page that was requested with isMore set,
                    // e.g. page 0 returning 20 rows moves to 1, while an empty page leaves it
                    // where it is. isMore is then cleared, so a later success cannot advance it a
                    // second time.
                    if (entityList.size() > 0 && isMore)
                        page++;
                    isMore = false;

                }
                // Counts toward countDialog whether or not OkHttpResult passed.
                closeDialog();

            }
        });
    }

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
                SpecialIndexList response = new Gson().fromJson(result, SpecialIndexList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // dataBeans is kept so that toSpecialDetail can look up the tapped item by
                    // position.
                    dataBeans = response.getData();
                    // The adapter is built on the first success and refilled on later reloads.
                    if (specialListAdapter == null) {
                        specialListAdapter = new SpecialListAdapter(getMActivity(), HomeFragment3.this, dataBeans, Utils.getImgUrl(pre), getWidth(), pre);
                        rvSpecialList.setAdapter(specialListAdapter);
                    } else {
                        specialListAdapter.setItems(dataBeans);
                    }

                }
                closeDialog();

            }
        });
    }

    /**
     * Fills four header blocks from one response. Each block is shown when its list is non-empty
     * and hidden by the checks at the end otherwise. When OkHttpResult fails, every block keeps
     * its current visibility.
     */
    private void bannerList() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);

        dataDown.OkHttpGet(cxt, Url.bannerHomeList, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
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
                BannerHomeList response = new Gson().fromJson(result, BannerHomeList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    BannerHomeList.DataEntity dataBean = response.getData();
                    adBeans = dataBean.getAd();
                    bannerBeans = dataBean.getBanner();
                    channelBeans = dataBean.getChannel();
                    specialEntity = dataBean.getSpecial();
                    if (bannerBeans != null && bannerBeans.size() > 0) {
                        flHeadAD.setVisibility(View.VISIBLE);
                        setAD(bannerBeans, imgUrl);
                    }
                    if (channelBeans != null && channelBeans.size() > 0) {
                        flBtn.setVisibility(View.VISIBLE);
                        int n = channelBeans.size();
                        for (int i = 0; i < n; i++) {
                            BannerHomeList.DataEntity.ChannelEntity channelBean = channelBeans.get(i);
                            // Channel 0 only sets the strip background, while channels 1 to 4 fill
                            // buttons 1 to 4 with an image, a title and the tag URL that
                            // bannerOnClick opens. Entries past index 4 are ignored.
                            switch (i) {
                                case 0:
                                    Utils.setPic(cxt, imgUrl + channelBean.getImage(), ivBtnBg);

                                    break;
                                case 1:
                                    Utils.setPic(cxt, imgUrl + channelBean.getImage(), ivBtn1);
                                    tvBtn1.setText(channelBean.getTitle());
                                    llBtn1.setTag(channelBean.getUrl());
                                    break;
                                case 2:
                                    Utils.setPic(cxt, imgUrl + channelBean.getImage(), ivBtn2);
                                    tvBtn2.setText(channelBean.getTitle());
                                    llBtn2.setTag(channelBean.getUrl());
                                    break;
                                case 3:
                                    Utils.setPic(cxt, imgUrl + channelBean.getImage(), ivBtn3);
                                    tvBtn3.setText(channelBean.getTitle());
                                    llBtn3.setTag(channelBean.getUrl());
                                    break;
                                case 4:
                                    Utils.setPic(cxt, imgUrl + channelBean.getImage(), ivBtn4);
                                    tvBtn4.setText(channelBean.getTitle());
                                    llBtn4.setTag(channelBean.getUrl());
                                    break;
                            }
                        }
                    }
                    if (specialEntity != null && specialEntity.size() > 0) {
                        llBanner2.setVisibility(View.VISIBLE);
                        int n = specialEntity.size();
                        for (int i = 0; i < n; i++) {
                            BannerHomeList.DataEntity.SpecialEntity s = specialEntity.get(i);
                            // Up to three specials go to ivBanner2 through ivBanner4; no tags are
                            // set on these views here.
                            switch (i) {
                                case 0:
                                    Utils.setPic(cxt, imgUrl + s.getImage(), R.mipmap.def_icon, ivBanner2,null);
                                    break;
                                case 1:
                                    Utils.setPic(cxt, imgUrl + s.getImage(), R.mipmap.def_ad_icon, ivBanner3,null);
                                    break;
                                case 2:
                                    Utils.setPic(cxt, imgUrl + s.getImage(), R.mipmap.def_ad_icon, ivBanner4,null);
                                    break;
                            }
                        }
                    }
                    if (adBeans != null && adBeans.size() > 0) {
                        ivBanner1.setVisibility(View.VISIBLE);
                        // Only the first ad is used. Its height is set once the bitmap has loaded,
                        // to 32% of the width, e.g. w = 1080 gives 345.
                        BannerHomeList.DataEntity.AdEntity adBean = adBeans.get(0);
                        String url = imgUrl + adBean.getImage();
                        Utils.setPic(cxt, url, R.mipmap.def_icon2, ivBanner1, new BitmapImageViewTarget(ivBanner1) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                ivBanner1.setImageBitmap(resource);
                                ivBanner1.setLayoutParams(new LinearLayout.LayoutParams(w, (int) (w * 0.32f)));
                            }
                        });
                        ivBanner1.setTag(adBean.getUrl());
                    }
                    if (bannerBeans == null || bannerBeans.size() == 0) {
                        flHeadAD.setVisibility(View.GONE);
                    }
                    if (channelBeans == null || channelBeans.size() == 0) {
                        flBtn.setVisibility(View.GONE);
                    }
                    if (specialEntity == null || specialEntity.size() == 0) {
                        llBanner2.setVisibility(View.GONE);
                    }
                    if (adBeans == null || adBeans.size() == 0) {
                        ivBanner1.setVisibility(View.GONE);
                    }
                }
                closeDialog();

            }
        });
    }

    private void communityHotList() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.communityExcellentList, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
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
                CommunityExcellentList response = new Gson().fromJson(result, CommunityExcellentList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // The horizontal strip's adapter is built once and refilled on later reloads.
                    if (snapUpListAdapter == null) {
                        snapUpListAdapter = new SnapUpListAdapter(getMActivity(), response.getData(), imgUrl);
                        rvListSnapUp.setAdapter(snapUpListAdapter);
                    } else {
                        snapUpListAdapter.setItems(response.getData());
                    }

                }
                closeDialog();

            }
        });
    }

    private SnapUpListAdapter snapUpListAdapter = null;

    @Override
    public void onScrollChanged(MScrollView scrollView, int x, int y, int oldx, int oldy) {

        // Crossing 180 dp fades the title in when scrolled past it and out when back above it,
        // with ivNews and point2 doing the opposite. isShow makes each fade run once per crossing.
        if (y < Utils.dpToPx(180) && isShow) {
            isShow = false;
            flTitle.animate().alpha(0f).setDuration(500).start();
            ivNews.animate().alpha(1f).setDuration(500).start();
            point2.animate().alpha(1f).setDuration(500).start();
        }
        if (y > Utils.dpToPx(180) && !isShow) {
            isShow = true;
            flTitle.animate().alpha(1f).setDuration(500).start();
            ivNews.animate().alpha(0f).setDuration(500).start();
            point2.animate().alpha(0f).setDuration(500).start();
        }
        // 滑到底部时加载下一页
        if (!scrollView.canScrollVertically(1)) {
            // Repeated events at the bottom are held off by loadNextPage's check of the footer
            // state.
            loadNextPage();
        }

    }


    /**
     * Set from the config's Android version; closeDialog checks it on the final completion.
     */
    private boolean isVersionNew = false;
    private String version;
    Dialog dialogV;
    /**
     * True until a list page has loaded; onDataErrDown shows the error panel only while it is
     * true.
     */
    private boolean isNull = true;

    /**
     * Every request callback ends here. Only the callback that brings count exactly to countDialog
     * closes the loading dialog and calls toAmbassadorPayHomeAct; after setAllData that is the
     * fifth callback. Later page loads or seckill refreshes push count past 5 without repeating
     * this.
     */
    private void closeDialog() {
        count++;
        if (count == countDialog && dialogLoading != null && dialogLoading.isShowing()) {
            dialogLoading.close();
            getMActivity().toAmbassadorPayHomeAct();
        }
        if (count == countDialog && isVersionNew) {
            setFaceValueHint();
        }
    }

    /**
     * Title fade state shared by onScrollChanged and onBtnTopClick; true means the title is at
     * full opacity.
     */
    private boolean isShow = false;

    private void showDialogV() {
        // The dialog is built once and reused on later calls.
        if (dialogV == null) {
            dialogV = new Dialog(cxt, R.style.dialog);
            View view = getMActivity().getLayoutInflater().inflate(R.layout.dialog_version, null);
            dialogV.setContentView(view, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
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
                    Intent i = new Intent(cxt, DownloadService2.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // OK starts the download by binding DownloadService2. conn receives the binder.
                    cxt.bindService(i, conn, Context.BIND_AUTO_CREATE);
                }
            });
            tvV.setText("版本：" + version);
            tvContent.setText("有可用的新版本，更新体验更好的美玩。");
            // The window is set to wrap both dimensions after the content view has been set.
            WindowManager.LayoutParams wl = window.getAttributes();

            wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogV.onWindowAttributesChanged(wl);
        }
        dialogV.show();

    }

    private DownloadService2.DownloadBinder binder;
    public ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // On connect, the callback is registered with the binder and then the download is
            // started.
            binder = (DownloadService2.DownloadBinder) service;
            binder.addCallback(callback);
            binder.start();

        }
    };

    public interface ICallbackResult {
        public void OnBackResult(Object o);
    }

    private ICallbackResult callback = new ICallbackResult() {
        @Override
        public void OnBackResult(final Object o) {
            // Any value other than "finish" is cast to int and sent as the message's what to
            // mHandlerDownload, so it must be an Integer.
            if (!"finish".equals(o)) {
                int i = (int) o;
                mHandlerDownload.sendEmptyMessage(i);


            }
        }
    };
    private Handler mHandlerDownload = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }

    };

    @OnClick(R.id.flNews)
    public void onClick(View view) {
        // The injector binds this only to flNews, which leads to the same place as tapping ivNews.
        switch (view.getId()) {
            case R.id.flNews:
                //私信跳转
                toNewsAct();
                break;

        }
    }

    private void toNewsAct() {
        // When Utils.isTimestempLoginExpired returns false, LoginAct opens. Otherwise NewsAct gets
        // the notice ids joined with '#', e.g. ids a and b give "a#b#", or no extras if
        // communityNotify has not yet delivered a list.
        if (!Utils.isTimestempLoginExpired(pre)) {
            Utils.toAct(cxt, LoginAct.class, null);

        } else {
            if (communityNotifyeBeans != null) {
                StringBuilder sb = new StringBuilder();
                int n = communityNotifyeBeans.size();
                for (int i = 0; i < n; i++) {
                    sb.append(communityNotifyeBeans.get(i).get_id() + "#");
                }
                Intent i = new Intent();
                i.putExtra("type", sb.toString());
                Utils.toAct(cxt, NewsAct.class, i);
            } else {//没有未读信息
                Utils.toAct(cxt, NewsAct.class, null);
            }
        }
    }

    public void communityNotify() {
        // Hands point and point2 to DataDown; the callback keeps the notice list for toNewsAct.
        dataDown.communityNotify(cxt, pre, dataDown, dialogLoading, point, point2, new DataDown.onCommunityNotifyCallBack() {
            @Override
            public void onCommunityNotify(List<CommunityNotify.DataBean> data) {
                communityNotifyeBeans = data;
            }
        });


    }


    //秒杀
    private void dataKill() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("page", "0");
        // Page 0 with a page size of 1 fetches just the first seckill row.
        hashMap.put("pageSize", "1");
        dataDown.OkHttpGet(cxt, Url.productPromotions, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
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
                ProductPromotions response = new Gson().fromJson(result, ProductPromotions.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {

                    ProductPromotions.DataBean dataBeans = response.getData();
                    List<ProductPromotions.DataBean.RowsBean> rowsBeans = dataBeans.getRows();
                    if (rowsBeans.size() > 0) {
                        rlSeckill.setVisibility(View.VISIBLE);
                        vKillLine.setVisibility(View.VISIBLE);
                        ProductPromotions.DataBean.RowsBean rowsBean = rowsBeans.get(0);
                        Utils.showPic(cxt, imgUrl + rowsBean.getImages(), ivKillPic);
                        // When the timer ends, its callback runs dataKill again, and that call
                        // counts one more closeDialog.
                        tvTimer.setEndTime(rowsBean.getEndTime(), false);
                        tvTimer.onAttachedToWindow();
                        tvTimer.setClockListener(new Timer4.ClockListener() {
                            @Override
                            public void timeEnd() {
                                dataKill();
                            }

                            @Override
                            public void remainFiveMinutes() {

                            }
                        });
                        tvKillName.setText(rowsBean.getName());
                        tvKillPrice.setText("￥" + Utils.formatPrice(rowsBean.getPrice(), tvKillPriceDecimals));
                        String str = "￥"+rowsBean.getMarketPrice();
                        SpannableString ss = new SpannableString(str);
                        // The strikethrough spans the whole string including the currency sign,
                        // e.g. "￥99" is struck over all 3 characters.
                        ss.setSpan(new StrikethroughSpan(), 0, str.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置中划线
                        tvKillPriceOriginal.setText(ss);
                        rlSeckill.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.toAct(cxt, SeckillAct.class, null);
                            }
                        });
                    } else {
                        rlSeckill.setVisibility(View.GONE);
                        vKillLine.setVisibility(View.GONE);
                    }
                }
                closeDialog();
            }
        });
    }

    public void toSpecialDetail(int pos) {
        // pos indexes the dataBeans from the last specialIndexList success, and the URL is the
        // "specialDetail" prefix saved by dataConfig followed by the item id.
        SpecialIndexList.DataBean dataBean = dataBeans.get(pos);

        Intent i = new Intent();
        i.putExtra("name", dataBean.getTitle());
        i.putExtra("url",pre.getString("specialDetail","")+dataBean.get_id());
        i.putExtra("isShowDialog", false);
        i.putExtra("isShareFunction", true);
        i.putExtra("icon", dataBean.getImage());
        i.putExtra("from", dataBean.getTitle());
        i.putExtra("id", dataBean.get_id());
        Utils.toAct(cxt, WebViewAct2.class, i);
    }


}
