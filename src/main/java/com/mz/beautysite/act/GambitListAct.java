/*
 * Shows a paged list of topics. mData starts the first request, and dataList fetches one page of
 * 20 rows; on success it stores the rows and total, stops the refresh spinner and sends message -1
 * to mHandler, while setListData puts entityList into the adapter. Scrolling to the end calls
 * loadNextPage, which asks for more only while fewer items are shown than the server total, and
 * pull-to-refresh restarts at page 0. isRefreshing starts false, is cleared when a pull starts,
 * and is set again by setListData or any failure path; setListData replaces items while it is
 * false and appends while it is true.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener2;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.GambitAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.GambitHandler;
import com.mz.beautysite.model.TagList;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 话题列表
 */
public class GambitListAct extends BaseAct implements OkHttpClientManager.onDataDownCallBack {
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;        //内容页
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;    //列表
    @InjectView(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;     //刷新加载布局

    private GambitAdapter mDataAdapter = null;  //适配器
    private GambitHandler mHandler = new GambitHandler(this);     //Handler
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;  //头尾布局适配器
    /**
     * Item count of the inner GambitAdapter after the last setListData; loadNextPage compares it
     * with dataTotal.
     */
    private int dataCount = 0;  //数据数
    private int page = 0;   //页数
    /**
     * Page saved when a pull-to-refresh resets page to 0, so a failed refresh can restore it.
     */
    private int pageBeforeRefresh = 0;
    private int count = 0;
    private int dataTotal = 0;    //总数据数量
    /**
     * Also gates onRefresh: a pull is ignored while this is false, for example before the first
     * load has produced any result.
     */
    private boolean isRefreshing = false;

    private List<TagList.DataBean.RowsBean> entityList;  //解析的数据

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

    @Override
    protected void mData() {
        dataList();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_gambit;
    }

    @Override
    protected void mView() {
        tvTitle.setText("话题");
        llytBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void mController() {
        rvList.addOnScrollListener(mHidingScrollListener);

        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
        // Static registration, so OkHttpClientManager holds this activity as the receiver of
        // onDataErrDown.
        OkHttpClientManager.setOnDataDownCallBack(this);
    }

    /**
     * 填充列表数据
     */
    public void setListData() {
        // The first call builds the adapter from entityList and wraps it so footer states can be
        // shown; later calls reuse the same adapter.
        if (mDataAdapter == null) {
            mDataAdapter = new GambitAdapter(cxt, entityList, imgUrl, getWidth(), dialogLoading, pre, dataDown);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        } else if (isRefreshing) {
            mDataAdapter.addItems(entityList);
        } else {
            mDataAdapter.setItems(entityList);
        }
        notifyDataSetChanged();
        // Marks any pull-to-refresh as finished so the next pull is accepted.
        isRefreshing = true;
        // Reads the inner adapter, not the header/footer wrapper.
        dataCount = mDataAdapter.getItemCount();
    }

    /**
     * Requires setListData to have created the wrapper adapter first.
     */
    public void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    private void loadNextPage() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        // A request is already running or the footer shows a network error, so further scrolling
        // must not send another request.
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            return;
        }
        // Example: with 40 rows shown of a total of 45, page is 2 and that page is requested; with
        // 45 of 45 the footer switches to TheEnd instead.
        if (dataCount < dataTotal) {
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 20, LoadingFooter.State.Loading, null);
            if (NetworkUtils.isNetAvailable(this)) {
                // Lets the next successful response advance page.
                isMore = true;
                dataList();
            } else {
                // Offline, no request is sent and mHandler receives -3 instead.
                mHandler.sendEmptyMessage(-3);
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 5, LoadingFooter.State.TheEnd, null);
        }
    }

    private HidingScrollListener2 mHidingScrollListener = new HidingScrollListener2() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            loadNextPage();//加载下一页
        }

        @Override
        public void onFirstLine() {
            super.onFirstLine();
        }

        @Override
        public void onScrollDown() {
            super.onScrollDown();
        }

        @Override
        public void onMoved(int distance, int move) {
            super.onMoved(distance, move);
        }
    };

    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Ends any load-more animation before the refresh runs.
            materialRefreshLayout.finishRefreshLoadMore();
            if (isRefreshing) {
                isRefreshing = false;
                pageBeforeRefresh = page;
                page = 0;      //加载第一页
                dataList();
            }
        }

        @Override
        public void onfinish() {

        }
    };

    /**
     * Retries loading the current page; unlike loadNextPage, it skips the footer-state and total
     * checks.
     */
    public View.OnClickListener onFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerViewStateUtils.setFooterViewState(GambitListAct.this, rvList, 20, LoadingFooter.State.Loading, null);
            isMore = true;
            dataList();
        }
    };
    /**
     * Set before a next-page load or a footer retry and whenever page is 0, and cleared after every
     * success. So page advances at most once per successful request.
     */
    private boolean isMore = true;      //判断是否为更多

    /**
     * 获取列表数据
     */
    private void dataList() {
        // Shared request parameters from dataDown, plus the page index and a fixed page size of
        // 20.
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("page", "" + page);
        hashMap.put("pageSize", "20");
        dataDown.OkHttpGet(cxt, Url.tagList, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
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
                if (dialogLoading != null) {
                    dialogLoading.dismiss();
                }
            }

            @Override
            public void success(String result) {
                super.success(result);
                TagList response = new Gson().fromJson(result, TagList.class);
                boolean isSuccess = OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading);
                // A rejected response leaves the list unchanged: as in onError, page is rolled
                // back after a failed refresh, and the spinner stops.
                if (!isSuccess) {
                    if (!isRefreshing) {
                        page = pageBeforeRefresh;
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    isRefreshing = true;
                    return;
                }
                if (page == 0) {
                    isMore = true;
                }
                entityList = response.getData().getRows();
                dataTotal = response.getData().getCount();

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // Sent after entityList and dataTotal are set, so the handler's work on -1 sees
                // the new page.
                mHandler.sendEmptyMessage(-1);
                flytContent.setVisibility(View.VISIBLE);

                // Example: the first load at page 0 returns 20 rows, so page becomes 1 and the
                // next load asks for page 1; an empty page leaves page unchanged.
                if (entityList.size() > 0 && isMore) {
                    page++;
                }
                isMore = false;
            }
        });
    }
}
