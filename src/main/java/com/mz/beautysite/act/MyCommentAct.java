/*
 * Shows a list of comments, 20 per page, under a header with the user's name, avatar, level and
 * sex, with pull-to-refresh and load-more. dataList fetches the current page index; on success it
 * stores the rows and total, advances page and sends message -1 to mHandler. setListData builds
 * the adapter and header on first use, and after that appends or replaces rows. The flag
 * isRefreshing is false only while a pull-to-refresh is pending; the list swallows touches during
 * that time. Failures go through onDataErrDown and the callback's error paths, which restore the
 * page saved before a refresh.
 */
package com.mz.beautysite.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.MyCommentListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.MyCommentListHandler;
import com.mz.beautysite.model.CommentList;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 我的评论
 */
public class MyCommentAct extends BaseAct implements OkHttpClientManager.onDataDownCallBack {

    @InjectView(R.id.rvList)
    public MRecyclerView rvList;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.refreshLayout)
    MaterialRefreshLayout refreshLayout;
    @InjectView(R.id.llytNull)
    LinearLayout llytNull;
    private MyCommentListAdapter adapter;
    private List<CommentList.DataBean.RowsBean> entities;
    private MyCommentListHandler mHandler = new MyCommentListHandler(this);
    private boolean isRefreshing = false;
    public int dataTotal = 0;//评论数据总条数
    /**
     * Item count the inner adapter reported after the last setListData; loadNextPage compares it
     * with dataTotal to decide whether more pages remain.
     */
    private int dataCount = 0;
    /**
     * Index of the next page to request, starting at 0; a successful load of page 0 leaves it at
     * 1.
     */
    private int page = 0;
    /**
     * Saved by onRefresh before page is reset to 0, and put back when the refresh fails, so paging
     * resumes where it was.
     */
    private int pageBeforeRefresh = 0;
    private String urlIcon;

    /**
     * Retry click for the list footer: marks it loading and requests the current page again, with
     * isMore set so a successful response advances page.
     */
    public View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(MyCommentAct.this, rvList, 20, LoadingFooter.State.Loading, null);
            isMore = true;
            dataList();
        }
    };


    /**
     * Fires when the list is scrolled to its end; loadNextPage decides whether a request is
     * actually made.
     */
    private HidingScrollListener mHidingScrollListener = new HidingScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            loadNextPage();
        }
    };

    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Load-more from the refresh layout is ended at once, because paging is driven by the
            // list footer instead.
            materialRefreshLayout.finishRefreshLoadMore();
            // A refresh starts only when none is pending; it saves page and restarts from page 0.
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
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    /**
     * Whether the next successful response with rows advances page; it is set before each load and
     * cleared after each successful response.
     */
    private boolean isMore = true;

    /**
     * Registered with OkHttpClientManager in mController: when no refresh is pending it sends
     * message -3 to mHandler. It always closes the loading dialog and the refresh animation and
     * marks the refresh as finished.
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
     * Initial load: shows the loading dialog and fetches page 0.
     */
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
        // Reads the header's name and level from the intent; sex defaults to 2 when absent, which
        // shows the girl icon because only 1 selects the boy icon.
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_my_comment;
        i = getIntent();
        name = i.getStringExtra("name");
        lv = i.getStringExtra("lv");
        sex = i.getIntExtra("sex", 2);
    }

    private String name;
    private String lv;
    private int sex;

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.my_comment));
        llytBtnBack.setVisibility(View.VISIBLE);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void mController() {
        rvList.setOnTouchListener(onListTouchListener);
        rvList.addOnScrollListener(mHidingScrollListener);
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
        // The callback is set through a static method of OkHttpClientManager, not on a single
        // request.
        OkHttpClientManager.setOnDataDownCallBack(this);
    }

    /**
     * Returning true consumes the event, so while a pull-to-refresh is pending the list ignores
     * touches.
     */
    private View.OnTouchListener onListTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return !isRefreshing;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields through MyCommentAct$$ViewInjector.
        ButterKnife.inject(this);
    }

    /**
     * 设置评论列表
     */
    public void setListData() {
        // The first data arrival creates the inner adapter, wraps it so a header can be added, and
        // builds the profile header; later arrivals only change rows.
        if (adapter == null) {
            adapter = new MyCommentListAdapter(this, pre, entities);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
            View view = LayoutInflater.from(cxt).inflate(R.layout.v_my_comment_header, null);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            ImageView ivLv = (ImageView) view.findViewById(R.id.ivLv);
            ImageView ivSex = (ImageView) view.findViewById(R.id.ivSex);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvHine = (TextView) view.findViewById(R.id.tvHint);
            tvName.setText(name);
            // This hint takes dataTotal only when the header is built and is not updated by later
            // responses.
            tvHine.setText("亲，当前您共发表" + dataTotal + "个评论");
            // ------------------------------------------ 头像 ------------------------------------------
            Glide.
                    with(getApplicationContext()).load(pre.getString("headimgurl", "")).asBitmap().
                    placeholder(R.mipmap.head_def).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .into(new BitmapImageViewTarget(ivIcon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(cxt.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            ivIcon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            // ------------------------------------------ 等级 ------------------------------------------
            Utils.showPic(cxt, imgUrl + "/icon/L" + lv + ".png", ivLv, Utils.dpToPx(25), "LL", R.mipmap.null_pic);
            // ------------------------------------------ 性别 -------------------------------------------
            if (sex == 1) {
                ivSex.setBackgroundResource(R.mipmap.my_info_boy);
            } else {
                ivSex.setBackgroundResource(R.mipmap.my_info_girl);
            }
            mHeaderAndFooterRecyclerViewAdapter.addHeaderView(view);
        } else {
            // With no refresh pending this is a next-page load, so rows are appended; during a
            // refresh the new rows replace the list.
            if (isRefreshing) {
                adapter.addItems(entities);
            } else {
                adapter.setItems(entities);
            }
        }
        notifyDataSetChanged();
        // Ends any pending refresh and records the row count that loadNextPage checks.
        isRefreshing = true;
        dataCount = adapter.getItemCount();
    }

    public void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        // Skips while a load is running or the footer shows a network error, so repeated scroll
        // events cannot fire duplicate requests.
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            return;
        }
        // For example, with dataTotal 45, dataCount is 40 after two pages, so a third is
        // requested; after it dataCount is 45 and the footer shows the end.
        if (dataCount < dataTotal) {
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 20, LoadingFooter.State.Loading, null);
            if (NetworkUtils.isNetAvailable(this)) {
                isMore = true;
                dataList();
            } else {
                // Without a network, message -3 is sent to mHandler instead of making a request.
                mHandler.sendEmptyMessage(-3);
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 5, LoadingFooter.State.TheEnd, null);
        }
    }

    /**
     * 获取列表
     */
    private void dataList() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        // page is the zero-based index; together with pageSize 20 it selects rows 20*page onward.
        hashMap.put("page", "" + page);
        hashMap.put("pageSize", "20");
        dataDown.OkHttpGet(cxt, Url.myMcommentList, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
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
                CommentList response = new Gson().fromJson(result, CommentList.class);
                // OkHttpResult checks the server's err code and message; only a passing result
                // touches the list state.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // A page 0 response, from the first load or a refresh, always advances page.
                    if (page == 0) {
                        isMore = true;
                    }
                    entities = response.getData().getRows();
                    dataTotal = response.getData().getCount();
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    // An empty result shows the empty view and ends the refresh here, since no
                    // list update is requested.
                    if (dataTotal == 0) {
                        llytNull.setVisibility(View.VISIBLE);
                        isRefreshing = true;
                    } else {
                        // Rows and total are already stored in fields when message -1 is sent.
                        mHandler.sendEmptyMessage(-1);
                        llytNull.setVisibility(View.GONE);
                    }
                    // page advances only if rows arrived and isMore was set; clearing isMore
                    // afterwards keeps a later response from advancing it again.
                    if (entities.size() > 0) {
                        if (isMore) {
                            page++;
                        }
                    }
                    isMore = false;
                } else {
                    // A rejected result is handled like an error: a failed refresh restores the
                    // saved page and the refresh is marked finished.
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
