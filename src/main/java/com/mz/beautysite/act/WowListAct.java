/*
 * Paged list of the WOWs given to one card, with pull-to-refresh, load-more on scroll and a
 * sliding bar for giving a WOW. dataList gets one page of 20 rows, stores the rows and total, and
 * sends message -1 to WowListHandler. setListData either builds the adapter or appends or replaces
 * rows. isRefreshing is the shared switch: false while a reload from page 0 runs, so rows are
 * replaced, and true otherwise, so rows are appended. page is saved in pageBeforeRefresh before a
 * reload and restored if the reload fails. Giving a WOW opens WowAct for a result. On return the
 * list reloads, and the new value is passed to this screen's caller on back.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener3;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.WowAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.WowListHandler;
import com.mz.beautysite.model.WowList;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MRefreshLayout;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class WowListAct extends BaseAct implements OkHttpClientManager.onDataDownCallBack {
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;
    @InjectView(R.id.refreshLayout)
    MRefreshLayout refreshLayout;
    @InjectView(R.id.ivWow)
    ImageView ivWow;
    @InjectView(R.id.rlWow)
    RelativeLayout rlWow;
    private WowAdapter mDataAdapter = null;
    private WowListHandler mHandler = new WowListHandler(this);
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * onRefresh acts only while this is true, so a second pull during a reload is ignored. Every
     * load path sets it back to true when it ends.
     */
    private boolean isRefreshing = false;
    /**
     * Number of items in the adapter after the last setListData. It is compared with dataTotal to
     * decide whether another page exists.
     */
    private int dataCount = 0;
    private String id;
    private int page = 0;
    /**
     * Page in use before a reload reset page to 0. Failed reloads restore it.
     */
    private int pageBeforeRefresh = 0;
    private int count = 0;
    private int dataTotal = 0;
    private List<WowList.DataEntity.RowsEntity> entityList;
    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // The refresh layout's load-more state is always ended, even when the pull is ignored.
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

    public View.OnClickListener onFooterClick = new View.OnClickListener() {
        public void onClick(View v) {
            // Retries a load: the footer shows Loading, and isMore lets a successful response
            // advance page.
            RecyclerViewStateUtils.setFooterViewState(WowListAct.this, rvList, 20, LoadingFooter.State.Loading, null);
            isMore = true;
            dataList();
        }
    };
    private boolean isShowInvolved = true;
    private boolean isHasWow;
    private HidingScrollListener3 mHidingScrollListener = new HidingScrollListener3() {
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
            // Scrolling with a positive move slides the bar 64dp down once, and isShowInvolved
            // stops the animation from restarting on every event. A negative move brings the bar
            // back.
            if (move > 0 && isShowInvolved) {
                isShowInvolved = false;
                rlWow.animate().translationY(Utils.dpToPx(64)).start();
            } else if (move < 0) {
                showInvolved();
            }
        }
    };
    /**
     * Lets a successful response advance page. It is set false after each success, so only a
     * request started with isMore true, or a page-0 load, increments page.
     */
    private boolean isMore = true;

    /**
     * Called through the callback registered in mController when a request fails. During an
     * append, that is when isRefreshing is true, it sends the same -3 message used when no network
     * is available.
     */
    public void onDataErrDown() {
        if (isRefreshing) mHandler.sendEmptyMessage(-3);
        if (dialogLoading != null) dialogLoading.dismiss();
        if (refreshLayout != null) refreshLayout.finishRefresh();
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
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_gambit;
        Intent i = getIntent();
        id = i.getStringExtra("id");
        isHasWow = i.getBooleanExtra("isHasWow", false);
        // Stored in the field declared near onActivityResult. It is forwarded to WowAct and back
        // to this screen's caller.
        pos = i.getIntExtra("pos", 0);
    }

    @Override
    protected void mView() {
        tvTitle.setText("wow列表");
        llytBtnBack.setVisibility(View.VISIBLE);
        rlWow.setVisibility(View.VISIBLE);
    }

    @Override
    protected void mController() {
        rvList.addOnScrollListener(mHidingScrollListener);
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
        OkHttpClientManager.setOnDataDownCallBack(this);
    }

    /**
     * On the first call the adapter is built and wrapped in the header/footer adapter. Later calls
     * append rows when isRefreshing is true and replace them when it is false. Then isRefreshing
     * becomes true again, and dataCount is read back.
     */
    public void setListData() {
        if (mDataAdapter == null) {
            mDataAdapter = new WowAdapter(cxt, entityList, imgUrl, getWidth());
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            // 设置数据适配器
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        } else {
            if (isRefreshing) {
                mDataAdapter.addItems(entityList);
            } else {
                mDataAdapter.setItems(entityList);
            }
        }
        isRefreshing = true;
        // Example with 45 rows in total and pages of 20: dataCount becomes 20, 40 and then 45, and
        // at 45 loadNextPage shows TheEnd.
        dataCount = mDataAdapter.getItemCount();
    }

    public void notifyDataSetChanged() {
        // Works only after setListData has built the wrapping adapter, which is null before that.
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void showInvolved() {
        if (!isShowInvolved) {
            isShowInvolved = true;
            // Setting the 64dp offset first makes the slide start from the hidden position even if
            // the hide animation had not finished.
            rlWow.setTranslationY(Utils.dpToPx(64));
            rlWow.animate().translationY(0).start();
        }
    }

    private void loadNextPage() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        // Skips while a page is loading or the footer shows a network error, so scrolling does not
        // start duplicate requests.
        if ((state == LoadingFooter.State.Loading) || (state == LoadingFooter.State.NetWorkError))
            return;
        if (dataCount < dataTotal) {
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 20, LoadingFooter.State.Loading, null);
            if (NetworkUtils.isNetAvailable(this)) {
                isMore = true;
                dataList();
            } else mHandler.sendEmptyMessage(-3);
        } else
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 5, LoadingFooter.State.TheEnd, null);
    }

    /**
     * Requests page page of the card's WOW list, 20 rows per page, with the base params from
     * dataDown.
     */
    private void dataList() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("cardId", id);
        hashMap.put("page", page + "");
        hashMap.put("pageSize", "20");
        dataDown.OkHttpGet(cxt, Url.communityWowList, hashMap, dialogLoading,
                new HttpCallback(cxt, dialogLoading, true) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Before super.onError, whose onDataErrDown sets isRefreshing: a failed
                        // pull-to-refresh goes back to the page it started from.
                        if (!isRefreshing) page = pageBeforeRefresh;
                        super.onError(call, e);
                        if (refreshLayout != null) refreshLayout.finishRefresh();
                        // Set only after super.onError, so the next pull-to-refresh is accepted
                        // again.
                        isRefreshing = true;
                        if (dialogLoading != null) dialogLoading.dismiss();
                    }

                    @Override
                    public void success(String result) {
                        super.success(result);
                        WowList response = new Gson().fromJson(result, WowList.class);
                        if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(),
                                dialogLoading)) {
                            // A page-0 response always sets isMore, so a reload that did not set
                            // it still advances page. For example, after a WOW page is reset to 0,
                            // and a non-empty first page moves it to 1.
                            if (page == 0) isMore = true;
                            entityList = response.getData().getRows();
                            dataTotal = response.getData().getCount();
                            mHandler.sendEmptyMessage(-1);
                            flytContent.setVisibility(View.VISIBLE);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            // An empty page leaves page unchanged, so the same page is requested
                            // next time.
                            if (entityList.size() > 0 && isMore) {
                                page++;
                            }
                            isMore = false;
                        } else {
                            // A rejected response rolls back like a network error: a failed reload
                            // returns to its earlier page.
                            if (!isRefreshing) page = pageBeforeRefresh;
                            if (refreshLayout != null) refreshLayout.finishRefresh();
                            isRefreshing = true;
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.ivWow)
    public void onClick() {
        // When Utils.isTimestempLoginExpired returns false, the login screen opens instead of the
        // WOW screen.
        if (!Utils.isTimestempLoginExpired(pre)) {
            toLoginAct();
        } else {
            // isHasWow comes from the intent, or is set after a successful WOW, so a second WOW is
            // refused here without a request.
            if (isHasWow) {
                Toast.makeText(cxt, "你已经WOW过了哦~", Toast.LENGTH_SHORT).show();
            } else {
                Intent i = new Intent();
                i.setClass(cxt, WowAct.class);
                i.putExtra("id", id);
                i.putExtra("pos", pos);
                // onActivityResult ignores this request code and the result code, and relies only
                // on the "wow" action.
                startActivityForResult(i, 0);
                Utils.overridePendingFadeEnter(cxt);
            }
        }
    }

    /**
     * Stays -1 until a WOW succeeds on this screen. onBackPressed uses it to decide whether to
     * report a result.
     */
    int value = -1;
    String idCard;
    int pos;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is null when WowAct closes without setting a result, for example through its close
        // button.
        if (data != null && data.getAction().equals("wow")) {
            value = data.getIntExtra("value", -1);
            idCard = data.getStringExtra("id");
            isHasWow = true;
            rvList.scrollTo(0, 0);
            // With isRefreshing false, the reload from page 0 replaces the rows so the new WOW
            // appears, and the old page is kept for rollback.
            isRefreshing = false;
            pageBeforeRefresh = page;
            page = 0;
            dataList();
        }
    }

    @Override
    public void onBackPressed() {
        // Passes the new value, position and card id to this screen's caller under the same "wow"
        // action that WowAct uses.
        if (value != -1) {
            Intent i = new Intent();
            i.putExtra("value", value);
            i.putExtra("pos", pos);
            i.putExtra("id", idCard);
            i.setAction("wow");
            setResult(RESULT_OK, i);
            back();
        } else super.onBackPressed();
    }
}
