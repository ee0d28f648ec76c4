/*
 * Shows one community card with its comments and lets the user comment, wow, follow the author,
 * share, report or delete. `mModel` reads intent extras and preferences and precomputes pixel
 * sizes and layout params. `mData` starts `dataDetail`, whose success builds the header, fills its
 * blocks and fields, and then fetches the first comment page with `dataList`. Comment pages of 20
 * are requested by index, with the shared fields `page`, `isMore`, `isRefresh`, `dataCount` and
 * `dataTotal` deciding whether rows append, replace or end paging. Posting or deleting a comment
 * resets to page 0. On back press or card deletion, the screen named by the `from` extra is
 * notified.
 */
package com.mz.beautysite.act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener2;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.CommunityDetailAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.CommunityDetailHandler;
import com.mz.beautysite.model.CommentSave;
import com.mz.beautysite.model.CommunityDetail;
import com.mz.beautysite.model.CommunityDetailList;
import com.mz.beautysite.model.DelCard;
import com.mz.beautysite.model.Public;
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
import com.mz.beautysite.widgets.Mdialog;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class CommunityDetailAct extends BaseAct implements   MRecyclerView.onMScrolled, OkHttpClientManager.onDataDownCallBack {

    private Typeface typeFace;
    private InputMethodManager imm;
    /**
     * Title bar height from preferences minus 7dp. It is used as the top padding of `flytContent`
     * so the content starts below the title.
     */
    private int titleH;
    /**
     * Measured height of the header view, taken once when the adapter is first created.
     */
    private int rvHeaderH;
    private LayoutInflater layoutInflater;
    /**
     * Rows of the most recent comment response only. It is replaced on every successful page, not
     * accumulated.
     */
    private List<CommunityDetailList.DataBean.RowsBean> entityList;
    /**
     * Rows of page 0, kept so `sendBroadcase` can hand up to three of them back to the calling
     * screen.
     */
    private List<CommunityDetailList.DataBean.RowsBean> firstPageList;
    private CommunityDetailAdapter mDataAdapter = null;
    private View header;
    private View vText;
    private View vPic;
    private View vGoods;
    private LinearLayout.LayoutParams lllp;
    private LinearLayout.LayoutParams lllpIcon;
    private LinearLayout.LayoutParams lllpIcon2;
    private LinearLayout.LayoutParams lllpMore;
    private LinearLayout.LayoutParams lllpMore2;
    private LinearLayout.LayoutParams lllpPicPoLeft;
    private LinearLayout.LayoutParams lllpPicPoRight;
    private FrameLayout.LayoutParams fllp;
    ImageView ivIcon;
    ImageView ivAdd;
    ImageView ivLv;
    ImageView ivSLv;
    ImageView ivSex;
    ImageView ivPic;
    ImageView ivPicPoLeft;
    ImageView ivPicPoRight;
    @InjectView(R.id.ivActionIcon)
    ImageView ivActionIcon;
    ImageView ivNull;
    TextView tvName;
    TextView tvAddress;
    @InjectView(R.id.tvEye)
    TextView tvEye;
    @InjectView(R.id.tvEyeUnit)
    TextView tvEyeUnit;
    TextView tvWowValue;
    TextView tvWowValueUnit;
    TextView tvContent;
    TextView tvTime;
    @InjectView(R.id.tvNews)
    TextView tvNews;
    @InjectView(R.id.tvNewsUnit)
    TextView tvNewsUnit;
    TextView tvComment;
    TextView tvCommentNull;
    LinearLayout llytHeadIcon;
    @InjectView(R.id.llytBtnActionIcon)
    LinearLayout llytBtnActionIcon;
    LinearLayout llytPicPo;
    @InjectView(R.id.llytEye)
    LinearLayout llytEye;
    @InjectView(R.id.llytNews)
    LinearLayout llytNews;
    @InjectView(R.id.llytShare)
    LinearLayout llytShare;
    LinearLayout llytComment;
    LinearLayout llContent;
    LinearLayout llNull;
    RelativeLayout rlWow;
    @InjectView(R.id.rlytInput)
    RelativeLayout rlytInput;
    MImageView ivWow;
    MImageView ivFire;
    @InjectView(R.id.rvList)
    public MRecyclerView rvList;

    @InjectView(R.id.etInput)
    public EditText etInput;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    private Utils utils;
    /**
     * Reply type sent as `type` for a top-level comment on the card, as opposed to a reply
     * carrying a `sourceId`.
     */
    private final int COMMENT = 0;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    private CommunityDetailHandler mHandler = new CommunityDetailHandler(this);
    private int dp2Px;
    private int dp5Px;
    private int dp7Px;
    private int dp11Px;
    private int dp16Px;
    private int dp28Px;
    private int dp44Px;
    private int dp180Px;
    /**
     * Running width value passed into and returned by `utils.setSexAndLV`.
     */
    private int getW = 0;
    private int pos;
    /**
     * Zero-based comment page sent as `page`. It is reset to 0 by `setCommunityList`.
     */
    private int page = 0;
    private int count = 0;
    /**
     * Item count of the inner adapter after the last `setListData`. `loadNextPage` compares it
     * with `dataTotal` to decide whether more pages exist.
     */
    private int dataCount = 0;
    private int dataTotal = 0;
    /**
     * Total comment count from the last list response. It is shown in `tvNews` and passed back as
     * `commentNum`.
     */
    private int num;
    private int wowValue;
    /**
     * Value returned by the wow screen. `wowValue` holds the card's original value plus this
     * amount.
     */
    private int wowValueAdd;
    private int adminLevel;
    private boolean isEdit;
    private boolean isRefresh = false;
    private boolean isWow = false;
    /**
     * Set when the comment panel is opened from the bottom news button.
     */
    public boolean isllytNews;
    /**
     * Unsent comment text. If non-empty, it is restored into `etInput` when the news button is
     * tapped.
     */
    public String history;
    private String id;
    private String idCommunity;
    private String type;
    private String imgUrl;
    private String from;
    private String content;
    private List<CommunityDetail.DataEntity.CardDetailEntity.ContentEntity> contentEntities;
    private CommunityDetail.DataEntity.CardDetailEntity cardDetailBean;
    private CommunityDetail.DataEntity.MemberInfoEntity memberInfoBean;
    private CommunityDetail.DataEntity.MemberInfoEntity.SeniorMemberBean seniorMemberBean;
    /**
     * Reply type and target id chosen by `sendNews` and read by `dataSendEdit`.
     */
    private int typeReply;
    private String sendId;
    /**
     * Static handler used here only to post the delayed scroll in `setListData`.
     */
    private static Handler handler = new Handler();
    /**
     * 1 when the card belongs to the current user. It decides between delete and report in
     * `showDialog`, and hides follow and red-package buttons.
     */
    private int isSelf = 0;
    /**
     * Footer retry: it marks the footer as loading and requests the next page directly, without
     * the network check `loadNextPage` does.
     */
    public View.OnClickListener onFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(CommunityDetailAct.this, rvList, 20, LoadingFooter.State.Loading,null);
            isMore = true;
            dataList(true);
        }
    };

    /**
     * Only `onLoadNextPage` adds behaviour. The other overrides just defer to the base listener.
     */
    private HidingScrollListener2 mHidingScrollListener = new HidingScrollListener2(){
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            loadNextPage();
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
        public void onMoved(int distance,int move) {
            super.onMoved(distance,move);
        }
    };
    @Override
    protected void mData() {
        setAllData();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_community_detail;
        layoutInflater = LayoutInflater.from(cxt);
        imgUrl = pre.getString("imgUrl", "");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        pos = intent.getIntExtra("pos", 0);
        isEdit = intent.getBooleanExtra("isEdit", false);
        from = intent.getStringExtra("from");
        // Opening in edit mode records `isRunTime` in preferences. `isEdit` also triggers the
        // auto-scroll in `setListData`.
        if (isEdit) pre.edit().putBoolean("isRunTime", true).commit();
        w = getWidth() - Utils.dpToPx(20);
        dp2Px = Utils.dpToPx(2);
        dp5Px = Utils.dpToPx(5);
        dp7Px = Utils.dpToPx(7);
        dp11Px = Utils.dpToPx(11);
        dp16Px = Utils.dpToPx(16);
        dp28Px = Utils.dpToPx(28);
        dp44Px = Utils.dpToPx(44);
        dp180Px = Utils.dpToPx(180);
        // Frame params with 5dp vertical margins. Below, text/picture block params get 5dp top and
        // bottom margins, and icon params are 28dp squares with a 7dp-left variant for non-first
        // icons.
        fllp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fllp.setMargins(0, Utils.dpToPx(5), 0, Utils.dpToPx(5));
        lllp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lllp.bottomMargin = dp5Px;
        lllp.topMargin = dp5Px;
        lllpIcon = new LinearLayout.LayoutParams(dp28Px, dp28Px);
        lllpIcon2 = new LinearLayout.LayoutParams(dp28Px, dp28Px);
        lllpIcon2.leftMargin = dp7Px;
        // The more button in the wow avatar rows is 44dp wide and 28dp high. The variant with a
        // 7dp left margin is used when it shares a row with avatars.
        lllpMore = new LinearLayout.LayoutParams(dp44Px, dp28Px);
        lllpMore2 = new LinearLayout.LayoutParams(dp44Px, dp28Px);
        lllpMore2.leftMargin = dp7Px;
        typeFace = Typeface.createFromAsset(cxt.getAssets(), "fonts/GARAIT.TTF");
        //获取屏幕宽度
        w = getWidth();
        imm = (InputMethodManager) cxt.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Two side-by-side note thumbnails are each half of the screen width minus 20dp. For
        // example, 1080px minus 60px (20dp at 3x) gives two 510px squares, with the right one
        // shifted 5dp.
        int vW = w - Utils.dpToPx(20);
        lllpPicPoLeft = new LinearLayout.LayoutParams(vW / 2, vW / 2);
        lllpPicPoRight = new LinearLayout.LayoutParams(vW / 2, vW / 2);
        lllpPicPoRight.leftMargin = dp5Px;
        // Defaults to 1 when the preference has never been stored.
        adminLevel =  pre.getInt("adminLevel", 1);
        titleH = pre.getInt("heightTitle", 0) - Utils.dpToPx(7);
        utils = new Utils();
    }

    @Override
    protected void mView() {
        tvTitle.setText("详情");
        llytBtnBack.setVisibility(View.VISIBLE);
        ivActionIcon.setBackgroundResource(R.mipmap.more);
        llytBtnActionIcon.setVisibility(View.VISIBLE);
        llytBtnActionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Utils.isTimestempLoginExpired(pre)){
                    toLoginAct();
                }else {
                    showDialog();
                }
            }
        });
        flytContent.setPadding(0,titleH,0,0);
    }

    @Override
    protected void mController() {
        // Registers this activity with the manager's static callback so network failures reach
        // `onDataErrDown`.
        OkHttpClientManager.setOnDataDownCallBack(this);
        rvList.addOnScrollListener(mHidingScrollListener);
        rvList.setOnScrolledListener(this);
        // Tapping the input overlay outside the edit box closes the panel and keyboard.
        rlytInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rlytInput.isShown())hideRlytInput();
            }
        });
    }

    @Override
    public void onScrollEndListener() {
    }

    @Override
    public void onDataErrDown() {
        if(dialogLoading!=null){
            dialogLoading.dismiss();
        }
        mHandler.sendEmptyMessage(-3);
    }

    private void setHeader() {
        // Inflates the header that matches the card type. Only type "1" uses the note layout and
        // binds `llytPicPo`. Its listeners read `cardDetailBean` when clicked, so the detail
        // response must already be stored, as `dataDetail` ensures.
        if(type.equals("1")){
            header = layoutInflater.inflate(R.layout.v_community_detail_note_header, rvList, false);
            llytPicPo = (LinearLayout)header.findViewById(R.id.llytPicPo);
        }else {
            header = layoutInflater.inflate(R.layout.v_community_detail_header, rvList, false);
        }
        ivAdd = (ImageView) header.findViewById(R.id.ivAdd);
        ivIcon = (ImageView) header.findViewById(R.id.ivIcon);
        ivLv = (ImageView) header.findViewById(R.id.ivLv);
        ivSLv = (ImageView) header.findViewById(R.id.ivSLv);
        ivSex = (ImageView) header.findViewById(R.id.ivSex);
        tvName = (TextView) header.findViewById(R.id.tvName);
        tvAddress = (TextView) header.findViewById(R.id.tvAddress);
        tvContent = (TextView) header.findViewById(R.id.tvContent);
        tvTime = (TextView) header.findViewById(R.id.tvTime);
        ivPic = (ImageView)header.findViewById(R.id.ivPic);
        ivPicPoLeft = (ImageView)header.findViewById(R.id.ivPicPoLeft);
        ivPicPoRight = (ImageView)header.findViewById(R.id.ivPicPoRight);
        tvWowValue = (TextView) header.findViewById(R.id.tvWowValue);
        tvWowValueUnit = (TextView) header.findViewById(R.id.tvWowValueUnit);
        llytHeadIcon = (LinearLayout)header.findViewById(R.id.llytHeadIcon);
        ivWow = (MImageView)header.findViewById(R.id.ivWow);
        tvComment = (TextView)header.findViewById(R.id.tvComment);
        llytComment = (LinearLayout) header.findViewById(R.id.llytComment);
        llContent = (LinearLayout) header.findViewById(R.id.llContent);
        rlWow = (RelativeLayout) header.findViewById(R.id.rlWow);
        llNull = (LinearLayout) header.findViewById(R.id.llNull);
        tvCommentNull = (TextView) header.findViewById(R.id.tvCommentNull);
        ivNull = (ImageView)header.findViewById(R.id.ivNull);
        ivFire = (MImageView)header.findViewById(R.id.ivFire);
        ivFire.setClickCol(R.color.pressed);
        // The fire icon opens the wow list for this card, passing whether the user has already
        // wowed.
        ivFire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(cxt,WowListAct.class);
                intent.putExtra("id",id);
                intent.putExtra("isHasWow",cardDetailBean.isHasWow());
                startActivityForResult(intent, 0);
                Utils.overridePendingFadeEnter(cxt);
            }
        });
        if(type.equals("1")){
            tvContent.setVisibility(View.GONE);
        }
        ivWow.setClickCol(R.color.pressed);
        tvWowValue.setTypeface(typeFace);
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Utils.isTimestempLoginExpired(pre)){
                    toLoginAct();
                }else {
                    Intent intent = new Intent(cxt, UserCenterAct.class);
                    intent.putExtra("memberId", cardDetailBean.getMemberId());
                    startActivityForResult(intent, 0);
                    Utils.overridePendingFadeEnter(cxt);
                }
            }
        });
        // A second wow is refused with a toast. Otherwise the wow screen opens for a result, which
        // `onActivityResult` handles under the action "wow".
        ivWow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Utils.isTimestempLoginExpired(pre)){
                    toLoginAct();
                }else {

                    if (cardDetailBean.isHasWow()) {
                        Toast.makeText(cxt, "你已经WOW过了哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(cxt, WowAct.class);
                        intent.putExtra("id", id);
                        startActivityForResult(intent, 0);
                        Utils.overridePendingFadeEnter(cxt);
                    }
                }
            }
        });
    }

    /**
     * Builds one horizontal avatar row with 5dp top padding. `addHeadIcon` starts a new one
     * whenever the current row is full.
     */
    private LinearLayout setLinearLayout() {
        LinearLayout llyt = new LinearLayout(cxt);
        llyt.setPadding(0, dp5Px, 0, 0);
        llyt.setOrientation(LinearLayout.HORIZONTAL);
        return llyt;
    }

    public void setAllData() {
        // The loading dialog is shown before the detail request and is handed to the HTTP
        // callbacks, which receive it for dismissal.
        dialogLoading.show();
        dataDetail();
    }

    public void setListData() {
        // Three cases: the first call wraps a new adapter in the header/footer adapter, attaches
        // and measures the header. A refresh replaces all items and clears `isRefresh`. Any other
        // call appends the latest page. `dataCount` comes from the inner adapter, so the header is
        // not counted.
        if (mDataAdapter == null) {
            // 第二步 自定义adapter
            mDataAdapter = new CommunityDetailAdapter(cxt, this, entityList, imgUrl, getWidth(),pre,etInput);
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mDataAdapter);
            // 第三步，设置适配器
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
            RecyclerViewUtils.setHeaderView(rvList, header);
            MeasureView.measureView(header);
            rvHeaderH = header.getMeasuredHeight();
        } else if (isRefresh) {
            isRefresh = false;
            mDataAdapter.setItems(entityList);
        } else {
            mDataAdapter.addItems(entityList);
        }
        dataCount = mDataAdapter.getItemCount();
        // In edit mode the list scrolls to adapter position 5 after 200ms, giving the newly set
        // items time to be laid out.
        if(isEdit){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rvList.smoothScrollToPosition(5);
                }
            },200);
        }
    }

    public void notifyDataSetChanged(){
        // Requires `setListData` to have created the wrapper adapter first. Before that the field
        // is null.
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }
    /**
     * 加载更多操作
     */
    private void loadNextPage() {
        // 获取当前的状态
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvList);
        // While a request is running, or after a network error, scrolling does not start another
        // load. The error state is left only through the footer retry.
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError ) {
            return;
        }
        // Example: with `dataTotal` 45, after two pages `dataCount` is 40, so page 2 is requested.
        // After it arrives `dataCount` is 45 and the footer switches to the end state.
        if (dataCount < dataTotal) {
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 20, LoadingFooter.State.Loading, null);
            if (NetworkUtils.isNetAvailable(this)) {
                isMore = true;
                dataList(true);
            } else {
                mHandler.sendEmptyMessage(-3);
            }
        } else {
            // 已经显示了所有的数据
            RecyclerViewStateUtils.setFooterViewState(this, rvList, 5, LoadingFooter.State.TheEnd, null);
        }
    }
    /**
     * Gate that lets a response advance `page`. It is set by each load request and cleared after
     * each response.
     */
    private boolean isMore = true;
    private void dataList(boolean isShow) {
        // Requests one page of 20 comments for this card. `isShow` is handed to `HttpCallback`
        // along with the loading dialog.
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("cardId",id);
        hashMap.put("page",page + "");
        hashMap.put("pageSize","20");
        dataDown.OkHttpGet(cxt, Url.commentList, hashMap, dialogLoading, new HttpCallback(cxt,dialogLoading,isShow){
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call,e);
                if(dialogLoading!=null){
                    dialogLoading.dismiss();
                }
            }

            @Override
            public void success(String result) {
                super.success(result);
                CommunityDetailList response = new Gson().fromJson(result, CommunityDetailList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(),dialogLoading)) {
                    // A page-0 response re-enables the page advance, so a refresh after posting or
                    // deleting moves on to page 1.
                    if(page==0){
                        isMore = true;
                    }
                    entityList = response.getData().getRows();
                    if(page==0)firstPageList = entityList;
                    dataTotal = response.getData().getCount();
                    llNull.setVisibility(View.GONE);
                    // With no comments, the empty view is shown and its text opens the comment
                    // input.
                    if(dataTotal==0){
                        llNull.setVisibility(View.VISIBLE);
                        Utils.setPic(cxt,R.mipmap.null_comment2,ivNull);
                        tvCommentNull.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toComment();
                            }
                        });
                    }
                    mHandler.sendEmptyMessage(-1);
                    flytContent.setVisibility(View.VISIBLE);
                    // page moves forward at most once per response, and only when rows came back.
                    // isMore is cleared right after, so a second response without a new
                    // loadNextPage or footer retry cannot skip a page.
                    if(entityList.size() > 0&&isMore){
                        page++;
                    }
                    isMore = false;
                    // The total, not the page size, is what the counters show. `valueFormat` also
                    // fills the unit view for large numbers.
                    num = dataTotal;
                    tvNews.setText(num + "");
                    if(num==0){
                        llytComment.setVisibility(View.GONE);
                        tvNews.setVisibility(View.GONE);
                    }else {
                        llytComment.setVisibility(View.VISIBLE);
                        tvComment.setText("评论（" + Utils.valueFormat(num, null) + "）");
                        tvNews.setVisibility(View.VISIBLE);
                        tvNews.setTypeface(typeFace);
                        tvNews.setText("" + Utils.valueFormat(num, tvNewsUnit));
                    }
                }
            }
        });
    }

    /**
     * Fetches the card from a URL built from the card id. The order matters: `setHeader` binds the
     * views that `setNoteContent` and `setValue` fill, and `dataList` runs last because its
     * success uses header views such as `llNull`. A rejected response closes the screen.
     */
    private void dataDetail() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.communityCardDetail+id+"/detail", hashMap, dialogLoading, new HttpCallback(cxt,dialogLoading,false) {

            @Override
            public void success(String result) {
                super.success(result);
                CommunityDetail response = new Gson().fromJson(result, CommunityDetail.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    memberInfoBean = response.getData().getMemberInfo();
                    cardDetailBean = response.getData().getCardDetail();
                    isSelf = cardDetailBean.getIsSelf();
                    // The numeric type is turned into a string, and the rest of the class compares
                    // against "0" and "1".
                    type = cardDetailBean.getType() + "";
                    setHeader();
                    if(type.equals("1")){
                        contentEntities = cardDetailBean.getContent();
                        setNoteContent();
                    }
                    setValue();
                    dataList(true);
                }else {
                    back();
                }
            }
        });
    }

    /**
     * Current follow state of the card's author, passed back on back press.
     */
    boolean isFollow;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {//修改回车键功能
            if(imm.isActive()){
                content = etInput.getText().toString().trim();
                if (content.length() > 0) {
                    dataSendEdit();
                }else {
                    hideRlytInput();
                }

            }

            return true;
        } else if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            rlytInput.setVisibility(View.GONE);
            return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @OnClick({R.id.llytShare,R.id.llytNews})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llytShare:
                if(!Utils.isTimestempLoginExpired(pre)){
                    toLoginAct();
                }else {
                    if(key==null){
                        getShareKey();
                    }else {
                        toShare();
                    }
                }
                break;
            case R.id.llytNews:
                isllytNews = true;
                if(history!=null&&history.length()>0){
                    etInput.setText(history);
                    etInput.setSelection(history.length());
                }
                toComment();
                break;
        }
    }

    /**
     * Share key from the server, null until `getShareKey` succeeds.
     */
    private String key;
    private void getShareKey() {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpPost(cxt, Url.seniorShare, hashMap, dialogLoading, new HttpCallback(this,dialogLoading,true) {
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

    /**
     * The description is the first text block (type 0) that is not blank. The picture is the first
     * card image requested at width 200. The link is the `cardDetail` preference prefix plus the
     * card id and the share key as a query parameter.
     */
    private void toShare() {
        String shareContent = "";
        String picUrl = "";
        List<CommunityDetail.DataEntity.CardDetailEntity.ContentEntity> contentBeans = cardDetailBean.getContent();
        if (contentBeans != null && contentBeans.size() > 0) {
            for (CommunityDetail.DataEntity.CardDetailEntity.ContentEntity contentBean : contentBeans) {
                if (contentBean.getType() == 0) {
                    if (contentBean.getData().trim().length() > 0) {
                        shareContent = contentBean.getData();
                        break;
                    }
                }
            }
        }
        List<String> path = cardDetailBean.getImage();
        if (path != null&&path.size()>0) {
            picUrl = imgUrl + path.get(0) + Utils.getPicWidth(200);
        }
        new Share(cxt, CommunityDetailAct.this, pre, dialogLoading, dataDown).showDialog(
                cardDetailBean.get_id(),
                "我通过任意门把美玩的时尚笔记分享给你",
                shareContent,
                pre.getString("cardDetail", "")+ cardDetailBean.get_id()+"?shareKey="+key,
                picUrl,
                null,
                null);
    }

    /**
     * Top-level comment: no source id, with the default input hint.
     */
    private void toComment() {
        if (!Utils.isTimestempLoginExpired(pre)) {
            toLoginAct();
        } else {
            sendNews(COMMENT, null, getString(R.string.input_info));
        }
    }

    /**
     * The reply type and target are always updated. The panel and keyboard are only shown when the
     * panel is hidden, so a second call while open just changes the hint and target.
     */
    public void sendNews(int type, String id, String hint) {
        typeReply = type;
        sendId = id;
        etInput.setHint(hint);
        if (!rlytInput.isShown()) {
            rlytInput.setVisibility(View.VISIBLE);
            Utils.setFocusable(etInput);
            Utils.showInputkeyboard(imm,rlytInput);
        }
    }

    /**
     * Tags are appended to `tvContent` as clickable `#tag#` spans. For non-note cards the first
     * non-blank text block follows them. One image, or any type "0" card, shows a single picture;
     * otherwise the first two images go into the side-by-side pair. The cached URLs skip reloading
     * an image that is already shown.
     */
    private void setValue() {
        tvName.setText(memberInfoBean.getNickName());
        CommunityDetail.DataEntity.MemberInfoEntity.SchoolInfoEntity schoolInfoBean = memberInfoBean.getSchoolInfo();
        String str;
        if (schoolInfoBean == null) {
            str = getString(R.string.null_school);
        } else {
            str = schoolInfoBean.getName();
        }
        tvAddress.setText(str);
        tvContent.setVisibility(View.GONE);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        List<String> tags = cardDetailBean.getTags();
        int n = tags.size();
        for (int i = 0; i < n; i++) {
            str = tags.get(i);
            tvContent.setVisibility(View.VISIBLE);
            String s;
            if(i==n){
                s = "#" + str + "#";
            }else {
                s = "#" + str + "# ";
            }
            SpannableString sp = new SpannableString(s);
            sp.setSpan(new Clickable(str), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.append(sp);
        }
        if (!type.equals("1")) {
            List<CommunityDetail.DataEntity.CardDetailEntity.ContentEntity> contentBean = cardDetailBean.getContent();
            if (contentBean != null && contentBean.size() > 0) {
                n = contentBean.size();
                for (int i = 0; i < n; i++) {
                    if (contentBean.get(i).getType() == 0) {
                        if (contentBean.get(i).getData().trim().length() > 0) {
                            tvContent.setVisibility(View.VISIBLE);
                            tvContent.append(cardDetailBean.getContent().get(i).getData());
                            break;
                        }
                    }
                }
            }
        }
        setFollow(cardDetailBean.isHasFollowed());
        tvTime.setText("发表时间：" + Utils.getTime(Utils.getTime(cardDetailBean.getCreatedAt())));
        tvWowValue.setTypeface(typeFace);
        int value = cardDetailBean.getWowValue();
        setRLWow(value,rlWow);
        tvWowValue.setText(Utils.valueFormat(value, tvWowValueUnit));
        value = cardDetailBean.getBrowseNums();
        if(value==0){
            tvEye.setVisibility(View.GONE);
        }else {
            tvEye.setVisibility(View.VISIBLE);
            tvEye.setTypeface(typeFace);
            tvEye.setText(Utils.valueFormat(value, tvEyeUnit));
        }
        UtilsShowPic.setIcon(cxt, ivIcon, memberInfoBean.getHeadImg());
        ivLv.setVisibility(View.VISIBLE);
        List<String> path = cardDetailBean.getImage();
        // The image count selects the layout. The pair branch is reached only when there are at
        // least two images, so `path.get(1)` exists there.
        int n1 = path != null ? path.size() : 0;
        ivPic.setVisibility(View.GONE);
        if (path != null&&path.size()>0) {
            if (n1 == 1 || type.equals("0")) {
                ivPic.setVisibility(View.VISIBLE);
                String url = imgUrl + path.get(0) + Utils.getPicWidth(w / 2);
                if (!urlPic.equals(url)) {
                    Utils.setSinglePic(cxt, url, ivPic, w );
                    urlPic = url;
                }            } else {
                llytPicPo.setVisibility(View.VISIBLE);
                ivPicPoLeft.setLayoutParams(lllpPicPoLeft);
                ivPicPoRight.setLayoutParams(lllpPicPoRight);
                String urlPic = imgUrl + path.get(0) + Utils.getPicWidth(w / 3);
                if (!urlPicLeft.equals(urlPic)) {
                    Utils.showAdPic(cxt, urlPic, ivPicPoLeft);
                    urlPicLeft = urlPic;
                }
                urlPic = imgUrl + path.get(1) + Utils.getPicWidth(w / 3);
                if (!urlPicRight.equals(urlPic)) {
                    Utils.showAdPic(cxt, urlPic, ivPicPoRight);
                    urlPicRight = urlPic;
                }
            }
        }
        // -1 is passed as the senior level when the member has no senior membership.
        getW = utils.setSexAndLV(cxt, getW, w, ivIcon, ivAdd, tvName, memberInfoBean.getLevel(), memberInfoBean.getSex(), imgUrl, ivLv, ivSex, 30, memberInfoBean.getSeniorMember()!=null?memberInfoBean.getSeniorMember().getLevel():-1, ivSLv);
        addHeadIcon();
    }
    /**
     * The more button is inflated anew on each `addHeadIcon` call, because the previous one
     * belonged to rows that are removed.
     */
    private View more;
    /**
     * Last loaded URLs for the single picture and the left and right thumbnails. They start empty
     * so the first load always differs.
     */
    private String urlPic = "";
    private String urlPicLeft = "";
    private String urlPicRight = "";
    /**
     * Lays out wow avatars in wrapped rows. Each avatar adds 28dp plus a 7dp gap to `llytW`, and a
     * new row starts once `llytW` exceeds the width minus 11dp. With a 360dp screen the limit is
     * 349dp: ten avatars reach 350dp, so the eleventh starts row two. The more button then needs
     * 44dp more room, or it gets its own row.
     */
    private void addHeadIcon() {
        more = layoutInflater.inflate(R.layout.more_community, llytHeadIcon, false);
        llytHeadIcon.removeAllViews();
        List<CommunityDetail.DataEntity.CardDetailEntity.WowEntity.RowsEntity> listBeans = cardDetailBean.getWow().getRows();
        int n = listBeans != null ? listBeans.size() : 0;
        int llytW = 0;
        if(n>0)llytHeadIcon.setVisibility(View.VISIBLE);
        LinearLayout llyt = setLinearLayout();
        for (int i = 0; i < n; i++) {
            final CommunityDetail.DataEntity.CardDetailEntity.WowEntity.RowsEntity rowsEntity = listBeans.get(i);
            ImageView ivIcon = new ImageView(cxt);
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("memberId", rowsEntity.getMemberId());
                    Utils.toAct(cxt, UserCenterAct.class, intent);
                }
            });
            ivIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            UtilsShowPic.setIcon(cxt, ivIcon, rowsEntity.getMemberInfo() != null ? rowsEntity.getMemberInfo().getHeadImg() : null);
            if (llytW > w - dp11Px) {
                llytW = 0;
                llyt = setLinearLayout();
            }
            // The first avatar of each row has no left margin, and the rest get 7dp. A row is
            // attached to the container only when its first avatar is placed.
            if (i != 0 && llytW != 0) {
                llyt.addView(ivIcon,lllpIcon2);
            } else {
                llytHeadIcon.addView(llyt);
                llyt.addView(ivIcon,lllpIcon);
            }
            llytW += dp28Px + dp7Px;
        }
        if (llytW + dp44Px > w - dp11Px) {
            llyt =  setLinearLayout();
            llytHeadIcon.addView(llyt);
            llyt.addView(more,lllpMore);
        } else {
            //注意加到当前的LinearLayout之中
            llyt.addView(more,lllpMore2);
        }
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(cxt,WowListAct.class);
                intent.putExtra("id",id);
                intent.putExtra("isHasWow",cardDetailBean.isHasWow());
                startActivityForResult(intent, 0);
                Utils.overridePendingFadeEnter(cxt);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK gets every result first. A "wow" result adds the returned value to the
        // card's original value, for example 120 + 5 = 125. It marks the card as wowed and puts
        // the current user, built from preferences, at the front of the avatar list before
        // redrawing it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String act = data.getAction();
            if (act != null && act.equals("wow")) {
                isWow = true;
                wowValueAdd = data.getIntExtra("value", 0);
                wowValue = cardDetailBean.getWowValue() + wowValueAdd;
                setRLWow(wowValue,rlWow);
                tvWowValue.setText(Utils.valueFormat(wowValue, tvWowValueUnit));
                cardDetailBean.setHasWow(true);
                CommunityDetail.DataEntity.CardDetailEntity.WowEntity.RowsEntity bean = new CommunityDetail.DataEntity.CardDetailEntity.WowEntity.RowsEntity();
                CommunityDetail.DataEntity.CardDetailEntity.WowEntity.RowsEntity.MemberInfoEntity memberInfoBean = new CommunityDetail.DataEntity.CardDetailEntity.WowEntity.RowsEntity.MemberInfoEntity();
                memberInfoBean.setHeadImg(pre.getString("headimgurl", ""));
                memberInfoBean.setNickName(pre.getString("nickname", ""));
                bean.setMemberId(pre.getString("userId", ""));
                bean.setMemberInfo(memberInfoBean);
                List<CommunityDetail.DataEntity.CardDetailEntity.WowEntity.RowsEntity> rowsEntities = cardDetailBean.getWow().getRows();
                // The card may have no rows list yet, in which case a new one holding just this
                // user is installed.
                if (rowsEntities == null) {
                    List<CommunityDetail.DataEntity.CardDetailEntity.WowEntity.RowsEntity> list = new ArrayList<>();
                    list.add(bean);
                    cardDetailBean.getWow().setRows(list);
                } else {
                    cardDetailBean.getWow().getRows().add(0, bean);
                }
                addHeadIcon();
            } else if (act != null && act.equals("from_userCenter")) {
                setFollow(data.getBooleanExtra("isFollowed", false));
            }
        }
    }

    /**
     * Posts the text captured in `dispatchKeyEvent`. `sourceId` is sent only for replies. Success
     * closes the panel, clears the box and reloads comments from the first page.
     */
    private void dataSendEdit() {
        UMengStatistics.setUmengStatistics(cxt,UMengStatistics.comment);
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("cardId",id);
        hashMap.put("type",typeReply+"");
        hashMap.put("content",content);
        if (sendId != null) {
            hashMap.put("sourceId", sendId);
        }
        dataDown.OkHttpPost(cxt, Url.commentSave, hashMap, dialogLoading, new HttpCallback(cxt,dialogLoading,false) {
            @Override
            public void success(String result) {
                super.success(result);
                CommentSave response = new Gson().fromJson(result, CommentSave.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(),dialogLoading)) {
                    hideRlytInput();
                    etInput.setText("");
                    setCommunityList();
                }
            }
        });
    }

    private void hideRlytInput() {
        Utils.hideInputkeyboard(imm,etInput);
        rlytInput.setVisibility(View.GONE);
    }

    /**
     * Reloads comments from page 0. `isRefresh` makes `setListData` replace the items instead of
     * appending them.
     */
    private void setCommunityList() {
        page = 0;
        isRefresh = true;
        dataList(true);
    }

    /**
     * Deletes a comment; the parameter is the comment id and shadows the card's `id` field. On
     * success the list reloads from page 0.
     */
    public void delCommunity(String id) {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpPost(cxt, Url.commentDelete + id + "/delete", hashMap, dialogLoading, new HttpCallback(cxt,dialogLoading,false) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    if (response.getErr() == 0) {
                        Toast.makeText(CommunityDetailAct.this, "删除成功", Toast.LENGTH_SHORT).show();
                        setCommunityList();
                    }
                }
            }
        });
    }

    /**
     * Parallel lists reused by `sendBroadcase`, one entry per passed-back comment, cleared on each
     * call.
     */
    private ArrayList<Integer> arrIsSelf = new ArrayList<>();
    private ArrayList<String> arrCardId = new ArrayList<>();
    private ArrayList<String> arrId = new ArrayList<>();
    private ArrayList<String> arrContent = new ArrayList<>();
    private ArrayList<String> arrSourceNickname = new ArrayList<>();
    private ArrayList<String> arrSourceId = new ArrayList<>();
    private ArrayList<String> arrNickName = new ArrayList<>();

    @Override
    public void onBackPressed() {
        if(from!=null){
            if(from.equals("from_gambitDetailAct")){
                i = sendBroadcase(new Intent("gambitDetailAct"),"from_gambitDetailAct");
                if(i!=null){
                    sendBroadcast(i);
                }
            }else if(from.equals("from_communityFragment")){
                Intent intent = sendBroadcase(new Intent("communityFragment"),"from_communityFragment");
                if(intent!=null){
                    sendBroadcast(intent);
                }
            }else if(from.equals("from_userCenter")){
                Intent intent = new Intent();
                intent.setAction("1");
                if(cardDetailBean!=null)intent.putExtra("browseNums",cardDetailBean.getBrowseNums() + 1);
                // When no wow was added this session, `wowValue` is 0 and the card's original
                // value is reported instead.
                intent.putExtra("wowValue",wowValue == 0 && cardDetailBean != null?cardDetailBean.getWowValue():wowValue);
                if(cardDetailBean!=null)intent.putExtra("id",cardDetailBean.get_id());
                setResult(RESULT_OK, intent);
            }
        }
        super.onBackPressed();
    }

    /**
     * Adds the card's counters and state, then up to three page-0 comments. If no first page ever
     * loaded it returns null and the caller sends nothing. A missing source becomes empty strings
     * so all lists keep the same indices; `arrCardId` and `arrId` both receive the comment's id.
     */
    private Intent sendBroadcase(Intent intent,String from) {
        intent.putExtra("type",from);
        intent.putExtra("pos", pos);
        if(cardDetailBean!=null)intent.putExtra("browseNum", cardDetailBean.getBrowseNums() + 1);
        intent.putExtra("commentNum", num);
        intent.putExtra("wowValue", wowValueAdd);
        intent.putExtra("isWow", isWow);
        intent.putExtra("id", id);
        intent.putExtra("isFollow",isFollow);
        arrIsSelf.clear();
        arrCardId.clear();
        arrId.clear();
        arrContent.clear();
        arrSourceNickname.clear();
        arrSourceId.clear();
        arrNickName.clear();
        if(firstPageList == null){
            intent = null;
        }else {
            int num = firstPageList.size();
            if(num > 3)num = 3;
            for(int j = 0; j<num;j++){
                CommunityDetailList.DataBean.RowsBean bean = firstPageList.get(j);
                arrIsSelf.add(bean.getIsSelf());
                arrCardId.add(bean.get_id());
                arrId.add(bean.get_id());
                arrContent.add(bean.getContent());
                if(bean.getSourceNickname()!=null){
                    arrSourceNickname.add(bean.getSourceNickname());
                    arrSourceId.add(bean.getSourceId());
                }else {
                    arrSourceNickname.add("");
                    arrSourceId.add("");
                }
                arrNickName.add(bean.getMember() != null ? bean.getMember().getNickName() : "");
            }
            intent.putIntegerArrayListExtra("arrIsSelf",arrIsSelf);
            intent.putStringArrayListExtra("arrCardId",arrCardId);
            intent.putStringArrayListExtra("arrId",arrId);
            intent.putStringArrayListExtra("arrContent",arrContent);
            intent.putStringArrayListExtra("arrSourceNickname",arrSourceNickname);
            intent.putStringArrayListExtra("arrSourceId",arrSourceId);
            intent.putStringArrayListExtra("arrNickName",arrNickName);
        }
        return intent;
    }

    /**
     * After each successful call the follow button swaps to the opposite listener, so taps
     * alternate between follow and unfollow.
     */
    private View.OnClickListener onAddFollow = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!Utils.isTimestempLoginExpired(pre)){
                toLoginAct();
            }else {
                addFollow();
            }
        }
    };
    private View.OnClickListener onUnFollow = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(!Utils.isTimestempLoginExpired(pre)){
                toLoginAct();
            }else {
                unFollow();
            }
        }
    };

    /**
     * Follows the card's author. Success updates `isFollow`, the icon and the listener together.
     */
    private void addFollow() {
        UMengStatistics.setUmengStatistics(cxt,UMengStatistics.follow);
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("parentId",cardDetailBean.getMemberId());
        dataDown.OkHttpPost(cxt, Url.followSave, hashMap, dialogLoading, new HttpCallback(cxt,dialogLoading,true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    isFollow = true;
                    ivAdd.setBackgroundResource(R.mipmap.fen_added);
                    ivAdd.setOnClickListener(onUnFollow);
                }
            }
        });
    }

    private void unFollow() {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("parentId",cardDetailBean.getMemberId());
        dataDown.OkHttpPost(cxt, Url.followCancel, hashMap, dialogLoading, new HttpCallback(cxt,dialogLoading,true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    isFollow = false;
                    ivAdd.setBackgroundResource(R.mipmap.fen_add);
                    ivAdd.setOnClickListener(onAddFollow);
                }
            }
        });
    }

    private void setRLWow(int wowValue,RelativeLayout rlWow) {
        // The wow area is hidden while the value is 0.
        if(wowValue==0){
            rlWow.setVisibility(View.GONE);
        }else {
            rlWow.setVisibility(View.VISIBLE);
        }
    }

    private Dialog dialogReport;
    /**
     * The sheet is built once and cached. Its top action, delete for own cards and report
     * otherwise, is fixed from `isSelf` at first show. Setting y to the display height pushes the
     * window to the bottom edge at full width.
     */
    private void showDialog() {
        if (dialogReport == null) {
            dialogReport = new Dialog(cxt, R.style.dialog);
            View view = getLayoutInflater().inflate(R.layout.dialog_select, null);
            dialogReport.setContentView(view, new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialogReport.getWindow();
            TextView tvTop = (TextView)view.findViewById(R.id.tvTop);
            LinearLayout del = (LinearLayout)view.findViewById(R.id.llDel);
            LinearLayout cancel = (LinearLayout)view.findViewById(R.id.llCancel);
            if(isSelf==1) {
                tvTop.setText("删除");
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialogHint();
                    }
                });
            }else {
                tvTop.setText("举报");
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cardReport();
                    }
                });
            }
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogReport.dismiss();
                }
            });
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogReport.onWindowAttributesChanged(wl);
        }
        dialogReport.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection looks views up in the activity, so it needs the layout inflated by this point.
        // The base `onCreate` runs first.
        ButterKnife.inject(this);
    }

    // 话题标签，点击进入话题详情
    class Clickable extends ClickableSpan {

        /**
         * Tag text without the surrounding `#`, passed to the topic screen as `name`.
         */
        private String name;

        public Clickable(String name) {
            this.name = name;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Tags keep the span's default drawing but use the pick colour and no underline.
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(cxt,R.color.pick));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.putExtra("name",name);
            Utils.toAct(cxt, GambitDetailAct.class,intent);
        }
    }
    /**
     * Reports the card. Only a successful response with error code 0 closes the sheet and shows
     * the confirmation.
     */
    private void cardReport() {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpPost(cxt, Url.cardReport+id+"/report", hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading,true){
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    if (response.getErr() == 0) {
                        if(dialogReport!=null&&dialogReport.isShowing())dialogReport.dismiss();
                        Toast.makeText(CommunityDetailAct.this, "已举报", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Deletes the card. On success it notifies the screen named by `from`: a broadcast to the
     * community or user-centre screen or gambit detail, each with its own action and type, or a
     * "del" result for the news list. Then it closes.
     */
    private void dataDel() {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpPost(cxt, Url.cardDel+id+"/delete", hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading,true){
            @Override
            public void success(String result) {
                super.success(result);
                DelCard response = new Gson().fromJson(result, DelCard.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    if("from_communityFragment".equals(from)){
                        i = new Intent("communityFragment");
                        i.putExtra("type","from_communityDetailAct");
                        i.putExtra("id",id+"");
                        sendBroadcast(i);
                        back();
                    }else if("from_userCenter".equals(from)){
                        i = new Intent("from_userCenter");
                        i.putExtra("type","from_userCenter");
                        i.putExtra("id",id+"");
                        sendBroadcast(i);
                        back();
                    }else if("from_gambitDetailAct".equals(from)){
                        i = new Intent("gambitDetailAct");
                        i.putExtra("type","del");
                        i.putExtra("id",id+"");
                        sendBroadcast(i);
                        back();
                    }else if("from_newslist".equals(from)){
                        setResult(RESULT_OK,new Intent().setAction("del"));
                        back();
                    }else {
                        back();
                    }
                }
            }
        });
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Rebuilds the note body from its blocks in order: type 0 is text, 1 is an image fetched at
     * half the screen width and shown at the width minus 16dp, 2 is a product card. Other types
     * are skipped. Clearing first keeps a repeated call from duplicating views.
     */
    private void setNoteContent() {
        llContent.setVisibility(View.VISIBLE);
        llContent.removeAllViews();
        int n = contentEntities.size();
        for (int i = 0; i < n; i++) {
            CommunityDetail.DataEntity.CardDetailEntity.ContentEntity contentEntity = contentEntities.get(i);
            if(contentEntity.getType() == 0){
                vText = getLayoutInflater().inflate(R.layout.v_note_text, null);
                TextView tv = (TextView) vText.findViewById(R.id.tv);
                tv.setText(contentEntity.getData());
                llContent.addView(vText, lllp);

            }else if(contentEntity.getType()  == 1){
                vPic = getLayoutInflater().inflate(R.layout.v_community_detail_note_pic, null);
                ImageView iv = (ImageView)vPic.findViewById(R.id.ivPic);
                llContent.addView(vPic, lllp);
                Utils.setSinglePic(cxt, imgUrl + contentEntity.getData() + Utils.getPicWidth(w / 2),
                        iv, w-Utils.dpToPx(16));

            }else if(contentEntity.getType()  == 2){
                addGoods(contentEntity.getObj());
            }
        }
    }

    /**
     * Builds one product card. The red-package button is hidden on the user's own card. The
     * introduction, if present, is prefixed in brackets. The market price is struck through, and a
     * discount of "NaN" hides the discount label.
     */
    private void addGoods(final CommunityDetail.DataEntity.CardDetailEntity.ContentEntity.ObjEntity objEntity) {
        vGoods = getLayoutInflater().inflate(R.layout.v_goods,null);
        LinearLayout ll = (LinearLayout) vGoods.findViewById(R.id.ll);
        ImageView ivIcon = (ImageView)vGoods.findViewById(R.id.ivIcon);
        TextView tvName = (TextView)vGoods.findViewById(R.id.tvName);
        TextView tvPrice = (TextView)vGoods.findViewById(R.id.tvPrice);
        TextView tvOriginalPrice = (TextView)vGoods.findViewById(R.id.tvOriginalPrice);
        TextView tvDiscount = (TextView)vGoods.findViewById(R.id.tvDiscount);
        TextView tvRedPackage = (TextView)vGoods.findViewById(R.id.tvRedPackage);
        if(cardDetailBean.getIsSelf()==1){
            tvRedPackage.setVisibility(View.GONE);
        }else {
            tvRedPackage.setVisibility(View.VISIBLE);
        }
        tvRedPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the card id and product details that the red-package result screen needs.
                useRedPackage(cardDetailBean.get_id()+"",objEntity.get_id()+"",objEntity.getImages(),objEntity.getName(),objEntity.getInventoryCount(),objEntity.getStatus());
            }
        });
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id",objEntity.get_id()+"");
                intent.putExtra("icon",objEntity.getImages());
                Utils.toAct(cxt, DetailsAct.class, intent);
            }
        });
        Utils.showPic(cxt, imgUrl + objEntity.getImages(), ivIcon);
        String str = objEntity.getIntroduction();
        if(str!=null){
            str = "【"+ objEntity.getIntroduction() + "】 ";
        }else {
            str = "";
        }
        tvName.setText(str + objEntity.getName());
        tvPrice.setText("￥" + objEntity.getPrice());
        str = "￥"+objEntity.getMarketPrice();
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new StrikethroughSpan(),0,str.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOriginalPrice.setText(ss);
        if(objEntity.getDiscount().equals("NaN")){
            tvDiscount.setVisibility(View.GONE);
        }else {
            tvDiscount.setText(objEntity.getDiscount() + "折");
        }
        llContent.addView(vGoods, lllp);
    }

    private void showDialogHint() {
        final NormalDialog dialog = new NormalDialog(cxt);
        // Only the second button listener deletes the card; both dismiss the dialog.
        Mdialog.mDialog(cxt, dialog, "删除就追不回来了哦，确定要删除吗？", "确定", "取消", new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                dataDel();
            }
        });
    }

    /**
     * Claims a coupon for the product on this card. On error code 0 it opens the result screen
     * with the returned price. `isEndShow` is added only when `count` is positive and `status` is
     * 2.
     */
    private void useRedPackage(String id, final String product, final String icon, final String name, final int count, final int status) {
        UMengStatistics.setUmengStatistics(cxt,UMengStatistics.cardBonus);
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("cardId",id);
        hashMap.put("product",product);
        dataDown.OkHttpPost(cxt, Url.couponReceive, hashMap, dialogLoading, new HttpCallback(cxt,dialogLoading,true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    if(response.getErr()==0){
                        Intent intent = new Intent();
                        intent.putExtra("price",response.getData());
                        intent.putExtra("id",product);
                        intent.putExtra("icon",icon);
                        intent.putExtra("shareName",name);
                        if(count>0&&status==2)intent.putExtra("isEndShow",true);
                        Utils.toAct(cxt, RedPackageShowAct.class,intent);
                    }
                }
            }
        });
    }

    /**
     * Records the state for the back-press broadcast. On the user's own card the follow button is
     * hidden. Otherwise the icon and listener are set so the next tap does the opposite action.
     */
    private void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
        if(cardDetailBean.getIsSelf()==1){
            ivAdd.setVisibility(View.GONE);
        }else {
            if(isFollow){
                ivAdd.setBackgroundResource(R.mipmap.fen_added);
                ivAdd.setOnClickListener(onUnFollow);
            }else {
                ivAdd.setBackgroundResource(R.mipmap.fen_add);
                ivAdd.setOnClickListener(onAddFollow);
            }
        }
    }

}
