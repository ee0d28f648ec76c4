/*
 * Shows a tag or topic named by the "name" intent extra, with a header and a paged list of posts.
 * mData shows the loading dialog and calls data(), which fetches the detail, stores type (1 or 2),
 * starts dataList() and builds the header and Mark button for that type. dataList() fetches pages
 * of ten into entityList and signals mHandler, and setListData() builds or updates the adapter.
 * Pull-to-refresh, scroll paging, the footer retry and the edit broadcast all share page,
 * pageBeforeRefresh, isMore and isRefreshing. Comments are typed in rlytInput, which sendNews()
 * opens, and dataSendEdit() sends them on Enter.
 */
package com.mz.beautysite.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener3;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.CommunityListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.GambitDetailHandler;
import com.mz.beautysite.model.BannerList;
import com.mz.beautysite.model.CommentSave;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.model.Public3;
import com.mz.beautysite.model.RecommendList;
import com.mz.beautysite.model.TagDetail;
import com.mz.beautysite.utils.MeasureView;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.utils.Share;
import com.mz.beautysite.utils.UMengStatistics;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 话题详情页面
 *
 */

public class GambitDetailAct extends BaseAct implements OkHttpClientManager.onDataDownCallBack,
        View.OnLayoutChangeListener, CommunityListAdapter.onCommunityListCallBack {
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.rlTitleAction)
    RelativeLayout rlTitleAction;
    @InjectView(R.id.refreshLayout)
    MRefreshLayout refreshLayout;
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;
    @InjectView(R.id.ivBtnTop)
    MImageView ivBtnTop;
    @InjectView(R.id.tvInvolved)
    TextView tvInvolved;
    ImageView ivTitlePic;
    TextView tvTitleName;
    TextView tvSeeCount;
    TextView tvTitleContent;
    ImageView ivArrow;
    ImageView ivNull;
    RelativeLayout rlytTitlePic;
    LinearLayout llytTitleBanner;
    TextView tvNameTitle;
    TextView tvTitle;
    LinearLayout llytTitle;
    LinearLayout llytBtnBack;
    @InjectView(R.id.rlytInput)
    RelativeLayout rlytInput;
    @InjectView(R.id.etInput)
    EditText etInput;
    public InputMethodManager imm;

    private String name;
    private int browseNums;
    private String content;
    private String urlPic;
    private View header;
    private LayoutInflater layoutInflater;
    /**
     * Set from the detail response; 2 shows the join button and the empty-list picture, 1 hides
     * the join button.
     */
    private int type;//1标签   2话题
    /**
     * Share key from getShareKey. It is fetched on the first share and reused afterwards; null
     * means it has not been fetched yet.
     */
    private String key;
    /**
     * Post id the open comment box belongs to; sendNews sets it and dataSendEdit sends it as
     * cardId.
     */
    private String cardId;
    /**
     * Header height passed to the scroll listener as the toolbar height when the adapter is first
     * built. It is the measured banner height for type 1, or 48% of the screen width for type 2.
     */
    private int hTitle;

    private CommunityListAdapter communityListAdapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    private TagDetail.DataBean dataBean;
    private GambitDetailHandler mHandler = new GambitDetailHandler(this);
    private List<BannerList.DataEntity> entity;
    private List<RecommendList.DataBean.RowsBean> entityList;
    /**
     * Index of the next page to request; dataList advances it only after rows arrive.
     */
    private int page = 0;
    /**
     * Page saved when a reload from page 0 starts, and restored if that reload fails.
     */
    private int pageBeforeRefresh = 0;
    private int count = 0;
    /**
     * True when no reload is pending. Pull-to-refresh and the edit broadcast set it false to mark
     * a reload from page 0; setListData or any failure sets it back to true. While it is false,
     * list touches are swallowed and setListData replaces items instead of appending.
     */
    private boolean isRefreshing = false;
    /**
     * True while the top button is hidden, so showTopBtn animates it in only once per hide.
     */
    private boolean isShowTopBtn = true;
    private boolean isMore = true;
    /**
     * Total post count reported by the server; loadNextPage compares it with dataCount to choose
     * between loading more and showing the end footer.
     */
    public int dataTotal = 0;
    private int dataCount = 0;
    TextView tvMark;
    /**
     * Whether the title bar is faded in; onMoved uses it so the same fade is not restarted on
     * every scroll event.
     */
    private boolean isShow = false;
    /**
     * Whether the join button is in view; it guards the slide-out in onMoved and the slide-in in
     * showInvolved.
     */
    private boolean isShowInvolved = true;
    private int height;

    /**
     * Returning true consumes the touch, so while a reload is pending (isRefreshing false) the
     * list cannot be scrolled or tapped.
     */
    private View.OnTouchListener onListTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return !isRefreshing;
        }
    };
    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.finishRefreshLoadMore();//开始下拉刷新时，取消原来正在进行的加载更多状态
            // Acts only when no reload is pending: it marks one, saves the current page for
            // rollback and requests page 0.
            if (isRefreshing) {
                isRefreshing = false;
                pageBeforeRefresh = page;
                page = 0;
                dataList();
            }
        }

        @Override
        public void onfinish() {//加载更多完成
        }
    };
    private HidingScrollListener3 mHidingScrollListener = new HidingScrollListener3() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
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
        public void onMoved(int distance, int move) {
            super.onMoved(distance, move);
            // A reported distance of 0 fades the title bar out, and any positive distance fades it
            // in, each only once per change of isShow.
            if (distance == 0 && isShow) {
                isShow = false;
                llytTitle.animate().alpha(0.0f).setDuration(500).start();

            }
            if (distance > 0 && !isShow) {
                isShow = true;
                llytTitle.animate().alpha(1.0f).setDuration(500).start();

            }

            // Only topics have the join button. A positive move slides it 48dp down out of view,
            // and a negative move brings it back through showInvolved.
            if (type == 2) {
                if (move > 0 && isShowInvolved) {
                    isShowInvolved = false;
                    tvInvolved.animate().translationY(Utils.dpToPx(48)).start();
                } else if (move < 0) {
                    showInvolved();
                }
            }
        }
    };

    @Override
    public void onEditClick(int h, String id, int pos) {
        toComment(h, id, pos);
    }

    @Override
    public void onCommunityListRefresh() {

    }

    @Override
    public void onSendNews(int type, String id, String hint, int h, String toNickName, int pos, String cardId) {
        // The box is cleared before it reopens so text typed for another target is not sent as
        // this reply; the hint is built from the nickname.
        etInput.setText("");
        sendNews(type, id, "回复" + toNickName, h, toNickName, pos, cardId);
    }

    @Override
    public void onDelCommunity(String id, int pos, int listPos) {
        delCommunity(id, pos, listPos);
    }

    /**
     * Reached through the OkHttpClientManager callback registered in mController. The -3 message,
     * which loadNextPage also sends when there is no network, goes out only when no reload is
     * pending. The dialog and spinner close either way, and isRefreshing returns to true so a new
     * pull can start.
     */
    @Override
    public void onDataErrDown() {
        if (isRefreshing) {
            mHandler.sendEmptyMessage(-3);
        }
        if (dialogLoading != null) {
            dialogLoading.dismiss();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        isRefreshing = true;
    }

    private View.OnClickListener onMarkClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dataMark();
        }
    };
    private View.OnClickListener onUnMarkClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dataUnMark();
        }
    };
    public View.OnClickListener onFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Footer retry: requests the current page again with isMore set, so a successful reply
            // advances page.
            RecyclerViewStateUtils.setFooterViewState(GambitDetailAct.this, rvList, 10,
                    LoadingFooter.State.Loading, null);
            isMore = true;
            dataList();
        }
    };

    @Override
    protected void mData() {
        dialogLoading.show();
        data();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_gambit_detail;
        name = getIntent().getStringExtra("name");
        w = getWidth();
        // The receiver registered here is unregistered in onDestroy.
        register();
        imm = (InputMethodManager) cxt.getSystemService(INPUT_METHOD_SERVICE);
        // onLayoutChange treats a change in the input panel's bottom larger than this as the
        // keyboard opening or closing; for example, a 1920 px tall screen gives 640.
        keyHeight = getHeight() / 3;
    }

    @Override
    protected void mView() {
        ivBtnTop.setClickCol(R.color.pick_ffbcd2);
        layoutInflater = LayoutInflater.from(this);
        llytBtnShare = (LinearLayout) findViewById(R.id.llytBtnShare);
        // llytTitle must be found here because onMoved animates it during scrolling.
        llytTitle = (LinearLayout) findViewById(R.id.llytTitle);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        height = pre.getInt("heightTitle", 0);
    }

    private FrameLayout.LayoutParams fllp;
    private int fabBottomMargin;
    @Override
    protected void mController() {
        // Static registration: request failures reported by OkHttpClientManager come back through
        // this activity's onDataErrDown.
        OkHttpClientManager.setOnDataDownCallBack(this);
        rvList.setOnTouchListener(onListTouchListener);
        rvList.addOnScrollListener(mHidingScrollListener);
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
        tvInvolved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isTimestempLoginExpired returns false the user is sent to login. Otherwise
                // the photo picker opens for PoAct with the tag name passed along.
                if (!Utils.isTimestempLoginExpired(pre)) {
                    toLoginAct();
                } else {
                    Intent i = new Intent();
                    i.putExtra("name", name);
                    UtilsShowPic.showPhotoEditMultiple(cxt, GambitDetailAct.this, PoAct.class, null, i);
                }
            }
        });
        llytBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isTimestempLoginExpired(pre)) {
                    toLoginAct();
                } else {
                    // The key is fetched only once; getShareKey calls toShare itself after storing
                    // it.
                    if (key == null) {
                        getShareKey();
                    } else {
                        toShare();
                    }
                }
            }
        });
        rlytInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideInputkeyboard(imm, rvList);
            }
        });
        // Lets the activity detect the keyboard from the panel's size changes; see onLayoutChange.
        rlytInput.addOnLayoutChangeListener(this);    //添加layout大小发生改变监听器
    }

    private void getShareKey() {
        dialogLoading.show();
        dataDown.OkHttpPost(cxt, Url.seniorShare, dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    key = response.getData();
                    toShare();
                }
            }
        });
    }

    private void toShare() {
        // Reads dataBean from data(), so sharing needs the detail to have loaded. A blank name
        // falls back to a fixed text. The picture is the tag image at width 200, or a local banner
        // when there is none. The link is the stored cardDetail prefix plus the tag id and the
        // share key.
        String shareContent = dataBean.getName();
        if (shareContent == null || shareContent.trim().length() == 0) {
            shareContent = "点击更多有惊喜哦~";
        }
        String urlPic = dataBean.getImage();
        UMImage umImage;
        if (urlPic != null && urlPic.length() > 0) {
            String shareUrlPic = imgUrl + urlPic + Utils.getPicWidth(200);
            umImage = new UMImage(cxt, shareUrlPic);
        } else {
            umImage = new UMImage(cxt, R.mipmap.banner_label);
        }
        new Share(cxt, this, pre, dialogLoading, dataDown).
                showDialog(dataBean.get_id(), "我通过任意门把美玩的时尚笔记分享给你",
                        shareContent, pre.getString("cardDetail", "") + dataBean.get_id() + "?shareKey=" + key, null, umImage, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    private void showTopBtn() {
        // Animates only when the button is currently hidden, then marks it shown so repeated
        // scroll-down events do nothing.
        if (isShowTopBtn) {
            ivBtnTop.animate().
                    translationY(0f).
                    setInterpolator(new DecelerateInterpolator(2)).
                    start();
            ivBtnTop.setVisibility(View.VISIBLE);
        }
        isShowTopBtn = false;
    }

    private void hideTopBtn() {
        // Layout params are read once and cached. The button moves down by its own height plus its
        // bottom margin so it fully leaves the screen; for example, 56 px tall with a 16 px margin
        // gives 72 px.
        if (fllp == null) {
            fllp = (FrameLayout.LayoutParams) ivBtnTop.getLayoutParams();
            fabBottomMargin = fllp.bottomMargin;
        }
        ivBtnTop.animate().
                translationY(ivBtnTop.getHeight() + fabBottomMargin).
                setInterpolator(new AccelerateInterpolator(2)).
                start();
        isShowTopBtn = true;
    }

    private void showInvolved() {
        // Skipped while the comment box is open, because sendNews hides the join button then. The
        // translation is reset to 48dp before animating, so the button always slides up from
        // below.
        if (!isShowInvolved && !rlytInput.isShown()) {
            tvInvolved.setVisibility(View.VISIBLE);
            isShowInvolved = true;
            tvInvolved.setTranslationY(Utils.dpToPx(48));
            tvInvolved.animate().
                    translationY(0f).
                    start();
        }
    }

    private void loadNextPage() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        // Nothing happens while a page is loading or the footer shows a network error. For
        // example, dataTotal 25 with 20 items loaded requests another page, and with all 25 loaded
        // the footer switches to the end state. With no network, the -3 message is sent instead of
        // a request.
        if (state != LoadingFooter.State.Loading && state != LoadingFooter.State.NetWorkError) {
            if (dataCount < dataTotal) {
                RecyclerViewStateUtils.setFooterViewState(this, rvList, 10, LoadingFooter.State.Loading, null);
                if (NetworkUtils.isNetAvailable(this)) {
                    isMore = true;
                    dataList();
                } else {
                    mHandler.sendEmptyMessage(-3);
                }
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, rvList, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    }

    @OnClick(R.id.ivBtnTop)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBtnTop:
                toTop();
                break;
        }
    }

    private void toTop() {
        // Resets the scroll listener's offset along with the position so its hide and show
        // tracking starts from zero again, then hides the top button and restores the join button.
        rvList.scrollToPosition(0);
        mHidingScrollListener.setToolbarOffsetTo0();
        hideTopBtn();
        showInvolved();
    }

    LinearLayout llytBtnShare;

    private void data() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("name", name);
        // The second HttpCallback argument is false here, unlike the list and action requests,
        // which pass true.
        dataDown.OkHttpGet(cxt, Url.tagDetail, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                TagDetail response = new Gson().fromJson(result, TagDetail.class);
                // Stored before the error check, so dataBean holds the response's data even when
                // the request is rejected.
                dataBean = response.getData();
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    browseNums = dataBean.getBrowseNums();
                    urlPic = dataBean.getImage();
                    content = dataBean.getDesc();
                    type = dataBean.getType();
                    // The list request is issued before the header is built. setListData attaches
                    // header when it first creates the adapter.
                    dataList();
                    if (dataBean.getType() == 1) {
                        header = layoutInflater.inflate(R.layout.v_header_label, rvList, false);
                        tvMark = (TextView) header.findViewById(R.id.tvMark);
                        tvNameTitle = (TextView) header.findViewById(R.id.tvNameTitle);
                        tvNameTitle.setText("#" + name);
                        tvTitle.setText("#" + name);
                        llytTitleBanner = (LinearLayout) header.findViewById(R.id.llytTitleBanner);
                        // The banner is measured before layout so its height can serve as hTitle.
                        MeasureView.measureView(llytTitleBanner);
                        hTitle = llytTitleBanner.getMeasuredHeight();
                        tvInvolved.setVisibility(View.GONE);
                        if (dataBean.isHasSubscribe()) {
                            markAddLabel();
                        } else {
                            markCancelLabel();
                        }
                    } else {
                        header = layoutInflater.inflate(R.layout.v_header_gambit, rvList, false);
                        rlytTitlePic = (RelativeLayout) header.findViewById(R.id.rlytTitlePic);
                        ivTitlePic = (ImageView) header.findViewById(R.id.ivTitlePic);
                        tvTitleName = (TextView) header.findViewById(R.id.tvTitleName);
                        tvSeeCount = (TextView) header.findViewById(R.id.tvSeeCount);
                        tvTitleContent = (TextView) header.findViewById(R.id.tvTitleContent);
                        ivArrow = (ImageView) header.findViewById(R.id.ivArrow);
                        ivNull = (ImageView) header.findViewById(R.id.ivNull);
                        tvTitleName.setText(name);
                        tvTitle.setText(name);
                        // For topics the picture area's height is 48% of the screen width; for
                        // example, 1080 px wide gives 518 px.
                        hTitle = (int) (getWidth() * 0.48f);
                        rlytTitlePic.setLayoutParams(new LinearLayout.LayoutParams(getWidth(), hTitle));
                        tvMark = (TextView) header.findViewById(R.id.tvMark);
                        setTitle();
                        if (dataBean.isHasSubscribe()) {
                            markAdd();
                        } else {
                            markCancel();
                        }
                    }
                } else {
                    // A rejected detail request leaves the screen.
                    back();
                }
            }
        });
    }

    /**
     * Loads one page of ten posts for this tag name. Page only advances when the response has rows
     * and isMore is true, and isMore is cleared after every success. Example: page 0 returns 10
     * rows, so page becomes 1. A later reply with isMore already false leaves page unchanged until
     * loadNextPage or a footer retry sets isMore again.
     */
    private void dataList() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("recommand", "false");
        hashMap.put("tagName", name);
        hashMap.put("page", page + "");
        hashMap.put("pageSize", "10");
        dataDown.OkHttpGet(cxt, Url.recommendList, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void onError(Call call, Exception e) {
                // Before super.onError, whose onDataErrDown sets isRefreshing: a failed
                // pull-to-refresh goes back to the page it started from.
                if (!isRefreshing) {
                    page = pageBeforeRefresh;
                }
                super.onError(call, e);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                isRefreshing = true;
            }

            @Override
            public void success(String result) {
                super.success(result);
                RecommendList response = new Gson().fromJson(result, RecommendList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // A first page always turns isMore back on, so a refresh advances page even if
                    // an earlier reply cleared it.
                    if (page == 0) {
                        isMore = true;
                    }
                    // entityList holds only this reply's rows, and setListData decides whether
                    // they replace or extend the list.
                    entityList = response.getData().getRows();
                    dataTotal = response.getData().getCount();
                    if (type == 2) {
                        tvInvolved.setVisibility(View.VISIBLE);
                        // ivNull exists only in the topic header, which is why this block is
                        // limited to type 2; an empty topic shows the placeholder picture.
                        if (dataTotal == 0) {
                            ivNull.setVisibility(View.VISIBLE);
                            Utils.setPic(cxt, R.mipmap.null_topic, ivNull);
                        } else {
                            ivNull.setVisibility(View.GONE);
                        }
                    }
                    // Sent only after entityList and dataTotal have been updated for this reply.
                    mHandler.sendEmptyMessage(-1);
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    flytContent.setVisibility(View.VISIBLE);
                    if (entityList.size() > 0 && isMore) {
                        page++;
                    }
                    isMore = false;
                } else {
                    // A rejected reply is treated like a failed request: a pending reload rolls
                    // page back, the spinner stops and isRefreshing returns to true.
                    if (!isRefreshing) {
                        page = pageBeforeRefresh;
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    isRefreshing = true;
                }
            }
        });
    }

    private void dataMark() {
        // Subscribes to the tag by name. On success the button takes the subscribed style for the
        // current type, and its click switches to unsubscribing.
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("tagName", name);
        dataDown.OkHttpPost(cxt, Url.subscribe, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public3 response = new Gson().fromJson(result, Public3.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    if (type == 1) {
                        markAddLabel();
                    } else {
                        markAdd();
                    }
                }
            }
        });
    }

    private void dataUnMark() {
        // Unsubscribes by tag name. On success the button returns to the unsubscribed style, and
        // its click switches back to subscribing.
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("tagName", name);
        dataDown.OkHttpPost(cxt, Url.unSubscribe, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public3 response = new Gson().fromJson(result, Public3.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    if (type == 1) {
                        markCancelLabel();
                    } else {
                        markCancel();
                    }
                }
            }
        });
    }

    private void setTitle() {
        // Loads the header picture sized to the screen width, with Glide caching both source and
        // resized images on disk.
        Glide.with(cxt.getApplicationContext()).load(imgUrl + urlPic + Utils.getPicWidth(getWidth())).placeholder(R.mipmap.def_ad_icon).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).animate(R.anim.pic_show).into(ivTitlePic);
        tvTitleName.setText(name);
        // A zero count is made INVISIBLE rather than GONE, so the row keeps its space.
        if (browseNums == 0) {
            tvSeeCount.setVisibility(View.INVISIBLE);
        } else {
            tvSeeCount.setVisibility(View.VISIBLE);
            tvSeeCount.setText("已被围观" + browseNums + "次");
        }
        if (content == null || content.trim().length() == 0) {
            tvTitleContent.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);
        } else {
            tvTitleContent.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.VISIBLE);
            // A one-character SpannableString carrying an ImageSpan draws a quote picture inline
            // before and after the description. The text view is cleared first so repeated calls
            // do not stack content.
            SpannableString ss = new SpannableString(" ");
            Drawable d = getResources().getDrawable(R.mipmap.quotation_marks_left);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitleContent.setText("");
            tvTitleContent.append(ss);
            tvTitleContent.append(content);
            d = getResources().getDrawable(R.mipmap.quotation_marks_right);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitleContent.append(ss);
        }
    }

    /**
     * The four mark methods come in pairs: the Label pair styles the type 1 header, and the other
     * pair styles the type 2 header. Each sets text, background and colour, and swaps the click
     * listener so the next tap sends the opposite request.
     */
    public void markAddLabel() {
        tvMark.setText("已Mark");
        tvMark.setBackgroundResource(R.drawable.bg_btn_frame_white_marked);
        tvMark.setTextColor(ContextCompat.getColor(cxt, R.color.black_999999));
        tvMark.setOnClickListener(onUnMarkClick);
    }

    public void markCancelLabel() {
        tvMark.setText("Mark");
        tvMark.setBackgroundResource(R.drawable.bg_btn_frame_white_mark);
        tvMark.setTextColor(ContextCompat.getColor(cxt, R.color.white));
        tvMark.setOnClickListener(onMarkClick);
    }

    public void markAdd() {
        tvMark.setText("已Mark");
        tvMark.setBackgroundResource(R.drawable.bg_gambit_choosed_btn);
        tvMark.setTextColor(ContextCompat.getColor(cxt, R.color.B0B0B0));
        tvMark.setOnClickListener(onUnMarkClick);
    }

    public void markCancel() {
        tvMark.setText("Mark");
        tvMark.setBackgroundResource(R.drawable.bg_gambit_btn);
        tvMark.setTextColor(ContextCompat.getColor(cxt, R.color.white));
        tvMark.setOnClickListener(onMarkClick);
    }

    public void notifyDataSetChanged() {
        // Needs setListData to have run first; until then the wrapper adapter is null.
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    public void setListData() {
        // The first call creates the adapter with entityList, wraps it so it can carry the header,
        // and hands hTitle to the scroll listener. Later calls append while no reload is pending
        // and replace from index 0 after a reload. Either way isRefreshing ends true and dataCount
        // is updated for loadNextPage.
        if (communityListAdapter == null) {
            mHidingScrollListener.setToolbarHeight(hTitle);
            communityListAdapter = new CommunityListAdapter(this, this, entityList, imgUrl, getWidth(),
                    "from_gambitDetailAct", dialogLoading, pre, 0, dataDown, "gambitDetail");
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(communityListAdapter);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
            communityListAdapter.setOnGambitDetailCallBack(this);
            RecyclerViewUtils.setHeaderView(rvList, header);
        } else {
            if (isRefreshing) {
                communityListAdapter.addItems(entityList);
            } else {
                communityListAdapter.setItems(entityList, 0);
            }
        }
        isRefreshing = true;
        dataCount = communityListAdapter.getItemCount();
    }

    public MyBroadcastReceiver receiver;

    private void refreshNum(int browseNum, int commentNum, int wowValue, boolean isWow, String id, boolean isFollow, Intent i) {
        // The wow icon changes only when isWow is set, while browse, comment and follow values are
        // always applied to the post with this id.
        if (isWow) {
            communityListAdapter.setIcon(wowValue, pre, false, id);
        }
        communityListAdapter.setNum(browseNum, commentNum, id, isFollow, i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results are passed to UMShareAPI first. A result with action "wow" updates that
        // post's icon here and broadcasts the new value to the community list, with -1 for both
        // counts.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data != null && "wow".equals(data.getAction())) {
            int pos = data.getIntExtra("pos", 0);
            int value = data.getIntExtra("value", 0);
            String id = data.getStringExtra("id");
            dataWowValueRefresh(id, value);
            Intent i = new Intent("communityFragment");
            i.putExtra("type", "from_communityFragment");
            i.putExtra("pos", pos);
            i.putExtra("browseNum", -1);
            i.putExtra("commentNum", -1);
            i.putExtra("wowValue", value);
            i.putExtra("isWow", true);
            i.putExtra("id", id);
            sendBroadcast(i);
        }
    }

    public void dataWowValueRefresh(String id, int value) {
        communityListAdapter.setIcon(value, pre, true, id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made by register() in mModel.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    final private int COMMENT = 0;

    private void toComment(int h, String cardId, int pos) {
        if (!Utils.isTimestempLoginExpired(pre)) {
            Utils.toAct(cxt, LoginAct.class, null);
        } else {
            // Type 0 with a null source id opens the box for a top-level comment on cardId.
            sendNews(0, null, "你的发言很重要，留下你的评论吧~", h, "", pos, cardId);
        }
    }

    private int typeReply;           //0为评论动态   1为回复评论   2为回复回复
    private String sendId;
    private int itemH = 0;
    private int keyHeight = 0;
    private String toNickName;
    private int pos;

    private void sendNews(int type, String id, String hint, int h, String toNickName, int pos, String cardId) {
        // Stores the reply target for dataSendEdit and updates the hint on every call. The panel
        // is shown, the top and join buttons hidden and the keyboard requested only if the panel
        // is not already visible.
        typeReply = type;
        sendId = id;
        itemH = h;
        this.toNickName = toNickName;
        this.pos = pos;
        this.cardId = cardId;
        etInput.setHint(hint);
        if (!rlytInput.isShown()) {
            rlytInput.setVisibility(View.VISIBLE);
            ivBtnTop.setVisibility(View.GONE);
            tvInvolved.setVisibility(View.GONE);
            Utils.setFocusable(etInput);
            Utils.showInputkeyboard(imm, rlytInput);
        }
    }

    private void hideRLInput() {
        // Reverses sendNews' visibility changes; the join button returns only for topics.
        rlytInput.setVisibility(View.GONE);
        ivBtnTop.setVisibility(View.VISIBLE);
        if (type == 2) {
            tvInvolved.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped. A bottom that shrinks by more than keyHeight means the
        // keyboard opened: the list scrolls by itemH minus the input box's screen y, so itemH 1500
        // and y 1000 scroll it by 500 px. A bottom that grows by more than keyHeight means the
        // keyboard closed, and the panel is hidden.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            int[] location = new int[2];
            etInput.getLocationOnScreen(location);
            int y = location[1];
            rvList.scrollBy(0, itemH - y);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            hideRLInput();
        }
    }

    private void delCommunity(String id, int pos, int listPos) {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        // On success the comment at listPos is removed from post pos and its count drops by one.
        // Both indexes come from the tap, so they match only if the list has not changed since.
        dataDown.OkHttpPost(cxt, Url.commentDelete + id + "/delete", hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    communityListAdapter.getEntities().get(pos).getCommentList().remove(listPos);
                    RecommendList.DataBean.RowsBean.CardDetailBean cardDetailBean = communityListAdapter.getEntities().get(pos).getCardDetail();
                    int num = cardDetailBean.getCommentNums();
                    num--;
                    cardDetailBean.setCommentNums(num);
                    communityListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void dataSendEdit(String content) {
        UMengStatistics.setUmengStatistics(cxt, UMengStatistics.comment);
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        // sourceId is added only when sendId is set, which toComment leaves null for top-level
        // comments.
        hashMap.put("cardId", cardId);
        hashMap.put("type", typeReply + "");
        hashMap.put("content", content);
        if (sendId != null) {
            hashMap.put("sourceId", sendId);
        }
        dataDown.OkHttpPost(cxt, Url.commentSave, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                CommentSave response = new Gson().fromJson(result, CommentSave.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    Utils.hideInputkeyboard(imm, etInput);
                    hideRLInput();
                    etInput.setText("");
                    CommentSave.DataBean bean = response.getData();
                    RecommendList.DataBean.RowsBean.CommentListBean commentListBean = new RecommendList.DataBean.RowsBean.CommentListBean();
                    commentListBean.setIsSelf(1);
                    commentListBean.setCardId(bean.getCardId());
                    commentListBean.set_id(bean.get_id());
                    commentListBean.setContent(bean.getContent());
                    // The source nickname and id are copied only when the server returns a
                    // nickname, as it does for replies.
                    if (bean.getSourceNickname() != null) {
                        commentListBean.setSourceNickname(bean.getSourceNickname());
                        commentListBean.setSourceId(bean.getSourceId());
                    }
                    RecommendList.DataBean.RowsBean.CommentListBean.MemberBean memberBean = new RecommendList.DataBean.RowsBean.CommentListBean.MemberBean();
                    memberBean.setNickName(bean.getMember().getNickName());
                    commentListBean.setMember(memberBean);
                    // The new comment goes to the front of post pos's comments and the count rises
                    // by one, so the list updates without a reload.
                    communityListAdapter.getEntities().get(pos).getCommentList().add(0, commentListBean);
                    RecommendList.DataBean.RowsBean.CardDetailBean cardDetailBean = communityListAdapter.getEntities().get(pos).getCardDetail();
                    int num = cardDetailBean.getCommentNums();
                    num++;
                    cardDetailBean.setCommentNums(num);
                    communityListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 处理软键盘回车键，发送评论
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        // Every Enter event is consumed and never reaches super, key up included. The comment is
        // sent on a non-up Enter when the input method manager is active and the trimmed text is
        // not empty. Other keys go through normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {
            if (imm != null && imm.isActive()) {
                String content = etInput.getText().toString().trim();
                if (content.length() > 0) {
                    dataSendEdit(content);
                }
            }
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    /**
     * 注册广播
     */
    private void register() {
        //注册广播
        IntentFilter filter = new IntentFilter();
        // Listens for the "gambitDetailAct" action; MyBroadcastReceiver then routes each intent by
        // its "type" extra.
        filter.addAction("gambitDetailAct");
        receiver = new MyBroadcastReceiver();
        cxt.registerReceiver(receiver, filter);
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This local type is the intent's string extra and hides the numeric type field of the
            // same name.
            String type = intent.getStringExtra("type");
            if (type == null) {
                return;
            }
            if (type.equals("from_gambitDetailAct")) {
                if (communityListAdapter == null) {
                    return;
                }
                // Count updates from other screens, ignored until the adapter exists.
                refreshNum(intent.getIntExtra("browseNum", 0),
                        intent.getIntExtra("commentNum", 0),
                        intent.getIntExtra("wowValue", 0),
                        intent.getBooleanExtra("isWow", false),
                        intent.getStringExtra("id"),
                        intent.getBooleanExtra("isFollow", false),
                        intent);
            } else if (type.equals("from_communityEditAct")) {
                // After an edit, the list reloads from page 0 as pull-to-refresh does, with the
                // dialog shown and the list scrolled to the top.
                dialogLoading.show();
                isRefreshing = false;
                pageBeforeRefresh = page;
                page = 0;
                dataList();
                toTop();
            } else if (type.equals("del")) {
                if (communityListAdapter == null) {
                    return;
                }
                int n = communityListAdapter.getItemCount();
                String id = intent.getStringExtra("id");
                if (id == null) {
                    return;
                }
                // Linear search for the post with a matching card id; when none matches, nothing
                // is removed.
                int pos = -1;
                for (int i = 0; i < n; i++) {
                    RecommendList.DataBean.RowsBean rowsBean = communityListAdapter.getEntities().get(i);
                    if (rowsBean.getCardDetail().get_id().equals(id)) {
                        pos = i;
                        break;
                    }
                }
                if (pos != -1) {
                    communityListAdapter.notifyItemRemoved(pos);
                    communityListAdapter.getEntities().remove(pos);
                    communityListAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
