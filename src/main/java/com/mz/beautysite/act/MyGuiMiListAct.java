/*
 * Shows a member's users as a paged list from Url.myMembers, with the user total and a "left"
 * value above the list. dataList asks for one page of 20 rows. On success it stores the rows and
 * the total, advances page, and posts message -1 to MyGuiMiListHandler. setListData appends or
 * replaces rows in the adapter depending on isRefreshing. That flag is false only while a
 * pull-to-refresh request is pending, and it blocks a second refresh until the first one ends.
 * pageBeforeRefresh holds the page number so a failed refresh can go back to it.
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
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.MyGuiMiAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.MyGuiMiListHandler;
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

/***
 *@描述: 我的闺蜜列表
 */
public class MyGuiMiListAct extends BaseAct implements OkHttpClientManager.onDataDownCallBack {

    @InjectView(R.id.rvList)
    public MRecyclerView rvList;
    @InjectView(R.id.refreshLayout)
    MRefreshLayout refreshLayout;
    @InjectView(R.id.ivNull)
    ImageView ivNull;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.tvInvite)
    TextView tvInvite;
    @InjectView(R.id.llInfo)
    LinearLayout llInfo;
    @InjectView(R.id.tvCount)
    public TextView tvCount;
    @InjectView(R.id.tvSumValue)
    public TextView tvSumValue;

    @InjectView(R.id.llInfoTitle)
    LinearLayout llInfoTitle;
    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;


    /**
     * Created on the first setListData call; null until the list has been shown once.
     */
    private MyGuiMiAdapter mDataAdapter = null;
    /**
     * Holds only the rows of the latest response, not the whole list; setListData hands them to
     * the adapter.
     */
    private List<AmbassadorList.DataBean.RowsBean> entityList;
    private MyGuiMiListHandler mHandler = new MyGuiMiListHandler(this);
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * The adapter's item count after the last setListData. It is compared with dataTotal to decide
     * whether another page exists.
     */
    private int dataCount = 0;                                 //当前列表数据数目
    /**
     * Zero-based index of the next page to request. It moves forward only after a non-empty page.
     */
    private int page = 0;
    /**
     * Saved when a pull-to-refresh resets page to 0, and restored if that request fails.
     */
    private int pageBeforeRefresh = 0;
    private int count = 0;
    private int dataTotal = 0;                                      // 数据总数
    /**
     * False only between the start of a pull-to-refresh and its success or failure. While it is
     * false the next result replaces the items instead of being appended.
     */
    private boolean isRefreshing = false;
    private String id;

    /**
     * The first call wraps the adapter so the footer can be shown and sets the wrapper on rvList.
     * Later calls append rows for load-more (flag true) or replace them after a refresh (flag
     * false).
     */
    public void setListData() {
        if (mDataAdapter == null) {
            mDataAdapter = new MyGuiMiAdapter(cxt, MyGuiMiListAct.this, entityList, imgUrl,
                    dialogLoading, pre, dataDown);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        } else if (isRefreshing) {
            mDataAdapter.addItems(entityList);
        } else {
            mDataAdapter.setItems(entityList);
        }
        notifyDataSetChanged();
        // Switches back to append mode, so the next load-more page is added below the current
        // rows.
        isRefreshing = true;
        dataCount = mDataAdapter.getItemCount();
    }

    /**
     * Goes through the wrapper because it is the adapter rvList holds. It works only after
     * setListData has built the wrapper, since the field starts as null.
     */
    public void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    /***
     * 显示没有数据时候的UI
     */
    public void showNull() {
        Utils.setPic(cxt, R.mipmap.null_all_none, ivNull);
        ivNull.setVisibility(View.VISIBLE);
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
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_guimi_list;
        id = getIntent().getStringExtra("memberId");
    }

    @Override
    protected void mView() {
        tvTitle.setText("我的用户");
        llytBtnBack.setVisibility(View.VISIBLE);
        // The top padding is the title height saved in preferences, or 0 if none was saved, so the
        // content starts below the title bar.
        flytContent.setPadding(0, pre.getInt("heightTitle", 0), 0, 0);
    }

    @Override
    protected void mController() {
        rvList.addOnScrollListener(mHidingScrollListener);
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);

        // Registers this activity as the download-error callback, so onDataErrDown runs when a
        // request fails.
        OkHttpClientManager.setOnDataDownCallBack(this);
    }


    /***
     * 下拉刷新
     */
    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Any load-more animation is stopped first. A new refresh starts only when none is
            // pending, so repeated pulls do not send duplicate requests for page 0.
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
     * Footer tap handler used to retry loading. It sets the footer to Loading and allows page to
     * advance. It then requests the current page again, because page was not advanced by the
     * failed load.
     */
    public View.OnClickListener onFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(MyGuiMiListAct.this, rvList,
                    20, LoadingFooter.State.Loading, null);
            isMore = true;
            dataList();
        }
    };



    /***
     * 上拉加载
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

    /***
     * 网络没有获取到数据是刷新
     */
    @Override
    public void onDataErrDown() {
        // Message -3 is sent only when no pull-to-refresh is pending. Either way the dialog and
        // the refresh animation are closed, and refresh is allowed again.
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


    private void loadNextPage() {
        // 如果不是处于加载中才加载
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        // Skipped while a load is running, or while the footer shows a network error, which only a
        // footer tap clears.
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            return;
        }
        // Example: with 20 rows shown and a total of 45, the next page is requested. Once 45 rows
        // are shown, the footer switches to TheEnd.
        if (dataCount < dataTotal) {
            RecyclerViewStateUtils.setFooterViewState(MyGuiMiListAct.this, rvList,
                    20, LoadingFooter.State.Loading, null);
            if (NetworkUtils.isNetAvailable(this)) {
                isMore = true;
                dataList();
            } else {
                // When offline, no request is sent and the handler gets message -3 instead.
                mHandler.sendEmptyMessage(-3);
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(MyGuiMiListAct.this, rvList,
                    5, LoadingFooter.State.TheEnd, null);
        }
    }

    /**
     * Allows page to advance once per successful response. It is set before a load-more or when
     * page 0 returns, and cleared after each success.
     */
    private boolean isMore = true;


    /***
     * 获取列表数据
     */
    private void dataList() {
        // The base parameters come from shared preferences, and the paging fields are added on
        // top. pageSize matches the 20 used in the footer calls.
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("page", "" + page);
        hashMap.put("type", "0");
        hashMap.put("pageSize", "20");
        dataDown.OkHttpGet(cxt, Url.myMembers, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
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
                // After any error, pull-to-refresh is allowed again.
                isRefreshing = true;
                if (dialogLoading != null) {
                    dialogLoading.dismiss();
                }
            }

            @Override
            public void success(String result) {
                super.success(result);
                Logger.i(result);
                AmbassadorList response = new Gson().fromJson(result, AmbassadorList.class);
                // OkHttpResult decides from err and errMsg whether the response holds data; the
                // false branch handles a failure reported by the server.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    if (page == 0) {
                        isMore = true;
                    }
                    entityList = response.getData().getRows();
                    dataTotal = response.getData().getCount();
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    // entityList and dataTotal are set before this message, so whatever handles -1
                    // sees the new page.
                    mHandler.sendEmptyMessage(-1);
                    flytContent.setVisibility(View.VISIBLE);
                    // Example: page 0 returns 20 rows, so page becomes 1. An empty page leaves
                    // page as it is, so the next scroll asks for the same page again.
                    if (entityList.size() > 0 && isMore) {
                        page++;
                    }
                    isMore = false;

                    // The empty image depends on the server total, not on the size of this page.
                    if (dataTotal == 0) {
                        showNull();
                    } else {
                        ivNull.setVisibility(View.GONE);
                    }

                    tvCount.setText(""+dataTotal);
                    left = response.getData().getLeft();
                    tvSumValue.setText(""+left);
                } else {
                    // A failure reported by the server is handled like onError: a pending refresh
                    // goes back to its saved page.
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

    public int left;

    /**
     * Both tvInvite and llInfo send their clicks here, and the view id picks which page opens.
     */
    @OnClick({R.id.llInfo, R.id.tvInvite})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llInfo:
                /***跳转到大使必读页*/
                Utils.toAmbassadorExplain(cxt, pre);
                break;
            case R.id.tvInvite:
                /***
                 * 跳转到邀请页
                 */
                Utils.toAct(cxt, InviteGuiMiAct.class, null);
                break;
        }
    }
}
