/*
 * Feeds a RecyclerView with promotion products: each row shows the product picture, name, the
 * market price struck through, the current price and a countdown to getEndTime. Items with no
 * inventory also get the null_product mark. Tapping a row's btn view opens DetailsAct with the
 * product's _id as "id" and its images string as "icon". Items can be appended, replaced or
 * removed by index, and each change redraws all rows.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.model.ProductNewPromotions;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.Timer2;

import java.util.List;

public class SnapUpListAdapter2 extends RecyclerView.Adapter {

    /**
     * Held by reference, so addItems and deleteItem also change the caller's list.
     */
    private List<ProductNewPromotions.DataBean> entities;
    private LayoutInflater mLayoutInflater;
    private String imgUrl, endStr;
    private Context cxt;

    public SnapUpListAdapter2(Context context, List<ProductNewPromotions.DataBean> entities, String imgUrl) {
        this.cxt = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        endStr = context.getResources().getString(R.string.end);
    }

    /**
     * Appends in order; null or empty input changes nothing and skips the redraw.
     */
    public void addItems(List<ProductNewPromotions.DataBean> entities) {
        if (entities != null && entities.size() != 0) {
            for (int i = 0, n = entities.size(); i < n; i++) {
                ProductNewPromotions.DataBean entity = entities.get(i);
                this.entities.add(entity);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * A null list is ignored and the current one is kept.
     */
    public void setItems(List<ProductNewPromotions.DataBean> entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    /**
     * An index outside the list makes List.remove throw before notifyDataSetChanged runs.
     */
    public void deleteItem(int pos) {
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_snap_up_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final ProductNewPromotions.DataBean item = entities.get(position);
        mHolder.mItem = item;

        // getImages is appended to imgUrl as one string, so it is loaded as a single path.
        Utils.showPic(cxt.getApplicationContext(), imgUrl + item.getImages(), mHolder.ivIcon);

        mHolder.tvName.setText(item.getName());
        String str = "￥" + item.getMarketPrice();
        SpannableString ss = new SpannableString(str);
        // The span runs over the whole string, currency sign included.
        ss.setSpan(new StrikethroughSpan(), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.tvOriginalPrice.setText(ss);

        mHolder.tvPrice.setText("￥" + item.getPrice());

        // Hidden first because a recycled holder may still show the mark from another item; it is
        // shown again only when getInventoryCount is exactly 0.
        mHolder.ivMark.setVisibility(View.GONE);
        if (item.getInventoryCount() == 0) {
            mHolder.ivMark.setVisibility(View.VISIBLE);
            mHolder.ivMark.setBackgroundResource(R.mipmap.null_product);
        }

        mHolder.tvTimer.setEndTime(item.getEndTime(), false);

        mHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("id", item.get_id());
                i.putExtra("icon", item.getImages());
                Utils.toAct(cxt, DetailsAct.class, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView, btn;
        public ImageView ivIcon, ivMark;
        public TextView tvName, tvOriginalPrice, tvPrice;
        public Timer2 tvTimer;
        public ProductNewPromotions.DataBean mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            ivMark = (ImageView) view.findViewById(R.id.ivMark);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvOriginalPrice = (TextView) view.findViewById(R.id.tvOriginalPrice);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            tvTimer = (Timer2) view.findViewById(R.id.tvTimer);

            btn = view.findViewById(R.id.btn);
        }

    }

}
