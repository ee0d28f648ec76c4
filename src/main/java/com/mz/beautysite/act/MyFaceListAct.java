/*
 * Shows a user's current and total value, passed in as intent extras, and a list of value records
 * fetched from the server. mModel reads the extras and prepares one colour span. mView writes both
 * values with that span over the number part. mData makes a single request, and its success
 * handler builds a new adapter from the returned rows.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.FaceValueListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.FaceValueList;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * 我的颜值
 */
public class MyFaceListAct extends BaseAct {
    @InjectView(R.id.tvHint)
    TextView tvHint;
    @InjectView(R.id.tvCash)
    TextView tvCash;
    @InjectView(R.id.tvFrozen)
    TextView tvFrozen;
    @InjectView(R.id.rvList)
    MRecyclerView rvList;
    private FaceValueListAdapter adapter;
    public String json;
    public String curValue;
    public String allValue;
    private SpannableString ss;
    private List<FaceValueList.DataEntity.RowsEntity> dataOrder;
    private ForegroundColorSpan fColor;

    @Override
    protected void mData() {
        dataMoneyList();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_my_face;
        i = getIntent();
        curValue = i.getStringExtra("curValue");
        allValue = i.getStringExtra("allValue");
        // The same span object is set on both texts below.
        fColor = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick));
    }

    @Override
    protected void mView() {
        tvTitle.setText("我的颜值");
        llytBtnBack.setVisibility(View.VISIBLE);
        String text = "当前颜值: 0";
        // Concatenating a null extra yields the text "null", so the fallback "0" text is replaced
        // either way.
        try {
            text = "当前颜值: " + curValue;
        } catch (Exception e) {

        }
        ss = new SpannableString(text);
        // Colouring starts at index 5, just after the colon, and runs to the end; for example,
        // curValue "12" gives a 8-character text coloured over indices 5 to 8.
        ss.setSpan(fColor, 5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCash.setText(ss);
        text = "累计颜值: " + allValue;
        ss = new SpannableString(text);
        ss.setSpan(fColor, 5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFrozen.setText(ss);
    }

    @Override
    protected void mController() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * 设置列表
     */
    private void setDataList() {
        // Each call creates a fresh adapter over the returned rows rather than updating an
        // existing one.
        adapter = new FaceValueListAdapter(cxt, pre, dataOrder);
        rvList.setAdapter(adapter);
    }

    /**
     * 加载颜值数据
     */
    private void dataMoneyList() {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        // Only page 0 is requested, with up to 100 rows; there is no paging, so later rows are
        // never loaded.
        hashMap.put("page", "0");
        hashMap.put("pageSize", "100");
        dataDown.OkHttpGet(cxt, Url.faceList, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                FaceValueList response = new Gson().fromJson(result, FaceValueList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    dataOrder = response.getData().getRows();
                    setDataList();
                }
            }
        });
    }

}
