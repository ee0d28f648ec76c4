/*
 * Shows the store's product catalogue: a banner carousel as the list header above a two-column
 * product grid that requests 20 rows per page, with pull-to-refresh, category and tag filters, and
 * error and empty views. Filter state arrives through the SharedPreferences keys categoryId,
 * isAllGoods, isHistoryBack and history, which setCategory reads before dataList reloads. dataList
 * posts the filter, page and token; on success it stores the rows and total and sends message -1
 * to StoreListHandler, and setListData builds or updates the adapters. The fields isRefreshing,
 * page, pageBeforeRefresh and isMore are shared across these paths. A reset sets isRefreshing
 * false and page 0, and setListData and each failure path set isRefreshing back to true.
 */
package com.mz.beautysite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.cundong.recyclerview.HidingScrollListener2;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.CategoryListAct;
import com.mz.beautysite.act.HotTagsAct;
import com.mz.beautysite.adapter.BannerAdapter;
import com.mz.beautysite.adapter.StoreListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.StoreListHandler;
import com.mz.beautysite.model.BannerList;
import com.mz.beautysite.model.ProductList;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.FlowIndicatorCircle;
import com.mz.beautysite.widgets.FlowView;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreFragment extends BaseFragment implements OkHttpClientManager.onDataDownCallBack {
    @InjectView(R.id.llytWifiErr)
    LinearLayout llytWifiErr;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;
    @InjectView(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;
    @InjectView(R.id.ivBtnTop)
    MImageView ivBtnTop;
    @InjectView(R.id.tvLabel)
    TextView tvLabel;
    @InjectView(R.id.llytBtnCategory)
    LinearLayout llytBtnCategory;
    @InjectView(R.id.llytNull)
    LinearLayout llytNull;
    @InjectView(R.id.rlytTags)
    @Optional
    public RelativeLayout rlytTags;
    @InjectView(R.id.llytTagsItem)
    @Optional
    public LinearLayout llytTagsItem;
    @InjectView(R.id.ivDel)
    @Optional
    public MImageView ivDel;
    @InjectView(R.id.hScrollView)
    @Optional
    HorizontalScrollView hScrollView;
    private int cartCount;
    private StoreListAdapter mDataAdapter = null;
    /**
     * StoreListHandler is given this fragment; dataList sends it message -1 after storing a
     * successful page, and message -3 is sent on network failures.
     */
    private StoreListHandler mHandler = new StoreListHandler(this);
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    private View header;
    /**
     * Despite its name, true means the list is idle. onRefresh only starts when it is true, the
     * touch listener blocks the list while it is false, and setListData appends rows when it is
     * true but replaces them when it is false.
     */
    public boolean isRefreshing = false;
    private boolean isShowTopBtn = true;
    public int dataTotal = 0;
    /**
     * page is the next page to request; pageBeforeRefresh keeps its value across a reset to page 0
     * so that a failed reset can put it back.
     */
    public int page = 0;
    private int pageBeforeRefresh = 0;
    /**
     * dataCount is the adapter's row count after the last update and dataTotal is the server's
     * total; loadNextPage fetches more only while dataCount < dataTotal.
     */
    private int dataCount = 0;
    private FrameLayout flAD;
    private FlowView flowView;
    public boolean isFst = true;
    /**
     * "-1" means no category filter, and dataList then leaves the category key out of the request.
     */
    public String categoryId = "-1";
    CoordinatorLayout.LayoutParams lp;
    int fabBottomMargin;
    private List<BannerList.DataEntity> entity;
    private List<ProductList.DataEntity.RowsEntity> entityList;
    private LayoutInflater layoutInflater, mLayoutInflater;
    private int hToolbar;
    private FlowIndicatorCircle indic;
    private boolean isBool = false;
    /**
     * Stays true until the first successful list response. While it is true, a network error shows
     * the full-screen error view; afterwards errors leave the loaded list visible.
     */
    private boolean isNull = true;
    private JSONObject jsonData;
    private String search;
    private View v;
    private String[] tags;
    private Handler handler;
    private BannerAdapter bAdapter;
    public String imgUrl;
    private ArrayList<String> arrImage = new ArrayList<>(), arrUrl = new ArrayList<>();
    /**
     * Returning true consumes the event, so while isRefreshing is false (a reset is loading) the
     * list cannot be scrolled.
     */
    private View.OnTouchListener onListTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return !isRefreshing;
        }
    };


    /**
     * Scroll callbacks: reaching the load point pages in more rows, returning to the first line
     * hides the back-to-top button, and onScrollDown shows it.
     */
    private HidingScrollListener2 mHidingScrollListener = new HidingScrollListener2() {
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
     * Registered with OkHttpClientManager in mController. When the list is idle the failure
     * belongs to a page load and message -3 goes to the handler. In both cases the loading dialog
     * and the refresh spinner are closed and isRefreshing is set true to release the list.
     */
    @Override
    public void onDataErrDown() {
        if (isRefreshing) {
            mHandler.sendEmptyMessage(-3);
        } else {
            // A failed pull-to-refresh goes back to the page it started from.
            page = pageBeforeRefresh;
        }
        if (dialogLoading != null) {
            dialogLoading.dismiss();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (isNull) {
            llytWifiErr.setVisibility(View.VISIBLE);
        }
        isRefreshing = true;
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        // Clears the stored category and tag-history flags so the screen opens unfiltered. It also
        // caches the screen width, used for the banner and the grid, and the toolbar height, used
        // by the scroll listener.
        mPageName = getMActivity().getRunningActName(cxt);
        pre.edit().putString("categoryId", "-1").putBoolean("isHistoryBack", false).commit();
        w = getWidth();
        hToolbar = pre.getInt("heightTitle", 0);
        mLayoutInflater = LayoutInflater.from(cxt);
        isFst = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_store, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    //初始化控件
    @Override
    protected void mView() {
        setTitleName();
        ivBtnTop.setClickCol(R.color.pick_ffbcd2);
        ivDel.setClickCol(R.color.pick_ffbcd2);
        llytBtnCategory.setVisibility(View.VISIBLE);
        llytBtnCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toAct(cxt, CategoryListAct.class, null);
            }
        });
        mHidingScrollListener.setToolbarHeight(hToolbar);
        vTitle.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pre.getInt("hbar", 0)));
        // Top padding is heightTitle plus hbar, the height just given to vTitle, minus 7dp. For
        // example, heightTitle 120, hbar 60 and 7dp = 21 px give 159 px.
        flytContent.setPadding(0, pre.getInt("heightTitle", 0) + pre.getInt("hbar", 0) - Utils.dpToPx(7), 0, 0);
        // The retry button in the error view reloads the current page with the same filters.
        TextView tvAgainLoad = (TextView) llytWifiErr.findViewById(R.id.tvAgainLoad);
        tvAgainLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoading.show();
                dataList();
            }
        });
    }

    @Override
    protected void mController() {
        rvList.setOnTouchListener(onListTouchListener);
        rvList.addOnScrollListener(mHidingScrollListener);
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
        OkHttpClientManager.setOnDataDownCallBack(this);
    }

    @Override
    protected void mData() {
        // isErrStore is set just after the first requests go out. If it is already set when mData
        // runs, the flag is cleared and the host activity finishes instead of loading.
        if (pre.getBoolean("isErrStore", false)) {
            pre.edit().putBoolean("isErrStore", false).commit();
            getMActivity().finish();
        } else {
            dialogLoading.show();
            dataBanner();
            dataList();
            pre.edit().putBoolean("isErrStore", true).commit();
        }
    }

    /*滚屏广告ad*/
    private void setAD() {
        imgUrl = pre.getString("imgUrl", "");
        if (header == null) {
            layoutInflater = LayoutInflater.from(getMActivity());
            header = layoutInflater.inflate(R.layout.v_ad, rvList, false);
        }
        flAD = (FrameLayout) header.findViewById(R.id.flAD);
        arrImage.clear();
        arrUrl.clear();
        int count = entity.size();
        if (count == 0) {
            // With no banners the image list gets one placeholder entry, and flAD is not made
            // visible here.
            arrImage.add("http");
        } else {
            flAD.setVisibility(View.VISIBLE);
            for (int i = 0; i < count; i++) {
                arrImage.add(imgUrl + entity.get(i).getImage());
                arrUrl.add(entity.get(i).getUrl());
            }
        }
        if (bAdapter == null) {
            flowView = (FlowView) header.findViewById(R.id.viewflow);
            // Carousel height is 21% of the screen width; for example, 1080 px wide gives (int)
            // 226.8 = 226 px.
            flowView.setLayoutParams(new FrameLayout.LayoutParams(w, (int) (0.21f * w)));
            /*广告FlowView添加图片*/
            bAdapter = new BannerAdapter(getMActivity(), pre, arrImage, arrUrl);
            flowView.setAdapter(bAdapter);
        } else {
            bAdapter.setData(arrImage);
        }
        // The timer is stopped before reconfiguring so the old carousel does not keep advancing;
        // it is restarted only when there is more than one image.
        flowView.stopAutoFlowTimer();
        flowView.clearAnimation();
        flowView.setmSideBuffer(count);// 实际图片数量
        if (count > 1) {
            if (indic == null) {
                indic = (FlowIndicatorCircle) header.findViewById(R.id.viewflowindic);
                flowView.setFlowIndicator(indic);
            }
            flowView.setTimeSpan(5000);
            // count * 1000 is a multiple of count; for example, 3 images start at position 3000.
            flowView.setSelection(count * 1000); // 设置初始位置
            indic.setVisibility(View.VISIBLE);
            flowView.startAutoFlowTimer(); // 启动自动播放
        }
    }

    /*刷新页面*/
    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {

        // Ignored while another load is running. Otherwise it saves the page, restarts at page 0
        // and sets isRefreshing false, so the rows that come back replace the list instead of
        // being appended.
        @Override
        public void onRefresh(MaterialRefreshLayout refreshLayout) {
            refreshLayout.finishRefreshLoadMore();
            if (isRefreshing) {
                isRefreshing = false;
                pageBeforeRefresh = page;
                page = 0;
                dataList();
            }
        }

        @Override
        public void onfinish() {

        }
    };

    /**
     * 设置标题
     */
    public void setTitleName() {
        if (tvTitle != null) {
            tvTitle.setText(getText(R.string.school_bug).toString());
        }
    }

    /*显示商品列表*/
    public void setListData() {
        if (mDataAdapter == null) {
            mDataAdapter = new StoreListAdapter(getMActivity(), entityList, Utils.getImgUrl(pre), getWidth());
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            GridLayoutManager manager = new GridLayoutManager(cxt, 2);
            manager.setSpanSizeLookup(new HeaderSpanSizeLookup(mHeaderAndFooterRecyclerViewAdapter, manager.getSpanCount()));
            if (header == null) {
                layoutInflater = LayoutInflater.from(getMActivity());
                header = layoutInflater.inflate(R.layout.v_ad, rvList, false);
            }
            rvList.setLayoutManager(manager);

            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
            RecyclerViewUtils.setHeaderView(rvList, header);
        } else {
            if (isRefreshing) {
                mDataAdapter.addItems(entityList);
            } else {
                mDataAdapter.setItems(entityList);
            }
        }
        isRefreshing = true;
        dataCount = mDataAdapter.getItemCount();
    }

    private boolean isMore = true;

    /*加载下一页*/
    private void loadNextPage() {
        // A footer already in Loading or NetWorkError blocks new requests. Repeated scroll events
        // therefore send one request, and after an error the list waits for a retry such as
        // mFooterClick.
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            return;
        }
        // More rows exist only while dataCount < dataTotal. For example, 40 shown of 45 requests
        // page 2, while 45 of 45 switches the footer to TheEnd.
        if (dataCount < dataTotal) {
            RecyclerViewStateUtils.setFooterViewState(getMActivity(), rvList, 20, LoadingFooter.State.Loading, null);
            // 获取当前网络状态
            if (NetworkUtils.isNetAvailable(getMActivity())) {
                isMore = true;
                dataList();
            } else {
                mHandler.sendEmptyMessage(-3);// 网络无连接，直接开启错误操作
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(getMActivity(), rvList, 5, LoadingFooter.State.TheEnd, null);
        }
    }

    private void showView() {

    }

    private void hideView() {
        toolbar.animate().translationY(-hToolbar).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    private void moveView(int distance) {

    }

    /**
     * 通知数据集改变
     */
    public void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Slides the button down by its height plus its bottom margin so it fully leaves the screen.
     * The layout params are read once and cached, and the cast requires the button to sit in a
     * CoordinatorLayout.
     */
    private void hideTopBtn() {
        if (ivBtnTop != null) {
            if (lp == null) {
                lp = (CoordinatorLayout.LayoutParams) ivBtnTop.getLayoutParams();
                fabBottomMargin = lp.bottomMargin;
            }
            ivBtnTop.animate().translationY(ivBtnTop.getHeight() + fabBottomMargin).setInterpolator(new AccelerateInterpolator(2)).start();
            // Setting the flag lets the next showTopBtn animate the button back.
            isShowTopBtn = true;
        }
    }

    private void showTopBtn() {
        // Animates only when the button was hidden, so repeated scroll events do not restart the
        // animation.
        if (isShowTopBtn) {
            ivBtnTop.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            ivBtnTop.setVisibility(View.VISIBLE);
        }
        isShowTopBtn = false;
    }

    /**
     * 首页有标签及类别
     */
    public void dataList() {
        if (!isNull) {
            llytWifiErr.setVisibility(View.GONE);
        }
        jsonData = new JSONObject();
        try {
            if (!categoryId.equals("-1")) {
                jsonData.put("category", categoryId);
            }
            if (pre.getBoolean("isHistoryBack", false)) {
                JSONArray jsonArr = new JSONArray();
                int n = tags.length;
                for (int i = 0; i < n; i++) {
                    jsonArr.put(tags[i]);
                }
                jsonData.put("tags", jsonArr);
            }
            jsonData.put("token", pre.getString("loginToken", ""));
            jsonData.put("page", "" + page);
            try {
                jsonData.put("cityId", "" + pre.getString("cityId", "0"));
            } catch (Exception e) {
            }
            jsonData.put("pageSize", "20");
        } catch (Exception e) {
        }
        dataDown.httpPostJson(cxt, dialogLoading, Url.getUrl(Url.productList), jsonData.toString(), new DataDown.OnHttpCallBack() {

            @Override
            public void onHttpCallBack(String json) {
                dialogLoading.close();
                try {
                    ProductList response = new Gson().fromJson(json, ProductList.class);
                    if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                        // page advances only when new rows arrived and isMore was set by page 0,
                        // loadNextPage or a footer retry. For example, a page 0 request returning
                        // 20 rows moves page to 1. A retry from the footer or the error screen
                        // reloads the same page.
                        if (page == 0) {
                            isMore = true;// 首页
                        }
                        // entityList and dataTotal are stored before message -1 is sent, so the
                        // handler works with this response.
                        entityList = response.getData().getRows();
                        dataTotal = response.getData().getCount();
                        mHandler.sendEmptyMessage(-1);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        isNull = false;
                        flytContent.setVisibility(View.VISIBLE);
                        llytWifiErr.setVisibility(View.GONE);
                        // A total of 0 shows the empty view over the list area.
                        if (dataTotal == 0) {
                            llytNull.setVisibility(View.VISIBLE);
                        } else {
                            llytNull.setVisibility(View.GONE);
                        }
                        if (entityList.size() > 0 && isMore) {
                            page++;
                        }
                        isMore = false;// 第2页之后
                    } else {
                        // An error result and a parse or read failure, caught below, are handled
                        // alike. A failed reset restores its saved page, the spinner stops and the
                        // list is released.
                        if (!isRefreshing) {
                            page = pageBeforeRefresh;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        isRefreshing = true;
                    }
                } catch (Exception e) {
                    if (!isRefreshing) {
                        page = pageBeforeRefresh;
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    isRefreshing = true;
                }
            }
        }, new DataDown.OnHttpFaileCallBack() {

            @Override
            public void onHttpFaileCallBack() {
                // onDataErrDown has already put the page back unless another screen holds the
                // error callback.
                if (!isRefreshing) {
                    page = pageBeforeRefresh;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                isRefreshing = true;
            }
        });

    }

    /**
     * Footer retry: reloads the same page, with isMore set so that a successful response moves
     * page forward.
     */
    public View.OnClickListener mFooterClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getMActivity(), rvList, 20, LoadingFooter.State.Loading, null);
            isMore = true;
            dataList();
        }
    };

    /*分类设置*/
    public void setCategory() {
        // The tag bar is hidden first and shown again only by the history branch.
        rlytTags.setVisibility(View.GONE);

        categoryId = pre.getString("categoryId", "-1");
        if (pre.getBoolean("isAllGoods", false)) {
            toAllGoods();
        } else if (!categoryId.equals("-1")) {
            pre.edit().putBoolean("isHistoryBack", false).commit();
            tvTitle.setText(pre.getString("categoryName", ""));
            setCategoryIn();
        } else if (pre.getBoolean("isHistoryBack", false)) {
            tvTitle.setText("");
            rlytTags.setVisibility(View.VISIBLE);
            setCategoryIn();
            // The search is the text before the first ':' in the stored history, split on spaces
            // into tags; for example, "red lipstick:x" gives [red, lipstick]. An empty search
            // leaves tags unchanged.
            search = pre.getString("history", "").split(":")[0];
            if (search.length() > 0) {
                tags = search.split(" ");
            }
            llytTagsItem.removeAllViews();
            int n = tags.length;
            for (int i = 0; i < n; i++) {
                v = mLayoutInflater.inflate(R.layout.v_tag, null, false);
                TextView tv = (TextView) v.findViewById(R.id.tvTagName);
                // Each chip's tag holds its index, so its click handler knows which tag to drop.
                tv.setTag(Integer.valueOf(i));
                tv.setText(tags[i]);
                llytTagsItem.addView(v);

                tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Removing the only tag clears the filter. Otherwise the remaining tags
                        // are joined with spaces, the trailing space is cut, and the result goes
                        // through Utils.getHistory into history before setCategory rebuilds the
                        // chips. For example, removing index 1 of [a, b, c] gives "a c".
                        if (tags.length == 1) {
                            toAllGoods();
                            dataList();
                            rlytTags.setVisibility(View.GONE);
                        } else {
                            int pos = Integer.valueOf("" + v.getTag());
                            StringBuilder sb = new StringBuilder();
                            int n = tags.length;
                            for (int i = 0; i < n; i++) {
                                if (pos != i) {
                                    sb.append(tags[i] + " ");
                                }
                            }
                            String newStr = sb.substring(0, sb.length() - 1);
                            pre.edit().putString("history", Utils.getHistory(pre, newStr)).putBoolean("isHistoryBack", true)
                                    .putString("categoryId", "-1").commit();
                            setCategory();
                            dataList();
                        }

                    }
                });
            }
            rlytTags.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    toHotTagsAct(search);
                }
            });
            ivDel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    toAllGoods();
                    dataList();
                    rlytTags.setVisibility(View.GONE);
                }

            });
            // Posted to run after this method returns, once the new chips are in the row.
            handler = new Handler();
            handler.post(runnable);
        }

    }

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            hScrollView.smoothScrollTo(1000, 0);
        }
    };

    /**
     * Drops every filter: it resets paging, clears the three preference flags and restores the
     * default title. It does not reload; the tag and delete handlers call dataList after it.
     */
    private void toAllGoods() {
        setCategoryIn();
        pre.edit().putBoolean("isAllGoods", false).putString("categoryId", "-1").putBoolean("isHistoryBack", false).commit();
        categoryId = "-1";
        setTitleName();
    }

    /**
     * Prepares a page-0 reload that replaces the list. isRefreshing false selects replacement in
     * setListData and blocks touches, the old page is kept for restoring on failure, and the list
     * scrolls to the top behind the loading dialog.
     */
    private void setCategoryIn() {
        isRefreshing = false;
        pageBeforeRefresh = page;
        page = 0;
        onBtnTopClick();
        dialogLoading.show();
    }

    /**
     * Also used by setCategoryIn to return to the top before a filter reload; it resets the scroll
     * listener's toolbar offset along with the scroll position.
     */
    @OnClick(R.id.ivBtnTop)
    public void onBtnTopClick() {
        hideTopBtn();
        if (rvList != null) {
            rvList.scrollToPosition(0);
        }
        mHidingScrollListener.setToolbarOffsetTo0();
        showView();
    }

    /*跳转搜索*/
    private void toHotTagsAct(String str) {
        Intent intent = new Intent();
        intent.putExtra("search", str);
        Utils.toAct(cxt, HotTagsAct.class, intent);
    }

    @Optional
    @OnClick(R.id.flytBtnAction)
    public void onBtnActionClick() {
    }

    /**
     * 轮播图/type=4
     */
    public void dataBanner() {
        // Fetches the banner list with the common request parameters. A valid response replaces
        // entity and rebuilds the carousel; otherwise the current carousel stays.
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.banner + "4/list", hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                BannerList response = new Gson().fromJson(result, BannerList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    entity = response.getData();
                    setAD();
                }
            }
        });
    }
}
