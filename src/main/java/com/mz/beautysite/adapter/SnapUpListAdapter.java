/*
 * Feeds a RecyclerView with community cards: each bound row shows a cover picture from the card
 * detail, the author's avatar and nickname and, when positive, a formatted wow value. Tapping a
 * row's btn view opens CommunityDetailAct with the card detail's _id as the "id" extra. The list
 * can be appended to, replaced or trimmed by index, and each change redraws all rows.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.CommunityDetailAct;
import com.mz.beautysite.model.CommunityExcellentList;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;

import java.util.List;

public class SnapUpListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so addItems and deleteItem also change the list that was passed to the
     * constructor or to setItems.
     */
    private List<CommunityExcellentList.DataBean> entities;
    private LayoutInflater mLayoutInflater;
    private String imgUrl, endStr;
    private Context cxt;

    public SnapUpListAdapter(Context context, List<CommunityExcellentList.DataBean> entities, String imgUrl) {
        this.cxt = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
    }

    /**
     * Appends each entry in order; a null or empty list changes nothing and triggers no redraw.
     */
    public void addItems(List<CommunityExcellentList.DataBean> entities) {
        if (entities != null && entities.size() != 0) {
            for (int i = 0, n = entities.size(); i < n; i++) {
                CommunityExcellentList.DataBean entity = entities.get(i);
                this.entities.add(entity);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * A null list is ignored and the current one is kept.
     */
    public void setItems(List<CommunityExcellentList.DataBean> entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    /**
     * pos must be a valid index, otherwise List.remove throws IndexOutOfBoundsException before any
     * redraw.
     */
    public void deleteItem(int pos) {
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_snap_up_list2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final CommunityExcellentList.DataBean item = entities.get(position);
        final CommunityExcellentList.DataBean.CardDetailBean cardDetailBean = item.getCardDetail();
        CommunityExcellentList.DataBean.MemberInfoBean memberInfoBean = item.getMemberInfo();
        cardDetailBean.getContent();

        mHolder.mItem = item;
        // Type 0 uses the first image. Other types use the second when present, otherwise the
        // first. With no images, ivIcon is cleared.
        if (cardDetailBean.getImage().size() > 0) {
            if (cardDetailBean.getType() == 0) {
                Utils.showPic(cxt.getApplicationContext(), imgUrl + cardDetailBean.getImage().get(0), mHolder.ivIcon);
            } else {
                if (cardDetailBean.getImage().size() > 1)
                    Utils.showPic(cxt.getApplicationContext(), imgUrl + cardDetailBean.getImage().get(1), mHolder.ivIcon);
                else
                    Utils.showPic(cxt.getApplicationContext(), imgUrl + cardDetailBean.getImage().get(0), mHolder.ivIcon);
            }

        } else {
            mHolder.ivIcon.setImageDrawable(null);
        }
        UtilsShowPic.setIcon(cxt, mHolder.ivHead, memberInfoBean.getHeadImg());
        mHolder.tvName.setText(memberInfoBean.getNickName());

        // The badge is hidden for zero or negative values and made visible again otherwise, since
        // a recycled holder may be in either state.
        int v = cardDetailBean.getWowValue();
        if (v > 0) {
            mHolder.rlWow.setVisibility(View.VISIBLE);
            mHolder.tvWowValue.setText(Utils.valueFormat(v));
        } else {
            mHolder.rlWow.setVisibility(View.GONE);
        }

        mHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // The id comes from the nested card detail, not from the outer list entry.
                i.putExtra("id", cardDetailBean.get_id());
                Utils.toAct(cxt, CommunityDetailAct.class, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Looks up the row's views once per holder; mItem is reassigned on every bind.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView, btn;
        public ImageView ivIcon, ivHead;
        public TextView tvName, tvWowValue;
        public CommunityExcellentList.DataBean mItem;
        public RelativeLayout rlWow;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            rlWow = (RelativeLayout) view.findViewById(R.id.rlWow);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            ivHead = (ImageView) view.findViewById(R.id.ivHead);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvWowValue = (TextView) view.findViewById(R.id.tvWowValue);

            btn = view.findViewById(R.id.btn);
        }

    }

}
