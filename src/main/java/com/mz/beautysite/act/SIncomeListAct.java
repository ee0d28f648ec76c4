/*
 * Shows a paged list of income, exploit or experience records, chosen from the launching intent,
 * with pull-to-refresh and load-more on scroll or footer tap. The base screen calls mModel, mView,
 * mController and mData in turn, and mData shows the loading dialog and fetches page 0 through
 * dataList. Each good response stores the rows and the total, then posts message -1 to the
 * handler. setListData appends to or replaces the adapter's items according to isRefreshing. The
 * page, pageBeforeRefresh, isMore and isRefreshing fields are shared by the listeners and
 * callbacks, so they must change together.
 */
package com.mz.beautysite.act;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.InjectView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.SIncomeListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.SIncomeListHandler;
import com.mz.beautysite.model.MoneyList;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SIncomeListAct extends BaseAct implements OkHttpClientManager.onDataDownCallBack {

	/**=== 内容部分 ==*/
	@InjectView(R.id.flytContent)	FrameLayout flytContent;
	@InjectView(R.id.rvList)	public MRecyclerView rvList;
	@InjectView(R.id.refreshLayout) MaterialRefreshLayout refreshLayout;
	@InjectView(R.id.ivNull)	ImageView ivNull;
	private SIncomeListAdapter mDataAdapter;
	private List<MoneyList.DataEntity.RowsEntity> entityList;
	private SIncomeListHandler mHandler = new SIncomeListHandler(this);
	/**
	 * Next page to request; it starts at 0 and rises by one after each successful reply that
	 * returned rows while isMore was set.
	 */
	private int page = 0;
	/**
	 * Page saved when a refresh starts and restored if that refresh fails, e.g. page 2, refresh
	 * sets 0, failure puts back 2.
	 */
	private int pageBeforeRefresh = 0;
	/**
	 * False only while a pull-to-refresh request is in flight; the error paths and setListData set
	 * it back to true.
	 */
	private boolean isRefreshing = false;
	public int dataTotal = 0;// 数据总量
	private int dataCount = 0;// 当前数据量
	public boolean isExp = false;

	private String url;
	/**
	 * type and frozen default to -1 when the intent lacks them, and dataList then leaves that
	 * filter out.
	 */
	private int type;
	private int frozen;
	private String name;
	private boolean isExploit;
	private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;


	/**======= 上拉加载 ========*/
	/**
	 * 上拉加载的监听
	 */
	public View.OnClickListener mFooterClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Shows the loading footer again and repeats the next-page request with isMore set, so
			// a non-empty reply advances page.
			RecyclerViewStateUtils.setFooterViewState(SIncomeListAct.this,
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
			// Starts a refresh only when none is running, then resets to page 0 so the reply
			// replaces the list instead of appending.
			if (isRefreshing) {
				isRefreshing = false;
				pageBeforeRefresh = page;
				page = 0;
				dataList();
			}
		}

		@Override
		public void onfinish() {}
	};

	/**======== 网络及列表点击局部禁止 ========*/
	private boolean isMore = true;
	private View.OnTouchListener onListTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Consumes every touch while a refresh is in flight, blocking list taps and scrolls;
			// otherwise lets them through.
			return !isRefreshing;
		}
	};


	/**================= 网络请求失败 ==================*/
	@Override
	public void onDataErrDown() {
		// Posts -3 only outside a refresh; either way the dialog and spinner are closed and the
		// refresh state is reset.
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
		i = getIntent();
		isExploit = i.getBooleanExtra("isExploit", false);
		type = i.getIntExtra("type", -1);
		frozen = i.getIntExtra("frozen", -1);
		// Requires the name extra; the "(元)" suffix is stripped so the title and the comparison
		// below use the bare name.
		name = i.getStringExtra("name").replace("(元)", "");

		// This exact name selects the experience list and takes precedence over isExploit.
		if (name.equals("气质值")) {
			isExp = true;
			url = Url.expList;
		} else if (isExploit) {
			url = Url.exploitList;
		} else {
			url = Url.incomeList;
		}
	}

	@Override
	protected void mView() {
		tvTitle.setText(name);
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
		// The first load builds the adapter and its header/footer wrapper; later loads append
		// while no refresh is running and replace the list after a refresh.
		if (mDataAdapter == null) {
			mDataAdapter = new SIncomeListAdapter(this, this, pre, dialogLoading, entityList, dataDown, isExploit);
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
		// Taken from the adapter's item count and compared with dataTotal in loadNextPage.
		dataCount = mDataAdapter.getItemCount();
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
		LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
		// Ignores scroll triggers while a load is running or the footer shows a network error, so
		// one scroll cannot fire duplicate requests.
		if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
			return;
		}

		// E.g. 40 loaded out of 55 requests more; 55 out of 55 shows the end footer.
		if (dataCount < dataTotal) {
			RecyclerViewStateUtils.setFooterViewState(this, rvList, 20,
					LoadingFooter.State.Loading, null);
			if (NetworkUtils.isNetAvailable(this)) {
				isMore = true;
				dataList();
			} else {
				mHandler.sendEmptyMessage(-3);
			}
		} else {
			// the end
			RecyclerViewStateUtils.setFooterViewState(SIncomeListAct.this, rvList, 5,
					LoadingFooter.State.TheEnd, null);
		}
	}

	/**
	 * 收支列表
	 */
	private void dataList() {
		HashMap<String, String> hashMap = dataDown.getParams(pre);
		hashMap.put("page", page + "");
		hashMap.put("pageSize", "20");
		// Experience lists send only the base params and paging; the other lists add income=true
		// plus type and frozen when the intent gave them.
		if (!isExp) {
			hashMap.put("income", "true");
			if (type != -1) {
				hashMap.put("type", type + "");
			}
			if (frozen != -1) {
				hashMap.put("frozen", frozen + "");
			}
		}

		dataDown.OkHttpGet(cxt, url, hashMap, dialogLoading,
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
						MoneyList incomeList = new Gson().fromJson(result, MoneyList.class);
						if (OkHttpClientManager.OkHttpResult(cxt, incomeList.getErr(), incomeList.getErrMsg(), dialogLoading)) {
							// A page-0 reply always counts as new data, so page moves to 1 when it
							// has rows.
							if (page == 0) {
								isMore = true;
							}
							entityList = incomeList.getData().getRows();
							dataTotal = incomeList.getData().getCount();
							mHandler.sendEmptyMessage(-1);
							if (refreshLayout != null) {
								refreshLayout.finishRefresh();
							}
							if (dataTotal == 0) {
								ivNull.setVisibility(View.VISIBLE);
								Utils.setPic(cxt, R.mipmap.null_all_none, ivNull);
							} else {
								ivNull.setVisibility(View.GONE);
							}
							// page advances at most once per reply and only when rows came back;
							// clearing isMore keeps a later reply that no load-more started from
							// advancing it again.
							if (entityList.size() > 0 && isMore) {
								page ++;
							}
							isMore = false;
						} else {
							// A server-reported error restores the page and closes the spinner
							// like a failed request, but posts no -3 message here.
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
