/*
 * Lists senior try-orders in two tabs, waiting and tried, with a sliding indicator under the
 * chosen tab. mModel reads the starting tab from the Intent's status extra, and mView sizes the
 * indicator with initHeader and selects that tab through setView. Selecting a tab, either by
 * setView or by a tap routed to onClick, goes through setHeader. setHeader records status,
 * recolors the labels, animates the indicator and calls dataOrderList. The response reaches
 * setDataList, which builds one adapter on first load and refreshes it afterwards. onRestart
 * repeats the request for the current tab.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.TryOrderSeniorListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.TryOrderSeniorList;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.HashMap;
import java.util.List;

public class TryOrderSeniorListAct extends BaseAct {

    @InjectView(R.id.ivTabNow)
    ImageView ivTabNow;
    @InjectView(R.id.tvTry)
    TextView tvTry;
    @InjectView(R.id.tvTried)
    TextView tvTried;
    @InjectView(R.id.tvHint)
    TextView tvHint;
    @InjectView(R.id.rvList)
    MRecyclerView rvList;
    /**
     * Label of the tab currently highlighted, which setHeader greys before coloring the new one.
     */
    private TextView tvOld;
    private TryOrderSeniorListAdapter adapterOrderList;

    private int one, two, three, four;
    /**
     * Left x offset of each tab's indicator position, in pixels.
     */
    private int[] tabs = new int[2];
    private int currIndex;
    private String id;
    private List<TryOrderSeniorList.DataEntity> dataOrder;
    private Animation animation;
    public String json;

    /**
     * Selected tab, 0 for waiting or 1 for tried; it is also passed to the adapter.
     */
    private int status = 0;

    /**
     * Item count after the last update, compared to detect a change in list size.
     */
    private int sum = 0;

    @Override
    protected void mData() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_try_order_senior;

        i = getIntent();
        status = i.getIntExtra("status", 0);
    }

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.user_try_order));
        llytBtnBack.setVisibility(View.VISIBLE);

        // Must be set before setView, because setHeader recolors tvOld first.
        tvOld = tvTry;
        initHeader();

        dialogLoading.show();
        setView(status);
    }

    @Override
    protected void mController() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    //初始化Header
    public void initHeader() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int displayWidth = dm.widthPixels;
        tabs[0] = 0;
        // Each tab is half the screen wide. On a 1080-pixel screen, one is 540 and tabs holds 0
        // and 540.
        tabs[1] = one = displayWidth / tabs.length;

        // The indicator spans the header's height.
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(one, RelativeLayout.LayoutParams.MATCH_PARENT);
        ivTabNow.setLayoutParams(rllp);
    }

    //导航栏数据设置
    private void setHeader(final TextView tv, final int index, final int length) {
        status = index;

        tvOld.setTextColor(ContextCompat.getColor(cxt, R.color.black_808080));
        tv.setTextColor(ContextCompat.getColor(cxt, R.color.pick));

        tvOld = tv;
        setAnim(currIndex, length);
        currIndex = index;

        dataOrderList();
    }

    //设置动画
    private void setAnim(int index, int length) {
        // The start x uses currIndex before it is updated, so the indicator slides from the old
        // tab's offset to length. Moving from tab 0 to tab 1 on that screen animates from 0 to
        // 540, and fill-after keeps the indicator at the end position.
        animation = new TranslateAnimation(tabs[currIndex], length, 0, 0);
        animation.setInterpolator(new DecelerateInterpolator(2.0f));
        animation.setDuration(500);
        animation.setFillAfter(true);
        ivTabNow.startAnimation(animation);
        currIndex = index;
    }

    /**
     * 根据id直接设置header和数据
     */
    public void setView(final int id) {
        // Values other than 0 and 1 select no tab and send no request.
        switch (id) {
            case 0:
                setHeader(tvTry, 0, 0);
                break;
            case 1:
                setHeader(tvTried, 1, one);
                break;
        }
    }

    @OnClick({R.id.llytTry, R.id.llytTried})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llytTry:
                setHeader(tvTry, 0, 0);
                break;
            case R.id.llytTried:
                setHeader(tvTried, 1, one);
                break;
        }
    }

    //设置数据
    private void setDataList() {
        if (adapterOrderList == null) {
            adapterOrderList = new TryOrderSeniorListAdapter(cxt, this, pre, dataOrder,
                    pre.getString("imgUrl", ""), dialogLoading, status);
            rvList.setAdapter(adapterOrderList);
            sum = adapterOrderList.getItemCount();
        } else {
            adapterOrderList.setItems(dataOrder, status);
            int curSum = adapterOrderList.getItemCount();
            // A changed item count scrolls the list back to the top, while an equal count keeps
            // the current position.
            if (sum != curSum) {
                rvList.scrollToPosition(0);
            }
            sum = curSum;
        }

        // tvHint shows whenever the adapter holds no items, including on the first load.
        if (adapterOrderList.getItemCount() == 0) {
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }
    }


    //试单列表请求
    private void dataOrderList() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        // The request status is the tab index plus one, so tab 0 sends 1 and tab 1 sends 2.
        hashMap.put("status", "" + (status + 1));
        dataDown.OkHttpGet(cxt, Url.tryOrderSeniorList, hashMap, dialogLoading,
                new HttpCallback(this, dialogLoading, true) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        TryOrderSeniorList response = new Gson().fromJson(result, TryOrderSeniorList.class);
                        if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(),
                                response.getErrMsg(), dialogLoading)) {

                            dataOrder = response.getData();
                            setDataList();
                        }
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Requests the list of the selected tab again each time the activity restarts after being
        // stopped.
        dataOrderList();
    }

}
