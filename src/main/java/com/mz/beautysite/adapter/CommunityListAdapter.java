/*
 * Feeds a RecyclerView with community posts, one item_community_list row per RowsBean, and handles
 * the actions on each row. onBindViewHolder fills a possibly recycled row from its bean: up to
 * three comments, the follow button, one large or two small pictures, tags and text, up to five
 * wow avatars and the counters. It also sets click listeners that open other activities, post to
 * the server through DataDown, or pass the event to one of two static onCommunityListCallBack
 * listeners chosen by typeAct. Server replies and results from other screens come back through
 * setNum, setIcon and the follow and delete callbacks. These change the beans in entities in place
 * and then ask the RecyclerView to redraw.
 */
package com.mz.beautysite.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.CommunityDetailAct;
import com.mz.beautysite.act.GambitDetailAct;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.act.UserCenterAct;
import com.mz.beautysite.act.WowAct;
import com.mz.beautysite.act.WowListAct;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.DelCard;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.model.RecommendList;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Share;
import com.mz.beautysite.utils.UMengStatistics;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;
import com.mz.beautysite.widgets.DialogLoading;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.Mdialog;
import com.mz.beautysite.widgets.TextViewSpannableString;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All rows use one view type. Each bind resets visibility and replaces listeners, because a holder
 * may still show the previous row it was bound to.
 */
public class CommunityListAdapter extends RecyclerView.Adapter {

    /**
     * This field is static, so every adapter instance shares it and the last setOnDataDownCallBack
     * call wins. It is used only when typeAct equals "communityList".
     */
    private static onCommunityListCallBack onCommunityListCallBack;
    /**
     * Also static and shared by all instances. It is used for every typeAct other than
     * "communityList".
     */
    private static onCommunityListCallBack onGambitDetailCallBack;

    /**
     * The list is held by reference, not copied. addItems, deleteItem, dataDel, setNum and setIcon
     * change it in place, so the caller's list sees the same changes.
     */
    private List<RecommendList.DataBean.RowsBean> entities;
    private String imgUrl;
    /**
     * Row width in pixels. It sizes the large picture, the thumbnail squares and the width
     * requested in picture URLs.
     */
    private int w;
    /**
     * Kind of list being shown. It is compared with typeNew to set the typeCard extra for the
     * detail screen, and with typeFollow to decide how unfollowing updates the list.
     */
    private int typeCard;

    private Context cxt;
    private Activity act;
    private Typeface typeFace;
    private LayoutInflater mLayoutInflater;
    /**
     * Both values are overwritten as rows bind (in setLable and the picture setup), so they
     * reflect the last bound row; showDialog recomputes them for the card being shared.
     */
    private String shareContent, shareUrlPic;
    private LinearLayout.LayoutParams lllpPicPoRight, lllpPicPoLeft;
    private int adminLevel;
    private ForegroundColorSpan fColor, fColorDef, fColorContent;

    /**
     * Pixel sizes for 2, 5, 7, 10, 28, 84 and 11 dp, computed once in the constructor instead of
     * on every bind.
     */
    private int _2, _5, _7, _10, _28, _84, _11;
    private LinearLayout.LayoutParams lllp, lllpIcon, lllpIcon2;
    /**
     * Values of typeCard: with 2 the detail screen gets typeCard=true, and with 3 an unfollow
     * refreshes the whole list instead of flipping one button.
     */
    private static int typeNew = 2, typeFollow = 3;

    /**
     * Fetched on the first share by getShareKey, then reused for the share link of every card in
     * this adapter.
     */
    private String key;      //分享标致
    private DialogLoading dialogLoading;
    private SharedPreferences pre;
    /**
     * url is the "imgUrl" preference handed to setSexAndLV; post pictures use the imgUrl
     * constructor argument instead.
     */
    private String from, url, endStr;
    /**
     * URL of the last picture built during a bind. setPic reads this field, so it has to be
     * assigned just before setPic is called.
     */
    String urlPic;
    private UMShareAPI mShareAPI;
    private DataDown dataDown;

    private String typeAct;
    private ShareAction shareAction;

    /**
     * Registers the listener used when typeAct is "communityList"; a null argument makes those
     * events be skipped.
     */
    public static void setOnDataDownCallBack(onCommunityListCallBack onCallBack) {
        onCommunityListCallBack = onCallBack;
    }

    /**
     * Registers the listener used for any other typeAct, shared by all instances through the
     * static field.
     */
    public static void setOnGambitDetailCallBack(onCommunityListCallBack onCallBack) {
        onGambitDetailCallBack = onCallBack;
    }

    public List<RecommendList.DataBean.RowsBean> getEntities() {
        return entities;
    }

    /**
     * Precomputes pixel sizes, layout params, the font and the color spans, which every bind
     * reuses. pre must not be null, since adminLevel and the image base URL are read from it here.
     */
    public CommunityListAdapter(Context context, Activity act, List<RecommendList.DataBean.RowsBean> entities,
                                String imgUrl, int w, String from, DialogLoading dialogLoading,
                                SharedPreferences pre, int type, DataDown dataDown, String typeAct) {
        cxt = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.w = w;
        this.act = act;
        this.from = from;
        this.dialogLoading = dialogLoading;
        this.pre = pre;
        typeCard = type;
        this.dataDown = dataDown;
        this.typeAct = typeAct;

        // The ShareAction is tied to act, the hosting Activity, not to the plain context.
        shareAction = new ShareAction(act);

        endStr = context.getResources().getString(R.string.end);
        _2 = Utils.dpToPx(2);
        _5 = Utils.dpToPx(5);
        _7 = Utils.dpToPx(7);
        _10 = Utils.dpToPx(10);
        _28 = Utils.dpToPx(28);
        _84 = Utils.dpToPx(84);
        _11 = Utils.dpToPx(11);
        lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lllp.leftMargin = _7;
        lllpIcon = new LinearLayout.LayoutParams(_28, _28);
        lllpIcon2 = new LinearLayout.LayoutParams(_28, _28);
        lllpIcon2.leftMargin = _7;
        // The two thumbnails share the row width minus 20 dp. For example, with w = 1080 and 20 dp
        // = 60 px, v = 1020 and each square is 510 px; the right one also has a 5 dp left margin.
        int v = w - Utils.dpToPx(20);
        lllpPicPoLeft = new LinearLayout.LayoutParams(v / 2, v / 2);
        lllpPicPoRight = new LinearLayout.LayoutParams(v / 2, v / 2);
        lllpPicPoRight.leftMargin = _5;
        // The font is read from assets once and applied to tvWowValue on every bind.
        typeFace = Typeface.createFromAsset(cxt.getAssets(), "fonts/GARAIT.TTF");
        adminLevel = pre.getInt("adminLevel", 0);
        url = pre.getString("imgUrl", "");
        utils = new Utils();
        fColor = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.black_999999));
        fColorDef = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.black_808080));
        fColorContent = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color._666666));
    }

    /**
     * Only stores the flag; nothing in this adapter reads isTime.
     */
    public void setIsTime(boolean isTime) {
        this.isTime = isTime;
    }

    /**
     * Appends the new beans to the current list in order and redraws all rows. Null or empty input
     * does nothing and triggers no redraw.
     */
    public void addItems(List<RecommendList.DataBean.RowsBean> entities) {
        if (null != entities && 0 != entities.size()) {
            int n = entities.size();
            for (int i = 0; i < n; i++) {
                RecommendList.DataBean.RowsBean entity = entities.get(i);
                this.entities.add(entity);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps in the new list reference and the card type together, then redraws. Null input is
     * ignored, so the old list and type remain.
     */
    public void setItems(List<RecommendList.DataBean.RowsBean> entities, int type) {
        if (null != entities) {
            this.entities = entities;
            typeCard = type;
            notifyDataSetChanged();
        }
    }

    /**
     * List.remove(int) throws IndexOutOfBoundsException for a pos outside 0..size-1, and it does
     * so before any notify call.
     */
    public void deleteItem(int pos) {
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself; parent only supplies the
        // layout params for inflation.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_community_list, parent, false));
    }

    /**
     * Width and height parsed from the last single picture URL, shared across binds.
     */
    int hPic, wPic;
    /**
     * Holds the value setSexAndLV returned on the previous bind; it is passed back in on the next
     * one.
     */
    private int getW = 0;
    private Utils utils;

    /**
     * Card type of the row being bound, overwritten on every bind.
     */
    private int type = 0;
    /**
     * NOTE and REPLY both hold 1, so onSendNews receives 1 from either listener path.
     */
    private final int PO = 2, NOTE = 1, REPLY = 1;

    /**
     * Expects getCardDetail(), getMemberInfo() and getCommentList() on the item to be non-null,
     * because each is dereferenced without a check. Listeners capture the position at bind time,
     * so a row must be rebound after items move for its clicks to report the right position.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final RecommendList.DataBean.RowsBean item = entities.get(position);
        final RecommendList.DataBean.RowsBean.CardDetailBean cardDetailEntity = item.getCardDetail();
        final RecommendList.DataBean.RowsBean.MemberInfoBean memberInfo = item.getMemberInfo();
        RecommendList.DataBean.RowsBean.MemberInfoBean.SeniorMemberBean seniorMember = memberInfo.getSeniorMember();

        final List<RecommendList.DataBean.RowsBean.CommentListBean> commentListBean = item.getCommentList();

        // The tap reports the screen y of tvEdit together with the card id and bound position. The
        // x value is read but not passed on.
        mHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int location[] = new int[2];
                v.getLocationOnScreen(location);
                int x = location[0], y = location[1];
                if (typeAct.equals("communityList")) {
                    if (onCommunityListCallBack != null)
                        onCommunityListCallBack.onEditClick(y, cardDetailEntity.get_id(), position);
                } else {
                    if (onGambitDetailCallBack != null)
                        onGambitDetailCallBack.onEditClick(y, cardDetailEntity.get_id(), position);
                }
            }
        });

        // The comment block stays hidden unless there is at least one comment. Its lines are
        // rebuilt from scratch on each bind, and removeAllViews keeps a recycled row from stacking
        // the old comments.
        mHolder.llComment.setVisibility(View.GONE);
        int size = commentListBean.size();
        if (size > 3) {
            size = 3;
        }
        mHolder.llCommentContent.removeAllViews();
        if (size > 0) {
            mHolder.llComment.setVisibility(View.VISIBLE);
            mHolder.tvCommentCount.setVisibility(View.GONE);
            // The count line appears only when the server count is above the three shown. For
            // example, with 5 comments the first 3 are listed and "共5条评论" opens the detail screen
            // with isEdit true.
            if (cardDetailEntity.getCommentNums() > 3) {
                mHolder.tvCommentCount.setVisibility(View.VISIBLE);
                mHolder.tvCommentCount.setText("共" + cardDetailEntity.getCommentNums() + "条评论");
                mHolder.tvCommentCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toCommunityDetailAct(position, cardDetailEntity.get_id(), from,
                                typeCard, typeNew, true);
                    }
                });
            }

            for (int i = 0; i < size; i++) {
                final RecommendList.DataBean.RowsBean.CommentListBean bean = commentListBean.get(i);
                final RecommendList.DataBean.RowsBean.CommentListBean.MemberBean memberBean = bean.getMember();
                View v = mLayoutInflater.inflate(R.layout.v_comment_list, null);
                LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll);
                TextView tvContent = (TextView) v.findViewById(R.id.tvContent);
                // The comment index is stored as a String tag, and the click handler parses it
                // back into the listPos argument.
                ll.setTag(i + "");
                String name, toName, content;
                // A missing member gives an empty name. A null source nickname marks a plain
                // comment; a non-null one marks a reply to that person.
                name = memberBean != null ? memberBean.getNickName() : null;
                toName = bean.getSourceNickname();
                if (name == null) {
                    name = "";
                }

                content = bean.getContent();
                if (toName != null) {
                    // Example: name "Amy", toName "Bo" and content "hi" make "Amy 回复 Bo：hi". The
                    // first span covers indices 3 to 7, the four characters " 回复 ". The second
                    // runs from 3 + 4 + 2 + 1 = 10, just past the full-width colon, to the end.
                    // The names and the colon keep the default color.
                    String str = name + " 回复 " + toName + "：" + content;
                    SpannableString ss = new SpannableString(str);
                    ss.setSpan(fColorDef, name.length(), name.length() + 4, 33);
                    ss.setSpan(fColorContent, name.length() + 4 + toName.length() + 1, str.length(), 33);
                    tvContent.setText(ss);
                } else {
                    // Without a reply target, the content color starts at name.length() + 1, which
                    // skips the name and the full-width colon.
                    String str = name + "：" + content;
                    SpannableString ss = new SpannableString(str);
                    ss.setSpan(fColorContent, name.length() + 1, str.length(), 33);
                    tvContent.setText(ss);
                }
                mHolder.llCommentContent.addView(v);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When Utils.isTimestempLoginExpired returns false, the tap opens LoginAct
                        // instead of the action. The same check guards follow, wow and share.
                        if (!Utils.isTimestempLoginExpired(pre)) {
                            toLoginAct();
                        } else {
                            // The y used is the screen position of the row's tvEdit, not of the
                            // tapped comment line.
                            int location[] = new int[2];
                            mHolder.tvEdit.getLocationOnScreen(location);
                            int h = location[1];
                            // A comment without a member passes a null id and an empty nickname.
                            cmmunityOperate(bean.getIsSelf(), memberBean != null ? memberBean.getId() : null,
                                    memberBean != null ? memberBean.getNickName() : "", bean.get_id(), h, position, bean.getCardId(),
                                    Integer.valueOf(v.getTag() + ""));
                        }
                    }
                });
            }

        }

        // The button is reset to visible with no listener first, because a recycled holder may
        // carry the state of an earlier card.
        mHolder.ivAdd.setVisibility(View.VISIBLE);
        mHolder.ivAdd.setOnClickListener(null);
        // The author's own card hides the button. A followed author shows fen_added, and a tap
        // unfollows. Anyone else shows fen_add, and a tap follows.
        if (cardDetailEntity.isIsSelf()) {
            mHolder.ivAdd.setVisibility(View.GONE);
        } else if (cardDetailEntity.isHasFollowed()) {
            mHolder.ivAdd.setBackgroundResource(R.mipmap.fen_added);
            mHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utils.isTimestempLoginExpired(pre)) {
                        toLoginAct();
                    } else {
                        cancelFollow(cardDetailEntity, mHolder.ivAdd, position);
                    }
                }
            });
        } else {
            mHolder.ivAdd.setBackgroundResource(R.mipmap.fen_add);
            mHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utils.isTimestempLoginExpired(pre)) {
                        toLoginAct();
                    } else {
                        addFollow(cardDetailEntity, mHolder.ivAdd, position);
                    }
                }
            });
        }

        type = cardDetailEntity.getType();

        mHolder.ivPic.setVisibility(View.GONE);
        mHolder.llytPicPo.setVisibility(View.GONE);
        // Type 0 always shows one large picture. Any other type shows two thumbnails when there
        // are at least two images, one large picture when there is exactly one, and none when the
        // list is null or empty.
        if (type == 0) {
            mHolder.ivPic.setVisibility(View.VISIBLE);
            setSinglePic(cardDetailEntity, mHolder.ivPic);
        } else {
            List<String> path = cardDetailEntity.getImage();
            if (path != null && path.size() > 0) {
                if (!(path.size() == 1) && !(cardDetailEntity.getType() == 0)) {
                    mHolder.llytPicPo.setVisibility(View.VISIBLE);
                    mHolder.ivPicPoLeft.setLayoutParams(lllpPicPoLeft);
                    mHolder.ivPicPoRight.setLayoutParams(lllpPicPoRight);

                    // The thumbnails are requested at w / 3 pixels wide, while their squares are v
                    // / 2 wide. Only the first two images are ever shown.
                    urlPic = imgUrl + path.get(0) + Utils.getPicWidth(w / 3);
                    Utils.showAdPic(cxt, urlPic, mHolder.ivPicPoLeft);
                    urlPic = imgUrl + path.get(1) + Utils.getPicWidth(w / 3);
                    Utils.showAdPic(cxt, urlPic, mHolder.ivPicPoRight);
                    // The share picture is the first image at width 200. Later binds overwrite it,
                    // and showDialog rebuilds it for the card being shared.
                    shareUrlPic = imgUrl + (path.get(0) + Utils.getPicWidth(200));
                } else {
                    mHolder.ivPic.setVisibility(View.VISIBLE);
                    setSinglePic(cardDetailEntity, mHolder.ivPic);
                }
            }
        }

        // The avatar loads from the author's headImg; a tap opens UserCenterAct with memberId, pos
        // and cardId.
        UtilsShowPic.setIcon(cxt, mHolder.ivIcon, memberInfo.getHeadImg());
        mHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own avatar requires the login check to pass. Other people's avatars
                // open without a login check.
                if (cardDetailEntity.isIsSelf() && !Utils.isTimestempLoginExpired(pre)) {
                    toLoginAct();
                } else {
                    Intent i = new Intent();
                    i.putExtra("memberId", cardDetailEntity.getMemberId());
                    i.putExtra("pos", position);
                    i.putExtra("cardId", cardDetailEntity.get_id());
                    Utils.toAct(cxt, UserCenterAct.class, i);
                }
            }
        });
        mHolder.tvName.setText(memberInfo.getNickName());

        // A null school shows the null_school string instead of a name.
        RecommendList.DataBean.RowsBean.MemberInfoBean.SchoolInfoBean schoolInfoEntity = memberInfo.getSchoolInfo();
        if (schoolInfoEntity == null) {
            mHolder.tvAddress.setText(cxt.getString(R.string.null_school));
        } else {
            mHolder.tvAddress.setText(schoolInfoEntity.getName());
        }

        // rlytLable is always hidden and rlytLableNote is always shown, so tags and text go into
        // tvContentNote.
        mHolder.rlytLable.setVisibility(View.GONE);
        mHolder.rlytLableNote.setVisibility(View.VISIBLE);
        setLable(mHolder.tvContentNote, position, cardDetailEntity, mHolder.ivLabel);

        // The wow avatars are rebuilt on each bind, so old ImageViews are cleared first.
        mHolder.llytHeadIcon.removeAllViews();
        RecommendList.DataBean.RowsBean.CardDetailBean.WowBean wowBean = cardDetailEntity.getWow();

        if (wowBean != null) {
            List<RecommendList.DataBean.RowsBean.CardDetailBean.WowBean.ListBean> listEntities = wowBean.getList();
            if (listEntities != null) {
                // At most five avatars are shown. For example, a list of 8 gives 5 avatars plus
                // "···N人", where N is wowBean.getCount(). A list of 3 hides that text. The text
                // shows exactly when the list holds at least five entries.
                int n = listEntities.size(), sum = 5;
                if (n > sum) {
                    n = sum;
                }
                for (int i = 0; i < n; i++) {
                    final RecommendList.DataBean.RowsBean.CardDetailBean.WowBean.ListBean listBean = listEntities.get(i);
                    RecommendList.DataBean.RowsBean.CardDetailBean.WowBean.ListBean.MemberInfoBean memberInfoEntity = listBean.getMemberInfo();
                    ImageView ivIcon = new ImageView(cxt);
                    ivIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent();
                            i.putExtra("memberId", listBean.getMemberId());
                            Utils.toAct(cxt, UserCenterAct.class, i);
                        }
                    });
                    ivIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (memberInfoEntity != null) {
                        UtilsShowPic.setIcon(cxt, ivIcon, memberInfoEntity.getHeadImg());
                    }
                    // The first avatar has no left margin; the others are 28 dp squares spaced 7
                    // dp apart.
                    if (i == 0) {
                        mHolder.llytHeadIcon.addView(ivIcon, lllpIcon);
                    } else {
                        mHolder.llytHeadIcon.addView(ivIcon, lllpIcon2);
                    }
                }
                int sum2 = wowBean.getCount();
                if (n < sum) {
                    mHolder.tvPeopleCount.setVisibility(View.GONE);
                    mHolder.tvPeopleCount.setOnClickListener(null);
                } else {
                    mHolder.tvPeopleCount.setVisibility(View.VISIBLE);
                    mHolder.tvPeopleCount.setText("···" + sum2 + "人");
                    mHolder.tvPeopleCount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(cxt, WowListAct.class);
                            i.putExtra("isHasWow", cardDetailEntity.isHasWow());
                            i.putExtra("id", cardDetailEntity.get_id());
                            i.putExtra("pos", position);
                            // Request code 0 on act, so the result arrives in the hosting
                            // Activity's onActivityResult, not in this adapter.
                            act.startActivityForResult(i, 0);
                            Utils.overridePendingFadeEnter(cxt);
                        }
                    });
                }
            }
        }

        mHolder.tvTime.setVisibility(View.VISIBLE);
        // createdAt is passed through Utils.getTime twice before it is shown.
        mHolder.tvTime.setText(Utils.getTime(Utils.getTime(cardDetailEntity.getCreatedAt())));

        int value = cardDetailEntity.getWowValue();
        // A zero wow value hides the whole wow block, but tvWowValue is still formatted.
        if (value == 0) {
            mHolder.rlWow.setVisibility(View.GONE);
        } else {
            mHolder.rlWow.setVisibility(View.VISIBLE);
        }

        // Both unit views are set to gone on every bind, and Utils.valueFormat receives the unit
        // view together with the number.
        mHolder.tvWowValueUnit.setVisibility(View.GONE);
        mHolder.tvWowValue.setTypeface(typeFace);
        mHolder.tvWowValue.setText(Utils.valueFormat(value, mHolder.tvWowValueUnit));
        mHolder.tvEyeUnit.setVisibility(View.GONE);
        value = cardDetailEntity.getBrowseNums();

        if (value == 0) {
            mHolder.llytEye.setVisibility(View.GONE);
        } else {
            mHolder.llytEye.setVisibility(View.VISIBLE);
            mHolder.tvEye.setText(Utils.valueFormat(value, mHolder.tvEyeUnit));
        }
        // Tapping the picture area opens the detail screen with isEdit false.
        mHolder.rlytPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCommunityDetailAct(position, cardDetailEntity.get_id(),
                        from, typeCard, typeNew, false);
            }
        });
        mHolder.ivWow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isTimestempLoginExpired(pre)) {
                    toLoginAct();
                } else {
                    // Each card can be wowed only once: when hasWow is set, the tap only shows a
                    // toast.
                    if (cardDetailEntity.isHasWow()) {
                        Toast.makeText(cxt, "你已经WOW过了哦~", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent i = new Intent();
                        i.setClass(cxt, WowAct.class);
                        i.putExtra("pos", position);
                        i.putExtra("id", cardDetailEntity.get_id());
                        act.startActivityForResult(i, 0);
                        Utils.overridePendingFadeEnter(cxt);
                    }
                }
            }
        });
        mHolder.ivShare.setBackgroundResource(R.mipmap.community_share);
        // Sharing first needs the share key. While the key is null, getShareKey fetches it and
        // then opens the dialog; later taps open the dialog directly.
        mHolder.llytShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isTimestempLoginExpired(pre)) {
                    Utils.toAct(cxt, LoginAct.class, null);
                } else {
                    if (key == null) {
                        getShareKey(cardDetailEntity);
                    } else {
                        showDialog(cardDetailEntity);
                    }
                }
            }
        });
        // ivFire opens the wow list without any login check.
        mHolder.ivFire.setClickCol(R.color.pressed);
        mHolder.ivFire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(cxt, WowListAct.class);
                i.putExtra("isHasWow", cardDetailEntity.isHasWow());
                i.putExtra("id", cardDetailEntity.get_id());
                i.putExtra("pos", position);
                act.startActivityForResult(i, 0);
                Utils.overridePendingFadeEnter(cxt);
            }
        });

        // The senior member level is passed as -1 when there is no senior member. The returned
        // value is kept in getW for the next bind.
        getW = utils.setSexAndLV(cxt, getW, w, mHolder.ivIcon, mHolder.ivAdd, mHolder.tvName, memberInfo.getLevel(),
                memberInfo.getSex(), url, mHolder.ivLv, mHolder.ivSex, 30,
                seniorMember != null ? seniorMember.getLevel() : -1, mHolder.ivSLv);
    }

    /**
     * Builds tvContentNote from three parts in order: a label image for type 1, then "#tag# " for
     * each tag as a clickable span, then the first non-blank text block. The view is cleared and
     * hidden first because it may be recycled. It becomes visible when there is any tag or
     * non-blank text.
     */
    private void setLable(TextViewSpannableString tvContent, final int position, final RecommendList.DataBean.RowsBean.CardDetailBean cardDetailEntity, ImageView ivLabel) {
        tvContent.setVisibility(View.GONE);
        tvContent.setText("");

        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCommunityDetailAct(position, cardDetailEntity.get_id(),
                        from, typeCard, typeNew, false);
            }
        });
        // Returning true consumes the long press, so no long-click action or text selection
        // follows.
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // LinkMovementMethod is needed for the Clickable spans to receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        List<String> tags = cardDetailEntity.getTags();
        // getTags() must be non-null. The three arrays hold one entry per tag, with parallel
        // indices.
        int sum = tags.size(), add;
        int[] starts = new int[sum];
        int[] ends = new int[sum];
        String[] strs = new String[sum];

        StringBuffer content = new StringBuffer();
        for (int i = 0; i < sum; i++) {
            tvContent.setVisibility(View.VISIBLE);
            String str = tags.get(i);
            // Every '#' is stripped, so the tag text cannot break the delimiters and Clickable
            // receives the bare name.
            str = str.replaceAll("#", "");
            if (i == sum) {
                add = 2;
                content.append("#" + str + "#");
            } else {
                add = 3;
                content.append("#" + str + "# ");
            }
            strs[i] = str;
            if (i == 0) {
                starts[i] = 0;
            } else {
                // Each span starts where the previous one ended. For example, tags "a" and "bc"
                // give "#a# #bc# ", with starts 0 and 4 and ends 4 and 9; each span includes the
                // trailing space.
                starts[i] = ends[i - 1];
            }
            ends[i] = starts[i] + str.length() + add;
        }
        // For type 1, a 25 by 18 dp image span on a single space is appended before the tags, and
        // ivLabel is shown.
        if (cardDetailEntity.getType() == 1) {
            SpannableString ss = new SpannableString(" ");
            Drawable d = cxt.getResources().getDrawable(R.mipmap.community_label_icon);
            d.setBounds(0, 0, Utils.dpToPx(25), Utils.dpToPx(18));
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvContent.append(ss);
            ivLabel.setVisibility(View.VISIBLE);
        } else {
            ivLabel.setVisibility(View.GONE);
        }
        // Text content of type 0 is scanned for the first non-blank entry, which becomes both the
        // shown text and shareContent.
        shareContent = "";
        List<RecommendList.DataBean.RowsBean.CardDetailBean.ContentBean> contentBeans = cardDetailEntity.getContent();
        if (contentBeans != null && contentBeans.size() > 0) {
            int n = contentBeans.size();
            for (int i = 0; i < n; i++) {
                RecommendList.DataBean.RowsBean.CardDetailBean.ContentBean contentBean = contentBeans.get(i);
                if (contentBean.getType() == 0) {
                    if (contentBean.getData().trim().length() > 0) {
                        tvContent.setVisibility(View.VISIBLE);
                        shareContent = contentBean.getData();
                        break;
                    }
                }
            }
        }
        SpannableString sp;
        // The spans are set on sp before it is appended, so their offsets are relative to sp and
        // the leading image character does not shift them.
        if (starts.length > 0) {
            sp = new SpannableString(content + shareContent);
            for (int i = 0, n = starts.length; i < n; i++) {
                sp.setSpan(new Clickable(strs[i]), starts[i], ends[i], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // With no tags, a single space separates the optional image from the text.
            sp = new SpannableString(content + " " + shareContent);
        }
        tvContent.append(sp);
    }

    /**
     * Records a follow statistic, shows the loading dialog and posts the author id as parentId to
     * followSave. On success it marks the bean as followed, switches the icon and rebinds the row,
     * so the button then carries the unfollow listener.
     */
    private void addFollow(final RecommendList.DataBean.RowsBean.CardDetailBean cardDetailEntity,
                           final ImageView iv, final int pos) {
        UMengStatistics.setUmengStatistics(cxt, UMengStatistics.follow);
        dialogLoading.show();

        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("parentId", cardDetailEntity.getMemberId());
        dataDown.OkHttpPost(cxt, Url.followSave, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    cardDetailEntity.setHasFollowed(true);
                    iv.setBackgroundResource(R.mipmap.fen_added);
                    CommunityListAdapter.this.notifyItemChanged(pos);
                }

            }
        });
    }

    /**
     * Posts the author id to followCancel. On success, what changes depends on the list type.
     */
    private void cancelFollow(final RecommendList.DataBean.RowsBean.CardDetailBean cardDetailEntity,
                              final ImageView iv, final int pos) {
        dialogLoading.show();

        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("parentId", cardDetailEntity.getMemberId());
        dataDown.OkHttpPost(cxt, Url.followCancel, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // In the follow list (typeCard 3), the active listener is asked to refresh the
                    // whole list instead of just flipping the button.
                    if (typeCard == typeFollow) {
                        if (typeAct.equals("communityList")) {
                            if (onCommunityListCallBack != null)
                                onCommunityListCallBack.onCommunityListRefresh();
                        } else {
                            if (onGambitDetailCallBack != null)
                                onGambitDetailCallBack.onCommunityListRefresh();
                        }
                    } else {
                        cardDetailEntity.setHasFollowed(false);
                        iv.setBackgroundResource(R.mipmap.fen_add);
                        CommunityListAdapter.this.notifyItemChanged(pos);
                    }

                }
            }
        });
    }

    /**
     * With no images this method does nothing, so ivPic keeps whatever it last showed. The share
     * picture URL is built at width 200 and the shown URL at w / 2.
     */
    private void setSinglePic(RecommendList.DataBean.RowsBean.CardDetailBean cardDetailEntity, final ImageView ivPic) {
        List<String> path = cardDetailEntity.getImage();
        if (path != null && path.size() > 0) {
            shareUrlPic = imgUrl + (path.get(0) + Utils.getPicWidth(200));
            urlPic = imgUrl + path.get(0) + Utils.getPicWidth(w / 2);
            // When Utils.getWAndH returns three parts, the first two are parsed as the image width
            // and height, so the height can be set before loading.
            final String[] wh = Utils.getWAndH(path.get(0));
            if (wh.length == 3) {
                try {
                    wPic = Integer.valueOf(wh[0]);
                    hPic = Integer.valueOf(wh[1]);
                    // The height keeps the aspect ratio at full row width. For example, an 800 by
                    // 600 image at w = 1080 gives 600 / 800 * 1080 = 810 px.
                    ivPic.setLayoutParams(new RelativeLayout.LayoutParams(w, (int) (hPic * 1f / wPic * w)));
                    Utils.showPic(cxt, urlPic, ivPic);
                } catch (Exception e) {
                    setPic(ivPic);
                }
            } else {
                setPic(ivPic);
            }
        }
    }

    /**
     * Loads urlPic as a bitmap with Glide, using the def_icon placeholder, full disk caching and
     * the pic_show animation. The application context keeps the request independent of an activity
     * context.
     */
    private void setPic(final ImageView ivPic) {
        Glide.with(cxt.getApplicationContext())
                .load(urlPic)
                .asBitmap()
                .placeholder(R.mipmap.def_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .animate(R.anim.pic_show)
                .into(new BitmapImageViewTarget(ivPic) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Uses the same ratio rule as setSinglePic, but with the decoded bitmap's
                        // own width and height.
                        ivPic.setLayoutParams(new RelativeLayout.LayoutParams(w,
                                (int) (resource.getHeight() * 1f / resource.getWidth() * w)));
                        ivPic.setImageBitmap(resource);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ivShare)
        ImageView ivShare;
        @InjectView(R.id.ivIcon)
        ImageView ivIcon;
        @InjectView(R.id.ivLv)
        ImageView ivLv;
        @InjectView(R.id.tvName)
        TextView tvName;
        @InjectView(R.id.tvAddress)
        TextView tvAddress;
        @InjectView(R.id.tvContent)
        TextViewSpannableString tvContent;
        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.ivPic)
        ImageView ivPic;
        @InjectView(R.id.ivAdd)
        ImageView ivAdd;
        @InjectView(R.id.ivPicPoLeft)
        ImageView ivPicPoLeft;
        @InjectView(R.id.ivPicPoRight)
        ImageView ivPicPoRight;
        @InjectView(R.id.llytPicPo)
        LinearLayout llytPicPo;
        @InjectView(R.id.tvWowValue)
        TextView tvWowValue;
        @InjectView(R.id.rlytPic)
        RelativeLayout rlytPic;
        @InjectView(R.id.llytHeadIcon)
        LinearLayout llytHeadIcon;
        @InjectView(R.id.tvPeopleCount)
        TextView tvPeopleCount;
        @InjectView(R.id.ivWow)
        ImageView ivWow;
        @InjectView(R.id.tvEye)
        TextView tvEye;
        @InjectView(R.id.llytEye)
        LinearLayout llytEye;
        @InjectView(R.id.tvEyeUnit)
        TextView tvEyeUnit;
        @InjectView(R.id.tvWowValueUnit)
        TextView tvWowValueUnit;
        @InjectView(R.id.llytShare)
        LinearLayout llytShare;
        @InjectView(R.id.flyt)
        FrameLayout flyt;
        @InjectView(R.id.llytAddress)
        LinearLayout llytAddress;
        @InjectView(R.id.rlWow)
        RelativeLayout rlWow;
        @InjectView(R.id.ivFire)
        MImageView ivFire;
        @InjectView(R.id.ivLabel)
        ImageView ivLabel;
        @InjectView(R.id.ivSex)
        ImageView ivSex;
        @InjectView(R.id.tvContentNote)
        TextViewSpannableString tvContentNote;
        @InjectView(R.id.rlytLable)
        RelativeLayout rlytLable;
        @InjectView(R.id.rlytLableNote)
        RelativeLayout rlytLableNote;
        @InjectView(R.id.ivSLv)
        ImageView ivSLv;
        @InjectView(R.id.tvEdit)
        TextView tvEdit;
        @InjectView(R.id.llComment)
        LinearLayout llComment;
        @InjectView(R.id.tvCommentCount)
        TextView tvCommentCount;
        @InjectView(R.id.llCommentContent)
        LinearLayout llCommentContent;

        public ViewHolder(View view) {
            super(view);
            // Every field is injected here, so a layout missing any of these ids fails when the
            // holder is created.
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Finds the card by id with a linear scan; an unknown id changes nothing and triggers no
     * redraw. A value of -1 skips the browse or comment count, while isFollow is always applied.
     */
    public void setNum(int browseNums, int commentNums, String id,
                       boolean isFollow, Intent intent) {
        int pos = -1;
        for (int i = 0, n = entities.size(); i < n; i++) {
            RecommendList.DataBean.RowsBean.CardDetailBean bean = entities.get(i).getCardDetail();
            if (bean.get_id().equals(id)) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            RecommendList.DataBean.RowsBean.CardDetailBean bean = entities.get(pos).getCardDetail();
            if (browseNums != -1) {
                bean.setBrowseNums(browseNums);
            }
            if (commentNums != -1) {
                bean.setCommentNums(commentNums);
            }
            bean.setHasFollowed(isFollow);
            if (intent != null) {
                //评论详情返回
                ArrayList<Integer> arrIsSelf = intent.getIntegerArrayListExtra("arrIsSelf");
                ArrayList<String> arrCardId = intent.getStringArrayListExtra("arrCardId");
                ArrayList<String> arrId = intent.getStringArrayListExtra("arrId");
                ArrayList<String> arrContent = intent.getStringArrayListExtra("arrContent");
                ArrayList<String> arrSourceNickname = intent.getStringArrayListExtra("arrSourceNickname");
                ArrayList<String> arrSourceId = intent.getStringArrayListExtra("arrSourceId");
                ArrayList<String> arrNickName = intent.getStringArrayListExtra("arrNickName");
                if (arrIsSelf != null) {
                    List<RecommendList.DataBean.RowsBean.CommentListBean> commentListBeans = entities.get(pos).getCommentList();
                    // The row's comment list is cleared and rebuilt in place from the returned
                    // arrays, replacing the previous comments.
                    commentListBeans.clear();
                    for (int i = 0, n = arrIsSelf.size(); i < n; i++) {
                        RecommendList.DataBean.RowsBean.CommentListBean commentListBean = new RecommendList.DataBean.RowsBean.CommentListBean();
                        commentListBean.setIsSelf(arrIsSelf.get(i));
                        commentListBean.setCardId(arrCardId.get(i));
                        commentListBean.set_id(arrId.get(i));
                        commentListBean.setContent(arrContent.get(i));
                        // An empty source nickname marks a plain comment, so no reply target is
                        // set.
                        if (!arrSourceNickname.get(i).equals("")) {
                            commentListBean.setSourceNickname(arrSourceNickname.get(i));
                            commentListBean.setSourceId(arrSourceId.get(i));
                        }
                        RecommendList.DataBean.RowsBean.CommentListBean.MemberBean memberBean = new RecommendList.DataBean.RowsBean.CommentListBean.MemberBean();
                        memberBean.setNickName(arrNickName.get(i));
                        commentListBean.setMember(memberBean);
                        commentListBeans.add(commentListBean);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Adds value to the card's wow total, marks it as wowed, and puts the current user from pre at
     * index 0 of the wow list, so they appear first among the avatars. getWow() must be non-null.
     * The redraw happens only when the flag asks for it.
     */
    public void setIcon(int value, SharedPreferences pre, boolean isNotifyDataSetChanged, String id) {
        int pos = -1;
        for (int i = 0, n = entities.size(); i < n; i++) {
            RecommendList.DataBean.RowsBean.CardDetailBean bean = entities.get(i).getCardDetail();
            if (bean.get_id().equals(id)) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            RecommendList.DataBean.RowsBean.CardDetailBean cardDetailBean = entities.get(pos).getCardDetail();
            int wow = cardDetailBean.getWowValue() + value;
            cardDetailBean.setWowValue(wow);
            cardDetailBean.setHasWow(true);

            RecommendList.DataBean.RowsBean.CardDetailBean.WowBean.ListBean bean = new RecommendList.DataBean.RowsBean.CardDetailBean.WowBean.ListBean();
            RecommendList.DataBean.RowsBean.CardDetailBean.WowBean.ListBean.MemberInfoBean memberInfoBean = new RecommendList.DataBean.RowsBean.CardDetailBean.WowBean.ListBean.MemberInfoBean();
            memberInfoBean.setHeadImg(pre.getString("headimgurl", ""));
            memberInfoBean.setNickName(pre.getString("nickname", ""));
            bean.setMemberId(pre.getString("userId", ""));
            bean.setMemberInfo(memberInfoBean);

            List<RecommendList.DataBean.RowsBean.CardDetailBean.WowBean.ListBean> listBeans = cardDetailBean.getWow().getList();
            if (listBeans == null) {
                List<RecommendList.DataBean.RowsBean.CardDetailBean.WowBean.ListBean> list = new ArrayList<>();
                list.add(bean);
                cardDetailBean.getWow().setList(list);
            } else {
                cardDetailBean.getWow().getList().add(0, bean);
            }
            if (isNotifyDataSetChanged)
                notifyDataSetChanged();
        }
    }

    /**
     * Builds a share/delete popup and makes taps on v open it. measure(0, 0) measures with no size
     * limit, so the popup's width and height are known before it is shown.
     */
    private void showPop(final Context cxt, final View v, final int pos, final RecommendList.DataBean.RowsBean.CardDetailBean cardDetailEntity) {
        View popupView = LayoutInflater.from(cxt).inflate(R.layout.popup, null);
        ImageView ivShare = (ImageView) popupView.findViewById(R.id.ivShare);
        ImageView ivDel = (ImageView) popupView.findViewById(R.id.ivDel);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupView.measure(0, 0);
        final int popupWidth = popupView.getMeasuredWidth(),
                popupHeight = popupView.getMeasuredHeight();
        final int[] location = new int[2];

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isTimestempLoginExpired(pre)) {
                    Utils.toAct(cxt, LoginAct.class, null);
                } else {
                    v.getLocationOnScreen(location);
                    // The popup is centered above v. For example, with v at x = 100, width 60 and
                    // top 500, and a 200 by 80 popup, it opens at x = 30, y = 420.
                    popupWindow.showAtLocation(v,
                            Gravity.NO_GRAVITY,
                            location[0] + v.getWidth() / 2 - popupWidth / 2,
                            location[1] - popupHeight);
                }
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (key == null) {
                    getShareKey(cardDetailEntity);
                } else {
                    showDialog(cardDetailEntity);
                }
            }
        });
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                final NormalDialog dialog = new NormalDialog(cxt);
                // Of the two listeners, the second dismisses the dialog and deletes the card; the
                // first only dismisses it.
                Mdialog.mDialog(cxt, dialog, "删除就追不回来了哦，确定要删除吗？", "确定", "取消",
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        }, new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                                CommunityListAdapter.this.dataDel(cardDetailEntity.get_id(), pos);
                            }
                        });
            }
        });
    }

    /**
     * Posts to cardDel + id + "/delete". On a successful reply with err 0, the item at pos is
     * removed with an item-removal animation.
     */
    private void dataDel(String id, final int pos) {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpPost(cxt, Url.cardDel + id + "/delete", hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                DelCard response = new Gson().fromJson(result, DelCard.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(),
                        response.getErrMsg(), dialogLoading)) {
                    if (response.getErr() == 0) {
                        // pos was captured when the popup was built. The bounds check avoids a
                        // crash if the list shrank, but the row is not looked up again by id.
                        if (pos < getItemCount()) {
                            entities.remove(pos);
                            notifyItemRemoved(pos);
                        }
                    }
                }
            }
        });
    }

    public void toLoginAct() {
        Utils.toAct(cxt, LoginAct.class, null);
    }

    /**
     * Fetches the share key from seniorShare, stores it for every later share, and then opens the
     * dialog for this card.
     */
    private void getShareKey(final RecommendList.DataBean.RowsBean.CardDetailBean cardDetailEntity) {
        dialogLoading.show();
        dataDown.OkHttpPost(cxt, Url.seniorShare, dataDown.getParams(pre), dialogLoading,
                new HttpCallback(cxt, dialogLoading, true) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        Public response = new Gson().fromJson(result, Public.class);
                        if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(),
                                response.getErrMsg(), dialogLoading)) {
                            key = response.getData();
                            showDialog(cardDetailEntity);
                        }
                    }
                });
    }

    /**
     * Recomputes the share text and picture from this card, because those fields may hold another
     * row's values. The share link is the "cardDetail" preference, plus the card id, plus
     * "?shareKey=" and the key.
     */
    private void showDialog(final RecommendList.DataBean.RowsBean.CardDetailBean cardDetailEntity) {
        shareContent = "";
        shareUrlPic = null;
        List<RecommendList.DataBean.RowsBean.CardDetailBean.ContentBean> contentBeans = cardDetailEntity.getContent();
        if (contentBeans != null && contentBeans.size() > 0) {
            int n = contentBeans.size();
            for (int i = 0; i < n; i++) {
                RecommendList.DataBean.RowsBean.CardDetailBean.ContentBean contentBean = contentBeans.get(i);
                if (contentBean.getType() == 0) {
                    if (contentBean.getData().trim().length() > 0) {
                        shareContent = contentBean.getData();
                        break;
                    }
                }
            }
        }
        // A card with no non-blank text is shared with a fixed placeholder line.
        if (shareContent == null || shareContent.trim().length() == 0) {
            shareContent = "点击更多有惊喜哦~";
        }

        List<String> path = cardDetailEntity.getImage();
        // With no images, shareUrlPic stays null and is passed to Share that way.
        if (path != null && path.size() > 0) {
            shareUrlPic = imgUrl + (path.get(0) + Utils.getPicWidth(200));
        }
        new Share(cxt, act, pre, dialogLoading, dataDown)
                .showDialog(cardDetailEntity.get_id(),
                        "我通过任意门把美玩的时尚笔记分享给你",
                        shareContent,
                        pre.getString("cardDetail", "") + cardDetailEntity.get_id() +
                                "?shareKey=" + key, shareUrlPic, null, null);
    }

    /**
     * Position of the row most recently opened in the detail screen.
     */
    public int pos;

    /**
     * The parameters shadow the fields of the same names. The typeCard extra is added as true only
     * when typeCard equals typeNew, and it is otherwise absent.
     */
    private void toCommunityDetailAct(int position, String id, String from, int typeCard, int
            typeNew, boolean isEdit) {
        pos = position;
        Intent i = new Intent();
        i.putExtra("id", id);
        i.putExtra("pos", position);
        i.putExtra("from", from);
        i.putExtra("isEdit", isEdit);
        if (typeCard == typeNew) {
            i.putExtra("typeCard", true);
        }
        Utils.toAct(cxt, CommunityDetailAct.class, i);
    }

    private Dialog dialog;

    /**
     * When isSelf is 0, the tap starts a reply through the active listener. Otherwise a bottom
     * dialog offers deletion, which reports id, pos and listPos to that listener.
     */
    private void cmmunityOperate(int isSelf, String idCur, String toNickName, String id, int h,
                                 int pos, String cardId, int listPos) {
        if (isSelf == 0) {
            if (typeAct.equals("communityList")) {
                if (onCommunityListCallBack != null) {
                    onCommunityListCallBack.onSendNews(NOTE, idCur, "回复" + toNickName, h, toNickName, pos, cardId);
                }
            } else {
                if (onGambitDetailCallBack != null) {
                    onGambitDetailCallBack.onSendNews(REPLY, idCur, "回复" + toNickName, h, toNickName, pos, cardId);
                }
            }
        } else {
            // Kept in a field so that the delete and cancel listeners can dismiss the same dialog.
            dialog = new Dialog(cxt, R.style.dialog);
            View view = act.getLayoutInflater().inflate(R.layout.dialog_select, null);//填充整个Dialog的View布局
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));//将dialog内容填充到Dialog
            Window window = dialog.getWindow();
            LinearLayout del = (LinearLayout) view.findViewById(R.id.llDel);
            LinearLayout cancel = (LinearLayout) view.findViewById(R.id.llCancel);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (typeAct.equals("communityList")) {
                        if (onCommunityListCallBack != null) {
                            onCommunityListCallBack.onDelCommunity(id, pos, listPos);
                        }
                    } else {
                        if (onGambitDetailCallBack != null) {
                            onGambitDetailCallBack.onDelCommunity(id, pos, listPos);
                        }
                    }
                    dialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // Setting y to the display height with full width pushes the dialog to the bottom
            // edge.
            wl.y = act.getWindowManager().getDefaultDisplay().getHeight();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(wl);
            dialog.show();
        }
    }

    private boolean isTime;

    /**
     * Implemented by the host screens, which receive these events according to typeAct.
     */
    public interface onCommunityListCallBack {
        void onEditClick(int h, String id, int pos);

        void onCommunityListRefresh();

        /**
         * cmmunityOperate passes, in this order: 1, the commenter id, "回复" plus the nickname, the
         * tvEdit y, the bare nickname, the row position and the card id.
         */
        void onSendNews(int note, String toMemberId, String toNickName, int h, String content, int pos, String cardId);

        /**
         * id is the comment id, pos is the row position, and listPos is the comment's index among
         * the shown lines.
         */
        void onDelCommunity(String id, int pos, int listPos);
    }

    /**
     * Span for one tag. It draws the text in the pick color and opens GambitDetailAct with the tag
     * name.
     */
    class Clickable extends ClickableSpan {
        private String name;

        public Clickable(String name) {
            this.name = name;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super sets the default link style first; the color and underline are then
            // overridden.
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(cxt, R.color.pick));
            ds.setUnderlineText(false);    //去除超链接的下划线
        }

        @Override
        public void onClick(View v) {
            // name is the tag without '#', as stored by setLable.
            Intent i = new Intent();
            i.putExtra("name", name);
            Utils.toAct(cxt, GambitDetailAct.class, i);
        }
    }

}
