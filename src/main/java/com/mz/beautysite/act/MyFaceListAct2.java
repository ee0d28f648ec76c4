/*
 * Shows the user's current and total face value above a paged list of records, fetched from
 * Url.faceList in pages of 20. The first request (mData), pull-to-refresh, scroll-to-end and the
 * footer retry all go through dataList. A successful reply stores the rows and server total,
 * advances page and posts message -1 to MyFaceListHandler, and setListData builds the adapter or
 * adds rows. The fields isRefreshing, page, pageBeforeRefresh and isMore are shared by these
 * paths. They decide whether rows are appended or replaced and which page a failed refresh falls
 * back to.
 */
package com.mz.beautysite.act;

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
import com.cundong.recyclerview.RecyclerViewUtils;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.FaceValueListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.MyFaceListHandler;
import com.mz.beautysite.model.FaceValueList;
import com.mz.beautysite.utils.Credits;
import com.mz.beautysite.utils.DataDown;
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

public class MyFaceListAct2 extends BaseAct implements OkHttpClientManager.onDataDownCallBack {
    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;

    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    public @InjectView(R.id.rvList)
    MRecyclerView rvList;
    @InjectView(R.id.refreshLayout)
    MRefreshLayout refreshLayout;

    @InjectView(R.id.ivNull)
    ImageView ivNull;

    private TextView tvValue;
    private TextView tvValueSum;
    private LinearLayout llToExpListAct;
    private View header;
    /**
     * Holds only the rows of the latest successful reply; setListData passes them to the adapter.
     */
    private List<FaceValueList.DataEntity.RowsEntity> entityList;
    private FaceValueListAdapter mDataAdapter = null;
    private MyFaceListHandler mHandler = new MyFaceListHandler(this);
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * Adapter item count after the last setListData; loadNextPage compares it with dataTotal.
     */
    private int dataCount = 0;
    /**
     * Next page index to request, starting at 0; it advances only after a non-empty reply while
     * isMore is set.
     */
    private int page = 0;
    /**
     * Page saved when a pull-to-refresh resets page to 0; restored if that refresh fails.
     */
    private int pageBeforeRefresh = 0;
    private int count = 0;
    /**
     * Total row count from the last successful reply.
     */
    private int dataTotal = 0;
    /**
     * Starting a pull-to-refresh sets this to false; setListData and the error paths set it back
     * to true. It starts false, so onRefresh does nothing until one of them has run.
     */
    private boolean isRefreshing = false;
    private String curValue;
    private String allValue;
    private String id;
    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.finishRefreshLoadMore(); // 调用加载更多的完成方法
            // A pull while this is false sends no second request. Otherwise the current page is
            // saved and the list is requested again from page 0.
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

    public View.OnClickListener onFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retries the next page: shows the Loading footer and sets isMore so a non-empty reply
            // advances page.
            RecyclerViewStateUtils.setFooterViewState(MyFaceListAct2.this,
                    rvList, 20, LoadingFooter.State.Loading, null);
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
        public void onMoved(int distance, int move) {
            super.onMoved(distance, move);
        }
    };

    /**
     * Marks the pending request as one whose non-empty reply advances page; each successful reply
     * clears it.
     */
    private boolean isMore = true;

    /**
     * Received because mController registers this activity on OkHttpClientManager. Message -3 is
     * posted only if no pull-to-refresh was pending. The dialog and spinner are then closed and
     * isRefreshing set true so a new pull can start.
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

    @Override
    protected void mData() {
        // The first request uses page 0, the field's starting value.
        dialogLoading.show();
        dataList();
    }

    @Override
    protected void mAnim() {
    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_face_list;
        i = getIntent();
        // getStringExtra yields null for a missing extra; both values are only shown in the
        // header.
        curValue = i.getStringExtra("curValue");
        allValue = i.getStringExtra("allValue");
    }

    @Override
    protected void mView() {
        tvTitle.setText("我的颜值");
        llytBtnBack.setVisibility(View.VISIBLE);
        Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, "颜值\n换礼");
        // Top padding is the saved heightTitle minus 7dp, and heightTitle reads as 0 if never
        // saved.
        flytContent.setPadding(0, pre.getInt("heightTitle", 0) - Utils.dpToPx(7), 0, 0);
        header = getLayoutInflater().inflate(R.layout.v_header_my_face, null);
        LinearLayout ll = (LinearLayout) header.findViewById(R.id.ll);
        // The header is inflated without a parent, so its ll gets an explicit width from
        // getWidth() and wraps its height.
        ll.setLayoutParams(new LinearLayout.LayoutParams(getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        tvValue = (TextView) header.findViewById(R.id.tvValue);
        tvValueSum = (TextView) header.findViewById(R.id.tvValueSum);
        llToExpListAct = (LinearLayout) header.findViewById(R.id.llToExpListAct);
        llToExpListAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toAct(cxt, TaskListAct.class, null);
            }
        });
        tvValue.setText(curValue);
        tvValueSum.setText("累积颜值：" + allValue);
    }

    @Override
    protected void mController() {
        // All three load triggers and the download-error callback are wired here. The callback is
        // set through a static method on OkHttpClientManager.
        rvList.addOnScrollListener(mHidingScrollListener);
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
        OkHttpClientManager.setOnDataDownCallBack(this);
    }

    @OnClick(R.id.tvActionTxt)
    @Optional
    public void onClick() {
        // Requests a link from Url.duibaUrl and opens it with Credits.toCredits once the callback
        // delivers it.
        dataDown.getDuibaUrl(cxt, dialogLoading, Url.duibaUrl, dataDown, pre, new DataDown.onDuibaUrlCallBack() {
            @Override
            public void duibaUrlCallBack(String url) {
                Credits.toCredits(cxt, url);
            }
        });
    }

    public void setListData() {
        // The first call wraps the data adapter in a header/footer adapter. The header is added
        // only after setAdapter, because it goes through that wrapper. Later calls append rows
        // when isRefreshing is true (paging) and replace them when it is false (a refresh reply).
        if (mDataAdapter == null) {
            mDataAdapter = new FaceValueListAdapter(cxt, pre, entityList);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
            RecyclerViewUtils.setHeaderView(rvList, header);
        } else {
            if (isRefreshing) {
                mDataAdapter.addItems(entityList);
            } else {
                mDataAdapter.setItems(entityList);
            }
        }
        notifyDataSetChanged();
        // Ends any pending refresh so onRefresh accepts the next pull.
        isRefreshing = true;
        dataCount = mDataAdapter.getItemCount();
    }

    /**
     * Valid only after setListData's first call; before that the wrapper adapter is null.
     */
    public void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void loadNextPage() {
        // Stops while a page is loading or the footer shows a network error, so only one request
        // runs and the error footer stays until onFooterClick retries.
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            return;
        }
        // For example, dataCount 40 with dataTotal 45 requests another page; once dataCount
        // reaches 45 the footer shows TheEnd.
        if (dataCount < dataTotal) {
            RecyclerViewStateUtils.setFooterViewState(this, rvList,
                    20, LoadingFooter.State.Loading, null);
            if (NetworkUtils.isNetAvailable(this)) {
                isMore = true;
                dataList();
            } else {
                // When offline, the Loading footer is already shown and message -3 goes to the
                // handler instead of a request.
                mHandler.sendEmptyMessage(-3);
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(this, rvList,
                    5, LoadingFooter.State.TheEnd, null);
        }
    }

    private void dataList() {
        // Starts from the shared parameters from dataDown.getParams(pre) and adds page and a fixed
        // page size of 20.
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("page", page + "");
        hashMap.put("pageSize", "20");
        dataDown.OkHttpGet(cxt, Url.faceList, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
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
                // Set after super.onError, so the pull-to-refresh ends even if that call changed
                // the flag.
                isRefreshing = true;
                if (dialogLoading != null) {
                    dialogLoading.dismiss();
                }
            }

            @Override
            public void success(String result) {
                super.success(result);
                Logger.i(result);
                // OkHttpResult decides from err and errMsg whether the reply counts as success.
                FaceValueList response = new Gson().fromJson(result, FaceValueList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // A page-0 reply (first load or refresh) may always advance page, whatever
                    // isMore was.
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
                    // Trace: a refresh sets page 0, and a 20-row reply makes it 1. The next scroll
                    // load sets isMore, and its reply makes it 2. An empty reply leaves page
                    // unchanged.
                    if (entityList.size() > 0 && isMore) {
                        page++;
                    }
                    isMore = false;
                    // The placeholder image is shown only when the server total is zero.
                    if (dataTotal == 0) {
                        Utils.setPic(cxt, R.mipmap.null_fans, ivNull);
                        ivNull.setVisibility(View.VISIBLE);
                    } else {
                        ivNull.setVisibility(View.GONE);
                    }
                } else {
                    // A reply the server marks as failed gets the same page rollback and refresh
                    // reset as onError.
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
