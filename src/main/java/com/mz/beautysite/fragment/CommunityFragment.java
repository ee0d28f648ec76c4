/*
 * Shows the community feed: a pull-to-refresh list with three tabs (recommend, new, follow), a
 * header with a banner carousel and hot topics, and an inline comment box over the list. The hooks
 * mModel, mView, mController and mData set up state, views, listeners and the first load.
 * setAllData starts the banner, topic, list and notification requests; the banner, topic and list
 * callbacks each call closeDialog once, so the loading dialog closes on the third completion.
 * Paging runs through page, isMore, dataCount and dataTotal. setListData replaces the adapter's
 * rows while isRefreshing is false and appends while it is true. A broadcast receiver and the
 * adapter callbacks patch rows in place after edits, comments, deletions and follow changes.
 */
package com.mz.beautysite.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener2;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.GambitDetailAct;
import com.mz.beautysite.act.GambitListAct;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.act.NewsAct;
import com.mz.beautysite.adapter.BannerAdapter;
import com.mz.beautysite.adapter.CommunityListAdapter;
import com.mz.beautysite.adapter.ViewPagerAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.CommunityHandler;
import com.mz.beautysite.model.BannerList;
import com.mz.beautysite.model.CommentSave;
import com.mz.beautysite.model.CommunityNotify;
import com.mz.beautysite.model.HotListTopic;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.model.RecommendList;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.utils.UMengStatistics;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.FlowIndicatorCircle;
import com.mz.beautysite.widgets.FlowView;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Implements OkHttpClientManager's download-error callback (onDataErrDown) and
 * CommunityListAdapter's row callbacks (edit, refresh, reply, delete); they are registered in
 * mController and setListData.
 */
public class CommunityFragment extends BaseFragment implements OkHttpClientManager.onDataDownCallBack, CommunityListAdapter.onCommunityListCallBack{
    private CommunityListAdapter mDataAdapter = null;
    /**
     * CommunityHandler is given this fragment. dataList sends it -1 after a successful list
     * response, and loadNextPage and onDataErrDown send it -3.
     */
    private CommunityHandler mHandler = new CommunityHandler(this);
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;
    @InjectView(R.id.llytWifiErr)
    LinearLayout llytWifiErr;
    @InjectView(R.id.refreshLayout)
    MRefreshLayout refreshLayout;
    private LinearLayout llytMore;
    private View hotTopic,hotTopicMore,header;
    LinearLayout llytTopic;
    LinearLayout llytAD;
    private ArrayList<String> arrImage = new ArrayList<>();
    private ArrayList<String> arrUrl = new ArrayList<>();
    private BannerAdapter bAdapter;
    private FlowView flowView;
    public boolean isFst = true;
    /**
     * Zero-based page index sent with each list request. It is reset to 0 for every reload and
     * advanced in dataList only after a response that has rows.
     */
    public int page = 0;
    /**
     * Number of completions closeDialog has seen since setAllData last reset it to 0.
     */
    private int count = 0;
    private FlowIndicatorCircle indic;
    /**
     * Set false when a reload starts and set back to true by setListData, closeDialog or an error
     * path. While it is false, list touches are consumed, pull-to-refresh is ignored and
     * setListData replaces rows instead of appending.
     */
    public boolean isRefreshing = false;
    private List<RecommendList.DataBean.RowsBean> entityList;
    /**
     * True while the top button is hidden and may be animated in. showTopBtn clears it and
     * hideTopBtn sets it, so a run of scroll-down events starts the show animation only once.
     */
    private boolean isShowTopBtn = true;
    FrameLayout flBanner;
    private List<BannerList.DataEntity> entity;
    private boolean isMore = true;
    /**
     * Total row count the server reported for the current tab; loadNextPage compares it with
     * dataCount, the adapter's item count.
     */
    public int dataTotal = 0;
    private int dataCount = 0;
    @InjectView(R.id.ivBtnTop)
    MImageView ivBtnTop;
    /**
     * Current tab, one of typeRecommend, typeNew or typeFollow. It chooses the request parameters
     * or URL in dataList and is passed to the adapter.
     */
    public int type = typeRecommend;
    private LayoutInflater layoutInflater;
    private String imgUrl;
    private static int typeRecommend = 1;
    private static int typeNew = 2;
    private static int typeFollow = 3;
    @InjectView(R.id.tvRecommend)
    TextView tvRecommend;
    @InjectView(R.id.lineRecommend)
    View lineRecommend;
    @InjectView(R.id.tvNew)
    TextView tvNew;
    @InjectView(R.id.lineNew)
    View lineNew;
    @InjectView(R.id.tvFollow)
    TextView tvFollow;
    @InjectView(R.id.lineFollow)
    View lineFollow;
    @InjectView(R.id.llytBtnActionIcon)
    LinearLayout llytBtnActionIcon;
    @InjectView(R.id.ivActionIcon)
    ImageView ivActionIcon;
    @InjectView(R.id.llNotLogin)
    LinearLayout llNotLogin;
    /**
     * Returning true consumes the event before the list's own touch handling, so the list does not
     * scroll while isRefreshing is false.
     */
    private View.OnTouchListener onListTouchListener  = new View.OnTouchListener(){
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return !isRefreshing;
        }
    };
    /**
     * Reaching the end requests the next page, and returning to the first row hides the top
     * button. Scrolling down shows the button only when the current tab has data.
     */
    private HidingScrollListener2 mHidingScrollListener = new HidingScrollListener2() {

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
            if(dataTotal > 0)
                showTopBtn();
        }

        @Override
        public void onMoved(int distance, int move) {
            super.onMoved(distance, move);
        }
    };
    public InputMethodManager imm;
    /**
     * A pull reloads everything from page 0 only when no load is pending; otherwise only
     * finishRefreshLoadMore runs. isRefreshing is cleared before setAllData so the reloaded rows
     * replace the old ones.
     */
    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.finishRefreshLoadMore();
            if(isRefreshing){
                isRefreshing = false;
                page = 0;
                setAllData();
            }

        }
        @Override
        public void onfinish() {
        }
    };

    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * Footer retry: marks the footer as loading and requests the current page again with isMore
     * set, so a successful response advances page.
     */
    public View.OnClickListener onFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getMActivity(), rvList, 10, LoadingFooter.State.Loading, null);
            isMore = true;
            dataList(true);
        }
    };
    boolean isToTop = false;
    @InjectView(R.id.etInput)
    public EditText etInput;
    @InjectView(R.id.point)
    TextView point;
    @InjectView(R.id.rlytInput)
    public RelativeLayout rlytInput;
    /**
     * Reply type 0, which toComment passes to sendNews for a top-level comment.
     */
    private final int COMMENT = 0;
    /**
     * Records whether the keyboard was last seen open, so the layout listener acts only on open
     * and close transitions.
     */
    private boolean showKey =false;
    /**
     * Height of the row being commented on; sendNews saves it and the layout listener uses it to
     * scroll that row next to the input box.
     */
    private int itemH = 0;
    @InjectView(R.id.ivNull)
    ImageView ivNull;
    @InjectView(R.id.ivHint)
    ImageView ivHint;
    private ArrayList views;
    private ViewPagerAdapter vpAdapter;
    /**
     * Two image pages; initViewPager adds a third inflated page, which gives the three pages
     * setHintPoint handles.
     */
    private static final int[] pics = {R.mipmap.community_hint1, R.mipmap.community_hint2};
    private Button startBtn;
    /**
     * Two fixed layouts for the activity's content frame. sendNews applies rllpHide, with no
     * bottom margin, when the comment box opens and the bottom bar is hidden; hideRLInput applies
     * rllpShow, with a 54 dp margin, when the bar comes back.
     */
    private RelativeLayout.LayoutParams rllpHide;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    private RelativeLayout.LayoutParams rllpShow;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // Judges the soft keyboard by how much of the root view lies below the visible window
            // frame. With a 1920 px root and a visible bottom of 1000, heightDiff is 920, which is
            // more than 1920/3 = 640, so the keyboard counts as open; a small gap stays under the
            // third.
            Rect r = new Rect();
            flytContent.getWindowVisibleDisplayFrame(r);
            int screenHeight = flytContent.getRootView().getHeight();
            int heightDiff = screenHeight - r.bottom;
            boolean visible = false;
            if(heightDiff<=screenHeight/3){
                visible=false;
            }else{
                visible=true;
            }
            if (visible) {
                if(!showKey){
                    // On opening, the box is padded up by the keyboard height plus 8 dp. The list
                    // scrolls by itemH - (getHeight() - heightDiff - 34 dp) + 8 dp to bring the
                    // commented row next to the box. The box is made visible 130 ms later through
                    // runnable.
                    rlytInput.setPadding(0,0,0,Utils.dpToPx(8)+heightDiff);
                    showKey=true;
                    int y = heightDiff;
                    rvList.scrollBy(0, itemH-(getHeight()-y-Utils.dpToPx(34))+Utils.dpToPx(8));
                    handler.postDelayed(runnable,130);
                }
            } else {
                // On closing, hideRLInput restores the activity's bottom bar and hides the box.
                if (showKey) {
                    showKey=false;
                    hideRLInput();
                }
            }
        }
    };
    /**
     * Fetches banner entries. An empty list hides the banner frame; otherwise setAD rebuilds the
     * carousel. Both callbacks count toward closeDialog, and the error path also ends the refresh
     * indicator and marks loading finished.
     */
    public void dataBanner(){
        final HashMap<String,String> hashMap = dataDown.getParams(pre);

        dataDown.OkHttpGet(cxt, Url.bannerListCommunity, hashMap, dialogLoading, new HttpCallback(cxt,dialogLoading,false){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if(refreshLayout!=null)
                    refreshLayout.finishRefresh();
                isRefreshing = true;
                closeDialog();
            }

            @Override
            public void success(String result) {
                super.success(result);
                BannerList response = new Gson().fromJson(result,BannerList.class);
                // When OkHttpResult rejects the response, the dialog is closed at once;
                // closeDialog still counts this completion.
                if(OkHttpClientManager .OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)){
                    entity = response.getData();
                    if(entity.size() == 0){
                        flBanner.setVisibility(View.GONE);
                    }else {
                        setAD(entity,imgUrl);
                    }

                }else
                    dialogLoading.close();
                closeDialog();
            }
        });
    }

    /**
     * Fetches notification items through DataDown and keeps them in communityNotifyeBeans, which
     * the message icon's click turns into an id list. This request does not call closeDialog, so
     * it is not one of the three counted completions.
     */
    public void communityNotify() {
        dataDown.communityNotify(cxt, pre, dataDown, dialogLoading, point, null, new DataDown.onCommunityNotifyCallBack() {
            @Override
            public void onCommunityNotify(List<CommunityNotify.DataBean> data) {
                communityNotifyeBeans = data;
            }
        });
    }

    /**
     * Rebuilds the hot-topic row: one inflated item per topic, then the shared hotTopicMore view
     * last. removeAllViews runs first so a reload does not duplicate items, and it detaches
     * hotTopicMore so that view can be added again without a parent conflict.
     */
    private void HotTopicList(){
        final HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.hotListTopic, hashMap, dialogLoading, new HttpCallback(cxt,dialogLoading,false){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
                isRefreshing = true;
                closeDialog();
            }

            @Override
            public void success(String result) {
                super.success(result);
                HotListTopic response = new Gson().fromJson(result,HotListTopic.class);
                if(OkHttpClientManager .OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)){
                    llytTopic.removeAllViews();
                    final List<HotListTopic.DataBean> beans = response.getData();
                    int n = beans.size();
                    for(int i = 0;i < n;i ++){
                        hotTopic = layoutInflater.inflate(R.layout.item_hot_topic_list, llytTopic, false);
                        TextView tv = (TextView) hotTopic.findViewById(R.id.tvName);
                        ImageView iv = (ImageView) hotTopic.findViewById(R.id.ivIcon);
                        View btn = hotTopic.findViewById(R.id.btn);
                        // The item index is stored as the button's tag and parsed back in the
                        // listener to pick the topic from beans.
                        btn.setTag(i);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                HotListTopic.DataBean rowsBean = beans.get(Integer.parseInt("" + v.getTag()));
                                intent.putExtra("name", rowsBean.getName());
                                intent.putExtra("urlPic", rowsBean.getImage());
                                intent.putExtra("content", rowsBean.getName());
                                intent.putExtra("browseNums",rowsBean.getBrowseNums());
                                intent.putExtra("mark", rowsBean.getDesc());
                                Utils.toAct(cxt,GambitDetailAct.class,intent);
                            }
                        });
                        tv.setText(beans.get(i).getName());
                        // The image URL is the stored imgUrl prefix, then the topic's image path,
                        // then a width suffix for a third of w.
                        Utils.showPic(cxt.getApplicationContext(), imgUrl +beans.get(i).getImage() + Utils.getPicWidth(w / 3),iv);
                        llytTopic.addView(hotTopic);
                    }
                    llytTopic.addView(hotTopicMore);
                }
                closeDialog();
            }
        });
    }

    /**
     * Requests one page of up to 10 rows for the current tab. Recommend and new use the same URL
     * and differ only by the recommand flag; follow uses its own URL. On success it updates
     * dataTotal, shows either the list or, for an empty follow tab, the empty image, and sends -1
     * to mHandler.
     */
    private void dataList(final boolean isShow) {
        HashMap<String,String> hashMap = dataDown.getParams(pre);
        String url = Url.recommendList;
        if(type == typeRecommend)
            hashMap.put("recommand","true");
        else if(type == typeNew)
            hashMap.put("recommand", "false");
        else
            url = Url.followCardList;
        hashMap.put("page",""+page);
        hashMap.put("pageSize","10");


        dataDown.OkHttpGet(cxt, url, hashMap, dialogLoading, new HttpCallback(cxt,dialogLoading,isShow){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                isRefreshing = true;
                closeDialog();
            }

            @Override
            public void success(String result) {
                super.success(result);
                RecommendList response = new Gson().fromJson(result,RecommendList.class);
                if(OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)){
                    // A page-0 response re-enables paging and hides the top button, because the
                    // list starts again at the first row.
                    if(page == 0){
                        isMore = true;
                        hideTopBtn();
                    }
                    RecommendList.DataBean bean = response.getData();
                    // A null data body finishes the refresh, marks loading as finished and counts
                    // toward closeDialog's three completions before returning.
                    if(bean == null){
                        if(refreshLayout!=null)
                            refreshLayout.finishRefresh();
                        isRefreshing = true;
                        closeDialog();
                        return;
                    }
                    entityList = bean.getRows();
                    dataTotal = bean.getCount();
                    // isNull becomes false on the first successful list. After that, onDataErrDown
                    // no longer shows the Wi-Fi error view and refreshList hides it.
                    isNull = false;
                    flytContent.setVisibility(View.VISIBLE);
                    llytWifiErr.setVisibility(View.GONE);
                    ivNull.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    if(type == typeFollow && dataTotal == 0){
                        Utils.setPic(cxt,R.mipmap.null_follow,ivNull);
                        ivNull.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);
                        hideTopBtn();
                    }
                    mHandler.sendEmptyMessage(-1);
                    if(refreshLayout!=null)
                        refreshLayout.finishRefresh();
                    // page advances once per requested load, and only when rows came back. isMore
                    // is cleared right after and is set again only by a page-0 response, by
                    // loadNextPage or by a footer retry, so one request never moves page twice.
                    if(entityList.size() > 0 && isMore){
                        page ++;
                    }
                    isMore = false;

                }
                closeDialog();
            }
        });


    }
    /**
     * Full reload. It resets the completion counter, then starts the banner, topic and list
     * requests that each call closeDialog once, plus the notification request. On the follow tab,
     * a false result from Utils.isTimestempLoginExpired(pre) swaps the list for llNotLogin.
     */
    public  void setAllData(){
        count = 0;
        hideTopBtn();
        dataBanner();
        HotTopicList();
        dataList(false);
        communityNotify();
        rvList.setVisibility(View.VISIBLE);
        llNotLogin.setVisibility(View.GONE);
        if(type == typeFollow && !Utils.isTimestempLoginExpired(pre)) {
            rvList.setVisibility(View.GONE);
            llNotLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On the follow tab, a true result from Utils.isTimestempLoginExpired(pre) reloads the list.
     * If llNotLogin or the empty image was showing, it restarts from page 0 and shows the dialog.
     * A false result shows llNotLogin with the login_no image. Notifications are fetched and the
     * first-visit hint is offered on every call.
     */
    public void refreshList() {
        if (!isNull)
            llytWifiErr.setVisibility(View.GONE);
        if(type == typeFollow){
            if (Utils.isTimestempLoginExpired(pre)) {
                if(llNotLogin.isShown() || ivNull.isShown()){
                    page = 0;
                    dialogLoading.show();
                }
                dataList(true);
                llNotLogin.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
            }else{
                Utils.setPic(cxt,R.mipmap.login_no,ivHint);
                llNotLogin.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
            }
        }
        communityNotify();
        showHint();
    }

    /**
     * Loads page 0 only when no rows have arrived yet, so repeated calls do not reload a list that
     * is already filled.
     */
    public void setData() {
        if ((entityList == null || entityList.size() == 0)) {
            dialogLoading.show();
            isRefreshing = false;
            page = 0;
            dataList(true);
        }
    }

    /**
     * Caches the width, the inflater, the image URL prefix from preferences, the input manager and
     * the two content-frame layouts, and registers the broadcast receiver.
     */
    @Override
    protected void mModel() {
        mPageName = getMActivity().getRunningActName(cxt);
        w = getWidth();
        layoutInflater = LayoutInflater.from(getMActivity());
        isFst = false;
        imgUrl = pre.getString("imgUrl", "");
        register();
        imm = (InputMethodManager) cxt.getSystemService(Context.INPUT_METHOD_SERVICE);
        rllpHide = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rllpHide.bottomMargin = 0;
        rllpShow = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rllpShow.bottomMargin = Utils.dpToPx(54);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_community, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * The content frame's top padding is heightTitle plus hbar minus 7 dp; for example, 144 + 60 -
     * 21 px gives 183 px when 7 dp is 21 px. The list header, the topic row and the "more" item
     * are inflated once here and reused by every later reload.
     */
    @Override
    protected void mView() {
        ivBtnTop.setClickCol(R.color.pick_ffbcd2);
        vTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pre.getInt("hbar",0)));
        flytContent.setPadding(0, pre.getInt("heightTitle",0) + pre.getInt("hbar",0) - Utils.dpToPx(7), 0, 0);
        flytContent.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        tvTitle.setText(getString(R.string.meiwanbang));
        Utils.setBtnAction(llytBtnActionIcon, ivActionIcon, R.mipmap.news2);
        header = layoutInflater.inflate(R.layout.v_community_header, rvList,false);
        llytTopic = (LinearLayout) header.findViewById(R.id.llytTopic);
        flBanner = (FrameLayout) header.findViewById(R.id.flBanner);
        llytAD = (LinearLayout) header.findViewById(R.id.llytAD);
        hotTopicMore = layoutInflater.inflate(R.layout.item_hot_topic_more, llytTopic, false);
        llytMore = (LinearLayout) hotTopicMore.findViewById(R.id.llytMore);
        llytMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toAct(cxt,GambitListAct.class,null);
            }
        });
        TextView tvAgainLoad = (TextView)llytWifiErr.findViewById(R.id.tvAgainLoad);
        // The retry link on the error view shows the dialog and repeats the full reload.
        tvAgainLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoading.show();
                setAllData();
            }
        });
    }

    @Override
    protected void mAnim() {

    }

    /**
     * Registers the touch guard, the scroll and refresh listeners, and this fragment as
     * OkHttpClientManager's error callback. Tapping the input area hides the keyboard, and the
     * layout listener then handles that as a close.
     */
    @Override
    protected void mController() {
        rvList.setOnTouchListener(onListTouchListener);
        rvList.addOnScrollListener(mHidingScrollListener);

        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);

        OkHttpClientManager.setOnDataDownCallBack(this);

        rlytInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideInputkeyboard(imm,rvList);
            }
        });
    }

    /**
     * The isMeiWanBang preference works as a toggle. When it is true, it is cleared and the host
     * activity finishes; otherwise the first full load starts and the flag is set to true. commit
     * writes synchronously, so the flag is stored before the method returns.
     */
    @Override
    protected void mData() {
        if(pre.getBoolean("isMeiWanBang",false)){
            pre.edit().putBoolean("isMeiWanBang",false).commit();
            getMActivity().finish();
        }else{
            dialogLoading.show();
            setAllData();
            pre.edit().putBoolean("isMeiWanBang",true).commit();
        }
    }

    /**
     * Only the call that brings count to exactly 3 closes the dialog, marks loading finished and
     * offers the hint. Later list loads push count to 4, 5 and so on and change nothing until
     * setAllData resets it.
     */
    private void closeDialog(){
        count ++;
        if(count == 3 && dialogLoading != null && dialogLoading.isShowing()) {
            isRefreshing = true;
            dialogLoading.close();
        }
        if(count == 3){
            showHint();
        }
    }
    private void showHint() {
        // isFstCommunity defaults to true, so the hint pager is built only while the flag is unset
        // or true. The flag is cleared before the pager is built.
        if(pre.getBoolean("isFstCommunity",true)){
            pre.edit().putBoolean("isFstCommunity",false).commit();
            initViewPager();
        }
    }

    /**
     * Applies counts from a broadcast to the row with the given id. The icon is updated only when
     * isWow is set, and setNum also receives the whole intent.
     */
    private void refreshNum(int browseNums, int commentNums, int wowValue, boolean isWow, String id, boolean isFollow, Intent intent){
        if(isWow)
            mDataAdapter.setIcon(wowValue, pre, false, id);
        mDataAdapter.setNum(browseNums,commentNums,id,isFollow,intent);
    }

    public void notifyDataSetChanged(){
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * The first call creates the adapter with the current rows and tab, wraps it to support a
     * header and footer, sets it on the list and registers this fragment for row callbacks. Later
     * calls append entityList while isRefreshing is true (a next page) and replace the rows,
     * passing the tab, while it is false (a page-0 reload). Setting isRefreshing to true
     * afterwards re-enables touches and pull-to-refresh.
     */
    public void setListData(){
        if(mDataAdapter == null){
            mDataAdapter = new CommunityListAdapter(getMActivity(), getMActivity(), entityList,imgUrl, getWidth(),"from_communityFragment",dialogLoading,pre,type,dataDown,"communityList");
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
            CommunityListAdapter.setOnDataDownCallBack(this);
            RecyclerViewUtils.setHeaderView(rvList, header);
        }else{
            if(isRefreshing)
                mDataAdapter.addItems(entityList);
            else
                mDataAdapter.setItems(entityList, type);
        }
        isRefreshing = true;
        dataCount = mDataAdapter.getItemCount();
        // After an edit broadcast or a tab switch, the list jumps to the first row and the scroll
        // listener's offset is reset, so its hide and show tracking restarts from zero.
        if(isEdit || isToTop){
            isToTop = false;
            isEdit = false;
            rvList.scrollToPosition(0);
            mHidingScrollListener.setToolbarOffsetTo0();
        }
        // The banner and topic header appears only on the recommend tab; on other tabs any
        // exception while removing it is ignored.
        if(type == typeRecommend)
            RecyclerViewUtils.setHeaderView(rvList, header);
        else{
            try {
                rvList.removeView(header);
                RecyclerViewUtils.removeHeaderView(rvList, header);
            }catch (Exception e){

            }
        }
    }

    /**
     * Does nothing while the footer is loading or showing a network error. With 20 rows loaded and
     * dataTotal 35, it marks the footer as loading and requests the next page if the network is
     * up, or sends -3 to mHandler if it is not. At 35 of 35 it sets the footer to TheEnd.
     */
    private void loadNextPage() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
            return;
        }
        if (dataCount < dataTotal) {
            RecyclerViewStateUtils.setFooterViewState(getMActivity(), rvList, 10, LoadingFooter.State.Loading, null);
            if (NetworkUtils.isNetAvailable(getMActivity())) {
                isMore = true;
                dataList(true);
            } else {
                mHandler.sendEmptyMessage(-3);
            }

        } else {
            RecyclerViewStateUtils.setFooterViewState(getMActivity(), rvList, 10, LoadingFooter.State.TheEnd, null);
        }
    }

    /**
     * Called by OkHttpClientManager on a download error. It sends -3 only when no reload is
     * pending, dismisses the dialog while ignoring any failure, ends the refresh indicator, shows
     * the Wi-Fi error view only if no list has loaded yet, and marks loading finished.
     */
    @Override
    public void onDataErrDown() {
        if(isRefreshing)
            mHandler.sendEmptyMessage(-3);
        try {
            if(dialogLoading != null)
                dialogLoading.dismiss();
        }catch (Exception e){

        }
        if(refreshLayout != null)
            refreshLayout.finishRefresh();
        if(isNull)
            llytWifiErr.setVisibility(View.VISIBLE);
        isRefreshing = true;
    }

    private void showTopBtn(){
        if (isShowTopBtn) {
            ivBtnTop.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            ivBtnTop.setVisibility(View.VISIBLE);
        }
        isShowTopBtn = false;
    }
    private CoordinatorLayout.LayoutParams lp;
    private int fabBottomMargin;
    /**
     * Slides the button down by its own height plus its bottom margin, past the bottom edge. The
     * layout params and the margin are read once and cached. Any exception, including a failed
     * cast of the params, is ignored and leaves isShowTopBtn unchanged.
     */
    private void hideTopBtn(){
        try {
            if (lp == null) {
                lp = (CoordinatorLayout.LayoutParams) ivBtnTop.getLayoutParams();
                fabBottomMargin = lp.bottomMargin;
            }
            ivBtnTop.animate().translationY(ivBtnTop.getHeight() + fabBottomMargin).setInterpolator(new AccelerateInterpolator(2)).start();
            isShowTopBtn = true;
        }catch (Exception e){

        }
    }

    /**
     * Rebuilds the banner image and link lists from entity, prefixing each image path with imgUrl;
     * an empty list leaves one placeholder image. The carousel view and its adapter are created on
     * the first call with a height of 0.48 × w (518 px for w = 1080), and later calls only pass
     * new images.
     */
    private void setAD(List<BannerList.DataEntity> entity, String imgUrl) {
        arrImage.clear();
        arrUrl.clear();
        int count = entity.size();
        if(count == 0)
            arrImage.add("http");
        else
            for (int i = 0; i < count; i++) {
                arrImage.add(imgUrl + entity.get(i).getImage());
                arrUrl.add(entity.get(i).getUrl());
            }
        if (bAdapter == null) {
            flowView = (FlowView) header.findViewById(R.id.viewflow);
            flowView.setLayoutParams(new FrameLayout.LayoutParams(w, (int) (w * 0.48F)));
            bAdapter = new BannerAdapter(getMActivity(),pre, arrImage, arrUrl);
            flowView.setAdapter(bAdapter);
        } else
            bAdapter.setData(arrImage);
        // Auto-scroll is stopped before the carousel is reconfigured. It restarts only when there
        // is more than one banner, which also gets the indicator, a 5000 ms interval and a
        // starting selection of count × 1000, for example 3000 for three banners.
        flowView.stopAutoFlowTimer();
        flowView.clearAnimation();
        flowView.setmSideBuffer(count);
        if (count > 1) {
            if (indic == null) {
                indic = (FlowIndicatorCircle) header.findViewById(R.id.viewflowindic);
                flowView.setFlowIndicator(indic);
            }
            flowView.setTimeSpan(5000);
            flowView.setSelection(count * 1000);
            indic.setVisibility(View.VISIBLE);
            flowView.startAutoFlowTimer();
        }
    }
    /**
     * ButterKnife.reset runs the injector's reset, clearing the injected view fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
    /**
     * One handler for every injected click target, told apart by id. The message icon opens
     * LoginAct when Utils.isTimestempLoginExpired(pre) is false. Otherwise it opens NewsAct,
     * passing each fetched notification id followed by # (for example a#b#) when notifications
     * have been loaded.
     */
    @OnClick({R.id.ivBtnTop,R.id.tvRecommend,R.id.tvNew,R.id.tvFollow,R.id.llytBtnActionIcon,R.id.tvLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBtnTop:
                rvList.scrollToPosition(0);
                mHidingScrollListener.setToolbarOffsetTo0();
                hideTopBtn();
                break;
            case R.id.tvRecommend:
                myRecommend();
                break;
            case R.id.tvNew:
                myNew();
                break;
            case R.id.tvFollow:
                myFollow();
                break;
            case R.id.tvLogin:
                Utils.toAct(cxt,LoginAct.class,null);
                break;
            case R.id.llytBtnActionIcon:
                if(!Utils.isTimestempLoginExpired(pre)){
                    Utils.toAct(cxt,LoginAct.class,null);
                }else{
                    if(communityNotifyeBeans != null){
                        StringBuilder sb = new StringBuilder();
                        int n = communityNotifyeBeans.size();
                        for(int i = 0;i < n;i ++){
                            sb.append(communityNotifyeBeans.get(i).get_id()+"#");
                        }
                        Intent intent = new Intent();
                        intent.putExtra("type", sb.toString());
                        Utils.toAct(cxt, NewsAct.class, intent);
                    }else{
                        Utils.toAct(cxt, NewsAct.class, null);
                    }
                }
                break;

        }
    }

    /**
     * Tab switches follow one pattern. They restyle the three labels and underlines, set isToTop
     * so setListData scrolls to the top, clear isRefreshing so the result replaces the rows, reset
     * page, and request page 0 with the dialog.
     */
    private void myRecommend(){
        rvList.setVisibility(View.VISIBLE);
        if(mDataAdapter != null)
            mDataAdapter.setIsTime(false);
        llNotLogin.setVisibility(View.GONE);
        tvRecommend.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
        lineRecommend.setVisibility(View.VISIBLE);
        tvRecommend.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvNew.setTextColor(ContextCompat.getColor(cxt, R.color._666666));
        lineNew.setVisibility(View.GONE);
        tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvFollow.setTextColor(ContextCompat.getColor(cxt, R.color._666666));
        lineFollow.setVisibility(View.GONE);
        tvFollow.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        isToTop = true;
        isRefreshing = false;
        dialogLoading.show();
        page = 0;
        type = typeRecommend;
        dataList(true);
    }

    private void myNew(){
        rvList.setVisibility(View.VISIBLE);
        if(mDataAdapter != null)
            mDataAdapter.setIsTime(true);
        // The new tab turns on setIsTime in the adapter and detaches the header view from the
        // list.
        rvList.removeView(header);
        llNotLogin.setVisibility(View.GONE);
        tvNew.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
        lineNew.setVisibility(View.VISIBLE);
        tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvRecommend.setTextColor(ContextCompat.getColor(cxt, R.color._666666));
        lineRecommend.setVisibility(View.GONE);
        tvRecommend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvFollow.setTextColor(ContextCompat.getColor(cxt, R.color._666666));
        lineFollow.setVisibility(View.GONE);
        tvFollow.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        isToTop = true;
        isRefreshing = false;
        dialogLoading.show();
        page = 0;
        type = typeNew;
        dataList(true);
    }

    /**
     * Unlike the other tabs, follow does not request data when Utils.isTimestempLoginExpired(pre)
     * is false; it shows llNotLogin instead. type is already set, so a later refreshList loads the
     * tab.
     */
    private void myFollow(){
        if(mDataAdapter != null)
            mDataAdapter.setIsTime(false);
        tvFollow.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
        lineFollow.setVisibility(View.VISIBLE);
        tvFollow.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvNew.setTextColor(ContextCompat.getColor(cxt, R.color._666666));
        lineNew.setVisibility(View.GONE);
        tvNew.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvRecommend.setTextColor(ContextCompat.getColor(cxt, R.color._666666));
        lineRecommend.setVisibility(View.GONE);
        tvRecommend.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        isToTop = true;
        isRefreshing = false;
        page = 0;
        type = typeFollow;
        if(!Utils.isTimestempLoginExpired(pre)){
            Utils.setPic(cxt, R.mipmap.login_no, ivHint);
            llNotLogin.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }else{
            dialogLoading.show();
            dataList(true);
        }
    }

    /**
     * The receiver listens for the communityFragment action on cxt and is unregistered in
     * onDestroy.
     */
    private void register() {
        // 动态注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("communityFragment");
        receiver = new MyBroadcastReceiver();
        cxt.registerReceiver(receiver, filter);// 注册广播
    }

    public MyBroadcastReceiver receiver;
    /**
     * Acts on the intent's type extra; an intent without one is ignored.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String typeFrom = intent.getStringExtra("type");
            if (typeFrom == null) {
                return;
            }
            // isEdit makes setListData scroll to the first row once the new tab's data arrives.
            if (typeFrom.equals("from_communityEditAct")) {
                isEdit = true;
                myNew();
            } else if (typeFrom.equals("from_communityFragment")
                    || typeFrom.equals("from_userCenter")) {
                boolean isFollow = intent.getBooleanExtra("isFollow", false);
                // On the follow tab, an isFollow of false reloads the whole tab from page 0
                // instead of patching counts in place.
                if(type == typeFollow && !isFollow){
                    setRefresh();
                }else{
                    refreshNum(intent.getIntExtra("browseNum", 0), intent.getIntExtra("commentNum", 0), intent.getIntExtra("wowValue", 0), intent.getBooleanExtra("isWow", false), intent.getStringExtra("id"), isFollow,intent);
                }
            } else if (typeFrom.equals("from_communityDetailAct")) {
                String id = intent.getStringExtra("id");
                int pos = -1;
                // Linear search for the card with the id extra; when none matches, pos stays -1
                // and nothing changes.
                int n = mDataAdapter.getItemCount();
                for(int i = 0;i < n;i ++){
                    RecommendList.DataBean.RowsBean rowsBean = mDataAdapter.getEntities().get(i);
                    if(rowsBean.getCardDetail().get_id().equals(id)){
                        pos = i;
                        break;
                    }
                }
                if(pos != -1){
                    mDataAdapter.notifyItemRemoved(pos);
                    mDataAdapter.getEntities().remove(pos);
                    mDataAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * unregisterReceiver throws when the receiver is not registered, so the call is wrapped and
     * the exception is only printed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (receiver != null)
                cxt.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Public entry that sets a row's icon value with the third argument true, where refreshNum
     * passes false.
     */
    public void dataWowValueRefresh(String id, int value) {
        mDataAdapter.setIcon(value, pre, true,id);
    }

    /**
     * Builds the hint pager in the host activity: two full-size images plus an inflated last page
     * whose button hides the overlay. The overlay's empty click listener makes it consume taps so
     * they do not reach the screen beneath. Selecting a page moves the white dot among the three
     * indicators.
     */
    private void initViewPager() {
        views = new ArrayList();
        vpAdapter = new ViewPagerAdapter(views);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < pics.length; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(mParams);
            Glide.with(getContext()).load(pics[i]).into(iv);
            views.add(iv);
        }
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.v_community_hint, null);
        views.add(view);
        ImageView ivHint = (ImageView) view.findViewById(R.id.ivHint);
        Glide.with(getContext()).load(R.mipmap.community_hint3).into(ivHint);
        startBtn = (Button) view.findViewById(R.id.start_btn);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMActivity().rlViewPager.setVisibility(View.GONE);
            }
        });
        getMActivity().rlViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        getMActivity().viewpager.setAdapter(vpAdapter);
        getMActivity().rlViewPager.setVisibility(View.VISIBLE);
        getMActivity().viewpager.setCurrentItem(0);
        getMActivity().viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setHintPoint(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets all three dots to gray, then turns the dot for pos white; a position outside 0 to 2
     * leaves all three gray.
     */
    private void setHintPoint(int pos) {
        getMActivity().vPoint1.setBackgroundResource(R.drawable.oval_gray);
        getMActivity().vPoint2.setBackgroundResource(R.drawable.oval_gray);
        getMActivity().vPoint3.setBackgroundResource(R.drawable.oval_gray);
        switch (pos) {
            case 0:
                getMActivity().vPoint1.setBackgroundResource(R.drawable.oval_white);
                break;
            case 1:
                getMActivity().vPoint2.setBackgroundResource(R.drawable.oval_white);
                break;
            case 2:
                getMActivity().vPoint3.setBackgroundResource(R.drawable.oval_white);
                break;

        }
    }

    /**
     * Reply state saved by sendNews and read by dataSendEdit: the reply type, the source comment
     * id, the row position in the adapter and the card id. sendNews must run before dataSendEdit
     * for the comment to reach the intended card.
     */
    private int typeReply = 0;
    private String sendId;
    private int pos;
    private String cardId;

    /**
     * Opens LoginAct when Utils.isTimestempLoginExpired(pre) is false. Otherwise it opens the box
     * for a top-level comment with no source id, no nickname and a fixed hint.
     */
    private void toComment(int itemHeight,String cardId,int pos){
        if(!Utils.isTimestempLoginExpired(pre))
            Utils.toAct(cxt,LoginAct.class,null);
        else
                sendNews(COMMENT,null,"你的发言很重要，留下你的评论吧~", itemHeight, "",pos,cardId);
    }

    /**
     * Stores the reply target. If the box is not on screen, it hides the activity's footer bar,
     * phone icon and bottom bar, drops the content frame's bottom margin and opens the keyboard.
     * The box itself appears only after the layout listener sees the keyboard and posts runnable.
     */
    private void sendNews(int type, String id,String hint, int itemHeight, String toNickName,int pos,String cardId) {
        typeReply = type;
        sendId = id;
        itemH = itemHeight;
        this.toNickName = toNickName;
        this.pos = pos;
        this.cardId = cardId;
        etInput.setHint(hint);
        if (!rlytInput.isShown()) {
            getMActivity().ivFooterBar.setVisibility(View.GONE);
            getMActivity().ivPhone.setVisibility(View.GONE);
            getMActivity().flytContent.setLayoutParams(rllpHide);
            getMActivity().rlytBottom.setVisibility(View.GONE);
            Utils.setFocusable(etInput);
            Utils.showInputkeyboard(imm, rlytInput);
        }
    }

    Handler handler = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            rlytInput.setVisibility(View.VISIBLE);
        }
    };


    /**
     * Reverses sendNews's changes to the activity and restores the 54 dp margin. It makes the box
     * INVISIBLE, so the box keeps its layout space.
     */
    private void hideRLInput() {
        getMActivity().ivFooterBar.setVisibility(View.VISIBLE);
        getMActivity().ivPhone.setVisibility(View.VISIBLE);
        getMActivity().flytContent.setLayoutParams(rllpShow);
        getMActivity().rlytBottom.setVisibility(View.VISIBLE);
        rlytInput.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onEditClick(int itemHeight, String cardId, int pos) {
        toComment(itemHeight, cardId, pos);
    }

    @Override
    public void onCommunityListRefresh() {
        setRefresh();
    }


    /**
     * Clears any draft and opens the box for a reply, with a fixed prefix plus the nickname as the
     * hint; the hint argument from the adapter is not used.
     */
    @Override
    public void onSendNews(int type, String id, String hint, int itemHeight, String toNickName, int pos, String cardId) {
        etInput.setText("");
        sendNews(type, id, "回复" + toNickName, itemHeight, toNickName, pos, cardId);
    }

    @Override
    public void onDelCommunity(String id, int pos, int listPos) {
        delCommunity(id, pos,listPos);
    }

    /**
     * Posts the deletion for comment id. On success it removes the comment at listPos from row pos
     * and lowers that card's comment count by one.
     */
    private void delCommunity(String id, final int pos, final int listPos) {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpPost(cxt, Url.commentDelete + id + "/delete", hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    mDataAdapter.getEntities().get(pos).getCommentList().remove(listPos);
                    RecommendList.DataBean.RowsBean.CardDetailBean cardDetailBean = mDataAdapter.getEntities().get(pos).getCardDetail();
                    int num = cardDetailBean.getCommentNums();
                    num--;
                    cardDetailBean.setCommentNums(num);
                    mDataAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Reloads the current tab from page 0 with the dialog, scrolls to the top when the result
     * arrives and replaces the rows.
     */
    public void setRefresh() {
        isToTop = true;
        page = 0;
        isRefreshing = false;
        dialogLoading.show();
        dataList(true);
    }

    private List<CommunityNotify.DataBean> communityNotifyeBeans;

    private String toNickName;
    private boolean isEdit = false;
    /**
     * True until the first successful list response.
     */
    private boolean isNull = true;


    /**
     * Posts the comment or reply using the state saved by sendNews; sourceId is sent only when
     * sendId is set. On success it hides the keyboard and the box, clears the input, and inserts
     * the returned comment, with isSelf 1, as the first entry of row pos's comment list. It then
     * raises that card's comment count by one.
     */
    public void dataSendEdit(String content) {
        UMengStatistics.setUmengStatistics(cxt, UMengStatistics.comment);
        dialogLoading.show();
        HashMap<String,String> hashMap = dataDown.getParams(pre);
        hashMap.put("cardId",cardId);
        hashMap.put("type",typeReply + "");
        hashMap.put("content",content);
        if(sendId != null)
            hashMap.put("sourceId",sendId);
        dataDown.OkHttpPost(cxt, Url.commentSave, hashMap, dialogLoading, new HttpCallback(cxt,dialogLoading,true){

            @Override
            public void success(String result) {
                super.success(result);
                CommentSave response = new Gson().fromJson(result,CommentSave.class);
                if(OkHttpClientManager .OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)){
                    Utils.hideInputkeyboard(imm,etInput);
                    rlytInput.setVisibility(View.GONE);
                    etInput.setText("");
                    CommentSave.DataBean bean = response.getData();
                    RecommendList.DataBean.RowsBean.CommentListBean commentListBean = new RecommendList.DataBean.RowsBean.CommentListBean();
                    commentListBean.setIsSelf(1);
                    commentListBean.setCardId(bean.getCardId());
                    commentListBean.set_id(bean.get_id());
                    commentListBean.setContent(bean.getContent());
                    if(bean.getSourceNickname() != null) {
                        commentListBean.setSourceNickname(bean.getSourceNickname());
                        commentListBean.setSourceId(bean.getSourceId());
                    }
                    RecommendList.DataBean.RowsBean.CommentListBean.MemberBean memberBean = new RecommendList.DataBean.RowsBean.CommentListBean.MemberBean();
                    memberBean.setNickName(bean.getMember().getNickName());
                    commentListBean.setMember(memberBean);
                    mDataAdapter.getEntities().get(pos).getCommentList().add(0, commentListBean);
                    RecommendList.DataBean.RowsBean.CardDetailBean cardDetailBean = mDataAdapter.getEntities().get(pos).getCardDetail();
                    int num = cardDetailBean.getCommentNums();
                    num++;
                    cardDetailBean.setCommentNums(num);
                    mDataAdapter.notifyDataSetChanged();
                }
            }
        });
    }


}
