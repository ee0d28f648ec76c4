/*
 * Shows one member's profile header above a paged list of that member's entries, with
 * pull-to-refresh, load-more on scroll, a scroll-to-top button and a follow toggle. mData starts
 * data(), which loads the profile; on the first success it calls dataList() for page 0, and each
 * later page comes from loadNextPage or the footer retry. Shared flags tie the steps together:
 * isRefreshing (true when idle), page and pageBeforeRefresh, isMore, and dataCount against
 * dataTotal. A broadcast receiver removes a deleted entry, onActivityResult updates one entry's
 * counts, and going back returns the follow state to the caller.
 */
package com.mz.beautysite.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener3;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.UserCenterAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.UserCenterHandler;
import com.mz.beautysite.model.BannerList;
import com.mz.beautysite.model.UserCenter;
import com.mz.beautysite.model.UserCenterList;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;
import com.mz.beautysite.widgets.BlurTransformation;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MRefreshLayout;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class UserCenterAct extends BaseAct implements OkHttpClientManager.onDataDownCallBack {
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;
    @InjectView(R.id.refreshLayout)
    MRefreshLayout refreshLayout;
    @InjectView(R.id.ivNull)
    ImageView ivNull;
    private LayoutInflater layoutInflater;
    private View header;
    @InjectView(R.id.ivBtnTop)
    MImageView ivBtnTop;
    ImageView ivIcon, ivSex;
    TextView tvName, tvSchoolName, tvSignature, tvCountWOW, tvCountFollow, tvCountFans;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    LinearLayout llFans, llFollow;
    ImageView ivPic, ivSLv, ivLv;
    @InjectView(R.id.llytTitle)
    LinearLayout llytTitle;
    @InjectView(R.id.llytBtnBack)
    LinearLayout llytBtnBack;
    @InjectView(R.id.ivFenAdd)
    MImageView ivFenAdd;
    @InjectView(R.id.rlTitleAction)
    RelativeLayout rlTitleAction;
    private UserCenterAdapter mDataAdapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    /**
     * Receives message -1 after a list page arrives and -3 when a request fails while idle or no
     * network is available for load-more.
     */
    private UserCenterHandler mHandler = new UserCenterHandler(this);
    private String id;
    private int pos;
    /**
     * Stays -1 when the intent has no "type" extra; dataList then leaves the parameter out.
     */
    private int type = -1;
    private String wowValue;
    private String signature;
    private String nameSchool;
    private String name;
    private String headImg;
    private String cardId;
    /**
     * Index of the next list page to request, starting at 0 and raised only after a non-empty page
     * arrives.
     */
    private int page = 0;
    /**
     * Page index saved when a pull-to-refresh starts, so a failed refresh can put page back.
     */
    private int pageBeforeRefresh = 0;
    private int count = 0;
    /**
     * True means no pull-to-refresh is running; onRefresh sets it false and every success or error
     * path sets it back to true.
     */
    private boolean isRefreshing = false;
    /**
     * True while the scroll-to-top button is hidden, so showTopBtn only animates when it is
     * actually hidden.
     */
    private boolean isShowTopBtn = true;
    /**
     * Lets a successful list response raise page once; set true before each request and false
     * after each success.
     */
    private boolean isMore = true;
    /**
     * dataTotal is the server's total entry count and dataCount the entries already held by the
     * adapter; loadNextPage stops once they meet.
     */
    public int dataTotal = 0;
    private int dataCount = 0;
    /**
     * Whether the title bar has been faded in, so onMoved starts each fade only once.
     */
    private boolean isShow = false;
    boolean isBtnTop = false;
    private int followCount;
    private int fansCount;
    private boolean isFollowed;
    private int isSelf;
    private CoordinatorLayout.LayoutParams lp;
    private int fabBottomMargin;
    private UserCenter.DataBean dataBean;
    private UserCenter.DataBean.MemberBean memberBean;
    private UserCenter.DataBean.MemberBean.SchoolInfoBean schoolInfoBean;
    private int lv, sex, height, titleBarHeight;
    private List<BannerList.DataEntity> entity;
    private List<UserCenterList.DataBean.RowsBean> entityList;

    /**
     * Reached through OkHttpClientManager's callback on a failed request; only when idle is -3
     * posted, and the refresh spinner and loading dialog are closed either way.
     */
    @Override
    public void onDataErrDown() {
        if (isRefreshing)
            mHandler.sendEmptyMessage(-3);
        if (dialogLoading != null)
            dialogLoading.dismiss();
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
        isRefreshing = true;
    }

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
        mLayoutResID = R.layout.act_user_center;
        Intent i = getIntent();
        // memberId is sent with both requests; cardId is passed on to the follow calls.
        id = i.getStringExtra("memberId");
        type = i.getIntExtra("type", -1);
        pos = i.getIntExtra("pos", -1);
        cardId = i.getStringExtra("cardId");
        w = getWidth();
        // Registered here so the receiver exists before any entry-deleted broadcast can arrive;
        // onDestroy removes it.
        register();
    }

    @Override
    protected void mView() {
        ivBtnTop.setClickCol(R.color.pick_ffbcd2);
        ivFenAdd.setClickCol(R.color.pressed);
        layoutInflater = LayoutInflater.from(this);
        height = pre.getInt("heightTitle", 0);
        header = layoutInflater.inflate(R.layout.v_header_user_center, flytContent, false);
        ivIcon = (ImageView) header.findViewById(R.id.ivIcon);
        ivLv = (ImageView) header.findViewById(R.id.ivLv);
        ivSLv = (ImageView) header.findViewById(R.id.ivSLv);
        ivSex = (ImageView) header.findViewById(R.id.ivSex);
        ivPic = (ImageView) header.findViewById(R.id.ivPic);
        tvName = (TextView) header.findViewById(R.id.tvName);
        tvSchoolName = (TextView) header.findViewById(R.id.tvSchoolName);
        tvSignature = (TextView) header.findViewById(R.id.tvSignature);
        tvCountFans = (TextView) header.findViewById(R.id.tvCountFans);
        tvCountFollow = (TextView) header.findViewById(R.id.tvCountFollow);
        tvCountWOW = (TextView) header.findViewById(R.id.tvCountWOW);
        llFans = (LinearLayout) header.findViewById(R.id.llFans);
        // Assigns the inherited field i rather than a local, then opens the fans list for the same
        // memberId.
        llFans.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){
            i = new Intent();
            i.putExtra("memberId", id);
            Utils.toAct(cxt, FansListAct.class, i);
        } });
        llFollow = (LinearLayout) header.findViewById(R.id.llFollow);
        llFollow.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v){
            i = new Intent();
            i.putExtra("memberId", id);
            Utils.toAct(cxt, FollowListAct.class, i);
        } });

        // The action bar sits titleBarHeight below the top with the stored title height; the title
        // text spans both. For example, hbar 72 and heightTitle 144 give rlTitleAction a 72 px top
        // margin and tvTitle a height of 216.
        titleBarHeight = pre.getInt("hbar",0);
        FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(getWidth(), pre.getInt("heightTitle", 0));
        fllp.topMargin = titleBarHeight;
        rlTitleAction.setLayoutParams(fllp);
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(getWidth(), pre.getInt("heightTitle", 0) + titleBarHeight);
        tvTitle.setLayoutParams(lllp);
        tvTitle.setPadding(Utils.dpToPx(65), titleBarHeight - Utils.dpToPx(7), Utils.dpToPx(90), 0);
    }

    @Override
    protected void mController() {
        // Order here sets up touch blocking, load-more and refresh before mData's requests can
        // report errors through the callback.
        rvList.setOnTouchListener(onListTouchListener);
        rvList.addOnScrollListener(mHidingScrollListener);
        refreshLayout.setMaterialRefreshListener(onMaterialRefreshListener);
        OkHttpClientManager.setOnDataDownCallBack(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    private View.OnTouchListener onListTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes the event, so list touches are swallowed while a
            // pull-to-refresh is running.
            return !isRefreshing;
        }
    };
    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout refreshLayout) {
            // Ends any load-more animation, then starts a refresh only when idle, so a second pull
            // during a running refresh does nothing.
            refreshLayout.finishRefreshLoadMore();
            if (isRefreshing) {
                isRefreshing = false;
                // Resets to page 0 but remembers the old page, and sets isFst so the profile
                // reload also reloads the list from the start.
                pageBeforeRefresh = page;
                page = 0;
                isFst = true;
                data();
            }
        }

        @Override
        public void onfinish() {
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

        // distance 0 means back at the top, which fades the title bar out; any positive distance
        // fades it in, each over 500 ms.
        @Override
        public void onMoved(int distance, int move) {
            super.onMoved(distance, move);
            if (distance == 0 && isShow) {
                isShow = false;
                llytTitle.animate().alpha(0).setDuration(500).start();
            }
            if (distance > 0 && !isShow) {
                isShow = true;
                llytTitle.animate().alpha(1).setDuration(500).start();
            }
        }
    };

    private void showTopBtn() {
        if (isShowTopBtn) {
            // Slides the button back to its resting place with a decelerating curve.
            ivBtnTop.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            ivBtnTop.setVisibility(View.VISIBLE);
        }
        isShowTopBtn = false;
    }

    private void hideTopBtn() {
        if (lp == null) {
            // Layout params and bottom margin are read once, on the first hide, and reused
            // afterwards.
            lp = (CoordinatorLayout.LayoutParams) ivBtnTop.getLayoutParams();
            fabBottomMargin = lp.bottomMargin;
        }
        // Moving the button down by its own height plus its bottom margin puts it fully below its
        // resting place.
        ivBtnTop.animate().translationY(ivBtnTop.getHeight() + fabBottomMargin).setInterpolator(new AccelerateInterpolator(2)).start();
        isShowTopBtn = true;
    }

    /**
     * A footer that is already Loading or showing NetWorkError blocks new requests. Otherwise,
     * with dataTotal 25 and pages of 10, dataCount 10 or 20 requests the next page and dataCount
     * 25 shows TheEnd.
     */
    private void loadNextPage() {
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
        } else if (dataCount < dataTotal) {
            RecyclerViewStateUtils.setFooterViewState(UserCenterAct.this, rvList, 10, LoadingFooter.State.Loading, null);
            if (NetworkUtils.isNetAvailable(this)) {
                //加载下一页数据
                isMore = true;
                dataList();
            } else {
                mHandler.sendEmptyMessage(-3);
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(UserCenterAct.this, rvList, 10, LoadingFooter.State.TheEnd, null);
        }
    }

    private void setTitle() {
        // Shows the avatar, then a blurred copy of the same picture as the header background.
        UtilsShowPic.setIcon(cxt, ivIcon, headImg);
        String url = headImg;
        // URLs containing that host substring get a width suffix for half the screen width.
        if (url != null && url.indexOf("img.photos.example") != -1)
            url += Utils.getPicWidth(getWidth() / 2);
        // A null URL or one containing ".DS_Store" shows the default head picture, blurred the
        // same way.
        if (url == null || (url != null && url.indexOf(".DS_Store") != -1))
            Glide.with(cxt).load(R.mipmap.head_def).bitmapTransform(new BlurTransformation(cxt, 25f)).into(ivPic);
        else
            Glide.with(cxt).load(url).error(R.mipmap.head_def).bitmapTransform(new BlurTransformation(cxt, 25f)).into(ivPic);
        tvName.setText(name);
        tvSchoolName.setText(nameSchool);
        tvSignature.setText(signature);
        tvTitle.setText(name);
        tvCountFollow.setText("" + followCount);
        tvCountFans.setText("" + fansCount);
        tvCountWOW.setText(wowValue);
        setFenBtn();
    }

    @OnClick({R.id.ivFenAdd, R.id.ivBtnTop})
    @Optional public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivBtnTop:
                isBtnTop = true;
                rvList.scrollToPosition(0);
                mHidingScrollListener.setToolbarOffsetTo0();
                hideTopBtn();
                break;
            case R.id.ivFenAdd:
                setFenBtn();
                break;
        }
    }

    /**
     * On one's own page the follow button is hidden and the title's side padding dropped;
     * otherwise the icon and listener match isFollowed.
     */
    private void setFenBtn() {
        if (isSelf == 1) {
            tvTitle.setPadding(0, titleBarHeight - Utils.dpToPx(7), 0, 0);
            ivFenAdd.setVisibility(View.GONE);
        } else if (isFollowed) {
            ivFenAdd.setBackgroundResource(R.mipmap.fen_added2);/*已加粉*/
            ivFenAdd.setOnClickListener(onUnFollowClick);
        } else {
            ivFenAdd.setBackgroundResource(R.mipmap.fen_add);/*增加粉丝*/
            ivFenAdd.setOnClickListener(onFollowClick);
        }
    }

    /**
     * When Utils.isTimestempLoginExpired returns false the user is sent to log in; otherwise the
     * follow call switches the button to onUnFollowClick, and the callback stores the new state
     * for mBack.
     */
    private View.OnClickListener onFollowClick = new View.OnClickListener(){@Override public void onClick(View v){
        if(!Utils.isTimestempLoginExpired(pre))
            toLoginAct();
        else Utils.addFollow(dialogLoading, pre, id, cxt, ivFenAdd, onUnFollowClick, R.mipmap.fen_added2, dataDown, cardId,
                new Utils.OnFollowBack() {@Override public void onFollow(boolean isFollow){isFollowed = isFollow;} });
    } };
    /**
     * Counterpart of onFollowClick: cancels the follow and switches the button back to
     * onFollowClick.
     */
    private View.OnClickListener onUnFollowClick = new View.OnClickListener(){@Override public void onClick(View v){
        if(!Utils.isTimestempLoginExpired(pre))
            toLoginAct();
        else Utils.cancelFollow(dialogLoading, pre, id, cxt, ivFenAdd, onFollowClick, dataDown, cardId,
                new Utils.OnFollowBack() {@Override public void onFollow(boolean isFollow){isFollowed = isFollow;} });
    } };

    public void notifyDataSetChanged() {
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * The first call builds the adapter and its header-and-footer wrapper, attaches the profile
     * header and sets the scroll listener's heights. Later calls append the page when idle
     * (load-more) and replace the list during a refresh, because isRefreshing is false then.
     */
    public void setListData() {
        if (mDataAdapter == null) {
            mHidingScrollListener.setToolbarHeight(0);
            mHidingScrollListener.setOffsetHeight(255);
            mDataAdapter = new UserCenterAdapter(this, UserCenterAct.this, entityList, imgUrl, getWidth(), dialogLoading, pre);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
            RecyclerViewUtils.setHeaderView(rvList, header);
        } else {
            if (isRefreshing)
                mDataAdapter.addItems(entityList);
            else mDataAdapter.setItems(entityList);
        }
        // Marks the refresh finished and records the adapter's item count for the next
        // loadNextPage check.
        isRefreshing = true;
        dataCount = mDataAdapter.getItemCount();
    }

    /**
     * True for the first profile load and after each pull-to-refresh, so only those profile loads
     * also fetch the list.
     */
    private boolean isFst = true;

    /**
     * Loads the profile header for memberId; the list request only follows a success.
     */
    private void data() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("memberId", id);
        dataDown.OkHttpGet(cxt, Url.usercenter, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void onError(Call call, Exception e) {
                // Before super.onError, whose onDataErrDown sets isRefreshing: a failed
                // pull-to-refresh goes back to the page it started from.
                if (!isRefreshing)
                    page = pageBeforeRefresh;
                super.onError(call, e);
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                isRefreshing = true;
                if (dialogLoading != null)
                    dialogLoading.dismiss();
            }

            @Override
            public void success(String result) {
                super.success(result);
                UserCenter response = new Gson().fromJson(result, UserCenter.class);
                dataBean = response.getData();
                // Member fields are used only when OkHttpResult accepts the response's error code;
                // the else branch handles a rejected response like a failed request.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    followCount = dataBean.getFollowCount();
                    wowValue = dataBean.getWowValue();
                    fansCount = dataBean.getFansCount();
                    isFollowed = dataBean.isIsFollowed();
                    isSelf = dataBean.getIsSelf();
                    // Default signature and school text, kept when the member or school info is
                    // missing or blank.
                    signature = getString(R.string.signature);
                    nameSchool = getString(R.string.null_school);
                    memberBean = dataBean.getMember();
                    if (memberBean != null) {
                        lv = memberBean.getLevel();
                        sex = memberBean.getSex();
                        signature = memberBean.getSignature();
                        if (signature == null || signature.trim().length() == 0)
                            signature = getString(R.string.signature);
                        headImg = memberBean.getHeadImg();
                        name = memberBean.getNickName();
                        schoolInfoBean = memberBean.getSchoolInfo();
                        if (schoolInfoBean != null) {
                            nameSchool = schoolInfoBean.getName();
                            if (nameSchool == null || nameSchool.trim().length() == 0)
                                nameSchool = getString(R.string.null_school);
                        }
                        // Level badge URL built from the level number, for example level 3 gives
                        // imgUrl + "/icon/L3.png".
                        Utils.showPic(cxt, imgUrl + "/icon/L" + lv + ".png", ivLv,
                                Utils.dpToPx(25), "LL", R.mipmap.null_pic);
                        // Only sex 1 gets the boy icon; every other value, including 0, shows the
                        // girl icon.
                        if (sex == 1) {
                            ivSex.setBackgroundResource(R.mipmap.my_info_boy);
                        } else {
                            ivSex.setBackgroundResource(R.mipmap.my_info_girl);
                        }
                        UserCenter.DataBean.MemberBean.SeniorMemberBean seniorMemberBean = memberBean.getSeniorMember();
                        if(seniorMemberBean != null)
                            Utils.showPic(cxt, imgUrl + "/icon/S" + seniorMemberBean.getLevel() + "_mini.png", ivSLv,
                                    Utils.dpToPx(20), "LL", R.mipmap.null_pic, Utils.dpToPx(2), 0, 0, 0);
                    }
                    setTitle();
                    if (isFst)
                        dataList();
                    isFst = false;
                } else {
                    // A rejected response during a refresh restores the page saved in onRefresh
                    // and ends the spinner.
                    if (!isRefreshing)
                        page = pageBeforeRefresh;
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh();
                    isRefreshing = true;
                }
            }
        });
    }

    /**
     * Requests one page of the member's entries for the current page index; the result reaches the
     * adapter through message -1.
     */
    private void dataList() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        if (type != -1)
            hashMap.put("type", "" + type);
        hashMap.put("memberId", id);
        hashMap.put("page", "" + page);
        // Page size 10 matches the size passed to the footer-state calls.
        hashMap.put("pageSize", "10");
        dataDown.OkHttpGet(cxt, Url.usercenterList, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void onError(Call call, Exception e) {
                // Before super.onError, whose onDataErrDown sets isRefreshing: a failed
                // pull-to-refresh goes back to the page it started from.
                if (!isRefreshing)
                    page = pageBeforeRefresh;
                super.onError(call, e);
                refreshLayout.finishRefresh();
                isRefreshing = true;
                if (dialogLoading != null)
                    dialogLoading.dismiss();
            }

            @Override
            public void success(String result) {
                super.success(result);
                UserCenterList response = new Gson().fromJson(result, UserCenterList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // A page-0 response always allows the page counter to advance, even if isMore
                    // was already cleared.
                    if (page == 0)
                        isMore = true;
                    entityList = response.getData().getRows();
                    dataTotal = response.getData().getCount();
                    mHandler.sendEmptyMessage(-1);
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh();
                    flytContent.setVisibility(View.VISIBLE);

                    // Example: a first load at page 0 returning 10 rows leaves page at 1, and the
                    // next load-more asks for page 1; an empty page leaves page unchanged.
                    if (entityList.size() > 0) {
                        if (isMore)
                            page++;
                    }
                    isMore = false;
                    // A total of zero shows the empty-state picture in place of the list.
                    if (dataTotal == 0) {
                        ivNull.setVisibility(View.VISIBLE);
                        Utils.setPic(cxt, R.mipmap.null_user_center, ivNull);
                    } else ivNull.setVisibility(View.GONE);
                } else {
                    if (!isRefreshing)
                        page = pageBeforeRefresh;
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh();
                    isRefreshing = true;
                }
            }
        });
    }

    /**
     * Retry from the footer: shows Loading and requests the current page again with isMore set so
     * it can advance.
     */
    public View.OnClickListener onFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(UserCenterAct.this, rvList, 10, LoadingFooter.State.Loading,
                    null);
            isMore = true;
            dataList();
        }
    };

    public MyBroadcastReceiver receiver;

    private void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("from_userCenter");
        receiver = new MyBroadcastReceiver();
        cxt.registerReceiver(receiver, filter);
    }

    /**
     * The returned intent's action carries a count as decimal text; only a positive count updates
     * the matching entry's browse count and wow value by id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && mDataAdapter != null) {
            String action = data.getAction();
            int count = Integer.valueOf(action);
            if (count > 0)
                try {
                    mDataAdapter.refresh(data.getIntExtra("browseNums", 0), data.getIntExtra("wowValue", 0)
                            , data.getStringExtra("id"));
                } catch (Exception e) {
                }
        }
    }

    /**
     * Handles only broadcasts whose "type" extra is "from_userCenter", removing the entry whose id
     * matches the "id" extra.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getStringExtra("type").equals("from_userCenter"))
                return;
            String id = intent.getStringExtra("id");
            int pos = -1;
            // Linear search over the adapter's entities; the first matching _id wins, and no match
            // leaves pos at -1.
            int n = mDataAdapter.getItemCount();
            for (int i = 0; i < n; i++) {
                UserCenterList.DataBean.RowsBean rowsBean = (UserCenterList.DataBean.RowsBean) mDataAdapter.getEntities().get(i);
                if (rowsBean.get_id().equals(id)) {
                    pos = i;
                    break;
                }
            }
            // Removes the entry from the adapter's list and redraws; nothing changes when no row
            // matched.
            if (pos != -1) {
                mDataAdapter.notifyItemRemoved(pos);
                mDataAdapter.getEntities().remove(pos);
                mDataAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null)
            unregisterReceiver(receiver);
        // Clears the callback set in mController so later request errors no longer reach this
        // activity.
        OkHttpClientManager.setOnDataDownCallBack(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        mBack();
    }

    @Override
    public void onBtnBackClick() {
        mBack();
    }

    private void mBack() {
        // Both the system back key and the title back button return isFollowed to the caller with
        // RESULT_OK and action "from_userCenter".
        Intent i = new Intent();
        i.setAction("from_userCenter");
        i.putExtra("isFollowed", isFollowed);
        setResult(RESULT_OK, i);
        back();
    }
}
