/*
 * Shows a paged, searchable product list. dataList posts the search tag, login token, page and a
 * page size of 20 to the product list URL, parses the reply with Gson and hands the rows to
 * GoodsHandler as message -1. Scrolling near the end calls loadNextPage, and the footer click
 * retries the current page. Pull-to-refresh, the clear button and the Enter key restart at page 0.
 * Those paths share page, pageBeforeRefresh, isMore and isRefreshing: a false isRefreshing marks a
 * fresh query whose rows replace the list, and failures of such a query restore page from
 * pageBeforeRefresh.
 */
package com.mz.beautysite.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener2;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.GoodsListAdapter;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.GoodsHandler;
import com.mz.beautysite.model.ProductList;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsAct extends BaseAct implements OkHttpClientManager.onDataDownCallBack{
	@InjectView(R.id.etSearch)EditText etSearch;
	@InjectView(R.id.llytNull)LinearLayout llytNull;
	@InjectView(R.id.flytContent)FrameLayout flytContent;
	@InjectView(R.id.ivDel)ImageView ivDel;
	public @InjectView(R.id.rvList) MRecyclerView rvList;
	@InjectView(R.id.refreshLayout)MaterialRefreshLayout refreshLayout;
	@InjectView(R.id.ivBtnTop)MImageView ivBtnTop;
	private int cartCount,hToolbar;
	private List<ProductList.DataEntity.RowsEntity> 
	entityList;
	private GoodsListAdapter mDataAdapter = null;
	private GoodsHandler mHandler = new GoodsHandler(this);
	private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
	
	/**
	 * Index of the next page to request. It starts at 0 and moves forward only after a reply that
	 * carries rows while isMore is set.
	 */
	public int page = 0;
	/**
	 * Page held before a fresh query reset page to 0; it is put back if that query fails.
	 */
	private int pageBeforeRefresh = 0;
	private boolean isShowTopBtn = true;
	/**
	 * Total item count reported by the server; loadNextPage compares it with dataCount to decide
	 * whether more pages exist.
	 */
	public int dataTotal = 0;
	private int dataCount = 0;
	public boolean isFst = true;
	public int categoryId = -1;
	/**
	 * False while a fresh query is pending, so its rows replace the list. setListData and every
	 * failure path set it back to true, after which rows are appended.
	 */
	public boolean isRefreshing = false;
	private InputMethodManager imm;
	private String search;
	private String[] tags;
	private JSONObject jsonData;
	
	/**
	 * Returning true consumes every touch while a fresh query is pending, so the list cannot be
	 * scrolled or tapped until the new rows arrive.
	 */
	private View.OnTouchListener onListTouchListener = new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(isRefreshing) return false;
					else return true;
					
				}
			};
	/**
	 * Reaching the load point calls loadNextPage, onFirstLine slides the scroll-to-top button
	 * away, and scrolling down brings it back.
	 */
	private HidingScrollListener2 mHidingScrollListener = new HidingScrollListener2(){

				@Override
				public void onLoadNextPage(View v) {
					super.onLoadNextPage(v);

					loadNextPage();
				}

				@Override
				public void onFirstLine() {
					super.onFirstLine();
					hideTopBtn();
				}

				@Override
				public void onScrollDown() {
					super.onScrollDown();
					showTopBtn();
				}

				@Override
				public void onMoved(int distance,int deltay) {
					super.onMoved(distance,deltay);
				}};
				
	private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener(){

					@Override
					public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
						// Only a pull made while no fresh query is pending saves the page,
						// restarts at 0 and reloads; a second pull during a pending query just
						// ends the animation.
						materialRefreshLayout.finishRefreshLoadMore();
						if(isRefreshing){
							isRefreshing = false;
							pageBeforeRefresh = page;
							page = 0;
							dataList();
						}
					}
			
					@Override
					public void onfinish() {
						
					}};
	private boolean isMore = true;
	/**
	 * Retries the current page. It sets isMore, so a successful retry advances page.
	 */
	public View.OnClickListener mFooterClick = new View.OnClickListener() {
		public void onClick(View v) {
			RecyclerViewStateUtils.setFooterViewState(GoodsAct.this, rvList, 20, LoadingFooter.State.Loading, null);
			isMore = true;
			dataList();
		}
	};

	@Override
	protected void mData() {
		// The dialog is closed in the reply handler or by the error paths.
		dialogLoading.show();
		dataList();
	}

	@Override
	protected void mAnim() {

	}

	@Override
	protected void mModel() {
		this.mPageName = getRunningActName(this);
		mLayoutResID = R.layout.act_goods;
		imm = (InputMethodManager) cxt.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	protected void mView() {
		tvTitle.setText("美物商品");
		llytBtnBack.setVisibility(View.VISIBLE);
		ivBtnTop.setClickCol(R.color.pick_ffbcd2);
	}

	@Override
	protected void mController() {
		rvList.setOnTouchListener(onListTouchListener);
		rvList.addOnScrollListener(mHidingScrollListener);
		refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
		etSearch.addTextChangedListener(watcher);
		OkHttpClientManager.setOnDataDownCallBack(this);
	}

	
	/**
	 * Shows the clear button only while the search box holds text.
	 */
	private TextWatcher watcher = new TextWatcher(){

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(s.toString().equals("")){
				ivDel.setVisibility(View.GONE);
			}else{
				ivDel.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {

		}};
	
	private void loadNextPage() {
		LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
		// Nothing happens while a page is already loading or the footer shows a network error.
		if(state != LoadingFooter.State.Loading && state != LoadingFooter.State.NetWorkError) {

			// Example: with dataTotal 45 and 20 rows per page, dataCount goes 20, then 40, so two
			// more pages load; at 45 the footer switches to TheEnd.
			if(dataCount < dataTotal) {
				RecyclerViewStateUtils.setFooterViewState(GoodsAct.this, rvList, 20, LoadingFooter.State.Loading, null);
				if(NetworkUtils.isNetAvailable(this)){
					isMore = true;
					dataList();
				}else mHandler.sendEmptyMessage(-3);
			} else {
				RecyclerViewStateUtils.setFooterViewState(GoodsAct.this, rvList, 5, LoadingFooter.State.TheEnd, null);
			}
		}
	}
	CoordinatorLayout.LayoutParams lp;
	int fabBottomMargin;
	/**
	 * Slides the button down by its height plus its bottom margin, for example 48 + 16 = 64 px, so
	 * it leaves the screen. The margin is read once from the first layout params and cached.
	 * Setting isShowTopBtn lets the next scroll down bring it back.
	 */
	private void hideTopBtn() {
		if(ivBtnTop != null){
	    if (lp == null) {
	      lp = (CoordinatorLayout.LayoutParams) ivBtnTop.getLayoutParams();
	      fabBottomMargin = lp.bottomMargin;
	    }
	    ivBtnTop.animate()
	        .translationY(ivBtnTop.getHeight()+fabBottomMargin)
	        .setInterpolator(new AccelerateInterpolator(2))
	        .start();
		isShowTopBtn = true;
		}
	}

	private void showTopBtn() {
		// Animates only after hideTopBtn, so repeated scroll-down events do not restart the
		// animation.
		if(isShowTopBtn){
			ivBtnTop.animate()
	        .translationY(0)
	        .setInterpolator(new DecelerateInterpolator(2))
	        .start();
			ivBtnTop.setVisibility(View.VISIBLE);
		}
		isShowTopBtn = false;
	}
	
	@OnClick({R.id.ivBtnTop,R.id.ivDel})
	public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBtnTop:
            	rvList.scrollToPosition(0);
            	// Resets the scroll listener's offset so its tracking matches the jump to the
            	// first row.
            	mHidingScrollListener.setToolbarOffsetTo0();
                hideTopBtn();
                break;
            case R.id.ivDel:
            	dialogLoading.show();
            	// The text is emptied before dataList, so no tag is sent. The page is saved and
            	// reset to 0, which makes this a fresh query.
            	etSearch.setText("");
            	isRefreshing = false;
            	pageBeforeRefresh = page;
            	page = 0;
            	dataList();
            	Utils.hideInputkeyboard(imm, etSearch);
                break;
        }
    }
	
	/**
	 * The first call builds the adapter and wraps it in the header/footer adapter shown by rvList.
	 * Later calls append rows when isRefreshing is true and replace them when it is false.
	 * Afterwards further pages append, and dataCount takes the adapter's item count for
	 * loadNextPage. entityList must already hold the latest reply's rows.
	 */
	public void setListData() {
		if(mDataAdapter == null){
			mDataAdapter = new GoodsListAdapter(this, this,entityList,Utils.getImgUrl(pre),getWidth());
			mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
			rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
		}else {
			if(isRefreshing){
				mDataAdapter.addItems(entityList);
			}else mDataAdapter.setItems(entityList);
		}
		isRefreshing = true;
    	dataCount = mDataAdapter.getItemCount();
	}
	
	public void notifyDataSetChanged() {
		mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Example: the search text " lip " on page 1 sends tags ["lip"], the token, page "1" and
	 * pageSize "20". Page and page size go as strings, and tags is sent only when the trimmed text
	 * is not empty.
	 */
	public void dataList(){
		jsonData = new JSONObject();
		try {
			
			String str = etSearch.getText().toString().trim();
			if(str.length()>0){
				JSONArray jsonArr = new JSONArray();
				jsonArr.put(str);
				jsonData.put("tags", jsonArr);
			}
			jsonData.put("token", pre.getString("loginToken", ""));
			jsonData.put("page", page+"");
			jsonData.put("pageSize", "20");//20条
		} catch(Exception e){}
		dataDown.httpPostJson(cxt, dialogLoading, Url.getUrl(Url.productList),jsonData.toString(), new DataDown.OnHttpCallBack() {
			
			@Override
			public void onHttpCallBack(String result) {
				dialogLoading.close();
				try {
					// Error replies, parse failures and responses without data end the refresh and
					// re-enable the list; the dialog is already closed.
					ProductList prod = new Gson().fromJson(result, ProductList.class);
					if(OkHttpClientManager.OkHttpResult(cxt, prod.getErr(), prod.getErrMsg(), dialogLoading)){
						// A page-0 reply always counts as new data, so page reaches 1 even if an
						// earlier reply cleared isMore.
						if(page == 0) isMore = true;
						entityList = prod.getData().getRows();
						dataTotal = prod.getData().getCount();
						mHandler.sendEmptyMessage(-1);
						if(refreshLayout != null) refreshLayout.finishRefresh();
						flytContent.setVisibility(View.VISIBLE);
						if(dataTotal == 0){
				        	hideTopBtn();
							llytNull.setVisibility(View.VISIBLE);
						}else llytNull.setVisibility(View.GONE);
						// Clearing isMore lets page move at most once for each request that set
						// it.
						if(entityList.size()>0 && isMore)page++;
						isMore = false;
					} else {
						// A failed fresh query restores the saved page. A failed append keeps
						// page, so the same page is asked for again.
						if(!isRefreshing) page = pageBeforeRefresh;
						if(refreshLayout != null) refreshLayout.finishRefresh();
						isRefreshing = true;
					}
				} catch (Exception e) {
					if(!isRefreshing) page = pageBeforeRefresh;
					if(refreshLayout != null) refreshLayout.finishRefresh();
					isRefreshing = true;
				}
				
			}},new DataDown.OnHttpFaileCallBack() {
				
				@Override
				public void onHttpFaileCallBack() {
					// onDataErrDown has already put the page back unless another screen holds the
					// error callback.
					if(!isRefreshing) page = pageBeforeRefresh;
					if(refreshLayout != null) refreshLayout.finishRefresh();
					isRefreshing = true;
				}
			});
	}

	public void toResult(Intent intent) {
		intent.setAction("1");
		// The caller receives the intent with action "1".
		setResult(RESULT_OK,intent);
		back();
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = false;
		// On an Enter key press, with the input method active, the search runs as a fresh query
		// from page 0. The press is consumed in either case, so it never reaches the search field.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) 
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (manager.isActive()) {
				dialogLoading.show();
				isRefreshing = false;
				pageBeforeRefresh = page;
				page = 0;
				dataList();
				Utils.hideInputkeyboard(imm, etSearch);
			}
			handled = true;
		}else {
			handled = super.dispatchKeyEvent(event);
		} 
		return handled; 
	} 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding runs after the base onCreate so the fields are filled once the base setup is
		// done.
		ButterKnife.inject(this);
	}

	@Override
	public void onDataErrDown() {
		// The error message is sent only when no fresh query was pending. A failed fresh query
		// goes back to the page it started from.
		if(isRefreshing)mHandler.sendEmptyMessage(-3);
		else page = pageBeforeRefresh;
		if(dialogLoading != null) dialogLoading.dismiss();
		if(refreshLayout != null) refreshLayout.finishRefresh();
		isRefreshing = true;
	}


}
