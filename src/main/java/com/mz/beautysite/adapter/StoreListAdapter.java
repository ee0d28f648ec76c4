/*
 * Binds store product rows. Each row shows the image, the bracketed introduction followed by the
 * name, the sold count, the price, an optional promotion tag and a sold-out mark. Tapping a row
 * opens DetailsAct for the product. The image size is fixed from the width given at construction.
 * addItems appends a page of results to the held list, setItems replaces it, and both redraw all
 * rows.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.model.ProductList;
import com.mz.beautysite.utils.Utils;

import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;


    private Context cxt;

    private List<ProductList.DataEntity.RowsEntity> entities;
    private int w;
    private String imgUrl;
    private RelativeLayout.LayoutParams rllp;


    /**
     * Each image is square, with a side of w/2 minus 12dp. For w=1080 and a dpToPx(12) of 36 the
     * side is 540-36=504.
     */
    public StoreListAdapter(Context context, List<ProductList.DataEntity.RowsEntity> entities, String imgUrl,int w) {
        this.cxt = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.w=w;
        rllp=new RelativeLayout.LayoutParams(w/2-Utils.dpToPx(12),w/2-Utils.dpToPx(12));
    }

    /**
     * Appends into the held list object itself, which is the list passed to the constructor or to
     * setItems, so the caller's list grows as well. Null or empty input changes nothing and
     * triggers no redraw.
     */
    public void addItems(List<ProductList.DataEntity.RowsEntity> entity) {
        if (entity != null && entity.size()!=0) {
            int n=entity.size();
            for(int i=0;i<n;i++){
                ProductList.DataEntity.RowsEntity rowsEntity=entity.get(i);
                entities.add(rowsEntity);
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Replaces the held reference and redraws. Null is ignored.
     */
    public void setItems(List<ProductList.DataEntity.RowsEntity> entity) {
        if (entity != null) {
            this.entities = entity;
            notifyDataSetChanged();
        }
    }

    /**
     * An index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public void deleteItem(int index) {
        entities.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_store_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final ProductList.DataEntity.RowsEntity item = entities.get(position);
        mHolder.mItem = item;

        Utils.showPic(cxt.getApplicationContext(), imgUrl+item.getImages(), mHolder.ivIcon);
        mHolder.ivIcon.setLayoutParams(rllp);
        // The introduction is wrapped in fullwidth brackets ahead of the name: introduction X and
        // name Y give 【X】 Y.
        mHolder.tvName.setText("【"+item.getIntroduction()+"】 "+item.getName());
        mHolder.tvBuySum.setText(item.getBuyCount()+ Utils.getStr(cxt,R.string.already_sell));
        mHolder.tvPrice.setText("\uffe5" +item.getPrice());
        // Hidden first so that a recycled holder shows the promotion tag only when this item is on
        // promotion.
        mHolder.tvPromotion.setVisibility(View.GONE);
        if(item.isOnPromotion()){
            mHolder.tvPromotion.setVisibility(View.VISIBLE);
        }

        // Reset for the same reason, so only a product with an inventory count of exactly zero
        // gets the sold-out mark.
        mHolder.ivMark.setVisibility(View.GONE);
        if (item.getInventoryCount()==0) {
            mHolder.ivMark.setVisibility(View.VISIBLE);
            mHolder.ivMark.setBackgroundResource(R.mipmap.null_product);
        }
        // item is final, so the listener opens the product bound at this time. DetailsAct receives
        // its id and image path as the "id" and "icon" extras.
        mHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent();
                i.putExtra("id",item.get_id());
                i.putExtra("icon",item.getImages());
                Utils.toAct(cxt, DetailsAct.class,i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public ProductList.DataEntity.RowsEntity mItem;
        public View mView;
        public TextView tvName;
        public TextView tvPrice;
        public ImageView ivIcon,ivMark;
        public FrameLayout flyt;
        public View btn;
        public TextView tvBuySum;
        public TextView tvPromotion;
        public ViewHolder(View view) {
            super(view);
            this.mView=view;
            ivIcon= (ImageView) view.findViewById(R.id.ivIcon);
            ivMark= (ImageView) view.findViewById(R.id.ivMark);
            tvPromotion= (TextView) view.findViewById(R.id.tvPromotion);
            tvName= (TextView) view.findViewById(R.id.tvName);
            tvBuySum= (TextView) view.findViewById(R.id.tvBuySum);
            tvPrice= (TextView) view.findViewById(R.id.tvPrice);
            flyt= (FrameLayout) view.findViewById(R.id.flyt);
            btn=view.findViewById(R.id.btn);
        }
    }
}
