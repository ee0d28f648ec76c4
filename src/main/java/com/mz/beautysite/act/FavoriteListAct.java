/*
 * Shows the list from Url.favoriteList in a single request with no paging. On an accepted
 * response, dataList stores the rows, shows or hides the hint, and hands the rows to setDataList,
 * which builds the adapter once and later only swaps its data. onRestart fetches again, so the
 * list is reloaded each time the stopped activity returns.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.FavoriteListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.FavoriteList;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.List;

/**
 * 描述 : 收藏列表
 */
public class FavoriteListAct extends BaseAct {
    private List<FavoriteList.DataEntity.RowsEntity> data;
    private FavoriteListAdapter adapteList;
    @InjectView(R.id.rvList)
    MRecyclerView rvList;
    @InjectView(R.id.tvHint)
    TextView tvHint;

    @Override
    protected void mData() {
        dialogLoading.show();
        // The same dialog goes to the request and its callback.
        dataList();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_favorite_list;
    }

    @Override
    protected void mView() {
        tvTitle.setText(getString(R.string.seeding_order));
        llytBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void mController() {

    }

    /**
     * 描述 : 列表信息
     */
    private void setDataList() {
        // Created on the first accepted response, with this activity also passed in; later
        // responses only call setData.
        if (adapteList == null) {
            adapteList = new FavoriteListAdapter(cxt, this, data, pre, dialogLoading, pre.getString("imgUrl", ""), dataDown);
            rvList.setAdapter(adapteList);
        } else {
            adapteList.setData(data);
        }
    }

    /**
     * 描述 : 获取列表数据
     */
    private void dataList() {
        // Sends only the base parameters from getParams; a refused response leaves data and the
        // list unchanged.
        dataDown.OkHttpGet(cxt, Url.favoriteList, dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                FavoriteList response = new Gson().fromJson(result, FavoriteList.class);
                if (OkHttpClientManager.OkHttpResult(FavoriteListAct.this.cxt, response.getErr(), response.getErrMsg(),
                        FavoriteListAct.this.dialogLoading)) {
                    data = response.getData().getRows();
                    // An empty result shows the hint and empties the list.
                    if (data.size() == 0) {
                        showHint();
                    } else {
                        tvHint.setVisibility(View.GONE);
                    }
                    setDataList();
                }
            }
        });
    }

    /**
     * 描述 : 订单为空请显示提示信息
     */
    public void showHint(){
        // Only shows the hint; dataList hides it again once rows come back.
        tvHint.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches whenever the stopped activity restarts, replacing the list through
        // setDataList.
        dataList();
    }
}
