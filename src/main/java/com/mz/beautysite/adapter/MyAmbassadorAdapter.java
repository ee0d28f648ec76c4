/*
 * Lists a user's ambassador members in a RecyclerView. Each row shows avatar, nickname, level
 * badge, join time, last login time and contributed profit, and tapping the avatar opens
 * UserCenterAct for that member. The list can be appended to with addItems, replaced with setItems
 * or shortened with deleteItem, and each change is followed by a full redraw. onBindViewHolder
 * reads entities by position, and ViewHolder binds a row's views through ButterKnife.inject.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.UserCenterAct;
import com.mz.beautysite.model.AmbassadorList;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.List;

public class MyAmbassadorAdapter extends RecyclerView.Adapter {
    private Context cxt;
    private LayoutInflater mLayoutInflater;
    private List<AmbassadorList.DataBean.RowsBean> entities;
    private SharedPreferences pre;
    private String imgUrl;
    private DialogLoading dialogLoading;

    public MyAmbassadorAdapter(Context context, List<AmbassadorList.DataBean.RowsBean> entities, String imgUrl
            , DialogLoading dialogLoading, SharedPreferences pre) {
        cxt = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.pre = pre;
        this.dialogLoading = dialogLoading;
    }

    /**
     * Appends the new rows in order to the held list; null or empty input leaves both the list and
     * the view unchanged, with no redraw.
     */
    public void addItems(List<AmbassadorList.DataBean.RowsBean> entities) {
        if (entities != null && entities.size() != 0) {
            for (int i = 0, n = entities.size(); i < n; i++) {
                AmbassadorList.DataBean.RowsBean entity = entities.get(i);
                this.entities.add(entity);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Null is ignored so entities never becomes null for getItemCount; an empty list is accepted
     * and clears the rows.
     */
    public void setItems(List<AmbassadorList.DataBean.RowsBean> entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    /**
     * pos must be a valid index; later rows shift down by one before the full redraw.
     */
    public void deleteItem(int pos) {
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_ambassador_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final AmbassadorList.DataBean.RowsBean item = entities.get(position);


        // The avatar listener captures this row's member, so the tap opens UserCenterAct with that
        // member's id.
        final AmbassadorList.DataBean.RowsBean.MemberBean bean = item.getMember();
        mHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("memberId", bean.getId());
                Utils.toAct(cxt, UserCenterAct.class, intent);
            }
        });


        // The badge URL is imgUrl + "/icon/S" + level + "_mini.png", so level 3 loads
        // imgUrl/icon/S3_mini.png at 20dp. Without a senior member the image is cleared so a
        // recycled row does not keep another member's badge.
        AmbassadorList.DataBean.RowsBean.MemberBean.SeniorMember seniorMember = bean.getSeniorMember();
        if (seniorMember != null) {
            Utils.showPic(cxt, imgUrl + "/icon/S" + seniorMember.getLevel() + "_mini.png", mHolder.ivLv, Utils.dpToPx(20),
                    "LL", R.mipmap.null_pic);
        } else {
            mHolder.ivLv.setImageDrawable(null);
        }

        UtilsShowPic.setIcon(cxt, mHolder.ivIcon, bean.getHeadImg());
        mHolder.tvName.setText(bean.getNickName());
        // createdAt passes through Utils.getTime twice, and the inner result feeds the same
        // formatting overload that is used for the login time.
        mHolder.tvAddTime.setText(Utils.getTime(Utils.getTime(item.getCreatedAt()), null));
        String loginTime = bean.getLastLogin();
        // lastLogin is a numeric string parsed with Long.valueOf; null shows empty text, and text
        // that is not a number makes Long.valueOf throw NumberFormatException.
        if (loginTime == null) {
            mHolder.tvLoginTime.setText("");
        } else {
            mHolder.tvLoginTime.setText(Utils.getTime(Long.valueOf(loginTime), null));
        }

        // The profit value is appended as-is after a fixed label and yuan sign.
        mHolder.tvInfo.setText("贡献收益：￥" + item.getProfit());


    }

    @Override
    public int getItemCount() {
        return entities.size();
    }


    /**
     * The fields are package-private and non-final so MyAmbassadorAdapter$ViewHolder$$ViewInjector
     * can assign them in inject.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ivIcon)
        ImageView ivIcon;
        @InjectView(R.id.tvName)
        TextView tvName;
        @InjectView(R.id.ivLv)
        ImageView ivLv;
        @InjectView(R.id.tvInfo)
        TextView tvInfo;
        @InjectView(R.id.tvAddTime)
        TextView tvAddTime;
        @InjectView(R.id.tvLoginTime)
        TextView tvLoginTime;
        @InjectView(R.id.flyt)
        FrameLayout flyt;


        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


}
