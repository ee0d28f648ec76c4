/*
 * Binds promotion rows from PromotionsList into item_home_list3 cells. Each cell shows a square
 * picture, a bracketed introduction before the name, the number sold, the bare price and a
 * sold-out mark. A right-side divider is drawn only on odd positions. The square size is computed
 * once in the constructor and applied to every bound picture. A tap opens DetailsAct through
 * Utils.toAct with the row's id and image, and each list-changing method ends in
 * notifyDataSetChanged.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.model.PromotionsList.DataEntity.RowsEntity;
import com.mz.beautysite.utils.Utils;

import java.util.List;

public class HomeListAdapter2 extends RecyclerView.Adapter {

    private Context cxt;
    private LayoutInflater mLayoutInflater;
    private List<RowsEntity> entities;
    private String imgUrl;
    private int width;
    private RelativeLayout.LayoutParams rllp;

    public HomeListAdapter2(Context context, List<RowsEntity> entities, String imgUrl, int width) {
        this.cxt = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.width = width;
        // Each side is half the given width minus 12dp in pixels. With a width of 1080 and
        // dpToPx(12) returning 36, the picture is 504 by 504. This one LayoutParams object is
        // shared by every bound picture.
        rllp = new RelativeLayout.LayoutParams(width / 2 - Utils.dpToPx(12), width / 2 - Utils.dpToPx(12));
    }

    /**
     * Null or empty input returns without a refresh. Other rows are appended to the list held by
     * reference, which is also the caller's list.
     */
    public void addItems(List<RowsEntity> entities) {
        if (entities == null || entities.size() == 0) return;
        int n = entities.size();
        for (int i = 0; i < n; i++) {
            RowsEntity entity = entities.get(i);
            this.entities.add(entity);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<RowsEntity> entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    /**
     * A pos outside 0..size-1 makes List.remove throw before notifyDataSetChanged runs.
     */
    public void deleteItem(int pos) {
        this.entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_home_list3, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final RowsEntity item = entities.get(position);
        mHolder.mItem = item;

        Utils.showPic(cxt.getApplicationContext(), imgUrl + item.getImages(), mHolder.ivIcon);
		// Applying the shared params on each bind gives every recycled picture the same square
		// size.
		mHolder.ivIcon.setLayoutParams(rllp);
        mHolder.tvName.setText("【"+item.getIntroduction()+"】 "+item.getName());
        mHolder.tvBuySum.setText(item.getBuyCount()+Utils.getStr(cxt, R.string.already_sell));
        // The price is set as bare text, with no currency sign added.
        mHolder.tvPrice.setText(item.getPrice() + "");
        // Reset to GONE first so a recycled holder does not keep an earlier row's sold-out mark.
        // The mark reappears only when inventory is exactly 0.
        mHolder.ivMark.setVisibility(View.GONE);
        if (item.getInventoryCount() == 0) {
            mHolder.ivMark.setVisibility(View.VISIBLE);
            mHolder.ivMark.setBackgroundResource(R.mipmap.null_product);
        }


        mHolder.btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("id", item.get_id());
                i.putExtra("icon", item.getImages());
                Utils.toAct(cxt, DetailsAct.class, i);
            }
        });

        // Position parity picks the divider: position 0 hides it and position 1 shows it. Both
        // branches set visibility because a recycled holder may carry the other state.
        if(position%2==0){
            mHolder.lineRight.setVisibility(View.GONE);
        }else{
            mHolder.lineRight.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public RowsEntity mItem;
        public ImageView ivIcon,ivMark;
        public TextView tvPromotion,tvName, tvBuySum, tvPrice;
        public FrameLayout flyt;
        public View btn,lineTop,lineRight;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            ivMark = (ImageView)view.findViewById(R.id.ivMark);
            tvPromotion = (TextView) view.findViewById(R.id.tvPromotion);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvBuySum = (TextView) view.findViewById(R.id.tvBuySum);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            flyt = (FrameLayout) view.findViewById(R.id.flyt);
            btn = view.findViewById(R.id.btn);
            lineTop = view.findViewById(R.id.lineTop);
            lineRight = view.findViewById(R.id.lineRight);
        }
    }

}
