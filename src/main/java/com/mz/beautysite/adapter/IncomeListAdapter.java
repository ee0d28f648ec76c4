/*
 * Shows income records in a RecyclerView, adding a month header above the first row of each month
 * and labelling each row's day as today, yesterday or a weekday. The constructor fixes today's and
 * yesterday's date strings once. onBindViewHolder compares each row's formatted time against those
 * two strings and against the previous row's month. For rows of type 0 with a non-blank ref, a
 * check link fetches the referenced member order's detail over HTTP. It then packs the response
 * and per-product lists into an Intent and opens the order detail screen. addItems, setItems and
 * deleteItem change the backing list and then redraw the whole list.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.IncomeListAct;
import com.mz.beautysite.act.OrderDetailsMyMemberAct;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.IncomeList;
import com.mz.beautysite.model.MyMemberOrder;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IncomeListAdapter extends RecyclerView.Adapter {

    private Context cxt;
    private List<IncomeList.DataEntity.RowsEntity> entityList;
    private LayoutInflater mLayoutInflater;
    private String yearOld = "";
    /**
     * Month prefix of the row before the one being bound. It is rewritten on every bind, so it
     * only has meaning inside a single onBindViewHolder call.
     */
    private String yearLast = "";
    /**
     * Today's and yesterday's dates as yyyy-MM-dd strings. Both are computed once in the
     * constructor and are not refreshed while the adapter lives.
     */
    private String today;
    private String yesterday;
    /**
     * Overwritten with each bound row's ref. The click handler reads the ref from its own captured
     * entity rather than from this field.
     */
    private String ref;
    private String status;
    private IncomeListAct act;
    private SharedPreferences pre;
    private DialogLoading dialogLoading;
    private DataDown dataDown;

    /**
     * Keeps a reference to the passed list rather than a copy, so later addItems calls also grow
     * the caller's list.
     */
    public IncomeListAdapter(Context context, IncomeListAct act, SharedPreferences pre, DialogLoading dialogLoading, List<IncomeList.DataEntity.RowsEntity> list, DataDown dataDown) {
        this.cxt = context;
        this.pre = pre;
        this.entityList = list;
        this.act = act;
        this.dialogLoading = dialogLoading;
        this.dataDown = dataDown;
        mLayoutInflater = LayoutInflater.from(context);
        today = Utils.getTime(System.currentTimeMillis(), "yyyy-MM-dd");
        yesterday = getTime(System.currentTimeMillis());
    }

    /**
     * Appends to whichever list is current: the constructor's list, or the one from the last
     * setItems call. Null or empty input changes nothing and skips the redraw.
     */
    public void addItems(List<IncomeList.DataEntity.RowsEntity> entities) {
        if (entities != null && entities.size() != 0) {
            int n = entities.size();
            for (int i = 0; i < n; i++) {
                IncomeList.DataEntity.RowsEntity entity = entities.get(i);
                entityList.add(entity);
            }
            notifyDataSetChanged();
        }
    }


    public void setItems(List<IncomeList.DataEntity.RowsEntity> entities) {
        this.entityList = entities;
        notifyDataSetChanged();
    }

    /**
     * pos must be a valid index, or remove throws IndexOutOfBoundsException. The whole list is
     * redrawn instead of notifying a single removal.
     */
    public void deleteItem(int pos) {
        entityList.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_income_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final IncomeList.DataEntity.RowsEntity entity = entityList.get(position);
        // Row 0 has no predecessor, so its month header is always shown.
        if (position == 0) {
            yearLast = "";
        } else {
            IncomeList.DataEntity.RowsEntity entityLast = entityList.get(position - 1);
            // The previous row's month prefix is the first seven characters of its formatted
            // updatedAt. A header is hidden when this prefix equals the current row's prefix.
            yearLast = Utils.getTime(Utils.getTime(entityLast.getUpdatedAt()), null).substring(0, 7);
        }
        long l = Utils.getTime(entity.getUpdatedAt());
        String time = Utils.getTime(l, null);
        String year = time.substring(0, 7);
        mHolder.tvYear.setText(year);
        // Reset to visible first, because recycled holders may still carry a hidden header from
        // another row.
        mHolder.llytYear.setVisibility(View.VISIBLE);
        if (year.equals(yearLast)) {
            mHolder.llytYear.setVisibility(View.GONE);
        }
        // Assumes the formatted time's first ten characters use the same yyyy-MM-dd layout as
        // today and yesterday. Characters 11 to 16 are shown as the time of day.
        String str = time.substring(0, 10);
        mHolder.tvTime.setText(time.substring(11, 16));
        if (today.equals(str)) {
            mHolder.tvDay.setText("今天");
        } else if (yesterday.equals(str)) {
            mHolder.tvDay.setText("昨天");
        } else {
            // Older rows show the weekday instead, and the time text is replaced with characters 5
            // to 10 of the formatted time.
            mHolder.tvDay.setText(Utils.getWeekOfDate(l));
            mHolder.tvTime.setText(time.substring(5, 10));
        }
        mHolder.tvValue.setText(entity.getValue() + "");
        mHolder.tvInfo.setText(entity.getRemark());
        ref = entity.getRef();


        // The check link appears only for type 0 rows with a non-null, non-blank ref. When it is
        // hidden, a recycled holder's old listener stays attached but cannot be clicked.
        if (entity.getType() != 0 || ref == null || ref.trim().equals("")) {
            mHolder.tvCheck.setVisibility(View.GONE);
        } else {
            mHolder.tvCheck.setVisibility(View.VISIBLE);
            mHolder.tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading dialog is shown before the request and is also handed to the
                    // request and its callback.
                    dialogLoading.show();
                    getData(entity.getRef(), entity.getValue());
                }
            });
        }
        // Reset to hidden on every bind so a recycled holder does not keep another row's frozen
        // marker.
        mHolder.ivType.setVisibility(View.GONE);
        if (entity.isFrozen()) {
            mHolder.ivType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the day before the given timestamp as yyyy-MM-dd, or an empty string if anything
     * throws. Calendar rolls a DATE of 0 back to the previous month's last day, so the first of a
     * month yields the end of the month before.
     */
    private String getTime(long timestemp) {
        String s = "";
        try {
            SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(timestemp);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(curDate);
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
            s = dft.format(calendar.getTime());
        } catch (Exception e) {

        }
        return s;
    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }

    /**
     * Looks up each row's views once per inflated layout so binding can reuse them.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public ImageView ivType;
        public TextView tvDay;
        public TextView tvYear;
        public TextView tvTime;
        public LinearLayout llytYear;
        public TextView tvValue;
        public TextView tvCheck;
        public TextView tvInfo;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            llytYear = (LinearLayout) view.findViewById(R.id.llytYear);
            tvYear = (TextView) view.findViewById(R.id.tvYear);
            tvDay = (TextView) view.findViewById(R.id.tvDay);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvValue = (TextView) view.findViewById(R.id.tvValue);
            tvInfo = (TextView) view.findViewById(R.id.tvInfo);
            tvCheck = (TextView) view.findViewById(R.id.tvCheck);
            ivType = (ImageView) view.findViewById(R.id.ivType);
        }
    }

    /**
     * GETs the member order detail at Url.myMemberOrder + id + "/detail", using request parameters
     * built from the stored preferences. value is this row's income amount and is passed through
     * to the detail screen.
     */
    private void getData(String id, final float value) {
        String url;
        url = Url.myMemberOrder + id + "/detail";
        dataDown.OkHttpGet(cxt,
                url,
                dataDown.getParams(pre),
                dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        MyMemberOrder response = new Gson().fromJson(result, MyMemberOrder.class);
                        // Continues only when OkHttpResult accepts the response's err and errMsg.
                        if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                            MyMemberOrder.DataBean bean = response.getData();
                            Intent i = new Intent();
                            // The detail screen receives the raw JSON, the order status and this
                            // row's income value, along with the product lists added below.
                            i.putExtra("json", result);
                            i.putExtra("status", response.getData().getStatus());
                            i.putExtra("value", value);
                            setIntentData(bean.getOrderId(), bean.getCreatedAt(), response.getData().getOrderProducts(), i);
                            Utils.toAct(cxt, OrderDetailsMyMemberAct.class, i);

                        }
                    }
                });
    }

    /**
     * Fills seven parallel lists, where index i of each list describes product i. Prices and
     * quantities are stored as strings, and types as Integers.
     */
    private void setIntentData(String id, String timestemp, List<MyMemberOrder.DataBean.OrderProductsBean> products, Intent intent) {
        ArrayList<String> icons = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> prices = new ArrayList<>();
        ArrayList<Integer> types = new ArrayList<>();
        ArrayList<String> counts = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> standards = new ArrayList<>();

        int n = products.size();
        for (int i = 0; i < n; i++) {
            icons.add(products.get(i).getImage());
            prices.add(products.get(i).getPrice() + "");
            types.add(products.get(i).getType());
            standards.add(products.get(i).getStandardName());
            counts.add(products.get(i).getQty() + "");
            names.add(products.get(i).getName());
            ids.add(products.get(i).getProductId());
        }

        intent.putExtra("icons", icons);
        intent.putExtra("prices", prices);
        intent.putExtra("types", types);
        intent.putExtra("standards", standards);
        intent.putExtra("counts", counts);
        intent.putExtra("names", names);
        intent.putExtra("ids", ids);
        // The created time plus 30 minutes in milliseconds (30 * 60 * 1000 = 1,800,000).
        intent.putExtra("timestamp", Utils.getTime(timestemp) + 30 * 60 * 1000);
        intent.putExtra("orderId", id + "");
    }
}
