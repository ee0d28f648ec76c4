/*
 * Lists the goods available for sharing in a two-column grid and lets the user share the chosen
 * one to WeChat. BaseAct.onCreate calls mModel, mView and mData in that order: they set the layout
 * and title, then mData starts the list request. The request's callback fills entityList and a
 * matching chooses list of false flags, builds the adapter and switches between the empty
 * placeholder and the list. A share tap needs a selection in the adapter and a member code. The
 * code is fetched once by dataCode and reused after that; share then builds the link from the
 * selected row.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.ApointGoodsListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.ApointGoodsList;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MRecyclerView;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApointGoodsListAct extends BaseAct {

    @InjectView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @InjectView(R.id.llyt)
    LinearLayout llyt;
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;

    @InjectView(R.id.ivActionIcon)
    ImageView ivActionIcon;
    @InjectView(R.id.llytBtnActionIcon)
    LinearLayout llytBtnActionIcon;
    @InjectView(R.id.btnToShare)
    Button btnToShare;
    @InjectView(R.id.ivNull)
    ImageView ivNull;
    @InjectView(R.id.llytShare)
    LinearLayout llytShare;
    @InjectView(R.id.llHint)
    LinearLayout llHint;

    private int hToolbar;
    private LayoutInflater layoutInflater;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;

    private ArrayList<String> icons = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> prices = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();

    private ApointGoodsListAdapter mDataAdapter = null;
    private List<ApointGoodsList.DataBean.RowsBean> entityList;

    /**
     * Holds one selection flag per row of entityList, always rebuilt to the same size. It is
     * handed to the adapter, which reads and updates the flags.
     */
    private ArrayList<Boolean> chooses = new ArrayList<>();


    private boolean isShowTopBtn = true;


    public boolean isFst = true;
    public boolean isShowWV = false;

    //----------------------------------umeng------------------
    private ShareAction shareAction;
    private UMShareAPI mShareAPI;
    /**
     * Stays empty until dataCode stores the member code. onClick checks for empty to decide
     * whether the code must be fetched first.
     */
    private String code = "";
    String icon;
    String name;
    String introduction;
    String id;
    /**
     * Shows a short toast with the share outcome for success, failure and cancel.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(cxt, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(cxt, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(cxt, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        // BaseAct uses this name for page start and end analytics on resume and pause.
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_apoint_goods_list;
        hToolbar = pre.getInt("heightTitle", 0);

//---------------------------umeng-----------------------
        shareAction = new ShareAction(this);
    }

    @Override
    protected void mView() {
        tvTitle.setText("指定商品");
        llytBtnBack.setVisibility(View.VISIBLE);
        // The top padding is the stored title-bar height plus 8dp. With a 56px bar and 8dp equal
        // to 24px, the padding is 80px, which pushes the list below the overlaying toolbar.
        llyt.setPadding(0, pre.getInt("heightTitle", 0) + Utils.dpToPx(8), 0, 0);
    }

    @Override
    protected void mController() {


    }

    @Override
    protected void mData() {
        // The loading dialog is shown here, and the HttpCallback created in dataList is given the
        // same dialog.
        dialogLoading.show();
        dataList();
    }

    /**
     * Builds the adapter and grid only on the first call and does nothing on later calls. The
     * adapter keeps the chooses list object, which is cleared and refilled in place, so it still
     * sees the current flags.
     */
    public void setListData() {
        if (mDataAdapter == null) {
            mDataAdapter = new ApointGoodsListAdapter(this, this, pre, dialogLoading, entityList, Utils.getImgUrl(pre), chooses, getWidth());
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            GridLayoutManager manager = new GridLayoutManager(cxt, 2);
            // The span lookup lets header and footer rows fill both columns of the grid, while
            // item rows take one column each.
            manager.setSpanSizeLookup(new HeaderSpanSizeLookup(mHeaderAndFooterRecyclerViewAdapter, manager.getSpanCount()));
            rvList.setLayoutManager(manager);
            rvList.setAdapter(mDataAdapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);


    }

    /**
     * Asks for page 0 with a page size of 100, so up to 100 goods come back in a single request
     * with no further paging.
     */
    private void dataList() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("page", "0");
        hashMap.put("pageSize", "100");
        dataDown.OkHttpGet(cxt, Url.taskProductList, hashMap, dialogLoading, new HttpCallback(ApointGoodsListAct.this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                ApointGoodsList response = new Gson().fromJson(result, ApointGoodsList.class);
                // OkHttpResult decides whether the response's error fields mean success. It is
                // also given the dialog and the context.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    entityList = response.getData().getRows();
                    // View updates happen only while ivNull is still bound.
                    if (ivNull != null) {
                        chooses.clear();
                        for (int i = 0, n = entityList.size(); i < n; i++)
                            chooses.add(false);
                        setListData();

                        // An empty list shows the placeholder image and hides both the share bar
                        // and the list. A non-empty list reverses this and also shows the hint
                        // row.
                        if (entityList.size() == 0) {
                            Utils.setPic(cxt, R.mipmap.null_apoint_goods, ivNull);
                            ivNull.setVisibility(View.VISIBLE);
                            llytShare.setVisibility(View.GONE);
                            llyt.setVisibility(View.GONE);
                        } else {
                            ivNull.setVisibility(View.GONE);
                            llytShare.setVisibility(View.VISIBLE);
                            llyt.setVisibility(View.VISIBLE);
                            llHint.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    //----------------------------umeng-------------------------

    private void share(SHARE_MEDIA share_media) {
        // mDataAdapter.pos is the index of the selected row. It is used to pick the goods item
        // whose id, title, subtitle and image build the share.
        ApointGoodsList.DataBean.RowsBean item = entityList.get(mDataAdapter.pos);
        id = item.get_id();
        name = item.getTitle();
        introduction = item.getSubtitle();
        icon = item.getImage();
        UMImage umImage =
                new UMImage(cxt, pre.getString("imgUrl", "") + icon);

        // The target link is a base URL from preferences followed by "/id/" and the item id, then
        // "/code/" and the member code. For example, base B, id 7 and code c give B/id/7/code/c.
        shareAction.setPlatform(share_media)
                .withText(introduction)
                .withTitle(name)
                .withTargetUrl(pre.getString("apointGoodsShareBonus", "") + "/id/" + id + "/code/" + code)
                .withMedia(umImage);
        mShareAPI = UMShareAPI.get(this);
        Config.dialog = dialogLoading;
        mShareAPI.doShare(this, shareAction, umShareListener);
    }

    /**
     * Fetches the member code, stores it in code, then shares to WeChat straight away. If parsing
     * throws, the exception is swallowed and no share happens.
     */
    private void dataCode() {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.memberCode, hashMap, dialogLoading, new HttpCallback(ApointGoodsListAct.this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                try {
                    Public response = new Gson().fromJson(result, Public.class);
                    if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                        code = response.getData();
                        share(SHARE_MEDIA.WEIXIN);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @OnClick(R.id.btnToShare)
    public void onClick() {
        // Without a selected item, the user gets a toast and nothing is shared.
        if (!mDataAdapter.isChoose) {
            Toast.makeText(cxt, "亲，您还未选择要分享的商品~", Toast.LENGTH_SHORT).show();
            return;
        }
        // The first share fetches the member code. Later shares reuse the stored value and skip
        // the request.
        if (code.equals(""))
            dataCode();
        else share(SHARE_MEDIA.WEIXIN);
    }
}
