/*
 * Shows a page of news entries about other members in one row layout; newsType, fixed for the
 * whole adapter, decides what each row shows and does. Each row shows the sender's avatar, name,
 * school and time. For every type except 1, a row also shows an image and a remark whose @name:
 * prefix is coloured. For types 2 and 3, tapping a row opens CommunityDetailAct for a result
 * through the given activity. Level and sex badges are laid out by Utils.setSexAndLV, whose
 * returned width is kept in getW and passed into the next bind.
 */
package com.mz.beautysite.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.CommunityDetailAct;
import com.mz.beautysite.act.UserCenterAct;
import com.mz.beautysite.model.NewsList;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter {
    private SharedPreferences pre;
    private List<NewsList.DataBean.RowsBean> entities;
    private Context cxt;
    private String imgUrl;
    private int newsType;
    private LayoutInflater mLayoutInflater;
    private ForegroundColorSpan fColor;
    private Activity act;
    private LinearLayout.LayoutParams lllp, lllpIcon, lllpIcon2, lllpPicPoLeft, lllpPicPoRight;
    /**
     * Pixel sizes and layout params are computed once here from dp, so binds do not recompute
     * them.
     */
    private int dp2Px, dp5Px, dp7Px, dp10Px, dp28Px, dp84Px, dp11Px;
    private String endStr;
    private Utils utils;
    private int w;
    private String str;
    private int start, end;
    int getW, sex, lv;

    public NewsListAdapter(Context context, Activity act, SharedPreferences pre, List<NewsList.DataBean.RowsBean> entities, int newsType, int w) {
        cxt = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.entities = entities;
        this.pre = pre;
        this.newsType = newsType;
        this.act = act;
        endStr = context.getResources().getString(R.string.end);
        dp2Px = Utils.dpToPx(2);
        dp5Px = Utils.dpToPx(5);
        dp7Px = Utils.dpToPx(7);
        dp10Px = Utils.dpToPx(10);
        dp28Px = Utils.dpToPx(28);
        dp84Px = Utils.dpToPx(84);
        dp11Px = Utils.dpToPx(11);
        lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lllp.leftMargin = dp7Px;
        lllpIcon = new LinearLayout.LayoutParams(dp28Px, dp28Px);
        lllpIcon2 = new LinearLayout.LayoutParams(dp28Px, dp28Px);
        lllpIcon2.leftMargin = dp7Px;
        this.w = w;
        // Two square cells plus a gap fit the given width: with w 1080 and 20dp at 60px, sw is
        // 1020 and each cell is 510px.
        int sw = w - Utils.dpToPx(20);
        lllpPicPoLeft = new LinearLayout.LayoutParams(sw / 2, sw / 2);
        lllpPicPoRight = new LinearLayout.LayoutParams(sw / 2, sw / 2);
        lllpPicPoRight.leftMargin = dp5Px;
        // The base URL for all images is read from preferences under imgUrl, empty when absent,
        // and is prefixed to every image path.
        imgUrl = pre.getString("imgUrl", "");
        fColor = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick));
        utils = new Utils();
    }

    /**
     * Appends to the held list, which is the caller's list object; a null or empty batch returns
     * without a redraw.
     */
    public void addItems(List<NewsList.DataBean.RowsBean> entities) {
        if (entities == null || entities.size() == 0) {
            return;
        }
        for (int i = 0, n = entities.size(); i < n; i++) {
            NewsList.DataBean.RowsBean entity = entities.get(i);
            this.entities.add(entity);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<NewsList.DataBean.RowsBean> entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    /**
     * The full redraw rebinds rows, so the position captured in each click listener matches the
     * shortened list.
     */
    public void deleteItem(int pos) {
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_news_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final NewsList.DataBean.RowsBean item = entities.get(position);
        // Each row needs a member; its senior member may be null and is then passed on as level
        // -1.
        final NewsList.DataBean.RowsBean.MemberBean bean = item.getMember();
        NewsList.DataBean.RowsBean.MemberBean.SeniorMemberBean seniorMemberBean = bean.getSeniorMember();
        UtilsShowPic.setIcon(cxt, mHolder.ivIcon, bean.getHeadImg());
        mHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("memberId", bean.getId());
                Utils.toAct(cxt, UserCenterAct.class, i);
            }
        });
        mHolder.tvName.setText(bean.getNickName());
        NewsList.DataBean.RowsBean.MemberBean.SchoolInfoBean schoolInfoBean = bean.getSchoolInfo();
        if (schoolInfoBean != null){
            mHolder.tvAddress.setText(schoolInfoBean.getName());
        }else {
            mHolder.tvAddress.setText(cxt.getString(R.string.null_school));
        }
        mHolder.tvTime.setText(Utils.getTime(Utils.getTime(item.getCreatedAt())));
        // The image URL is the base URL, then the entry's image path, then a width suffix from
        // Utils.getPicWidth(150); it is loaded even for type 1, where the view is then hidden.
        Utils.showPic(cxt, imgUrl + item.getImg() + Utils.getPicWidth(150), mHolder.ivPic);
        if (newsType == 1) {
            mHolder.tvContent.setVisibility(View.GONE);
            mHolder.ivPic.setVisibility(View.GONE);
        } else {
            mHolder.ivPic.setVisibility(View.VISIBLE);
            // str, start and end are fields reused by every bind and hold only the current row's
            // values.
            str = item.getRemark();
            if (str != null) {
                start = str.indexOf("@");
                end = str.indexOf(":", start);
                if (start != -1 && end != -1) {
                    SpannableString ss = new SpannableString(str);
                    // Colours from the first "@" through the first ":" after it inclusive, so "@Amy: hi"
                    // colours "@Amy:". Without an "@" followed by a ":" the plain remark is shown.
                    ss.setSpan(fColor, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mHolder.tvContent.setText(ss);
                } else
                    mHolder.tvContent.setText(item.getRemark());
            } else {
                // A null remark clears the text so a recycled row does not keep the previous
                // entry's remark.
                mHolder.tvContent.setText("");
            }
        }
        // Type 3 opens the detail with isEdit false and type 2 with true. Both pass the reference
        // id, the row position and a from tag, and start for a result with request code 0 so act
        // receives the answer.
        if (newsType == 2 || newsType == 3) {
            mHolder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Intent i = new Intent(cxt, CommunityDetailAct.class);
                    i.putExtra("id", item.getRef());
                    i.putExtra("pos", position);
                    if (newsType == 3) {
                        i.putExtra("isEdit", false);
                    } else {
                        i.putExtra("isEdit", true);
                    }
                    i.putExtra("from", "from_newslist");
                    act.startActivityForResult(i, 0);
                    Utils.overridePendingFadeEnter(cxt);
                }
            });
        } else {
            // Other types get no click listener, and resource 0 clears the row's background.
            mHolder.ll.setBackgroundResource(0);
        }
        final int v;
        // This value is passed to setSexAndLV: 5 for type 1, 50 otherwise.
        if (newsType == 1) {
            v = 5;
        } else {
            v = 50;
        }
        // getW carries over between binds: the value returned here is passed back in when the next
        // row is bound.
        getW = utils.setSexAndLV(cxt, getW, w, mHolder.ivIcon, mHolder.tvTime, mHolder.tvName, bean.getLevel(),
                bean.getSex(), imgUrl, mHolder.ivLv, mHolder.ivSex, v, seniorMemberBean != null ? seniorMemberBean.getLevel() : -1, mHolder.ivSLv);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Looks up each row's views once per inflated row so they can be reused across binds.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView tvName, tvContent, tvValue, tvTime, tvAddress;
        public ImageView ivIcon, ivPic, ivLv, ivSLv, ivSex;
        public LinearLayout ll;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            ivPic = (ImageView) view.findViewById(R.id.ivPic);
            ivLv = (ImageView) view.findViewById(R.id.ivLv);
            ivSLv = (ImageView) view.findViewById(R.id.ivSLv);
            ivSex = (ImageView) view.findViewById(R.id.ivSex);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            tvValue = (TextView) view.findViewById(R.id.tvValue);
            ll = (LinearLayout) view.findViewById(R.id.ll);
        }
    }
}
