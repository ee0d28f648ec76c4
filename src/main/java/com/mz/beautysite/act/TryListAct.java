/*
 * Shows a two-column grid of trial products and sends the ones the user picked on to a trial
 * request. mData shows the loading dialog and fetches the list. dataList fills entityList plus a
 * parallel chooses list of false flags, then setListData builds the adapter once, handing it the
 * same chooses list, tvInfo, the web view panel and its backdrop. Pressing btnGoTry checks the
 * login token and fetches the user's face value. toGoTry then gathers every entry whose chooses
 * flag is true and opens GoTryAct. While the list scrolls, a listener shifts the toolbar and hint
 * button with it.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.cundong.recyclerview.HidingScrollListener;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.TryListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.TryList;
import com.mz.beautysite.model.UseInfo;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TryListAct extends BaseAct {

    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;

    @InjectView(R.id.ivBtnTop)
    MImageView ivBtnTop;
    @InjectView(R.id.tvBtnHint)
    TextView tvBtnHint;
    @InjectView(R.id.tvInfo)
    TextView tvInfo;
    @InjectView(R.id.btnGoTry)
    Button btnGoTry;

    @InjectView(R.id.rlytWV)
    RelativeLayout rlytWV;
    @InjectView(R.id.wv)
    WebView wv;
    @InjectView(R.id.bg)
    public View bg;

    @InjectView(R.id.tvName)
    public TextView tvName;
    @InjectView(R.id.ivClose)
    public MImageView ivClose;

    private LayoutInflater layoutInflater;
    private List<TryList.DataEntity> entityList;
    int fabBottomMargin;
    CoordinatorLayout.LayoutParams lp;

    private ArrayList<String> icons = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> prices = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;
    private TryListAdapter mDataAdapter = null;

    /**
     * Holds one flag per entityList entry, aligned by index. It is rebuilt as all false on each
     * list load and shared with the adapter, and toGoTry reads it by the same index, so it must
     * keep the same length as entityList.
     */
    private ArrayList<Boolean> chooses = new ArrayList<>();

    private boolean isShowTopBtn = true;
    public boolean isFst = true;
    /**
     * While this is true, onBackPressed closes the web view panel instead of leaving the screen;
     * hideWV clears it.
     */
    public boolean isShowWV = false;
    private int hToolbar;

    /**
     * Only onMoved adds behaviour: the distance it reports goes to moveView, so the toolbar and
     * hint button slide with the list. The other overrides only call the base implementation.
     */
    private HidingScrollListener mHidingScrollListener = new HidingScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

        }

        @Override
        public void onFirstLine() {
            super.onFirstLine();

        }

        @Override
        public void onScrollDown() {
            super.onScrollDown();
        }

        @Override
        public void onMoved(int distance, int move) {
            super.onMoved(distance, move);
            moveView(distance);
        }
    };

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_try_list;

        // Stored title bar height in pixels, 0 if never saved. mView hands it to the scroll
        // listener.
        hToolbar = pre.getInt("heightTitle", 0);
    }

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.try_use));
        llytBtnBack.setVisibility(View.VISIBLE);

        mHidingScrollListener.setToolbarHeight(hToolbar);

        // Places the 40dp hint button at the right, just below the title bar. With heightTitle 120
        // and a density of 2, topMargin is 120 + 10 = 130 px.
        FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(Utils.dpToPx(40), Utils.dpToPx(40));
        fllp.topMargin = pre.getInt("heightTitle", 0) + Utils.dpToPx(5);
        fllp.gravity = Gravity.RIGHT;
        tvBtnHint.setLayoutParams(fllp);

        // The top padding keeps the first grid row from starting underneath the overlaid title
        // bar.
        rvList.setPadding(0, pre.getInt("heightTitle", 0) + Utils.dpToPx(8), 0, 0);

        // The spans colour the single characters at offsets 10 and 17, which are the digits 8 and
        // 0. Any edit to this text must move those offsets to match.
        SpannableString ss = new SpannableString("800颜值最多可选择8件，已经选择0件");
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick)), 10, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick)), 17, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.setText(ss);

        ivClose.setClickCol(R.color.black_CECECE);
    }

    @Override
    protected void mController() {
        rvList.addOnScrollListener(mHidingScrollListener);
    }

    @Override
    protected void mData() {
        dialogLoading.show();
        dataList();
    }

    @Override
    protected void mAnim() {

    }

    public void setListData() {
        // The adapter is built only on the first call; later calls leave the existing one in
        // place.
        if (mDataAdapter == null) {
            mDataAdapter = new TryListAdapter(this, this, pre, wv, rlytWV, bg, dialogLoading, entityList, Utils.getImgUrl(pre), getWidth(), getHeight(), chooses, tvInfo, dataDown);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            // Two columns. HeaderSpanSizeLookup receives the header/footer wrapper and the span
            // count of 2.
            GridLayoutManager manager = new GridLayoutManager(cxt, 2);
            manager.setSpanSizeLookup(new HeaderSpanSizeLookup(mHeaderAndFooterRecyclerViewAdapter, manager.getSpanCount()));
            rvList.setLayoutManager(manager);
            rvList.setAdapter(mDataAdapter);
        }
    }

    private void showView() {
        toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
        tvBtnHint.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    private void moveView(int distance) {
        // A negative translation moves both views up by exactly the distance the listener reports.
        // For example, 30 px of scrolling places them at -30.
        toolbar.setTranslationY(-distance);
        tvBtnHint.setTranslationY(-distance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.ivBtnTop, R.id.tvBtnHint, R.id.btnGoTry, R.id.ivClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBtnTop:
                rvList.smoothScrollToPosition(0);
                break;
            case R.id.tvBtnHint:
                Utils.toAct(cxt, TryUseInfoAct.class, null);
                break;
            case R.id.ivClose:
                hideWV();
                break;
            case R.id.btnGoTry:
                // With no adapter yet, or when its getCount is 0, only a toast is shown and no
                // request is sent.
                if (mDataAdapter == null || mDataAdapter.getCount() == 0) {
                    Toast.makeText(cxt, "请选择你要试用的商品", Toast.LENGTH_SHORT).show();
                } else {
                    dataInfo();
                }
                break;
        }
    }

    private void toGoTry(String faceValue) {
        // The four lists are cleared first so that repeated presses do not carry over earlier
        // picks.
        icons.clear();
        prices.clear();
        names.clear();
        ids.clear();

        // Walks entityList by index and keeps the entries whose chooses flag is true, so the four
        // extras stay aligned: position k in icons, prices, names and ids describes the same
        // product. For example, flags false,true,true send only entries 1 and 2.
        int n = entityList.size();
        for (int i = 0; i < n; i++) {
            if (chooses.get(i)) {
                TryList.DataEntity entity = entityList.get(i);
                icons.add(entity.getImages());
                // Concatenating with an empty string turns the price into text so it fits the
                // string list extra.
                prices.add(entity.getPrice() + "");
                names.add(entity.getName());
                ids.add(entity.get_id());
            }
        }

        this.i = new Intent();
        this.i.putExtra("icons", icons);
        this.i.putExtra("prices", prices);
        this.i.putExtra("names", names);
        this.i.putExtra("ids", ids);
        this.i.putExtra("faceValue", faceValue);
        Utils.toAct(cxt, GoTryAct.class, this.i);
    }

    private void dataList() {
        // The callback is given the loading dialog. On success it parses the body, and only when
        // OkHttpResult accepts err and errMsg are entityList and chooses replaced.
        dataDown.OkHttpGet(cxt, Url.tryList, dataDown.getParams(pre), dialogLoading, new HttpCallback(TryListAct.this, dialogLoading, true) {
            @Override
            public void success(String response) {
                super.success(response);
                TryList entity = new Gson().fromJson(response, TryList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, entity.getErr(), entity.getErrMsg(), dialogLoading)) {
                    entityList = entity.getData();

                    // chooses is reset to one false per entry, so a reload drops earlier
                    // selections and matches the new list length.
                    chooses.clear();
                    int n = entityList.size();
                    for (int i = 0; i < n; i++) {
                        chooses.add(false);
                    }

                    setListData();
                }
            }
        });
    }

    public void dataInfo() {
        // An empty or missing loginToken opens LoginAct, and no request is made.
        if (pre.getString("loginToken", "").equals("")) {
            Utils.toAct(cxt, LoginAct.class, null);
        } else {
            dialogLoading.show();
            HashMap<String, String> hashMap = dataDown.getParams(pre);
            // Adds v=1.0 to the common parameters, for this request only.
            hashMap.put("v", "1.0");
            dataDown.OkHttpGet(cxt, Url.getUseInfo, hashMap, dialogLoading, new HttpCallback(TryListAct.this, dialogLoading, true) {
                @Override
                public void success(String response) {
                    super.success(response);
                    UseInfo entity = new Gson().fromJson(response, UseInfo.class);

                    if (OkHttpClientManager.OkHttpResult(cxt, entity.getErr(), entity.getErrMsg(), dialogLoading)) {
                        // The face value is passed on only after the server accepts the result, so
                        // GoTryAct is not opened from here without it.
                        String faceValue = entity.getData().getFaceValue();
                        toGoTry(faceValue);
                    }
                }
            });
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // When isTryOrderDetails is stored as true, it is cleared with commit (a synchronous
        // write) before finish. The flag therefore closes the screen only once.
        if (pre.getBoolean("isTryOrderDetails", false)) {
            pre.edit().putBoolean("isTryOrderDetails", false).commit();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (isShowWV) {
            hideWV();
        } else {
            back();
        }
    }

    public void hideWV() {
        // Slides the panel down by getHeight() over 500 ms while the backdrop fades out. Removing
        // the backdrop's touch listener stops it from intercepting touches once it is hidden.
        rlytWV.animate().translationY(getHeight()).setDuration(500).start();
        bg.animate().alpha(0f).setDuration(500).start();
        bg.setOnTouchListener(null);
        isShowWV = false;
    }

}
