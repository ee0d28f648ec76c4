/*
 * Binds promotion rows from PromotionsList into list items. Each item shows a picture, the name
 * with its introduction, the number bought, the struck-through market price, the price and the
 * discount. It also shows a new-product tag, a sold-out mark and a countdown fed by the row's end
 * time. A tap opens DetailsAct through Utils.toAct with the row's id and image. The list is held
 * by reference. addItems appends to it, setItems swaps it and deleteItem removes from it, and each
 * ends with notifyDataSetChanged so all rows are rebound.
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
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.model.PromotionsList.DataEntity.RowsEntity;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.Timer2;

import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter {

    private Context cxt;
    private LayoutInflater mLayoutInflater;
    private String imgUrl;
    private List<RowsEntity> entities;
    private String endStr;

    /**
     * The list is kept without copying, so rows added by addItems also appear in the caller's
     * list.
     */
    public HomeListAdapter(Context context, List<RowsEntity> entities, String imgUrl) {
        this.cxt = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        endStr = context.getResources().getString(R.string.end);
    }

    /**
     * Null or empty input returns at once with no refresh. Otherwise the rows are appended in
     * their given order after the existing ones.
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
     * pos must lie in 0..size-1, or List.remove throws IndexOutOfBoundsException before the
     * refresh.
     */
    public void deleteItem(int pos) {
        this.entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_home_list2, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final RowsEntity item = entities.get(position);
        mHolder.mItem = item;

        Utils.showPic(cxt.getApplicationContext(), imgUrl + item.getImages(), mHolder.ivIcon);
        mHolder.tvName.setText(item.getName()+" "+item.getIntroduction());
        // The bought count is followed directly by the already_buy string, with no space added.
        mHolder.tvBuySum.setText(item.getBuyCount() + Utils.getStr(cxt,R.string.already_buy));
        String str = "￥" + item.getMarketPrice();
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new StrikethroughSpan(), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.tvOriginalPrice.setText(ss);
        mHolder.tvPrice.setText("￥" + item.getPrice());
        mHolder.tvDiscount.setText(item.getDiscount()+"折");
        // Reset to GONE before the check because holders are recycled. Without it, a row that is
        // not new would keep the tag shown for an earlier new item.
        mHolder.tvNew.setVisibility(View.GONE);
        if (item.isNew()) {
            mHolder.tvNew.setVisibility(View.VISIBLE);
        }
        // The sold-out mark gets the same reset. It shows only when the inventory count is exactly
        // 0, so a count of 3 leaves it hidden.
        mHolder.ivMark.setVisibility(View.GONE);
        if (item.getInventoryCount() == 0) {
            mHolder.ivMark.setVisibility(View.VISIBLE);
            mHolder.ivMark.setBackgroundResource(R.mipmap.null_product);
        }

        // The timer gets the row's end time on every bind, so a recycled holder counts toward the
        // current row's deadline rather than the previous row's.
        mHolder.tvTimer.setEndTime(item.getEndTime(),false);



        // A fresh listener on each bind replaces the previous row's, so the captured final item is
        // always the row now shown.
        mHolder.btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("id",item.get_id());
                i.putExtra("icon",item.getImages());
                Utils.toAct(cxt,DetailsAct.class,i);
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
        public ImageView ivIcon,ivMark;
        public TextView tvOriginalPrice, tvName, tvBuySum, tvPrice, tvDiscount, tvNew;
        public Timer2 tvTimer;
        public FrameLayout flyt;
        public View btn;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvBuySum = (TextView) view.findViewById(R.id.tvBuySum);
            tvOriginalPrice = (TextView) view.findViewById(R.id.tvOriginalPrice);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            tvNew = (TextView)view.findViewById(R.id.tvNewProduct);
            tvDiscount = (TextView)view.findViewById(R.id.tvDiscount);
            tvTimer = (Timer2)view.findViewById(R.id.tvTimer);
            ivMark = (ImageView)view.findViewById(R.id.ivMark);
            flyt = (FrameLayout) view.findViewById(R.id.flyt);
            btn = view.findViewById(R.id.btn);
        }
    }

}
