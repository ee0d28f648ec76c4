/*
 * Shows product rows from ProductList as RecyclerView cards, each with a picture, a bracketed
 * introduction before the name, the price, the market price struck through and a discount. Tapping
 * a card opens no screen itself. It packs the row's fields into an Intent and passes it to the
 * GoodsAct given at construction through toResult. The row list is held by reference, and
 * addItems, setItems and deleteItem each change it and then call notifyDataSetChanged so every
 * visible row is rebound.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.GoodsAct;
import com.mz.beautysite.model.ProductList.DataEntity.RowsEntity;
import com.mz.beautysite.utils.Utils;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter {

    private Context cxt;
    private LayoutInflater mLayoutInflater;
    private List<RowsEntity> entities;
    private String imgUrl;
    private int width;
    private RelativeLayout.LayoutParams rllp;
    private GoodsAct goodsAct;

    /**
     * The list is stored as given, not copied, so rows appended by addItems also land in the
     * caller's list. It must not be null, because getItemCount calls size on it.
     */
    public GoodsListAdapter(Context context,GoodsAct goodsAct, List<RowsEntity> entities, String imgUrl, int width) {
        this.cxt = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.width = width;
        this.goodsAct = goodsAct;
        rllp = new RelativeLayout.LayoutParams(width / 2 - Utils.dpToPx(12), width / 2 - Utils.dpToPx(12));
    }

    /**
     * Appends the new rows in order after the existing ones. A null or empty argument returns
     * early without a refresh.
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

    /**
     * Swaps in the new list by reference; null is ignored and the old rows stay.
     */
    public void setItems(List<RowsEntity> entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    /**
     * pos must lie in 0..size-1, or List.remove throws IndexOutOfBoundsException before any
     * refresh happens.
     */
    public void deleteItem(int pos) {
        this.entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates no other holder type. item is final so
        // the click listener can capture it.
        final ViewHolder mHolder = (ViewHolder) holder;
        final RowsEntity item = entities.get(position);
        mHolder.mItem = item;

        Utils.showPic(cxt.getApplicationContext(), imgUrl + item.getImages(), mHolder.ivIcon);
        mHolder.tvName.setText("【"+item.getIntroduction()+"】 "+item.getName());
        mHolder.tvPrice.setText("￥" + item.getPrice());
        String str = "￥" + item.getMarketPrice();
        SpannableString ss = new SpannableString(str);
        // The strike covers the whole string from 0 to its length, ￥ sign included, so a market
        // price of 199 shows "￥199" struck through in full.
        ss.setSpan(new StrikethroughSpan(), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.tvOriginalPrice.setText(ss);
        // The discount is followed by 折, so 8.5 is shown as "8.5折".
        mHolder.tvDiscount.setText(item.getDiscount()+"折");

        // A new listener replaces the one left by whatever row this recycled holder showed before,
        // so a tap always reports the current item.
        mHolder.btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("id", item.get_id());
                i.putExtra("introduction", item.getIntroduction());
                i.putExtra("icon", item.getImages());
                i.putExtra("name", item.getName());
                i.putExtra("discount", item.getDiscount());
                // price and marketPrice become strings through concatenation before being put, so
                // the receiver must read them as strings, while discount keeps its own type.
                i.putExtra("price", ""+item.getPrice());
                i.putExtra("marketPrice", ""+item.getMarketPrice());
                goodsAct.toResult(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public RowsEntity mItem;
        public TextView tvOriginalPrice, tvName, tvPrice, tvDiscount;
        public FrameLayout flyt;
        public View btn;
        public ImageView ivIcon;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivIcon = (ImageView)view.findViewById(R.id.ivIcon);
            tvOriginalPrice = (TextView)view.findViewById(R.id.tvOriginalPrice);
            tvName = (TextView)view.findViewById(R.id.tvName);
            tvDiscount = (TextView)view.findViewById(R.id.tvDiscount);
            tvPrice = (TextView)view.findViewById(R.id.tvPrice);
            flyt = (FrameLayout) view.findViewById(R.id.flyt);
            btn = view.findViewById(R.id.btn);
        }
    }

}
