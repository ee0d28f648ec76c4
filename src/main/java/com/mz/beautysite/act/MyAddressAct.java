/*
 * Lists the user's delivery addresses. dataAddList fetches them from mData and again in onRestart.
 * setListView creates the adapter once and afterwards only hands it new data, so coming back from
 * another screen, such as the add-address one, refreshes the list. The hint view is shown only
 * when the server reports failure.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.MyAddressListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.AddressList;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * 我的收货地址
 */
public class MyAddressAct extends BaseAct {
    private List<AddressList.DataEntity> data;
    @InjectView(R.id.rvList)
    MRecyclerView rvList;
    @InjectView(R.id.tvHint)
    TextView tvHint;
    @InjectView(R.id.tvAddAddress)
    TextView tvAddAddress;
    private MyAddressListAdapter addressListAdapter;
    /**
     * isAddress is handed to the adapter; isType adds type=0 to the list request.
     */
    private boolean isAddress;
    private boolean isType;

    @Override
    protected void mData() {
        dataAddList();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_address;
        i = getIntent();
        isAddress = i.getBooleanExtra("isAddress", false);
        isType = i.getBooleanExtra("isType", false);
    }

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.my_take_goods_address));
        llytBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void mController() {

    }

    private void setListView() {
        if (addressListAdapter == null) {
            addressListAdapter = new MyAddressListAdapter(cxt, MyAddressAct.this, data, pre, isAddress,
                    dialogLoading, dataDown);
            rvList.setAdapter(addressListAdapter);
        } else {
            addressListAdapter.setData(data);
        }
    }

    /**
     * Opens the add-address screen for a result with request code 0 and applies a fade transition.
     */
    @OnClick(R.id.tvAddAddress)
    public void onAddClick() { // 添加地址
        Intent i = new Intent();
        i.setClass(cxt, MyAddressAddAct.class);
        startActivityForResult(i, 0);
        Utils.overridePendingFadeEnter(cxt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Shows the loading dialog and requests the list with the common parameters. On success the
     * hint is hidden and the list filled; otherwise only the hint is shown and any earlier list
     * stays.
     */
    private void dataAddList() {//收货地址列表
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        if (isType) {
            hashMap.put("type", "0");
        }
        dataDown.OkHttpGet(cxt, Url.addressList, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                AddressList mResult = new Gson().fromJson(result, AddressList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, mResult.getErr(), mResult.getErrMsg(), dialogLoading)) {
                    data = mResult.getData();
                    tvHint.setVisibility(View.GONE);
                    setListView();
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Runs when the stopped activity returns to the foreground, so the list is fetched again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        dataAddList();
    }
}
