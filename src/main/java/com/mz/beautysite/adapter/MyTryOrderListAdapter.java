/*
 * Shows a list of try orders in a RecyclerView, one card per order with a row for each product in
 * it. The activity passes in the order list, the image base URL and the loading dialog. addItems,
 * setItems and deleteItem change that list and redraw everything. onBindViewHolder rebuilds a
 * card's product rows each time the card is bound. Product rows open DetailsAct with the product's
 * id and image, and the check view opens TryOrderDetailsAct with the order id.
 */
package com.mz.beautysite.adapter;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.act.MyTryOrderListAct;
import com.mz.beautysite.act.TryOrderDetailsAct;
import com.mz.beautysite.model.TryOrderList;
import com.mz.beautysite.utils.OrderStatus;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.List;

public class MyTryOrderListAdapter extends RecyclerView.Adapter {
    private SharedPreferences pre;
    private List<TryOrderList.DataEntity> entities;
    private Context cxt;
    private String imgUrl;
    private LayoutInflater mLayoutInflater;
    /**
     * One colour span, made in the constructor from R.color.pick, is reused for every highlighted
     * price, count and value text.
     */
    private ForegroundColorSpan fColor;
    private MyTryOrderListAct act;
    private int statue;
    private DialogLoading dialogLoading;

    public MyTryOrderListAdapter(Context context, MyTryOrderListAct act, SharedPreferences pre, List<TryOrderList.DataEntity> entities, String imgUrl,DialogLoading dialogLoading) {
        cxt = context;
        this.dialogLoading = dialogLoading;
        this.pre = pre;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        // Stores the caller's list itself, so addItems and deleteItem change that same list
        // object.
        this.entities = entities;
        this.act = act;
        fColor = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick));
    }

    /**
     * Appends to the held list in order; a null or empty batch returns before any redraw.
     */
    public void addItems(List<TryOrderList.DataEntity> entities) {
        if (entities == null || entities.size() == 0) {
            return;
        }
        for (int i = 0, n = entities.size(); i < n; i++) {
            TryOrderList.DataEntity entity = entities.get(i);
            this.entities.add(entity);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the new list replaces the old
     * one by reference.
     */
    public void setItems(List<TryOrderList.DataEntity> entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    /**
     * pos must be a valid index into the held list; afterwards the whole list is redrawn.
     */
    public void deleteItem(int pos) {
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_try_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final TryOrderList.DataEntity item = entities.get(position);
        final List<TryOrderList.DataEntity.ProductsEntity> products = item.getProducts();
        statue = item.getStatus();
        // Holders are recycled, so product rows added by an earlier bind are cleared first;
        // without this a reused card would also show the previous order's products.
        mHolder.llytOrderContent.removeAllViews();
        if (products != null) {
            for (int i = 0, n = products.size(); i < n; i++) {
                // Each product gets its own inflated row added to the card's container; with no
                // products the container stays empty.
                FrameLayout flytOrder = (FrameLayout) mLayoutInflater.inflate(R.layout.v_try_order_list, null, false);
                LinearLayout llytOrderItem = (LinearLayout) flytOrder.findViewById(R.id.llytOrderItems);
                View btn = flytOrder.findViewById(R.id.btn);
                mHolder.llytOrderContent.addView(flytOrder);
                ImageView ivIcon = (ImageView) llytOrderItem.findViewById(R.id.ivIcon);
                View line = flytOrder.findViewById(R.id.orderLine);
                TextView tvName = (TextView) llytOrderItem.findViewById(R.id.tvOrderName);
                TextView tvPrice = (TextView) llytOrderItem.findViewById(R.id.tvPrice);
                final TryOrderList.DataEntity.ProductsEntity entity = products.get(i);
                // The product's image path is appended to the base URL given at construction.
                Utils.showPic(cxt.getApplicationContext(), imgUrl + entity.getImages(), ivIcon);
                tvName.setText(entity.getName());
                String priceText = "价格:￥" + entity.getPrice();
                SpannableString ss = new SpannableString(priceText);
                // The span starts at index 3, the currency sign, so for price 99 the text of
                // length 6 is coloured from the sign through the digits.
                ss.setSpan(fColor, 3, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPrice.setText(ss);
                line.setVisibility(View.GONE);
                // Dividers show between rows only: with 3 products, rows 0 and 1 keep their line
                // and row 2 hides it.
                if (i < n - 1) {
                    line.setVisibility(View.VISIBLE);
                }
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent();
                        i.putExtra("id", entity.get_id());
                        i.putExtra("icon", entity.getImages());
                        Utils.toAct(cxt, DetailsAct.class, i);
                    }
                });
            }
        }
        // A null product list counts as 0; the span from 1 to length-1 colours only the number, so
        // for 12 products just the 12 in the 4-character text is coloured.
        String totalText = "共" + (products != null ? products.size() : 0) + "件";
        SpannableString ss = new SpannableString(totalText);
        ss.setSpan(fColor, 1, totalText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.tvOrderTotal.setText(ss);
        totalText = cxt.getString(R.string.use_face_value) + ": 800";
         ss = new SpannableString(totalText);
        // Colours from index 5 to the end, so where the colour starts within the label depends on
        // the length of the use_face_value string.
        ss.setSpan(fColor, 5, totalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.tvOrderTotalPrice.setText(ss);
        mHolder.tvOrderId.setText(cxt.getString(R.string.order_num) + ": " + item.getOrderId());
        // The creation value is turned into a long by Utils.getTime and then formatted as
        // year-month-day hours:minutes:seconds.
        long timestemp = Utils.getTime(item.getCreatedAt());
        String time = getTimestemp(timestemp);
        mHolder.tvOrderTime.setText(time);
        mHolder.tvOrderCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("id", item.getOrderId());
                Utils.toAct(cxt, TryOrderDetailsAct.class, i);
            }
        });
        // The status text comes from the order's status code via OrderStatus, not from the statue
        // field set above.
        mHolder.tvOrderState.setText(OrderStatus.getStatusTryStr(item.getStatus()));
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    private String getTimestemp(long time) {
        return Utils.getTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    private void setIntentData1(TryOrderList.DataEntity item, List<TryOrderList.DataEntity.ProductsEntity> products, Intent intent) {
    }

    /**
     * Looks up the card's views once per inflated card so each bind can reuse them.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView tvName;
        public ImageView ivIcon;
        public LinearLayout llytOrderContent;
        public TextView tvOrderId;
        public TextView tvOrderTime;
        public TextView tvOrderTotal;
        public TextView tvOrderTotalPrice;
        public TextView tvOrderCheck;
        public TextView tvOrderState;
        public View btn;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvOrderState = (TextView) view.findViewById(R.id.tvOrderState);
            tvOrderId = (TextView) view.findViewById(R.id.tvOrderId);
            tvOrderTime = (TextView) view.findViewById(R.id.tvOrderTime);
            tvOrderTotal = (TextView) view.findViewById(R.id.tvOrderTotal);
            tvOrderTotalPrice = (TextView) view.findViewById(R.id.tvOrderTotalPrice);
            tvOrderCheck = (TextView) view.findViewById(R.id.tvOrderCheck);
            btn = view.findViewById(R.id.btn);
            llytOrderContent = (LinearLayout) view.findViewById(R.id.llytContent);
        }
    }
}
