/*
 * Lists the user's red packets under three status tabs, fetched 20 per request from Url.couponList
 * with the tab's type sent as the status parameter. The first load, a tab change, pull-to-refresh,
 * a positive exchange result, footer paging and a footer retry all call dataCouponList. On success
 * it stores the rows and total, then posts message -1 to mHandler. isRefreshing is true when the
 * list is idle and false while a reload from page 0 is pending. It decides whether setData
 * replaces or appends rows, whether the list takes touches, and whether a failed request restores
 * the saved page.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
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
import com.cundong.recyclerview.HidingScrollListener;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.RedPacketListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.RedPacketListHandler;
import com.mz.beautysite.model.CouponList;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

// 优惠券列表
public class RedPacketListAct extends BaseAct {
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;
    @InjectView(R.id.ivTabNow)
    ImageView ivTabNow;
    @InjectView(R.id.tvUse)
    TextView tvUse;
    @InjectView(R.id.tvUsed)
    TextView tvUsed;
    @InjectView(R.id.tvUnUse)
    TextView tvUnUse;
    @InjectView(R.id.ivNull)
    ImageView ivNull;
    @InjectView(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;
    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;

    /**
     * Tab text that is currently highlighted, so setHeader can grey it before highlighting the new
     * one; mView starts it at tvUse to match the initial USE type.
     */
    private TextView tvOld;// 原来的HEADER选中控件

    /**
     * These codes are sent to the server as "status" and passed to the adapter as its type; the
     * tab order is USE, USED, UNUSE.
     */
    private final int USE = 1;
    private final int USED = 3;
    private final int UNUSE = 4;

    /**
     * Pixel x-offsets of the second and third tabs, also stored in tabs[1] and tabs[2] by
     * initHeader.
     */
    private int one;
    private int two;
    private int currIndex;// 当前页卡编号
    private int[] tabs = new int[3];
    private Animation animation;
    private int status = 0;// 取得页的状态
    /**
     * Index of the next page to request; it only advances after a successful response.
     * pageBeforeRefresh keeps the old value so a failed reload can put it back.
     */
    private int page = 0;
    private int pageBeforeRefresh = 0;
    private int type;

    // list
    private RedPacketListAdapter adapter;
    private List<CouponList.DataBean.RowsBean> data;
    /**
     * True when idle after data or an error; false from a tab change or pull-to-refresh until the
     * reply arrives.
     */
    private boolean isRefreshing = false;// 取得刷新状态
    public int dataTotal = 0;// 数据总量
    /**
     * Set from the adapter's item count after each setData and compared with dataTotal to decide
     * whether another page exists.
     */
    private int dataCount = 0;// 已有数据总量
    private LinearLayout llRedPacketHint;
    private View vHint;

    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;

    @Override
    protected void mData() {
        dataCouponList(true);
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_red_packet_list;
        type = USE;
    }

    @Override
    protected void mView() {
        tvTitle.setText("我的红包");
        llytBtnBack.setVisibility(View.VISIBLE);
        Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, "兑换");
        tvActionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        // Inflated once and added as the list header on the first setData; tapping its hint opens
        // WebViewAct with the URL stored under the "tryInfo" preference, or an empty string when
        // none is saved.
        vHint = getLayoutInflater().inflate(R.layout.v_red_package_hint, null);
        llRedPacketHint = (LinearLayout) vHint.findViewById(R.id.llRedPacketHint);
        llRedPacketHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i = new Intent();
                i.putExtra("name", "红包说明");
                i.putExtra("url", pre.getString("tryInfo", ""));
                Utils.toAct(cxt, WebViewAct.class, i);
            }
        });

        initHeader();
        tvOld = tvUse;
    }

    @Override
    protected void mController() {
        rvList.setOnTouchListener(onListTouchListener);
        rvList.addOnScrollListener(mHidingScrollListener);

        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    public void initHeader() {
        // On a 1080 px wide screen, one is 360, tabs becomes {0, 360, 720}, and the indicator is
        // made 360 px wide.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int displayWidth = dm.widthPixels;
        tabs[0] = 0;
        tabs[1] = one = displayWidth / tabs.length;
        tabs[2] = two = one * 2;

        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(one, RelativeLayout.LayoutParams.MATCH_PARENT);
        ivTabNow.setLayoutParams(rllp);
    }

    public void setData() {
        // The first data creates the adapter and header whatever the flag says; after that, an
        // idle list (true) appends a page and a pending reload (false) replaces the rows.
        if (adapter == null) {
            adapter = new RedPacketListAdapter(cxt, this, data, type);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);

            RecyclerViewUtils.setHeaderView(rvList, vHint);
        } else if (isRefreshing) {
            adapter.addItems(data, type);
        } else {
            adapter.setItems(data, type);
        }
        notifyDataSetChanged();
        // Marks the list idle, so the next setData appends unless a tab change or refresh clears
        // this first.
        isRefreshing = true;

        dataCount = adapter.getItemCount();
    }

    private void setHeader(TextView tv, int index, int length) {
        // Switching tabs reloads from page 0 and replaces the rows, keeping the old page so an
        // error can restore it; currIndex is only set to the new tab after setAnim has read the
        // old one.
        isRefreshing = false;
        status = index;
        pageBeforeRefresh = page;
        page = 0;
        tvOld.setTextColor(ContextCompat.getColor(cxt, R.color.black_808080));
        tv.setTextColor(ContextCompat.getColor(cxt, R.color.pick));
        tvOld = tv;
        setAnim(currIndex, length);
        currIndex = index;
        dataCouponList(true);
    }

    private void setAnim(int index, int length) {
        // Slides the indicator from the old tab's offset to the new one; going from the first to
        // the third tab on a 1080 px screen moves it from 0 to 720. fillAfter keeps it at the end
        // position.
        animation = new TranslateAnimation(tabs[currIndex], length, 0, 0);
        animation.setInterpolator(new DecelerateInterpolator(2.0f));
        animation.setDuration(500);
        animation.setFillAfter(true);
        ivTabNow.startAnimation(animation);
        currIndex = index;
    }

    @OnClick({R.id.llytUse, R.id.llytUsed, R.id.llytUnUse})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llytUse:
                type = USE;
                setHeader(tvUse, 0, 0);
                break;
            case R.id.llytUsed:
                type = USED;
                setHeader(tvUsed, 1, one);
                break;
            case R.id.llytUnUse:
                type = UNUSE;
                setHeader(tvUnUse, 2, two);
                break;
        }
    }

    //region 兑换
    @Optional
    @OnClick(R.id.tvActionTxt)
    public void onClick() {
        Intent intent = new Intent(cxt, ExchangeAct.class);
        startActivityForResult(intent, 0);
        Utils.overridePendingFadeEnter(cxt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The exchanged count arrives as the result intent's action string, whatever the request
        // or result code; a null or non-numeric action makes Integer.valueOf throw. A positive
        // count switches to the first tab and reloads it.
        if (data != null) {
            int count = Integer.valueOf(data.getAction());// 取得兑换成功的数量
            if (count > 0) {
                type = USE;
                setHeader(tvUse, 0, 0);
            }
        }
    }
    //endregion

    //region 列表触摸监听
    private View.OnTouchListener onListTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returning true consumes the touch, so while a reload is pending, including before
            // the first data arrives, the list cannot be scrolled.
            return !isRefreshing;
        }
    };
    //endregion

    //region list下拉，上拉及刷新
    private HidingScrollListener mHidingScrollListener = new HidingScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            loadNextPage();
        }
    };

    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // The load-more indicator is closed first; a refresh only starts when the list is
            // idle, without the loading dialog, and replaces the rows from page 0.
            materialRefreshLayout.finishRefreshLoadMore();
            if (isRefreshing) {
                isRefreshing = false;
                pageBeforeRefresh = page;
                page = 0;
                dataCouponList(false);
            }
        }

        @Override
        public void onfinish() {
        }
    };

    public View.OnClickListener mFooterClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Retries the current page with the loading dialog shown. isMore makes a successful
            // reply advance the page.
            RecyclerViewStateUtils.setFooterViewState(RedPacketListAct.this, rvList, 20, LoadingFooter.State.Loading, null);
            isMore = true;
            dataCouponList(true);
        }
    };

    private void loadNextPage() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        // A page that is loading or shows a network error blocks further automatic loads; the
        // error state is left only through mFooterClick.
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            return;
        }

        // With dataTotal 45, after two pages dataCount is 40, so page 2 is requested; once the
        // count reaches 45, the footer shows TheEnd. Without a network, message -3 goes to
        // mHandler instead of a request.
        if (dataCount < dataTotal) {
            RecyclerViewStateUtils.setFooterViewState(RedPacketListAct.this, rvList, 20, LoadingFooter.State.Loading, null);
            if (NetworkUtils.isNetAvailable(this)) {
                isMore = true;
                dataCouponList(false);
            } else {
                mHandler.sendEmptyMessage(-3);
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(RedPacketListAct.this, rvList, 5, LoadingFooter.State.TheEnd, null);
        }
    }
    //endregion

    //region 通知列表更新
    public void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }
    //endregion

    //region 优惠券列表
    // 数据获取
    private void dataCouponList(boolean isShow) {
        if (isShow)
            dialogLoading.show();

        // Starts from the shared parameters that dataDown builds from the preferences, then adds
        // the tab's status, the page index, a page size of 20 and the API version.
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("status", "" + type);
        hashMap.put("page", "" + page);
        hashMap.put("pageSize", "" + 20);
        hashMap.put("v", "1.0");
        dataDown.OkHttpGet(cxt, Url.couponList, hashMap, dialogLoading,
                new HttpCallback(this, dialogLoading, true) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed pull-to-refresh goes back to the page it started from.
                        if (!isRefreshing) {
                            page = pageBeforeRefresh;
                        }
                        super.onError(call, e);
                        if (refreshLayout != null){
                            refreshLayout.finishRefresh();
                        }
                        isRefreshing = true;
                    }

                    @Override
                    public void success(String str) {
                        super.success(str);
                        // OkHttpResult checks the server's error code and message; only a passing
                        // result touches the list data.
                        CouponList c = new Gson().fromJson(str, CouponList.class);
                        if (OkHttpClientManager.OkHttpResult(cxt, c.getErr(),
                                c.getErrMsg(), dialogLoading)) {
                            // A reply for page 0 always counts as a page load, so a tab change or
                            // refresh also advances page.
                            if(page == 0){
                                isMore = true;
                            }
                            data = c.getData().getRows();
                            dataTotal = c.getData().getCount();
                            if (refreshLayout != null){
                                refreshLayout.finishRefresh();
                            }
                            // data and dataTotal are set before the message is posted so that the
                            // handler sees this reply's values.
                            mHandler.sendEmptyMessage(-1);
							
							// A total of 0 hides the list and shows the empty image.
							if (dataTotal > 0) {
                                rvList.setVisibility(View.VISIBLE);
                                ivNull.setVisibility(View.GONE);
                            } else {
                                rvList.setVisibility(View.GONE);
                                ivNull.setVisibility(View.VISIBLE);
                            }
							
                            // After a tab change with 45 results, page moves from 0 to 1; with 0
                            // results, page stays at 0.
                            if(dataTotal > 0 && isMore)
                            {
                                page = page + 1;
                            }
                            isMore = false;
                        } else {
                            // Same recovery as onError: a failed reload restores the saved page,
                            // and the list is marked idle again.
                            if (!isRefreshing) {
                                page = pageBeforeRefresh;
                            }
                            if (refreshLayout != null){
                                refreshLayout.finishRefresh();
                            }
                            isRefreshing = true;
                        }
                    }
                });
    };
    //endregion

    // region handler
    private RedPacketListHandler mHandler = new RedPacketListHandler(this);
    /**
     * Set just before a page load and cleared after each successful reply, so the page only
     * advances for replies that were meant to load a page.
     */
    private boolean isMore = true;
    // endregion
}
