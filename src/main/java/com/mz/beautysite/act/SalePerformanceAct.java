/*
 * Shows a paged list of member orders fetched from Url.myMembersOrderList, 20 per page, with
 * pull-to-refresh and load-more when scrolling reaches the end. dataList sends the request with
 * the current page. On success it stores the rows and total, sends message -1 to mHandler, shows
 * or hides the empty hint, and advances page only when isMore allows. setListData creates or
 * updates the adapter and records dataCount, which loadNextPage compares with dataTotal. The flag
 * isRefreshing decides whether new rows are appended or replace the list.
 */
package com.mz.beautysite.act;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.SalePerformanceListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.SalePerformanceListHandler;
import com.mz.beautysite.model.MyMembersOrderList;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MRefreshLayout;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SalePerformanceAct extends BaseAct implements OkHttpClientManager.onDataDownCallBack {

    @InjectView(R.id.rvList)
    public MRecyclerView rvList;
    @InjectView(R.id.tvHint)
    TextView tvHint;
    @InjectView(R.id.refreshLayout)
    MRefreshLayout refreshLayout;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    private LayoutInflater mLayoutInflater;
    private SalePerformanceListAdapter mDataAdapter;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    private View view;
    /**
     * Starts at 0 and is sent with each request. A successful page advances it, and
     * pull-to-refresh resets it to 0.
     */
    private int page;
    /**
     * Holds the page to restore if a pull-to-refresh request fails.
     */
    private int pageBeforeRefresh;
    private SalePerformanceListHandler mHandler = new SalePerformanceListHandler(this);
    private List<MyMembersOrderList.DataEntity.RowsEntity> entityList;
    /**
     * False until the first load ends and while a pull-to-refresh is pending, and true otherwise.
     * While it is false, list touches are consumed and setListData replaces rows instead of
     * appending them.
     */
    private boolean isRefreshing = false;
    /**
     * Total row count reported by the server. loadNextPage stops requesting once dataCount reaches
     * it.
     */
    public int dataTotal = 0;
    private int dataCount = 0;

    @Override
    protected void mData() {
        // Only the first load shows the loading dialog. Scroll loads and refreshes pass false.
        dataList(true);
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_sale_preformance;
        mLayoutInflater = LayoutInflater.from(this);
    }

    @Override
    protected void mView() {
        tvTitle.setText("销售业绩");
        llytBtnBack.setVisibility(View.VISIBLE);
        // Passes the saved toolbar height (0 if none was stored) to the scroll listener that
        // slides the toolbar.
        mHidingScrollListener.setToolbarHeight(pre.getInt("heightTitle", 0));
    }

    @Override
    protected void mController() {
        rvList.setOnTouchListener(onListTouchListener);
        rvList.addOnScrollListener(mHidingScrollListener);
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
        // Registers this activity so network failures reach onDataErrDown.
        OkHttpClientManager.setOnDataDownCallBack(this);
    }

    @Override
    public void onDataErrDown() {
        // Sends -3 only when no pull-to-refresh is pending. The flag is then set true either way,
        // so the list accepts touches again.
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

    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Ends any load-more animation before a refresh starts.
            materialRefreshLayout.finishRefreshLoadMore();
            // Ignored while the flag is false, that is, during the first load or a pending
            // refresh, so overlapping pulls send no duplicate request.
            if (isRefreshing) {
                isRefreshing = false;
                // Saved so that a failed refresh can return to this page. Loading then restarts
                // from page 0.
                pageBeforeRefresh = page;
                page = 0;
                dataList(false);
            }
        }

        @Override
        public void onfinish() {

        }
    };

    private HidingScrollListener mHidingScrollListener = new HidingScrollListener() {
        @Override
        public void onMoved(int distance, int move) {
            super.onMoved(distance, move);
            moveView(distance);
        }

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            loadNextPage();
        }
    };

    private void loadNextPage() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        // Returns while a page is loading or the footer shows a network error, so repeated scrolls
        // to the end do not request the same page twice.
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            return;
        }
        // Example: with dataTotal 45 and 40 items held, one more page is requested. At 45 items
        // the footer shows TheEnd.
        if (dataCount < dataTotal) {
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 20, LoadingFooter.State.Loading, null);
            if (NetworkUtils.isNetAvailable(this)) {
                // Lets the success handler advance page once this response arrives.
                isMore = true;
                dataList(false);
            } else {
                mHandler.sendEmptyMessage(-3);
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 5, LoadingFooter.State.TheEnd, null);
        }
    }

    private void moveView(int distance) {
        // Slides the toolbar up by the scrolled distance.
        toolbar.setTranslationY(-distance);
    }

    /**
     * 刷新完毕
     */
    public void setListData() {
        // The first call builds the adapter from the first page and wraps it in the
        // header-and-footer adapter set on the list.
        if (mDataAdapter == null) {
            //list全集对list给空的初始化
            mDataAdapter = new SalePerformanceListAdapter(this, this, pre, entityList, pre.getString("imgUrl", ""));
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        } else {
            if (isRefreshing)
                //list全集对list给请求到的每页项的添加
                mDataAdapter.addItems(entityList);
            else {
                //保证上下数据的一致性
                mDataAdapter.setItems(entityList);
            }
        }
        notifyDataSetChanged();
        // Marks the load as finished, which also ends a pending refresh, so later pages are
        // appended.
        isRefreshing = true;
        // Taken after the update, so it counts every row held. loadNextPage compares it with
        // dataTotal.
        dataCount = mDataAdapter.getItemCount();
    }

    public void notifyDataSetChanged() {
        // Requires the wrapper that setListData creates on its first call.
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Allows page to advance only after the first load, after a refresh, or when loadNextPage
     * or a footer retry asked for more. This stops other reloads from skipping a page.
     */
    private boolean isMore = true;

    /**
     * 数据请求
     */
    private void dataList(boolean isShow) {
        if (isShow)
            dialogLoading.show();
        HashMap<String, String> params = dataDown.getParams(pre);
        // Sends the field's current value. A successful response may then advance it.
        params.put("page", page + "");
        params.put("pageSize", "20");
        dataDown.OkHttpGet(cxt, Url.myMembersOrderList, params, dialogLoading, new HttpCallback(this, dialogLoading, true) {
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
                // Set again after super.onError, so the list accepts touches and the next pull is
                // allowed.
                isRefreshing = true;
            }

            @Override
            public void success(String result) {
                super.success(result);
                MyMembersOrderList response = new Gson().fromJson(result, MyMembersOrderList.class);
                // OkHttpResult judges the response from err and errMsg. The else branch undoes a
                // pending refresh the same way onError does.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // A first-page response always allows page to advance, so after a refresh page
                    // becomes 1.
                    if (page == 0) {
                        isMore = true;
                    }

                    entityList = response.getData().getRows();
                    dataTotal = response.getData().getCount();
                    // Sent after entityList and dataTotal are stored, so the handler sees this
                    // page's values.
                    mHandler.sendEmptyMessage(-1);
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }

                    flytContent.setVisibility(View.VISIBLE);
                    if (dataTotal == 0) {
                        showNullData();
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }
                    // Example: the first load returns 20 rows with isMore true, so page goes from
                    // 0 to 1. An empty page leaves page unchanged.
                    if (entityList.size() > 0 && isMore) {
                        page++;
                    }

                    // Cleared so that a reload not started by loadNextPage, a refresh or a footer
                    // tap fetches the same page again instead of skipping one.
                    isMore = false;
                } else {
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

    private void showNullData() {
        tvHint.setVisibility(View.VISIBLE);
    }

    public View.OnClickListener onFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry path: marks the footer as loading, allows page to advance, and shows the
            // dialog, unlike scroll loads.
            RecyclerViewStateUtils.setFooterViewState(SalePerformanceAct.this, rvList, 20,
                    LoadingFooter.State.Loading, null);
            isMore = true;
            dataList(true);
        }
    };

    private View.OnTouchListener onListTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes the touch, so the list ignores touches while isRefreshing is
            // false.
            return !isRefreshing;
        }
    };
}
