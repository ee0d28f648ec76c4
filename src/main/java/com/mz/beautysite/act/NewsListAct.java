/*
 * Shows one paged list of notifications, whose kind is chosen by the newsType intent extra, with
 * pull-to-refresh and load-more. Every fetch goes through dataList, which requests page number
 * page with 20 rows per page. On success it stores the rows and total, advances page and signals
 * mHandler; on failure it restores the page and resets the flags. isRefreshing ties these
 * together: while it is false, a reload from page 0 is pending, setListData replaces the items
 * instead of appending them, and the list swallows touches. Download errors also arrive through
 * onDataErrDown, which mController registers with OkHttpClientManager.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.NewsListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.NewsListHandler;
import com.mz.beautysite.model.NewsList;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MRecyclerView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 说明：我的消息 ---》评论+-》 WOW
 */
public class NewsListAct extends BaseAct implements OkHttpClientManager.onDataDownCallBack {

    private List<NewsList.DataBean.RowsBean> entities;
    private NewsListAdapter adapter;
    /**
     * Receives message -1 when a non-empty result arrives, and -3 when a load-more cannot run for
     * lack of network or a request fails while no reload is pending.
     */
    private NewsListHandler mHandler = new NewsListHandler(this);
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;
    @InjectView(R.id.llytNull)
    LinearLayout llytNull;
    @InjectView(R.id.ivNull)
    ImageView ivNull;

    /**
     * Defaults to 1. Values 1, 2 and 3 pick their own title and any other value gets the fallback
     * title. The value is also sent as the type query parameter.
     */
    private int newsType;

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_news_comment;
        i = getIntent();
        newsType = i.getIntExtra("newsType", 1);
    }

    @Override
    protected void mData() {
        dialogLoading.show();
        dataList();
    }

    @Override
    protected void mView() {
        String title;
        if (newsType==2) {
            title = "评论";
        } else if (newsType==3){
            title="WOW";
        }else if (newsType==1){
            title="新粉丝";
        }
        else {
            title = "美玩秘书";
        }
        tvTitle.setText(title);
        llytBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void mController() {
        rvList.setOnTouchListener(onListTouchListener);
        rvList.addOnScrollListener(mHidingScrollListener);
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
        // Registers this activity through OkHttpClientManager's static setter so that
        // onDataErrDown below is called on failed requests.
        OkHttpClientManager.setOnDataDownCallBack(this);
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
     * The first call wraps a new NewsListAdapter in a HeaderAndFooterRecyclerViewAdapter and sets
     * that on the list. After that, rows are appended while isRefreshing is true (load-more) and
     * replace the list while a reload is pending.
     */
    public void setListData() {
        if (adapter == null) {
            adapter = new NewsListAdapter(this, this, pre, entities, newsType, getWidth());
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        } else {
            if (isRefreshing) {
                adapter.addItems(entities);
            } else {
                adapter.setItems(entities);
            }
        }
        // Ends the pending reload and records how many rows are shown. loadNextPage compares this
        // dataCount with dataTotal.
        isRefreshing = true;
        dataCount = adapter.getItemCount();
    }

    /**
     * Notifies through the wrapping adapter, so this must not be called before the first
     * setListData has created it.
     */
    public void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Inverted meaning: true while idle, and false from the start of a pull-to-refresh or delete
     * reload until its result is handled. Because it starts false, pull-to-refresh is ignored and
     * list touches are swallowed until the first load completes.
     */
    private boolean isRefreshing = false;
    /**
     * 上拉监听
     */
    private HidingScrollListener mHidingScrollListener = new HidingScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            loadNextPage();
        }
    };

    /**
     * 下拉监听
     */
    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.finishRefreshLoadMore();
            // A pull while an earlier reload is still pending is ignored. Otherwise the current
            // page is saved, so a failed reload can restore it, and the list is fetched again from
            // page 0.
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
    public int dataTotal = 0;
    private int dataCount = 0;
    /**
     * Next page to request, counting from 0. It advances after each successful reply that holds
     * rows.
     */
    private int page = 0;
    private int pageBeforeRefresh = 0;

    private void loadNextPage() {


        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        // Returns early while a load-more request is running or the footer shows a network error,
        // so reaching the end of the list again cannot fire duplicate requests.
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            return;
        }


        // Example: with a total of 45 and 40 rows shown, this requests page 2. At 45 of 45 the
        // footer switches to the end state instead.
        if (dataCount < dataTotal) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 20, LoadingFooter.State.Loading, null);
            if (NetworkUtils.isNetAvailable(this)) {
                // Setting isMore lets the upcoming success advance page once.
                isMore = true;
                dataList();
            } else {
                mHandler.sendEmptyMessage(-3);
            }
        } else {
            //the end
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 5, LoadingFooter.State.TheEnd, null);
        }
    }


    /**
     * Set just before a first-page or load-more request and cleared after each success, so page
     * advances at most once per such request.
     */
    private boolean isMore = true;
    /**
     * Retries a load-more by showing the loading footer and fetching page again. A failed
     * load-more never changed page, so it still points at the page that failed.
     */
    public View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(NewsListAct.this, rvList, 20, LoadingFooter.State.Loading, null);
            isMore = true;
            dataList();
        }
    };

    /**
     * Swallows touches on the list while a reload is pending (isRefreshing false), so the list
     * does not scroll during that time.
     */
    private View.OnTouchListener onListTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //返回true:处理该次滑动事件，否则不处理
            return !isRefreshing;
        }
    };


    /**
     * Requests page number page, 20 rows at a time, for the current newsType. The callback's
     * outcome decides whether page advances or is rolled back.
     */
    private void dataList() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("type", newsType + "");//通知类型
        hashMap.put("page", page + "");
        hashMap.put("pageSize", "20");
        dataDown.OkHttpGet(cxt, Url.notifyList, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void onError(Call call, Exception e) {
                // Before super.onError, whose onDataErrDown sets isRefreshing: a failed
                // pull-to-refresh goes back to the page it started from.
                if (!isRefreshing) {
                    page = pageBeforeRefresh;
                }
                super.onError(call, e);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                isRefreshing = true;
            }

            @Override
            public void success(String result) {
                super.success(result);
                NewsList response = new Gson().fromJson(result, NewsList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    Logger.i(result);
                    // A first-page result always allows page to advance.
                    if (page == 0) {
                        isMore = true;
                    }
                    entities = response.getData().getRows();
                    dataTotal = response.getData().getCount();
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }

                    // With no notifications at all, the empty-state image is shown and the refresh
                    // flag is reset here, since mHandler is not signalled in this case.
                    if (dataTotal == 0) {
                        Utils.setPic(cxt, R.mipmap.null_news, ivNull);
                        llytNull.setVisibility(View.VISIBLE);
                        isRefreshing = true;
                    } else {
                        mHandler.sendEmptyMessage(-1);
                        llytNull.setVisibility(View.GONE);
                    }
                    // Example: after a refresh page is 0, and a 20-row reply moves it to 1. An
                    // empty page leaves it unchanged.
                    if (entities.size() > 0 && isMore) {
                        page++;
                    }
                    isMore = false;
                } else {
                    // The server reported an error, so a pending reload rolls page back to its
                    // value before the reload, as onError does.
                    if (!isRefreshing) {
                        page = pageBeforeRefresh;
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    isRefreshing = true;
                }
            }
        });

    }


    /**
     * Message -3 goes to mHandler only when no reload was pending. Every path then dismisses the
     * dialog, stops the refresh spinner and leaves isRefreshing true, so pull-to-refresh works
     * again.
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

    /**
     * A returned intent whose action is "del" triggers the same reload from page 0 as a
     * pull-to-refresh, with the loading dialog shown. Any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if ("del".equals(data.getAction())) {
                dialogLoading.show();
                isRefreshing = false;
                pageBeforeRefresh = page;
                page = 0;
                dataList();
            }
        }
    }
}
