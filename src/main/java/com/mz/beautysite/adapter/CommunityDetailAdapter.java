/*
 * Binds the comment rows of a community post into a RecyclerView, each row showing the commenter's
 * avatar, name, school, level and sex badges, time and text. The constructor precomputes pixel
 * sizes, a font and a highlight color once. onBindViewHolder then fills each ViewHolder from the
 * shared entities list, which addItems, setItems and deleteItem change before refreshing the whole
 * list. Tapping a row's frame hands control back to the owning CommunityDetailAct, which either
 * starts a reply through act.sendNews or, when isSelf is non-zero, gets a delete dialog that calls
 * act.delCommunity. The adapter reads and writes the activity's isllytNews, history and etInput
 * fields directly.
 */
package com.mz.beautysite.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.CommunityDetailAct;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.act.UserCenterAct;
import com.mz.beautysite.model.CommunityDetailList;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;

import java.util.List;

public class CommunityDetailAdapter extends RecyclerView.Adapter {

    private Context cxt;
    private CommunityDetailAct act;
    private LayoutInflater mLayoutInflater;

    private int px2Dp, px5Dp, px7Dp, px10Dp, px28Dp,px84Dp, px11Dp;
    private LinearLayout.LayoutParams lllp, lllpIcon, lllpIcon2, lllpPicPoLeft, lllpPicPoRight;
    private String imgUrl;

    /**
     * Backing rows. The constructor keeps the caller's list by reference, so addItems appends into
     * that same list, while setItems swaps in a different one.
     */
    private List<CommunityDetailList.DataBean.RowsBean> entities;
    private String endStr;
    private Typeface typeFace;
    private ForegroundColorSpan fColor;
    private Utils utils;
    /**
     * getW is passed into Utils.setSexAndLV and overwritten by its return value on each bind with
     * member data, so its value carries over from one bound row to the next.
     */
    int lv, sex, getW;
    private int w;
    private SharedPreferences pre;
    private EditText et;
    /**
     * Holds the most recently created delete dialog. Its button listeners read this field when
     * clicked, so they dismiss whichever dialog it points to at that moment.
     */
    private Dialog dialog;

    /**
     * Action code passed to act.sendNews when a row is tapped to reply.
     */
    private final int REPLY = 1;
    private String[] strs = new String[]{"时发生地方", "是的发送到", "是否"};
    private boolean type = false;

    public CommunityDetailAdapter(Context context, CommunityDetailAct act, List<CommunityDetailList.DataBean.RowsBean> entities, String imgUrl, int w, SharedPreferences pre, EditText et) {
        this.cxt = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.act = act;
        this.w = w;
        this.pre = pre;
        this.et = et;
        endStr = context.getResources().getString(R.string.end);

        // The dp values are converted to pixels once here rather than on every bind.
        px2Dp = Utils.dpToPx(2);
        px5Dp = Utils.dpToPx(5);
        px7Dp = Utils.dpToPx(7);
        px10Dp = Utils.dpToPx(10);
        px28Dp = Utils.dpToPx(28);
        px84Dp = Utils.dpToPx(84);
        px11Dp = Utils.dpToPx(11);

        lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lllp.leftMargin = px7Dp;
        lllpIcon = new LinearLayout.LayoutParams(px28Dp, px28Dp);
        lllpIcon2 = new LinearLayout.LayoutParams(px28Dp, px28Dp);
        lllpIcon2.leftMargin = px7Dp;

        // Two square picture tiles sit side by side across the width w less 20dp. For example,
        // with w = 1080 and a 20dp conversion of 60, picW is 1020 and each tile is 510 x 510, and
        // the right tile gets a 5dp left margin.
        int picW = w - Utils.dpToPx(20);
        lllpPicPoLeft = new LinearLayout.LayoutParams(picW / 2, picW / 2);
        lllpPicPoRight = new LinearLayout.LayoutParams(picW / 2, picW / 2);
        lllpPicPoRight.leftMargin = px5Dp;

        typeFace = Typeface.createFromAsset(cxt.getAssets(), "fonts/GARAIT.TTF");
        // A single color span instance is shared by every row's reply highlight.
        fColor = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick));
        utils = new Utils();
    }

    /**
     * Appends a page of rows and redraws every row. A null or empty page leaves the list and the
     * view untouched.
     */
    public void addItems(List<CommunityDetailList.DataBean.RowsBean> entities) {
        if (entities != null && entities.size() != 0) {
            for (int i = 0, n = entities.size(); i < n; i++) {
                CommunityDetailList.DataBean.RowsBean entity = entities.get(i);
                this.entities.add(entity);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list reference rather than copying it. A null argument is ignored, so this
     * method can't leave the adapter holding null.
     */
    public void setItems(List<CommunityDetailList.DataBean.RowsBean> entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list. notifyDataSetChanged
     * rebinds every row, so the position tags on the frames stay in step with the shortened list.
     */
    public void deleteItem(int pos) {
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_community_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final CommunityDetailList.DataBean.RowsBean item = entities.get(position);

        CommunityDetailList.DataBean.RowsBean.MemberBean memberInfoBean = item.getMember();
        // The senior level is read only when member data exists; later, -1 is passed in its place
        // when there is none.
        CommunityDetailList.DataBean.RowsBean.MemberBean.SeniorMemberBean seniorMemberBean = memberInfoBean != null ? memberInfoBean.getSeniorMember() : null;
        // Avatar, name, avatar click and school are set only when the row carries member data.
        if (memberInfoBean != null) {
            UtilsShowPic.setIcon(cxt, mHolder.ivIcon, memberInfoBean.getHeadImg());
            mHolder.tvName.setText(memberInfoBean.getNickName());
            mHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    // The avatar click sends the row's memberId, not the member object's id, to
                    // UserCenterAct.
                    i.putExtra("memberId", item.getMemberId());
                    Utils.toAct(cxt, UserCenterAct.class, i);
                }
            });

            CommunityDetailList.DataBean.RowsBean.MemberBean.SchoolInfoBean schoolInfoBean = memberInfoBean.getSchoolInfo();
            // A missing school shows the null_school string instead.
            if (schoolInfoBean != null) {
                mHolder.tvAddress.setText(schoolInfoBean.getName());
            } else {
                mHolder.tvAddress.setText(cxt.getString(R.string.null_school));
            }
        }

        String str = item.getSourceNickname();
        // For a reply, the text is the two-character reply prefix, then the target nickname, then
        // ": " and the content, and the span colors only the nickname. For the nickname "Ann", the
        // prefix fills indexes 0–1 and the span runs from 2 to 5 (end exclusive), covering exactly
        // "Ann".
        if (str != null && str.length() > 0) {
            SpannableString ss = new SpannableString("回复" + str + ": " + item.getContent());
            ss.setSpan(fColor, 2, str.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mHolder.tvContent.setText(ss);
        } else {
            mHolder.tvContent.setText(item.getContent());
        }
        // The creation time is passed through Utils.getTime twice before it is displayed.
        mHolder.tvTime.setText(Utils.getTime(Utils.getTime(item.getCreatedAt())));

        // The position is stored on the frame and read back on click, so a tap acts on whatever
        // row is at that index in entities at tap time.
        mHolder.flyt.setTag(position);
        mHolder.flyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Utils.isTimestempLoginExpired returns false, the user is sent to LoginAct
                // and nothing else happens. Only a true result leads on to reply or delete.
                if (!Utils.isTimestempLoginExpired(pre)) {
                    Utils.toAct(cxt, LoginAct.class, null);
                } else {
                    int pos = Integer.valueOf(v.getTag() + "");
                    final CommunityDetailList.DataBean.RowsBean item = entities.get(pos);
                    // Reply target id: the member object's id when present, otherwise the row's
                    // memberId string.
                    String idCur = item.getMember() != null ? item.getMember().getId() + "" : item.getMemberId();

                    // An isSelf of 0 takes the reply path; any other value shows the delete
                    // dialog.
                    if (item.getIsSelf() == 0) {
                        // If the activity is in its isllytNews state and its input holds text,
                        // that text is kept in act.history and the flag is cleared before etInput
                        // is emptied.
                        boolean isllytNews = act.isllytNews;
                        String str = act.etInput.getText().toString();
                        if (isllytNews && str != null && str.length() > 0) {
                            act.isllytNews = false;
                            act.history = str;
                        }

                        act.etInput.setText("");
                        // The hint passed is the reply prefix plus the target's nickname, or the
                        // prefix alone when member data is missing.
                        act.sendNews(REPLY, idCur, "回复" + (item.getMember() != null ? item.getMember().getNickName() : ""));
                    } else {
                        // A new dialog is inflated from dialog_select on every such tap.
                        dialog = new Dialog(cxt, R.style.dialog);
                        View view = act.getLayoutInflater().inflate(R.layout.dialog_select, null);
                        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        Window window = dialog.getWindow();

                        LinearLayout del = (LinearLayout) view.findViewById(R.id.llDel);
                        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.llCancel);
                        del.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Asks the activity to delete by the row's _id, then closes the
                                // dialog.
                                act.delCommunity(item.get_id());
                                dialog.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // Sets a full-width, content-height window with y equal to the display
                        // height, and applies it before show so the dialog opens at that offset.
                        WindowManager.LayoutParams wl = window.getAttributes();
                        wl.x = 0;
                        wl.y = act.getWindowManager().getDefaultDisplay().getHeight();
                        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialog.onWindowAttributesChanged(wl);

                        dialog.show();
                    }
                }
            }
        });

        // Badges for level, sex and senior level are applied only with member data. The senior
        // level is -1 when the member has none.
        if (memberInfoBean != null) {
            getW = utils.setSexAndLV(cxt, getW, w, mHolder.ivIcon, mHolder.tvTime, mHolder.tvName, memberInfoBean.getLevel(), memberInfoBean.getSex(), imgUrl, mHolder.ivLv, mHolder.ivSex, 40, seniorMemberBean != null ? seniorMemberBean.getLevel() : -1, mHolder.ivSLv);
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Looks up the row's views once per inflated item_community_detail layout, so binding avoids
     * repeated findViewById calls.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public TextView tvName, tvContent, tvTime, tvAddress;
        public ImageView ivIcon, ivSex, ivLv, ivSLv;
        public FrameLayout flyt;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            ivSex = (ImageView) view.findViewById(R.id.ivSex);
            ivLv = (ImageView) view.findViewById(R.id.ivLv);
            ivSLv = (ImageView) view.findViewById(R.id.ivSLv);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            flyt = (FrameLayout) view.findViewById(R.id.flyt);
        }
    }
}
