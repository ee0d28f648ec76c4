/*
 * Shows the withdrawal history, with a summary of amounts above a list of past requests. mData
 * starts two independent GET requests, one for the totals and one for the rows, and each fills its
 * own views when its response is accepted. The list adapter is created on the first accepted
 * response and only has its items replaced on later ones, so the RecyclerView keeps a single
 * adapter.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.TakeMoneyListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.TakeMoneyList;
import com.mz.beautysite.model.TakeMoneyTotal;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * 提现记录
 */
public class TakeMoneyListAct extends BaseAct {

    @InjectView(R.id.rvList)
    MRecyclerView rvList;
    /**
     * This stays null until the first list response arrives, and that null test decides whether to
     * create the adapter or update it.
     */
    private TakeMoneyListAdapter moneyListAdapter;
    /**
     * This holds the most recent page of rows, which is also what the adapter was last given.
     */
    private List<TakeMoneyList.DataEntity.RowsEntity> entity;
    @InjectView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @InjectView(R.id.tvAuditPrice)
    TextView tvAuditPrice;

    @Override
    protected void mData() {
        setTakeMoneyData();
        setTakeMoneyList();
    }

    @Override
    protected void mAnim() {
    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_take_money_list;
    }

    @Override
    protected void mView() {
        tvTitle.setText("申请记录");
        llytBtnBack.setVisibility(LinearLayout.VISIBLE);

    }

    @Override
    protected void mController() {

    }

    /**
     * 获取申请总记录
     */
    public void setTakeMoneyData() {
        // The totals request passes the loading dialog along but does not show it itself. The list
        // request shows it.
        dataDown.OkHttpGet(cxt, Url.takeMoneyTotal, dataDown.getParams(pre), dialogLoading, new HttpCallback(this,dialogLoading,true) {
            @Override
            public void success(String result) {
                super.success(result);
                TakeMoneyTotal entity = new Gson().fromJson(result, TakeMoneyTotal.class);
                if (OkHttpClientManager.OkHttpResult(cxt, entity.getErr(), entity.getErrMsg(), dialogLoading)) {
                    // Appending "" turns the value into text whatever its type, so setText gets a
                    // string. The unchecked amount goes into tvAuditPrice.
                    tvTotalPrice.setText(entity.getData().getTotal() + "");
                    tvAuditPrice.setText(entity.getData().getUncheck() + "");
                }
            }
        });
    }

    /**
     * 获取、申请记录
     */
    public void setTakeMoneyList() {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        // Only page 0 with up to 100 rows is requested, and no later pages are fetched here.
        hashMap.put("page", "0");
        hashMap.put("pageSize", "100");
        dataDown.OkHttpGet(cxt, Url.takeMoneyList, hashMap, dialogLoading, new HttpCallback(this,dialogLoading,true) {
            @Override
            public void success(String result) {
                super.success(result);
                TakeMoneyList response = new Gson().fromJson(result, TakeMoneyList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    entity = response.getData().getRows();
                    // The adapter is built once, with this activity and the shared helpers. Later
                    // calls only swap its items.
                    if (moneyListAdapter == null) {
                        moneyListAdapter = new TakeMoneyListAdapter(cxt, pre, dialogLoading, TakeMoneyListAct.this, entity, dataDown);
                        rvList.setAdapter(moneyListAdapter);
                    } else {
                        moneyListAdapter.setItems(entity);
                    }

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
