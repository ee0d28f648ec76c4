/*
 * Shows income records in a RecyclerView with pull-to-refresh and scroll-to-bottom paging, and
 * every load goes through dataList with the current page. Its success handler parses the JSON with
 * Gson, sets isEnd from the row count, toggles the empty image on page 0 and posts message -1 to
 * mHandler; failures post -3 or roll the page back. Four fields share the paging state: page is
 * the next page to send, pageBeforeRefresh holds it during a pull-to-refresh, isMore lets one
 * success advance page, and isRefreshing (true when idle) decides whether setListData appends or
 * replaces.
 */
package com.mz.beautysite.act;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.IncomeListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.IncomeListHandler;
import com.mz.beautysite.model.IncomeList;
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
 * 收入明细 (income records), 20 per page; a page shorter than 20 is the last one.
 */
public class IncomeListAct extends BaseAct implements OkHttpClientManager.onDataDownCallBack {

	/**=== 内容部分 ==*/
	public MRecyclerView rvList;
	MaterialRefreshLayout refreshLayout;
	ImageView ivNull;
	private IncomeListAdapter mDataAdapter;
	private List<IncomeList.DataEntity.RowsEntity> entityList;
	private IncomeListHandler mHandler = new IncomeListHandler(this);
	private int page = 0;
	private int pageBeforeRefresh = 0;
	/**
	 * True means idle, so touches, pull-to-refresh and appending are allowed. It is false only
	 * from a pull-to-refresh until that request succeeds or fails.
	 */
	private boolean isRefreshing = false;
	private boolean isEnd = false;// 已到最后一页
	/**
	 * Set by next-page requests and by page-0 successes, and cleared after every success, so a
	 * success advances page at most once per request.
	 */
	private boolean isMore = true;
	private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;

	/**======= 上拉加载 ========*/
	public View.OnClickListener mFooterClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Footer tap shows the loading state and re-requests the current page, with isMore set
			// so a successful response advances it.
			RecyclerViewStateUtils.setFooterViewState(IncomeListAct.this,
					rvList, 20, LoadingFooter.State.Loading, null);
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

	/**=========== 下拉刷新 =============*/
	private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
		@Override
		public void onRefresh(MaterialRefreshLayout refreshlayout) {
			refreshlayout.finishRefreshLoadMore();
			// A refresh is accepted only while idle; a pull made during a pending refresh is
			// ignored apart from stopping the indicators.
			if (isRefreshing) {
				isRefreshing = false;
				// Example: after pages 0 to 2 have loaded, page is 3, and a pull saves 3 here and
				// requests page 0. A success with 20 rows sets page to 1, while a failure restores
				// page 3 so paging continues where it stopped.
				pageBeforeRefresh = page;
				page = 0;
				dataList();
			}
		}

		@Override
		public void onfinish() {}
	};

	/**======== 刷新时禁止列表点击 ========*/
	private View.OnTouchListener onListTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true consumes the touch, so the list ignores touches while a
			// pull-to-refresh is pending.
			return !isRefreshing;
		}
	};

	/**================= 网络请求失败 ==================*/
	@Override
	public void onDataErrDown() {
		// -3 is posted only when no pull-to-refresh was pending. In every case the dialog and
		// refresh animation stop and the flag returns to idle.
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

	/**================== 数据 ====================*/

	@Override
	protected void mData() {
		// The first request is for page 0, because page starts at 0.
		dialogLoading.show();
		dataList();
	}

	@Override
	protected void mAnim() {

	}

	@Override
	protected void mModel() {
		mPageName = getRunningActName(this);
		mLayoutResID = R.layout.act_s_income;
	}

	@Override
	protected void mView() {
		rvList = (MRecyclerView) findViewById(R.id.rvList);
		refreshLayout = (MaterialRefreshLayout) findViewById(R.id.refreshLayout);
		ivNull = (ImageView) findViewById(R.id.ivNull);
		tvTitle.setText("收入明细");
		llytBtnBack.setVisibility(View.VISIBLE);
	}

	@Override
	protected void mController() {
		rvList.setOnTouchListener(onListTouchListener);
		rvList.addOnScrollListener(mHidingScrollListener);
		refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);

		// 返回数据回调
		OkHttpClientManager.setOnDataDownCallBack(this);
	}

	/*===================== 数据列表 ========================*/
	public void setListData() {
		// The first data creates the adapter and wraps it for header and footer support, and later
		// calls feed the same adapter.
		if (mDataAdapter == null) {
			mDataAdapter = new IncomeListAdapter(this, this, pre, dialogLoading, entityList, dataDown);
			mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
			rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
		} else {
			// After a next page the flag is still true, so rows are appended; after a
			// pull-to-refresh it is false, so page 0 replaces the list.
			if (isRefreshing) {
				mDataAdapter.addItems(entityList);
			} else {
				mDataAdapter.setItems(entityList);
			}
		}
		notifyDataSetChanged();
		// Returns to idle once rows are shown, which re-enables touches and pull-to-refresh.
		isRefreshing = true;
	}

	/**
	 * 刷新数据
	 */
	public void notifyDataSetChanged() {
		mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
	}

	/*===================== 列表数据控制 ========================*/
	/**
	 * 下一页
	 */
	private void loadNextPage() {
		// Scroll events are skipped while a page is loading or the footer shows a network error,
		// so they neither stack requests nor retry on their own.
		LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
		if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
			return;
		}

		// Example: with 35 records, page 0 returns 20 rows (isEnd false) and page 1 returns 15
		// (isEnd true), so the next scroll only shows TheEnd.
		if (!isEnd) {
			RecyclerViewStateUtils.setFooterViewState(this, rvList, 20,
					LoadingFooter.State.Loading, null);
			if (NetworkUtils.isNetAvailable(this)) {
				isMore = true;
				dataList();
			} else {
				// Without a network, -3 is posted and no request is made.
				mHandler.sendEmptyMessage(-3);
			}
		} else {
			// the end
			RecyclerViewStateUtils.setFooterViewState(IncomeListAct.this, rvList, 5,
					LoadingFooter.State.TheEnd, null);
		}
	}

	/**
	 * 收入列表
	 */
	private void dataList() {
		// The common parameters come from dataDown and the preferences; pageSize 20 must match the
		// size test in success.
		HashMap<String, String> hashMap = dataDown.getParams(pre);
		hashMap.put("page", page + "");
		hashMap.put("pageSize", "20");
		hashMap.put("income", "true");

		dataDown.OkHttpGet(cxt, Url.incomeList, hashMap, dialogLoading,
				new HttpCallback(this, dialogLoading, true) {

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
						IncomeList incomeList = new Gson().fromJson(result, IncomeList.class);
						// Rows are read only when OkHttpResult accepts the err and errMsg pair.
						if (OkHttpClientManager.OkHttpResult(cxt, incomeList.getErr(), incomeList.getErrMsg(), dialogLoading)) {
							if (page == 0) {
								isMore = true;
							}
							entityList = incomeList.getData().getRows();
							// A final page of exactly 20 rows leaves isEnd false, so one more
							// request returns 0 rows and sets it true.
							isEnd = entityList.size() < 20;
							// The empty image is tied to page 0; an empty later page leaves the
							// rows already shown visible.
							if (page == 0 && entityList.size() == 0) {
								ivNull.setVisibility(View.VISIBLE);
								Utils.setPic(cxt, R.mipmap.null_all_none, ivNull);
							} else if (page == 0) {
								ivNull.setVisibility(View.GONE);
							}
							mHandler.sendEmptyMessage(-1);
							if (refreshLayout != null) {
								refreshLayout.finishRefresh();
							}
							// Only the first success after a page-0 or next-page request advances
							// the page; an empty page never does.
							if (entityList.size() > 0 && isMore) {
								page++;
							}
							isMore = false;
						} else {
							// A rejected result gets the same rollback as onError for a failed
							// pull-to-refresh.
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
