/*
 * Shows a paged list from Url.expList that can be pulled to refresh. dataList asks for one page of
 * 20 rows. Its success callback stores the rows and the server total, advances page and posts -1
 * to mHandler. setListData builds the wrapped adapter on first data and afterwards replaces or
 * appends items. Scrolling to the end goes through loadNextPage, which fetches only while the
 * adapter holds fewer items than the total. isRefreshing is false at start and while a
 * pull-to-refresh is pending; a failed or refused refresh puts page back.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.InjectView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener2;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.ExpAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.ExpListHandler;
import com.mz.beautysite.model.ExpList;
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

/**
 * 描述：气质值
 */
public class ExpListAct extends BaseAct implements OkHttpClientManager.onDataDownCallBack {

    // RecyclerViewAdapter
    private ExpAdapter mDataAdapter = null;
    // EntityList
    private List<ExpList.DataBean.RowsBean> entityList;
    /**
     * Gets -1 once a response has been stored, and -3 on a failure reported while no refresh is
     * pending or when the network is down.
     */
    private ExpListHandler mHandler = new ExpListHandler(this);
    // Header&Footer
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    // 总数量
    private int dataCount = 0;
    // 当前页码
    private int page = 0;
    /**
     * Page saved when a pull-to-refresh resets page to 0. At page 3, a refresh requests page 0,
     * and an error or refused response restores 3.
     */
    private int pageBeforeRefresh = 0;
    // 一页数量
    private int count = 0;
    // 数据总数
    private int dataTotal = 0;
    // 请求完成标识
    private boolean isRefreshing = false;
    @InjectView(R.id.refreshLayout)
    MRefreshLayout refreshLayout;
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;//listview布局
    @InjectView(R.id.ivNull)
    ImageView ivNull;//为空显示
    private String id;

    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.finishRefreshLoadMore();
            // True means no refresh is pending, so only then does a pull mark one as pending, save
            // page and refetch page 0. A pull that arrives during a pending refresh is ignored
            // after its animation is ended.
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
     * Footer tap marks the footer Loading and sets isMore so a good response advances page. It
     * skips the total and network checks that loadNextPage makes.
     */
    public View.OnClickListener onFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(ExpListAct.this, rvList, 20, LoadingFooter.State.Loading, null);
            isMore = true;
            dataList();
        }
    };


    @Override
    public void onDataErrDown() {
        // Failure callback registered in mController. It posts -3 only if no refresh is pending,
        // then closes the dialog, stops the refresh animation and sets isRefreshing so later pulls
        // and appends work.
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
        dialogLoading.show();
        dataList();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(ExpListAct.this);
        mLayoutResID = R.layout.act_exp;
    }

    @Override
    protected void mView() {
        tvTitle.setText("气质值");
        llytBtnBack.setVisibility(View.VISIBLE);
        // Moves the list below the title: top padding is the stored heightTitle less 7 dp. For
        // example, 150 px stored and dpToPx(7) giving 21 leaves 129.
        flytContent.setPadding(0, pre.getInt("heightTitle", 0) - Utils.dpToPx(7), 0, 0);
    }

    @Override
    protected void mController() {
        //  监听
        rvList.addOnScrollListener(mHidingScrollListener);
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
        OkHttpClientManager.setOnDataDownCallBack(this);
    }

    /**
     * 描述：listview适配器
     */
    public void setListData() {
        // First data builds the ExpAdapter and wraps it for a header and footer. Later, a
        // load-more response (isRefreshing true) appends items and a refresh response replaces
        // them.
        if (mDataAdapter == null) {
            mDataAdapter = new ExpAdapter(cxt, entityList, imgUrl, getWidth(), pre);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        } else {
            if (isRefreshing) {
                mDataAdapter.addItems(entityList);
            } else {
                mDataAdapter.setItems(entityList);
            }
        }
        notifyDataSetChanged();
        isRefreshing = true;//请求完毕即可加载更多数据
        // Adapter item count after this update; loadNextPage compares it with dataTotal to decide
        // whether more pages exist.
        dataCount = mDataAdapter.getItemCount();
    }

    //  通知更新数据
    public void notifyDataSetChanged() {
        // Goes through the wrapping adapter, so setListData must have created it first.
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 描述：加载更多
     * 注意：RecyclerView.OnScrollListener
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

    private boolean isMore = true;

    private void loadNextPage() {
        // 底部按钮
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        // A footer already Loading or showing a network error means a request or error is pending,
        // so repeated end-of-list events start no new fetch.
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            return;
        }
        // More remains while the shown items are below the total: 40 of 45 fetches the next page,
        // while 45 of 45 shows TheEnd.
        if (dataCount < dataTotal) {
            //  底部加载提示
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 20, LoadingFooter.State.Loading, null);
            // 判断网络状态
            if (NetworkUtils.isNetAvailable(this)) {
                // 数据加载
                isMore = true;
                dataList();
            } else {
                // Offline: -3 goes to the handler instead of a request, and page is untouched.
                mHandler.sendEmptyMessage(-3);
            }
        } else {
            //  底部加载提示
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 5, LoadingFooter.State.TheEnd, null);
        }
    }


    /**
     * 描述：获取列表数据
     */
    private void dataList() {
        HashMap<String, String> vars = dataDown.getParams(pre);
        // page is the zero-based counter kept here, and every request asks for 20 rows.
        vars.put("page", page + "");
        vars.put("pageSize", "20");
        dataDown.OkHttpGet(cxt, Url.expList, vars, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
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
                if (ExpListAct.this.dialogLoading != null) {
                    ExpListAct.this.dialogLoading.dismiss();
                }
            }

            @Override
            public void success(String result) {
                super.success(result);
                Logger.i(result);
                ExpList response = new Gson().fromJson(result, ExpList.class);
                // Only a response accepted by OkHttpResult updates rows, total, page or the empty
                // view. Otherwise all of them stay as they were, except that a refused
                // pull-to-refresh puts page back where it started.
                if (OkHttpClientManager.OkHttpResult(ExpListAct.this.cxt, response.getErr(), response.getErrMsg(),
                        ExpListAct.this.dialogLoading)) {
                    // A page-0 answer, from the first load or a refresh, always counts as new
                    // data, so page becomes 1 when rows arrive.
                    if (page == 0) {
                        isMore = true;
                    }
                    entityList = response.getData().getRows();
                    dataTotal = response.getData().getCount();
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    mHandler.sendEmptyMessage(-1);
                    flytContent.setVisibility(View.VISIBLE);
                    // page advances once per request that asked for more and got rows. Page 2 with
                    // 20 rows becomes 3, while an empty page stays at 2; isMore is then cleared
                    // until the next request sets it.
                    if (entityList.size() > 0 && isMore) {
                        page++;
                    }
                    isMore = false;
                    // The placeholder follows the server total, not this page's rows: a total of 0
                    // shows the empty image, and anything else hides it.
                    if (dataTotal == 0) {
                        Utils.setPic(ExpListAct.this.cxt, R.mipmap.null_exp, ivNull);
                        ivNull.setVisibility(View.VISIBLE);
                    } else {
                        ivNull.setVisibility(View.GONE);
                    }
                } else {
                    if (!isRefreshing) {
                        page = pageBeforeRefresh;
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    // Idle again, so a refused refresh does not block the next pull.
                    isRefreshing = true;
                }
            }
        });
    }

}
