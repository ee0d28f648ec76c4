/*
 * Shows a paged notice list with pull-to-refresh and load-more. dataList requests one page of 20
 * rows and, on success, stores the rows and the total and posts message -1 to the handler.
 * setListData builds the adapter, or else replaces or appends its items. isRefreshing is true
 * while idle and false only while a pull-to-refresh request is pending; it decides whether touches
 * reach the list and whether new rows replace or extend it. page advances once per successful
 * non-empty reply, and pageBeforeRefresh lets a failed refresh restore it.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.MeiWanSecretaryListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.MeiWanSecretaryListHandler;
import com.mz.beautysite.model.MeiWanSecretaryList;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MeiWanSecretaryListAct extends BaseAct implements OkHttpClientManager.onDataDownCallBack {
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;
    private List<MeiWanSecretaryList.DataBean.RowsBean> entities;
    private int newsType;
    private MeiWanSecretaryListAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    private String title;
    private String type;
    private MeiWanSecretaryListHandler mHandler = new MeiWanSecretaryListHandler(this);
    @InjectView(R.id.llytNull)
    LinearLayout llytNull;
    /**
     * onRefresh sets this false, and every response path, onError and onDataErrDown set it back to
     * true.
     */
    private boolean isRefreshing = false;
    /**
     * Server-reported row total; loadNextPage compares it with dataCount to choose between loading
     * more and showing the end footer.
     */
    public int dataTotal = 0;
    private int dataCount = 0;
    private int page = 0;
    /**
     * Saved by onRefresh before page is reset to 0, so a failed refresh can put the pager back
     * where it was.
     */
    private int pageBeforeRefresh = 0;
    /**
     * Retry action for the footer: it shows the loading state again and re-requests the current
     * page, with isMore set so a successful reply advances page.
     */
    public View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(MeiWanSecretaryListAct.this, rvList, 20, LoadingFooter.State.Loading, null);
            isMore = true;
            dataList();
        }
    };

    private HidingScrollListener mHidingScrollListener = new HidingScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            loadNextPage();
        }
    };

    /**
     * Reached through OkHttpClientManager once mController registers this activity. It posts -3
     * only when no refresh is pending, then closes the dialog and spinner and marks the activity
     * idle so a later pull is accepted.
     */
    @Override
    public void onDataErrDown() {
        if (isRefreshing) {
            mHandler.sendEmptyMessage(-3);
        }
        if (null != dialogLoading) {
            dialogLoading.dismiss();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        isRefreshing = true;

    }

    /**
     * finishRefreshLoadMore runs on every pull, but a request starts only when idle. Example: with
     * page at 3, the pull stores 3 in pageBeforeRefresh and requests page 0.
     */
    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.finishRefreshLoadMore();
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
     * Set before each load-more request and cleared after every successful reply, so page advances
     * at most once per request; a reply for page 0 also sets it.
     */
    private boolean isMore = true;

    /**
     * Shows the dialog and requests the first page, then separately posts to the notice-receive
     * endpoint.
     */
    @Override
    protected void mData() {
        dialogLoading.show();
        dataList();
        data();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_news_comment;
        i=getIntent();
        newsType=i.getIntExtra("newsType",1);
        title=i.getStringExtra("title");
        type=i.getStringExtra("type");
    }




    @Override
    protected void mView() {
        if (title != null && title.length() > 0) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("美玩秘书");
        }

        llytBtnBack.setVisibility(View.VISIBLE);
    }

    /**
     * Wires touch blocking, bottom-of-list paging and pull-to-refresh, and registers this activity
     * as OkHttpClientManager's download-error callback.
     */
    @Override
    protected void mController() {
        rvList.setOnTouchListener(onListTouchListener);
        rvList.addOnScrollListener(mHidingScrollListener);
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
        OkHttpClientManager.setOnDataDownCallBack(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    private View.OnTouchListener onListTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return !isRefreshing;// 刷新中处于不可点击和滑动状态，否则可以点击和滑动
        }
    };
    /**
     * Creates the adapter and its header/footer wrapper on first use. After that, rows from a
     * load-more (no refresh pending) are appended, while rows from a refresh replace the list. It
     * then marks the activity idle and records the item count used by loadNextPage.
     */
    public void setListData() {
        if (null == adapter) {
            adapter = new MeiWanSecretaryListAdapter(this, pre, entities, getWidth(), dataDown, dialogLoading);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        } else {
            if (isRefreshing) {
                adapter.addItems(entities);
            } else {
                adapter.setItems(entities);
            }

        }
        notifyDataSetChanged();
        isRefreshing = true;
        dataCount = adapter.getItemCount();
    }
    /**
     * 刷新数据
     */
    public void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }
    /**
     * The early return while the footer shows loading or a network error keeps repeated scroll
     * events from starting duplicate requests.
     */
    private void loadNextPage() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            return;
        }

        // Example: with dataTotal 45 and dataCount 40, another page is requested; once dataCount
        // reaches 45, the end footer is shown instead.
        if (dataCount < dataTotal) {
            // loading more
            RecyclerViewStateUtils.setFooterViewState(MeiWanSecretaryListAct.this, rvList, 20, LoadingFooter.State.Loading, null);
            if (NetworkUtils.isNetAvailable(this)) {
                isMore = true;
                dataList();
            } else {
                mHandler.sendEmptyMessage(-3);// 网络错误
            }
        } else {
            //the end
            RecyclerViewStateUtils.setFooterViewState(MeiWanSecretaryListAct.this, rvList, 5, LoadingFooter.State.TheEnd, null);
        }
    }
    private void data() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpPost(cxt, Url.noticeReceive, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
            }
        });
    }

    /**
     * Sends type "0" when no type extra was given.
     */
    private void dataList() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        if (type != null && type.length() > 0) {
            hashMap.put("type", type);
        } else {
            hashMap.put("type", "0");
        }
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
                MeiWanSecretaryList mResult = new Gson().fromJson(result, MeiWanSecretaryList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, mResult.getErr(), mResult.getErrMsg(), dialogLoading)) {

                    if (page == 0) {
                        isMore = true;
                    }

                    entities = mResult.getData().getRows();
                    dataTotal = mResult.getData().getCount();

                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }

                    // Only the non-empty case posts -1 to the handler, so on a zero total
                    // isRefreshing is reset here directly.
                    if (dataTotal == 0) {
                        llytNull.setVisibility(View.VISIBLE);
                        isRefreshing = true;
                    } else {
                        mHandler.sendEmptyMessage(-1);
                        llytNull.setVisibility(View.GONE);
                    }
                    // Example: at page 1 with isMore set, 20 rows move page to 2; an empty rows
                    // list leaves page unchanged, and isMore is cleared either way.
                    if (entities.size() > 0 && isMore) {
                        page++;
                    }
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
}
