/*
 * Shows a paged list of promotion rows fetched from Url.productPromotions, switched between two
 * tabs by the type value. dataList builds the request from page, a fixed page size of 20 and the
 * tab; its success callback parses the answer, hands the rows to setListData and advances page.
 * Shared flags steer every path: isRefreshing decides whether setListData replaces or appends,
 * isMore lets page advance once per load, and dataCount against dataTotal decides whether
 * scrolling to the footer fetches more. Tab clicks, pull-to-refresh and onRestart reset page to 0
 * and clear isRefreshing before loading, so the next answer replaces the list.
 */
package com.mz.beautysite.act;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener2;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.SeckillListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.SeckillListHandler;
import com.mz.beautysite.model.ProductPromotions;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.utils.Share;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MRefreshLayout;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 秒杀专场-活动内容
 */
public class SeckillAct extends BaseAct implements OkHttpClientManager.onDataDownCallBack {
    @InjectView(R.id.rvList)
    public RecyclerView rvList;
    @InjectView(R.id.refreshLayout)
    MRefreshLayout refreshLayout;

    @InjectView(R.id.tvBtn1)
    TextView tvBtn1;
    @InjectView(R.id.tvBtn2)
    TextView tvBtn2;
    @InjectView(R.id.ivArrow1)
    ImageView ivArrow1;
    @InjectView(R.id.ivArrow2)
    ImageView ivArrow2;

    @InjectView(R.id.llytNull)
    LinearLayout llytNull;
    @InjectView(R.id.ivNull)
    ImageView ivNull;

    /**
     * Wraps listAdapter so footer states can be shown; it is created together with listAdapter on
     * the first setListData, so notifyDataSetChanged must not run before the first load succeeds.
     */
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;

    /**
     * Receives message -3 from onDataErrDown and from loadNextPage when no network is available.
     */
    private SeckillListHandler mHandler = new SeckillListHandler(this);

    private SeckillListAdapter listAdapter = null;
    private List<ProductPromotions.DataBean.RowsBean> rowsBeans;
    /**
     * Only onLoadNextPage adds behaviour; the other overrides just pass through to
     * HidingScrollListener2.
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

    /**
     * dataTotal is the server's row count for the current tab, cleared at the start of each
     * dataList; dataCount is the adapter's item count after the last setListData. Example:
     * dataTotal 45 with two pages of 20 loaded gives dataCount 40, so the next scroll requests
     * page 2; at 45 the footer shows TheEnd.
     */
    public int dataTotal = 0;
    private int dataCount = 0;
    private int page, type = 0;

    private boolean isMore = true;// 为true时加载成功后页码加一
    /**
     * False means the next answer replaces the list; every finished load, success or error, sets
     * it back to true so later pages append.
     */
    private boolean isRefreshing = false;

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_seckill;
    }

    @Override
    protected void mView() {

    }

    @Override
    protected void mController() {
        // 侦听RecyclerView 滑动状态
        rvList.addOnScrollListener(mHidingScrollListener);
        // 刷新框架的实现
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);

        // Registers this activity with OkHttpClientManager as the receiver of its data-error
        // callback, which lands in onDataErrDown.
        OkHttpClientManager.setOnDataDownCallBack(this);
    }

    @Override
    public void onDataErrDown() {// 当onError数据改变需重置这一切
        // Message -3 is sent only when the previous load had finished; afterwards isRefreshing is
        // set to true as after any other finished load.
        if (isRefreshing) {
            mHandler.sendEmptyMessage(-3);
        }
        if (dialogLoading != null)
            dialogLoading.dismiss();

        if (refreshLayout != null)
            refreshLayout.finishRefresh();
        isRefreshing = true;
    }

    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {

        @Override
        public void onfinish() {

        }

        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Ends any footer load-more animation first; a pull while a replacing load is still
            // pending (isRefreshing false) does nothing beyond that.
            materialRefreshLayout.finishRefreshLoadMore();
            if (isRefreshing) {// 重新刷新数据
                isRefreshing = false;
                page = 0;
                dataList();
            }
        }
    };

    @Override
    protected void mData() {
        // dialogLoading is closed again by dataList's error or success callback.
        dialogLoading.show();
        dataList();
    }

    @Override
    protected void mAnim() {

    }

    // 滑动加载更多
    private void loadNextPage() {
        // A footer already Loading or showing a network error blocks a new request, so a fast
        // scroll cannot fire the same page twice; mFooterClick sets the footer back to Loading and
        // retries.
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            return;
        }

        if (dataCount < dataTotal) {
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 10, LoadingFooter.State.Loading, null);
            if (NetworkUtils.isNetAvailable(this)) {// 判断是否有网络||判断网络是否可用
                isMore = true;
                dataList();// 通过再去取后台
            } else {
                // Without a network the footer stays Loading and mHandler gets message -3 instead
                // of a request being sent.
                mHandler.sendEmptyMessage(-3);
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 10, LoadingFooter.State.TheEnd, null);
        }
    }

    @OnClick({R.id.llReturn, R.id.llShare, R.id.tvBtn1, R.id.tvBtn2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llReturn:
                back();
                break;
            case R.id.llShare:// 分享
                // When isTimestempLoginExpired returns false the user is sent to LoginAct and no
                // share dialog opens; otherwise the share content comes from the shareProTitle,
                // shareProText, shareProUrl and shareProImage preferences, each empty when unset.
                if (!Utils.isTimestempLoginExpired(pre)) {
                    Utils.toAct(cxt, LoginAct.class, null);
                    return;
                }
                new Share(cxt, this, pre, dialogLoading, dataDown).showDialog(null, pre.getString("shareProTitle", ""), pre.getString("shareProText", ""),
                        pre.getString("shareProUrl", ""), pre.getString("shareProImage", ""), null, null);
                break;
            case R.id.tvBtn1:
                // Both tab cases reset paging and clear isRefreshing so the first answer for the
                // new tab replaces the old tab's rows, and they tell an existing adapter the new
                // type before loading.
                type = 0;
                page = 0;
                isRefreshing = false;
                if (listAdapter != null)
                    listAdapter.setType(type);
                choosed(tvBtn1, ivArrow1);
                noChoosed(tvBtn2, ivArrow2);
                dialogLoading.show();
                dataList();
                break;
            case R.id.tvBtn2:
                type = 1;
                page = 0;
                isRefreshing = false;
                if (listAdapter != null)
                    listAdapter.setType(type);
                choosed(tvBtn2, ivArrow2);
                noChoosed(tvBtn1, ivArrow1);
                dialogLoading.show();
                dataList();
                break;
        }
    }

    private void choosed(TextView btn, ImageView arrow) {
        btn.setTextColor(ContextCompat.getColor(cxt, R.color.white));
        btn.setBackgroundColor(ContextCompat.getColor(cxt, R.color.ff3f6b));
        arrow.setVisibility(View.VISIBLE);
    }

    private void noChoosed(TextView btn, ImageView arrow) {
        btn.setTextColor(ContextCompat.getColor(cxt, R.color.a5a5a5));
        btn.setBackgroundColor(ContextCompat.getColor(cxt, R.color._3f3f3f));
        arrow.setVisibility(View.GONE);
    }

    private void dataList() {
        // Cleared before sending; it only gets a value again in success, so after an error it
        // stays 0.
        dataTotal = 0;
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("page", page + "");
        hashMap.put("pageSize", "20");
        // Tab 1 adds status=0 to the query; tab 0 sends no status.
        if (type == 1)
            hashMap.put("status", "0");
        // An answer for a tab that is no longer chosen is dropped, so it is not added to the
        // chosen tab's list.
        final int requestType = type;

        dataDown.OkHttpGet(cxt, Url.productPromotions, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (requestType != type)
                    return;
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                isRefreshing = true;
                dialogLoading.close();
            }

            @Override
            public void success(String result) {
                super.success(result);
                if (requestType != type)
                    return;

                ProductPromotions response = new Gson().fromJson(result, ProductPromotions.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {

                    ProductPromotions.DataBean dataBeans = response.getData();
                    rowsBeans = dataBeans.getRows();
                    dataTotal = dataBeans.getCount();

                    // isMore gates the page increment. It is set on page 0, by loadNextPage and by a
                    // footer retry, and cleared after every success, so page advances at most once
                    // per such request and never on an empty page.
                    if (page == 0)// 当第一页时判断值是否有更多
                        isMore = true;
                    setListData();
                    if (rowsBeans.size() > 0 && isMore)// 当有更多时，防止多次刷新数据，只能刷新一次
                        page++;
                    isMore = false;
                }

                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                isRefreshing = true;
                dialogLoading.close();

                // The empty-state view follows the server count, not the rows on screen, and its
                // image depends on the current tab.
                if (dataTotal == 0) {
                    llytNull.setVisibility(View.VISIBLE);
                    if (type == 0) {
                        Utils.setPic(cxt, R.mipmap.kill_over, ivNull);
                    } else {
                        Utils.setPic(cxt, R.mipmap.kill_waiting, ivNull);
                    }
                } else
                    llytNull.setVisibility(View.GONE);
            }
        });
    }

    public void setListData() {
        // The first result creates the adapter and its wrapper; after that, rows are appended when
        // isRefreshing is true and replace the list when a reset cleared it.
        if (listAdapter == null) {
            listAdapter = new SeckillListAdapter(this, rowsBeans, imgUrl, dataDown, dialogLoading, pre);
            listAdapter.setType(type);

            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(listAdapter);

            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        } else if (isRefreshing) {// 非重新刷新数据，即刷新数据
            listAdapter.addItems(rowsBeans);
        } else {
            listAdapter.setItems(rowsBeans);
        }

        isRefreshing = true;
        // Taken from listAdapter after adding, so dataCount covers every row shown for the tab,
        // not just the last page.
        dataCount = listAdapter.getItemCount();
    }

    /**
     * 刷新适配器
     */
    public void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    public View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A footer retry sets isMore, so page advances once the retried page arrives.
            isMore = true;
            // Retries the current page; page has not advanced since the failed request, because
            // only a success moves it.
            RecyclerViewStateUtils.setFooterViewState(SeckillAct.this, rvList, 20, LoadingFooter.State.Loading, null);
            dataList();
        }
    };



    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the activity reloads page 0 and replaces the list, without showing the
        // loading dialog.
        isRefreshing = false;
        page = 0;
        dataList();
    }
}
