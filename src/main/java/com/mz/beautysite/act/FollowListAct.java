/*
 * Shows a paged list of follows for the member id passed in the intent, with pull-to-refresh and
 * load-more. dataList requests one page of 20 rows. On success it stores the rows and total, sends
 * message -1 to FollowListHandler and may advance page; failures come back through onError and
 * onDataErrDown. setListData builds the adapter on first use and later appends or replaces rows
 * depending on isRefreshing. The scroll listener, the refresh listener and the callbacks all share
 * page, pageBeforeRefresh, isMore and isRefreshing.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener2;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.FollowAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.FollowListHandler;
import com.mz.beautysite.model.FollowList;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MRefreshLayout;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class FollowListAct extends BaseAct implements OkHttpClientManager.onDataDownCallBack{
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;
    @InjectView(R.id.refreshLayout)
    MRefreshLayout refreshLayout;
    @InjectView(R.id.ivNull)
    ImageView ivNull;
    @InjectView(R.id.rlWow)
    RelativeLayout rlWow;

    private FollowAdapter mDataAdapter = null;
    private FollowListHandler mHandler = new FollowListHandler(this);
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * dataCount is the adapter's item count after the last setListData, and dataTotal is the
     * server's total; loadNextPage compares the two.
     */
    private int dataCount = 0;
    /**
     * page starts at 0 and is the page sent with the next request. pageBeforeRefresh holds its
     * value while a refresh is pending, so that a failed refresh can restore it.
     */
    private int page = 0;
    private int pageBeforeRefresh = 0;
    private int count = 0;
    private int dataTotal = 0; // 数据总量
    /**
     * False only between a pull-to-refresh starting and the next setListData or failure. While
     * false, a new pull is ignored and the next result replaces the list instead of being appended.
     */
    private boolean isRefreshing = false;
    private List<FollowList.DataBean.RowsBean> entityList;

    private String id;

    @Override
    protected void mData() {
        dialogLoading.show();
        dataList();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = this.getRunningActName(this);
        mLayoutResID = R.layout.act_gambit;
        id = getIntent().getStringExtra("memberId");
    }

    @Override
    protected void mView() {
        tvTitle.setText("关注");
        llytBtnBack.setVisibility(View.VISIBLE);
        rlWow.setVisibility(View.GONE);
    }

    @Override
    protected void mController() {
        rvList.addOnScrollListener(mHidingScrollListener);
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
        OkHttpClientManager.setOnDataDownCallBack(this);
    }

    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            // The load-more indicator is closed first. The isRefreshing check then ignores a
            // second pull made before the first refresh result arrives.
            materialRefreshLayout.finishRefreshLoadMore();
            if (isRefreshing) {
                isRefreshing = false;
                // Page 0 fetches the first page again, and a non-empty result moves page to 1.
                pageBeforeRefresh = page;
                page = 0;
                dataList();
            }
        }

        @Override
        public void onfinish() {
        }
    };

    public void setListData() {
        if (mDataAdapter == null) {
            mDataAdapter = new FollowAdapter(cxt,entityList,imgUrl,getWidth(),dialogLoading,pre,dataDown);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        }else{
            if (isRefreshing) {
                mDataAdapter.addItems(entityList);
            } else {
                mDataAdapter.setItems(entityList);
            }
        }
        notifyDataSetChanged();
        isRefreshing = true;
        // Read after the items change, so loadNextPage compares the rows now shown against
        // dataTotal.
        dataCount = mDataAdapter.getItemCount();
    }

    public void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    public View.OnClickListener onFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A footer tap retries the next page with no network check: the footer shows loading,
            // and isMore lets a non-empty result advance page.
            RecyclerViewStateUtils.setFooterViewState(FollowListAct.this, rvList, 20, LoadingFooter.State.Loading, null);
            isMore = true;
            dataList();
        }
    };

    private HidingScrollListener2 mHidingScrollListener = new HidingScrollListener2() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            loadNextPage();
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
        public void onMoved(int distance, int moving) {
            super.onMoved(distance, moving);
        }
    };

    private void loadNextPage() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        // While the footer is Loading or NetWorkError, scroll events start no duplicate requests.
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            return;
        }
        // For example, with 45 total and 40 shown another page is requested; at 45 the footer
        // switches to TheEnd.
        if (dataCount < dataTotal) {
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 20, LoadingFooter.State.Loading, null);
            if (NetworkUtils.isNetAvailable(this)) {
                isMore = true;
                dataList();
            } else {
                mHandler.sendEmptyMessage(-3);
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 5, LoadingFooter.State.TheEnd, null);
        }
    }

    /**
     * 加载更多 or 刷新标识
     */
    private boolean isMore = true;

    @Override
    public void onDataErrDown() {
        // A true flag means the failure did not happen during a pull-to-refresh, so only that case
        // sends message -3.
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
     * 关注列表接口
     */
    private void dataList() {
        HashMap<String, String> params = dataDown.getParams(pre);
        params.put("memberId",id);
        params.put("page",page+"");
        params.put("pageSize","20");

        dataDown.OkHttpGet(cxt, Url.followList, params,dialogLoading, new HttpCallback(cxt, dialogLoading, true) {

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
                Logger.i(result);
                FollowList info = new Gson().fromJson(result, FollowList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, info.getErr(), info.getErrMsg(), dialogLoading)) {
                    // A page-0 result, from the first load or a refresh, always sets isMore so
                    // that rows on it move page to 1.
                    if (page == 0) {
                        isMore = true;
                    }
                    entityList = info.getData().getRows();
                    dataTotal = info.getData().getCount();
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    mHandler.sendEmptyMessage(-1);
                    flytContent.setVisibility(View.VISIBLE);
                    // page advances only for a non-empty result that was requested with isMore
                    // set. Clearing isMore means a request with no new trigger fetches the same
                    // page again. For example, page 2 returning 20 rows moves to 3, while an empty
                    // result leaves it at 2.
                    if (entityList.size() > 0 && isMore) {
                        page++;
                    }
                    isMore = false;
                    if (dataTotal == 0) {
                        Utils.setPic(cxt,R.mipmap.null_follow,ivNull);
                        ivNull.setVisibility(View.VISIBLE);
                    }else{
                        ivNull.setVisibility(View.GONE);
                    }
                } else {
                    // A rejected result is handled like a failure: a refresh gets its old page
                    // back, the spinner stops, and isRefreshing returns to true.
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
}
