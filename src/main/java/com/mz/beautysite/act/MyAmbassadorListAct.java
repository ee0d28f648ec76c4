/*
 * Shows a paged list of the member's ambassadors, their count and total income, fetched twenty
 * rows at a time from Url.myMembers. dataList sends the request for the current page, and its
 * success callback stores rows and totals, advances page and sends -1 to the handler.
 * Pull-to-refresh resets page to 0, and scrolling near the end calls loadNextPage. isRefreshing
 * starts false and is set false by a pull-to-refresh; setListData and the error paths set it back
 * to true. page advances only on a successful, non-empty response that follows isMore being set,
 * and isMore is cleared right after.
 */
package com.mz.beautysite.act;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener2;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.MyAmbassadorAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.MyAmbassadorListHandler;
import com.mz.beautysite.model.AmbassadorList;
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
 * Implementing onDataDownCallBack lets OkHttpClientManager report failed downloads through
 * onDataErrDown.
 */
public class MyAmbassadorListAct extends BaseAct implements OkHttpClientManager.onDataDownCallBack {

    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;
    @InjectView(R.id.refreshLayout)
    MRefreshLayout refreshLayout;
    @InjectView(R.id.ivNull)
    ImageView ivNull;
    @InjectView(R.id.tvCount)
    TextView tvCount;
    @InjectView(R.id.tvSumValue)
    TextView tvSumValue;

    private String id;  //大使ID
    private List<AmbassadorList.DataBean.RowsBean> entityList;
    private MyAmbassadorAdapter mDataAdapter = null;

    /**
     * The handler is given this activity and receives -1 after a successful load and -3 on a
     * network failure.
     */
    private MyAmbassadorListHandler mHandler = new MyAmbassadorListHandler(this);
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * The adapter's item count after the last setListData; loadNextPage compares it with dataTotal
     * to decide whether more pages exist.
     */
    private int dataCount = 0;
    /**
     * Zero-based page number sent with the next request.
     */
    private int page = 0;
    /**
     * Page saved when a pull-to-refresh starts, put back if that refresh fails so next-page
     * loading continues where it was.
     */
    private int pageBeforeRefresh = 0;
    private int count = 0;
    private int dataTotal = 0;
    private boolean isRefreshing = false;

    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.finishRefreshLoadMore();
            // Only acts when isRefreshing is true, so a pull made while the first load or a
            // previous refresh is still pending is ignored.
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
     * Retries the page that failed: page only advances on success, so the same page number is
     * requested again.
     */
    public View.OnClickListener onFooterClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(MyAmbassadorListAct.this, rvList, 20, LoadingFooter.State.Loading, null);
            // isMore is set here so that a successful retry advances page.
            isMore = true;
            dataList();
        }
    };


    private HidingScrollListener2 mHidingScrollListener = new HidingScrollListener2() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // The scroll listener's next-page event is the only caller of loadNextPage here.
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
     * Starts true so the first successful response moves page from 0 to 1.
     */
    private boolean isMore = true;

    @Override
    public void onDataErrDown() {
        // A failed pull-to-refresh (isRefreshing false) only closes the spinners; other failures
        // also send -3, the same message loadNextPage sends without a network.
        if (isRefreshing) {
            mHandler.sendEmptyMessage(-3);
        }
        if (dialogLoading != null)
            dialogLoading.dismiss();
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
        // Setting it back to true re-enables pull-to-refresh after any failure.
        isRefreshing = true;
    }

    @Override
    protected void mData() {
        // The loading dialog shown here is dismissed by the request's callbacks or the error
        // paths.
        dialogLoading.show();
        dataList();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_ambassador_list;
        id = getIntent().getStringExtra("memberId");
    }

    @Override
    protected void mView() {
        tvTitle.setText("我的大使");
        llytBtnBack.setVisibility(View.VISIBLE);

        Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, "邀请\n大使");
        tvActionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Top padding comes from the stored heightTitle value, 0 when none was saved.
        flytContent.setPadding(0, pre.getInt("heightTitle", 0), 0, 0);
    }

    @Override
    protected void mController() {

        rvList.addOnScrollListener(mHidingScrollListener);
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
        // Registering through the class-level setter is what routes download failures to
        // onDataErrDown.
        OkHttpClientManager.setOnDataDownCallBack(this);
    }

    /**
     * The first call creates the adapter, wraps it in the header/footer adapter and attaches it.
     * Later calls append rows when isRefreshing is true (a next page) and replace them when false
     * (a refresh result). For example, 20 rows followed by a next page of 20 leaves dataCount at
     * 40.
     */
    public void setListData() {
        if (mDataAdapter == null) {
            mDataAdapter = new MyAmbassadorAdapter(cxt, entityList, imgUrl, dialogLoading, pre);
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
        isRefreshing = true;
        dataCount = mDataAdapter.getItemCount();
    }

    /**
     * Needs the wrapper adapter, which exists only after setListData has run once.
     */
    public void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void loadNextPage() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        // Returning while a request is pending keeps scrolling from stacking requests; after a
        // network error, loading waits until the footer state is changed, as onFooterClick does.
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            return;
        }
        // With dataTotal 45, after pages 0 and 1 dataCount is 40 < 45, so page 2 is fetched; after
        // it, dataCount is 45 and the footer shows TheEnd.
        if (dataCount < dataTotal) {
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 20, LoadingFooter.State.Loading, null);
            if (NetworkUtils.isNetAvailable(this)) {
                isMore = true;
                dataList();
            } else {
                // Without a network no request is made; the footer stays in Loading and the
                // handler gets -3.
                mHandler.sendEmptyMessage(-3);
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 5, LoadingFooter.State.TheEnd, null);
        }

    }

    /**
     * The query is the shared params from dataDown.getParams(pre) plus page, type and a page size
     * of 20.
     */
    private void dataList(){
        HashMap<String,String>map = dataDown.getParams(pre);
        map.put("page",""+page);
        map.put("type","1");
        map.put("pageSize", "20");
        dataDown.OkHttpGet(cxt, Url.myMembers, map, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void onError(Call call, Exception e) {
                // Before super.onError, whose onDataErrDown sets isRefreshing: a failed
                // pull-to-refresh goes back to the page it started from.
                if (!isRefreshing) {
                    page = pageBeforeRefresh;
                }
                super.onError(call, e);
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                isRefreshing = true;
                if (dialogLoading != null)
                    dialogLoading.dismiss();
            }

            @Override
            public void success(String rspString) {
                super.success(rspString);
                Logger.i(rspString);
                AmbassadorList response = new Gson().fromJson(rspString, AmbassadorList.class);
                // OkHttpResult judges err and errMsg; when it rejects the response, the else
                // branch restores a refresh's saved page and re-enables refresh.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(),response.getErrMsg(), dialogLoading)) {
                    // Page 0 means a first load or a refresh, so isMore is forced true and page
                    // advances to 1 without loadNextPage.
                    if (page == 0){
                        isMore = true;
                    }
                    entityList = response.getData().getRows();
                    dataTotal = response.getData().getCount();
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh();
                    mHandler.sendEmptyMessage(-1);
                    flytContent.setVisibility(View.VISIBLE);

                    // An empty page leaves page unchanged; clearing isMore stops a later response
                    // from advancing page again until loadNextPage or the footer sets it.
                    if (entityList.size() > 0 && isMore) {
                        page++;
                    }
                    isMore = false;

                    // A total of zero shows the empty-state image in place of the list.
                    if (dataTotal == 0) {
                        Utils.setPic(cxt, R.mipmap.null_all_none, ivNull);
                        ivNull.setVisibility(View.VISIBLE);
                    } else {
                        ivNull.setVisibility(View.GONE);
                    }
                    tvCount.setText(""+dataTotal);
                    tvSumValue.setText(""+response.getData().getTotalIncome());
                } else {
                    if (!isRefreshing) {
                        page = pageBeforeRefresh;
                    }
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh();
                    isRefreshing = true;
                }
            }
        });
    }

    /**
     * Opens the invite screen; the view injector's debounced listener on tvActionTxt calls this.
     */
    @OnClick(R.id.tvActionTxt)
    @Optional
    public void onClick() {
        Utils.toAct(cxt, InviteAmbassadorAct.class, null);
    }
}
