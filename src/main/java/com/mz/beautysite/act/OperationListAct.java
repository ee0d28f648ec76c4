/*
 * Shows one user's operation log, whose display name and numeric id arrive as Intent extras, in a
 * recycler list. dataList fetches the log as JSON and parses it with Gson. If the server result
 * passes the error check, it stores the entries and posts message -1 to the handler. Scroll,
 * footer-tap and pull-to-refresh listeners all lead back into dataList.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.OperationListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.OperationListHandler;
import com.mz.beautysite.model.OperationList;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.List;

public class OperationListAct extends BaseAct {
	@InjectView(R.id.flytContent)
	FrameLayout flytContent;
	@InjectView(R.id.rvList) public MRecyclerView rvList;     // 列表
	@InjectView(R.id.llytNull)	LinearLayout llytNull;			//空列表组件
	/**
	 * Messages posted here are handled by OperationListHandler: -1 after a successful load, and -3
	 * when paging finds no network.
	 */
	private OperationListHandler mHandler = new OperationListHandler(this);
	private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
	private OperationListAdapter mDataAdapter;                   // recyclerview的适配器
	private List<OperationList.DataEntity> entityList;
	private String name;
	private int id ;
	private int page = 0;   //第几页
	private boolean isRefreshing = false;  //强制禁用刷新
	public int dataTotal = 0;              // 数据总数
	private int dataCount = 0;             // 数据数量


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
		mLayoutResID = R.layout.act_operation;
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		// A missing id extra falls back to 0, which then becomes part of the request path.
		id = intent.getIntExtra("id",0);
	}

	@Override
	protected void mView() {
		tvTitle.setText(name+"的操作记录");
		llytBtnBack.setVisibility(View.VISIBLE);
	}

	@Override
	protected void mController() {

	}

	// 列表清单方法
	public void setListData() {
		// The adapter is created only once, from the entityList held at that moment; later calls
		// only update dataCount from its item count.
		if (mDataAdapter == null) {
			mDataAdapter = new OperationListAdapter(this, this,pre,dialogLoading, entityList);
			rvList.setAdapter(mDataAdapter);
		} 
		dataCount = mDataAdapter.getItemCount();
	}
	public void notifyDataSetChanged() {
		mDataAdapter.notifyDataSetChanged();
	}

	// 列表请求数据方法
	private void loadNextPage() {
		LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
		// No new request starts while one is already loading or the footer shows a network error,
		// so repeated scroll events do not stack requests.
		if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {

		} else {
			// Paging goes on only while fewer items are shown than dataTotal. With 20 of 35 shown,
			// another request starts; with 35 of 35, the footer switches to TheEnd.
			if (dataCount < dataTotal) {
				RecyclerViewStateUtils.setFooterViewState(OperationListAct.this, rvList, 20, LoadingFooter.State.Loading, null);
				if (NetworkUtils.isNetAvailable(OperationListAct.this)) { // 如果无网络显示无网络视图
					isMore = true;
					dataList();
				} else {
					mHandler.sendEmptyMessage(-3);
				}
			} else {
				RecyclerViewStateUtils.setFooterViewState(OperationListAct.this, rvList, 5, LoadingFooter.State.TheEnd, null);
			}
		}
	}

	public View.OnClickListener mFooterClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Tapping the footer retries straight away, without the network check that
			// loadNextPage does.
			RecyclerViewStateUtils.setFooterViewState(OperationListAct.this,rvList,20,LoadingFooter.State.Loading,null);
			dataList();
		}
	};

	// 列表监听事件
	private HidingScrollListener mHidingScrollListener = new HidingScrollListener() {  //注册recycleview的滑动监听事件
		@Override
		public void onLoadNextPage(View view) {
			super.onLoadNextPage(view);
			loadNextPage();
		}
	};

	private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
		@Override public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
			materialRefreshLayout.finishRefreshLoadMore();
			// The reload runs only while isRefreshing is true, and it clears the flag. One pull
			// therefore triggers at most one reload, which restarts from page 0.
			if (isRefreshing) {
				isRefreshing = false;
				page = 0;
				dataList();
			}
		}
		@Override public void onfinish() {}
	};

	private boolean isMore = true;


	// 请求数据集合
	private void dataList(){
		// The request path is Url.myUserLog, then the user id, then /log; for example, id 7 gives
		// myUserLog followed by 7/log.
		dataDown.OkHttpGet(cxt, Url.myUserLog+id+"/log", dataDown.getParams(pre), dialogLoading,new HttpCallback(OperationListAct.this, dialogLoading, true) {
			@Override
			public void success(String result) {
				super.success(result);
				OperationList incomeList = new Gson().fromJson(result, OperationList.class);
				if (OkHttpClientManager.OkHttpResult(cxt, incomeList.getErr(), incomeList.getErrMsg(), dialogLoading)) {
					entityList = incomeList.getData();
					mHandler.sendEmptyMessage(-1);
					// Only the empty-list view is toggled here: it is made visible on an empty
					// result, but this method never hides it again.
					if(entityList.size() == 0){
						llytNull.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}
}
