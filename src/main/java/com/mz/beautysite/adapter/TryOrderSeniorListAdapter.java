/*
 * Lists an account's senior trial orders, one card per order. Each card shows item count, a fixed
 * 800 face value, order number, creation time, and the recipient's name, address and phone. Its
 * check button opens the order details screen with the order id and the adapter's current status.
 * The status comes from the constructor and is replaced together with the list by setItems, so the
 * cards and the details screen both follow the tab that is currently loaded.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.TryOrderSeniorDetailsAct;
import com.mz.beautysite.act.TryOrderSeniorListAct;
import com.mz.beautysite.model.TryOrderSeniorList;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.List;

public class TryOrderSeniorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SharedPreferences pre;
    private Context cxt;
    private TryOrderSeniorListAct act;
    private LayoutInflater mLayoutInflater;
    private List<TryOrderSeniorList.DataEntity> entities;
    private String imgUrl;
    /**
     * One colour span built once and reused for both highlighted texts in every row.
     */
    private ForegroundColorSpan fColor;
    /**
     * Forwarded unchanged to the details screen on each check tap.
     */
    private int status;//当前订单状态
    private DialogLoading dialogLoading;

    public TryOrderSeniorListAdapter(Context context, TryOrderSeniorListAct act, SharedPreferences pre, List<TryOrderSeniorList.DataEntity> entities, String imgUrl, DialogLoading dialogLoading, int status) {
        cxt = context;
        this.dialogLoading = dialogLoading;
        this.pre = pre;
        mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.act = act;
        this.status = status;
        fColor = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick));
    }

    /**
     * Appends the batch to the current list and redraws; a null or empty batch is skipped.
     */
    public void addItems(List<TryOrderSeniorList.DataEntity> entities) {
        if (entities != null && entities.size() != 0) {
            int n = entities.size();
            for (int i = 0; i < n; i++) {
                TryOrderSeniorList.DataEntity e = entities.get(i);
                this.entities.add(e);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps in the new list and status together, so a tab change cannot pair new rows with an old
     * status; null leaves both unchanged.
     */
    public void setItems(List<TryOrderSeniorList.DataEntity> entities, int status) {
        if (entities != null) {
            this.entities = entities;
            this.status = status;
            notifyDataSetChanged();
        }
    }

    public void deleteItem(int pos) {
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_try_order_senior_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final TryOrderSeniorList.DataEntity item = entities.get(position);
        final List<TryOrderSeniorList.DataEntity.ProductsEntity> products = item.getProducts();
        // Highlights only the number between the first and last characters; for 12 products the
        // text is 4 characters long and span 1–3 covers "12".
        String str = "共" + products.size() + "件";
        SpannableString ss = new SpannableString(str);
        ss.setSpan(fColor, 1, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.tvOrderTotal.setText(ss);

        // The face value is always the literal 800, whatever the order holds; colouring starts at
        // character 4 of the combined text.
        str = cxt.getString(R.string.face_value) + ": 800";
        SpannableString ss1 = new SpannableString(str);
        ss1.setSpan(fColor, 4, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.tvOrderTotalPrice.setText(ss1);

        mHolder.tvOrderId.setText(cxt.getString(R.string.order_num) + ": " + item.getOrderId());

        // The creation time string is turned into a timestamp first, then formatted back as
        // year-month-day hours:minutes:seconds.
        long timestemp = Utils.getTime(item.getCreatedAt());
        String time = getTimestemp(timestemp);
        mHolder.tvOrderTime.setText(time);

        mHolder.tvOrderCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status read here is the adapter field at tap time, so a setItems that runs
                // after binding changes what an older card sends.
                Intent i = new Intent();
                i.putExtra("id", item.getOrderId());
                i.putExtra("status", status);
                Utils.toAct(cxt, TryOrderSeniorDetailsAct.class, i);
            }
        });

        mHolder.tvName.setText(item.getLinkman());
        mHolder.tvAddress.setText("地址: " + item.getAddress());
        mHolder.tvMobile.setText(item.getMobile());

    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Formats an epoch timestamp with a fixed 24-hour pattern through the utility method.
     */
    private String getTimestemp(long time) {
        return Utils.getTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public ImageView ivIcon;
        public TextView tvMobile, tvName, tvAddress, tvOrderId, tvOrderTime, tvOrderTotal, tvOrderTotalPrice, tvOrderCheck;
        public View btn;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvMobile = (TextView) view.findViewById(R.id.tvMobile);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            tvOrderId = (TextView) view.findViewById(R.id.tvOrderId);
            tvOrderTime = (TextView) view.findViewById(R.id.tvOrderTime);
            tvOrderTotal = (TextView) view.findViewById(R.id.tvOrderTotal);
            tvOrderTotalPrice = (TextView) view.findViewById(R.id.tvOrderTotalPrice);
            tvOrderCheck = (TextView) view.findViewById(R.id.tvOrderCheck);
            btn = view.findViewById(R.id.btn);
        }
    }

}
