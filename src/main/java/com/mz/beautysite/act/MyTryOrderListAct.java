/*
 * Shows the user's try orders in three tabs, each loading its list from the server with a status
 * value of 0, 1 or 2. mModel reads the starting tab from the intent, and mView sets up the title
 * bar, sizes the sliding indicator and selects that tab. Every tab selection, at start or by tap,
 * goes through setHeader. setHeader recolors the labels, slides the indicator and calls
 * dataOrderList, whose success fills the recycler view through setDataList. The fields status,
 * currIndex and tvOld carry the selected tab between these calls, and the list is fetched again
 * each time the activity restarts.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.MyTryOrderListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.TryOrderList;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * 说明：我的申请订单
 */
public class MyTryOrderListAct extends BaseAct {
    private MyTryOrderListAdapter adapterOrderList;
    public String json;
    private List<TryOrderList.DataEntity> dataOrder;
    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;
    @InjectView(R.id.ivTabNow)
    ImageView ivTabNow;
    @InjectView(R.id.tvAllocation)
    TextView tvAllocation;
    @InjectView(R.id.llytAllocation)
    LinearLayout llytAllocation;
    @InjectView(R.id.tvTry)
    TextView tvTry;
    @InjectView(R.id.llytTry)
    LinearLayout llytTry;
    @InjectView(R.id.tvTried)
    TextView tvTried;
    @InjectView(R.id.llytTried)
    LinearLayout llytTried;
    @InjectView(R.id.tvHint)
    TextView tvHint;

    @InjectView(R.id.rvList)
    MRecyclerView rvList;

    /**
     * Left x offset of each tab's indicator position, filled by initHeader. The indicator width is
     * the screen width divided by tabs.length.
     */
    private int[] tabs = new int[3];
    private int one;
    private int two;

    private int currIndex;//当前页面的编号
    private Animation animation;

    /**
     * Selected tab, sent as the status query parameter. It starts from the intent extra and is
     * overwritten by every setHeader call.
     */
    private int status = 0;

    /**
     * Item count after the previous setDataList. A new list scrolls back to the top only when its
     * size differs from this.
     */
    private int sum = 0;
    private String id;
    private int three;
    private TextView tvOld;
    private int four;

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_my_try_order;
        i = getIntent();
        status = i.getIntExtra("status", 0);
    }

    @Override
    protected void mData() {

    }

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.my_try_order));
        llytBtnBack.setVisibility(View.VISIBLE);
        Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, getString(R.string.contact_us));
        tvActionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // setHeader turns tvOld grey before highlighting the new tab, so tvOld must point at a
        // label before the first setView call.
        tvOld = tvAllocation;
        tvAllocation.setTextColor(ContextCompat.getColor(cxt, R.color.pick));

        // Must run before setView, because setHeader uses one, two and tabs, which stay zero until
        // initHeader computes them.
        initHeader();

        dialogLoading.show();
        // Only 0, 1 and 2 select a tab and start a request. Any other extra leaves every tab
        // unselected and loads nothing.
        setView(status);
    }

    @Override
    protected void mController() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.llytAllocation, R.id.llytTry, R.id.llytTried})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llytAllocation:
                setHeader(tvAllocation, 0, 0);
                break;
            case R.id.llytTry:
                setHeader(tvTry, 1, one);
                break;
            case R.id.llytTried:
                setHeader(tvTried, 2, two);
                break;
            default:
                break;
        }
    }

    public void initHeader() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int displayWidth = dm.widthPixels;
        tabs[0] = 0;
        // Example: a 1080-pixel-wide screen gives one = 360 and two = 720, so the tab offsets are
        // 0, 360 and 720.
        tabs[1] = one = displayWidth / tabs.length;
        tabs[2] = two = 2 * one;

        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(one,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        ivTabNow.setLayoutParams(rllp);
    }

    /**
     * index is the newly selected tab and length is its target x offset, one of the values in
     * tabs.
     */
    private void setHeader(TextView tv, int index, int length) {

        status = index;

        tvOld.setTextColor(ContextCompat.getColor(cxt, R.color.black_808080));
        tv.setTextColor(ContextCompat.getColor(cxt, R.color.pick));
        tvOld = tv;
        // currIndex still holds the old tab here, so the animation starts from the old tab's
        // offset. currIndex is updated only afterwards.
        setAnim(currIndex, length);
        currIndex = index;

        dataOrderList();
    }

    private void setAnim(int index, int length) {
        // Moves only along x, from the old tab's offset to the new one. For example, going from
        // tab 0 to tab 2 on a 1080-pixel screen moves from 0 to 720. fillAfter keeps the indicator
        // at its end position.
        animation = new TranslateAnimation(tabs[currIndex], length, 0, 0);
        animation.setInterpolator(new DecelerateInterpolator(2));
        animation.setDuration(500);
        animation.setFillAfter(true);
        ivTabNow.startAnimation(animation);
        currIndex = index;//记录选项
    }
    public void setView(int id) {
        switch (id) {
            case 0:
                setHeader(tvAllocation, 0, 0);
                break;
            case 1:
                setHeader(tvTry, 1, one);
                break;
            case 2:
                setHeader(tvTried, 2, two);
                break;
            default:
                break;
        }
    }

    /**
     * The first call builds the adapter around dataOrder, passing the image base url read from
     * preferences. Later calls hand the new list to that same adapter.
     */
    private void setDataList() {
        if (adapterOrderList == null) {
            adapterOrderList = new MyTryOrderListAdapter(cxt, this, pre, dataOrder, pre.getString("imgUrl", ""), dialogLoading);
            rvList.setAdapter(adapterOrderList);
            sum = adapterOrderList.getItemCount();

        } else {
            adapterOrderList.setItems(dataOrder);
            int curSum = adapterOrderList.getItemCount();
            // Scrolls to the top only when the item count changed, e.g. when moving from a tab
            // with 5 orders to one with 2.
            if (sum != curSum) {
                rvList.scrollToPosition(0);
            }
            sum = curSum;
        }
        // tvHint is visible only while the adapter holds no items.
        if (adapterOrderList.getItemCount() == 0) {
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }
    }

    private void dataOrderList() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        // The selected tab's index is the status filter sent to the server.
        hashMap.put("status", status + "");
        dataDown.OkHttpGet(cxt, Url.tryOrderList, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                TryOrderList response = new Gson().fromJson(result, TryOrderList.class);
                // OkHttpResult judges from err and errMsg whether the reply counts as a success.
                // Only then is the list replaced; otherwise the previous items stay.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    dataOrder = response.getData();
                    setDataList();
                }
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the selected tab each time the activity comes back from being stopped.
        dataOrderList();
    }

    @OnClick(R.id.tvActionTxt)
    @Optional
    public void onClick() {
        Uri uri = Uri.parse("tel:4000000000");
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(it);
    }
}
