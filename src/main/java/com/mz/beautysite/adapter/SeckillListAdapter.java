/*
 * Shows flash-sale products as RecyclerView rows in one of two modes chosen by type. Mode 0 counts
 * down to each item's end time and shows a buy button whose look depends on stock. Any other value
 * counts down to the start time and shows a remind button. When a row's Timer4 finishes, that
 * row's item is removed from the shared list. A remind tap either opens the login screen or posts
 * an eventNotice request, and on success marks the item and rebinds. Tapping the row opens
 * DetailsAct.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.ProductPromotions;
import com.mz.beautysite.model.Public4;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;
import com.mz.beautysite.widgets.Timer4;

import java.util.HashMap;
import java.util.List;

public class SeckillListAdapter extends RecyclerView.Adapter {
    private List<ProductPromotions.DataBean.RowsBean> entities;
    private LayoutInflater mLayoutInflater;
    private Context cxt;
    private String imgUrl;
    private String endStr;

    private DataDown dataDown;
    private DialogLoading dialogLoading;
    private SharedPreferences pre;

    /**
     * Any value other than 0 is treated as upcoming. setType does not notify, so rows already on
     * screen keep their old mode until the next rebind.
     */
    private int type = 0;//0:正在秒杀 1:即将秒杀

    public SeckillListAdapter(Context cxt, List<ProductPromotions.DataBean.RowsBean> entities, String imgUrl, DataDown dataDown, DialogLoading dialogLoading, SharedPreferences pre) {
        this.cxt = cxt;
        mLayoutInflater = LayoutInflater.from(cxt);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.dataDown = dataDown;
        this.dialogLoading = dialogLoading;
        this.pre = pre;
        endStr = cxt.getResources().getString(R.string.end);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Appends into the current list in place, so the list given to the constructor or to setItems
     * must be mutable. A null or empty argument changes nothing and triggers no refresh.
     */
    public void addItems(List<ProductPromotions.DataBean.RowsBean> entities) {
        if (entities != null && entities.size() != 0) {
            for (int i = 0, n = entities.size(); i < n; i++) {
                ProductPromotions.DataBean.RowsBean entity = entities.get(i);
                this.entities.add(entity);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * A null argument keeps the old list.
     */
    public void setItems(List<ProductPromotions.DataBean.RowsBean> entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    /**
     * pos must be within 0..size-1, or List.remove throws IndexOutOfBoundsException. All rows are
     * then rebound.
     */
    public void deleteItem(int pos) {
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_seckill_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final ProductPromotions.DataBean.RowsBean item = entities.get(position);
        mHolder.mItem = item;
        // The full image address is imgUrl with the item's image path appended.
        Utils.showPic(cxt.getApplicationContext(), imgUrl + item.getImages(), mHolder.ivIcon);
        mHolder.tvName.setText(item.getName());
        // The strikethrough covers the whole string, currency sign included. For example, "￥99"
        // gets the span over characters 0 to 3.
        String priceStr = "￥" + item.getMarketPrice();
        SpannableString spannable = new SpannableString(priceStr);
        spannable.setSpan(new StrikethroughSpan(), 0, priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.tvOriginalPrice.setText(spannable);
        // Utils.formatPrice returns the text for the main price view and is also handed the
        // separate decimals view.
        mHolder.tvPrice.setText(Utils.formatPrice(item.getPrice(),mHolder.tvPriceDecimals));
        // All three views are hidden first because holders are recycled across items and modes.
        // Each branch below re-shows only what it needs.
        mHolder.ivMark.setVisibility(View.GONE);
        mHolder.tvListBtn.setVisibility(View.GONE);
        mHolder.llRemind.setVisibility(View.GONE);
        if (type == 0) {//正在秒杀
            mHolder.tvTimer.setEndTime(item.getEndTime(), false);
            mHolder.tvListBtn.setVisibility(View.VISIBLE);
            mHolder.tvStatus.setText("结束");
            // A stock of zero shows the sold-out mark and a grey, disabled button. Any other count
            // gets the enabled red button.
            if (item.getInventoryCount() == 0) {
                mHolder.ivMark.setVisibility(View.VISIBLE);
                mHolder.ivMark.setBackgroundResource(R.mipmap.null_product);
                mHolder.tvListBtn.setBackgroundResource(R.drawable.bg_btn_30_cccccc_bg);
                mHolder.tvListBtn.setEnabled(false);
                mHolder.tvListBtn.setText("已抢光");
            } else {
                mHolder.tvListBtn.setBackgroundResource(R.drawable.bg_btn_30_ff3f6b_bg);
                mHolder.tvListBtn.setEnabled(true);
                mHolder.tvListBtn.setText("马上抢");
            }
        } else {//即将秒杀
            mHolder.tvTimer.setEndTime(item.getStartTime(), false);
            mHolder.llRemind.setVisibility(View.VISIBLE);
            mHolder.tvStatus.setText("开始");
            // For an item already set to notify, the remind text is disabled so it cannot be
            // tapped again, and the clock icon is hidden.
            if (item.isIsNotice()) {
                mHolder.ivTime.setVisibility(View.GONE);
                mHolder.tvRemind.setText("已设提醒");
                mHolder.tvRemind.setEnabled(false);
                mHolder.tvRemind.setTextColor(ContextCompat.getColor(cxt, R.color.ffbb15));
                mHolder.llRemind.setBackgroundResource(R.drawable.bg_btn_30_fff5d9_bg);
            } else {
                mHolder.ivTime.setVisibility(View.VISIBLE);
                mHolder.tvRemind.setText("提醒我");
                mHolder.tvRemind.setEnabled(true);
                mHolder.tvRemind.setTextColor(ContextCompat.getColor(cxt, R.color.white));
                mHolder.llRemind.setBackgroundResource(R.drawable.bg_btn_30_ffbb15_bg);
                mHolder.tvRemind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When this check returns false the user is sent to LoginAct. Only when it
                        // returns true is the reminder request posted.
                        if (!Utils.isTimestempLoginExpired(pre)) {
                            Utils.toAct(cxt, LoginAct.class, null);
                        } else {
                            remind(item.getEventId(), item);
                        }
                    }
                });
            }
        }
        // When the countdown ends, the row is looked up by its item and removed. The list is
        // changed before the adapter is told, and any exception is swallowed.
        mHolder.tvTimer.setClockListener(new Timer4.ClockListener() {
            @Override
            public void timeEnd() {
                try {
                    // The row is found by its item rather than by the bound position, because
                    // earlier removals may have shifted positions since binding.
                    int index = entities.indexOf(item);
                    if (index >= 0) {
                        entities.remove(index);
                        notifyItemRemoved(index);
                    }
                } catch (Exception e) {

                }
            }

            // No action is taken at the five-minute mark.
            @Override
            public void remainFiveMinutes() {

            }
        });
        // The "icon" extra carries the raw image path, without the imgUrl prefix used for display.
        mHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", item.get_id());
                intent.putExtra("icon", item.getImages());
                Utils.toAct(cxt, DetailsAct.class, intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Posts the common parameters plus eventId. If the server reports success, the tapped row is
     * marked as noticed and all rows are rebound so its button turns to the already-set state.
     */
    private void remind(String id, final ProductPromotions.DataBean.RowsBean bean) {
        // The loading dialog is shown before the request and passed to DataDown, HttpCallback and
        // OkHttpResult.
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("eventId", id);
        dataDown.OkHttpPost(cxt, Url.eventNotice, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public4 response = new Gson().fromJson(result, Public4.class);
                // OkHttpResult decides from the response's err and errMsg whether the call
                // succeeded. The item only changes when it returns true.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    bean.setIsNotice(true);
                    notifyDataSetChanged();
                    Toast.makeText(cxt, "设置成功！开抢前5分钟会收到提醒~", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * mItem is assigned on each bind, but the click and timer listeners use the item captured in
     * onBindViewHolder.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public ImageView ivIcon;
        public ImageView ivMark;
        public TextView tvName;
        public TextView tvOriginalPrice;
        public TextView tvPrice;
        private TextView tvPriceDecimals;
        public TextView tvListBtn;
        public com.mz.beautysite.widgets.Timer4 tvTimer;
        public View btn;
        public TextView tvStatus;
        public LinearLayout llRemind;
        public TextView tvRemind;
        public ImageView ivTime;

        public ProductPromotions.DataBean.RowsBean mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            ivMark = (ImageView) view.findViewById(R.id.ivMark);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvOriginalPrice = (TextView) view.findViewById(R.id.tvOriginalPrice);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            tvListBtn = (TextView) view.findViewById(R.id.tvListBtn);
            tvTimer = (com.mz.beautysite.widgets.Timer4) view.findViewById(R.id.tvTimer);
            btn = view.findViewById(R.id.btn);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            llRemind = (LinearLayout) view.findViewById(R.id.llRemind);
            tvRemind = (TextView) view.findViewById(R.id.tvRemind);
            ivTime = (ImageView) view.findViewById(R.id.ivTime);
            tvPriceDecimals = (TextView) view.findViewById(R.id.tvPriceDecimals);
        }
    }

}
