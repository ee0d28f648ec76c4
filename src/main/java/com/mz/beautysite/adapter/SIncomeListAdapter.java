/*
 * Lists income rows in a RecyclerView and can open the order behind a row. Each row shows a day
 * label (today, yesterday or weekday), a time, a signed amount coloured by sign, a remark, and a
 * type label taken from one of two code tables chosen by isExploit. A check link appears when the
 * row has a non-blank ref; outside isExploit mode the row's type must also be 0 or 7. Tapping the
 * link shows the loading dialog and requests the order detail. On a successful reply, the JSON
 * plus per-product lists are packed into an Intent that starts OrderDetailsMyMemberAct. The today
 * and yesterday strings are computed once in the constructor, so a list left open past midnight
 * keeps the old labels.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.OrderDetailsMyMemberAct;
import com.mz.beautysite.act.SIncomeListAct;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.MoneyList;
import com.mz.beautysite.model.MyMemberOrder;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SIncomeListAdapter extends RecyclerView.Adapter {
    private Context cxt;
    private LayoutInflater mLayoutInflater;
    private List<MoneyList.DataEntity.RowsEntity> entityList;
    private DataDown dataDown;
    private DialogLoading dialogLoading;
    private SIncomeListAct act;
    /**
     * ref is overwritten on every bind and read only inside that bind.
     */
    private String today, yesterday, ref, status;
    private SharedPreferences pre;
    private String yearOld = "", yearLast = "";
    /**
     * isExploit picks the type-label table, the request's "type" parameter (2 or 1), and whether
     * the check link depends only on ref.
     */
    private boolean isExploit;

    public SIncomeListAdapter(Context cxt, SIncomeListAct act, SharedPreferences pre, DialogLoading dialogLoading, List<MoneyList.DataEntity.RowsEntity> entityList, DataDown dataDown, boolean isExploit) {
        this.cxt = cxt;
        this.pre = pre;
        this.entityList = entityList;
        this.act = act;
        this.dialogLoading = dialogLoading;
        this.dataDown = dataDown;
        this.isExploit = isExploit;
        mLayoutInflater = LayoutInflater.from(cxt);
        // Both strings use the "yyyy-MM-dd" shape so they can be compared with the first 10
        // characters of a row's formatted time; yesterday is "" if getTime fails.
        today = Utils.getTime(System.currentTimeMillis(), "yyyy-MM-dd");
        yesterday = getTime(System.currentTimeMillis());
    }

    /**
     * Appends into the same list object given to the constructor, so the caller's list changes
     * too; null or empty input returns before any refresh.
     */
    public void addItems(List<MoneyList.DataEntity.RowsEntity> items) {
        if (items == null || items.size() == 0) return;
        int len = items.size();
        for (int i = 0; i < len; i++) {
            MoneyList.DataEntity.RowsEntity item = items.get(i);
            entityList.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference rather than copying; null is ignored, but an empty list is
     * accepted and clears the view.
     */
    public void setItems(List<MoneyList.DataEntity.RowsEntity> items) {
        if (items == null) return;
        entityList = items;
        notifyDataSetChanged();
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException from List.remove; the whole
     * list is then redrawn.
     */
    public void deleteItem(int position) {
        entityList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_s_income_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final MoneyList.DataEntity.RowsEntity entity = entityList.get(position);
        // The substrings below rely on the formatted string holding the date at characters 0–10,
        // the hour and minute at 11–16, and month-day at 5–10.
        long time = Utils.getTime(entity.getUpdatedAt());
        String times = Utils.getTime(time, null);
        String date = times.substring(0, 10);
        mHolder.tvTime.setText(times.substring(11, 16));
        // Today and yesterday keep the HH:mm time; any other date shows a weekday label, and
        // tvTime is overwritten with MM-dd instead.
        if (today.equals(date)) {
            mHolder.tvDay.setText("今天");
        } else if (yesterday.equals(date)) {
            mHolder.tvDay.setText("昨天");
        } else {
            mHolder.tvDay.setText(Utils.getWeekOfDate(time));
            mHolder.tvTime.setText(times.substring(5, 10));
        }
        // A null or non-numeric value string throws here. The original string, not the parsed
        // float, is displayed, so formatting such as trailing zeros is kept.
        float value = Float.valueOf(entity.getValue());
        if (value >= 0) {
            mHolder.tvValue.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
            // Zero shows without a sign, positive amounts get "+", and negatives already carry
            // their own minus and use the grey colour.
            if (value == 0)
                mHolder.tvValue.setText(entity.getValue());
            else
                mHolder.tvValue.setText("+" + entity.getValue());
        } else {
            mHolder.tvValue.setTextColor(ContextCompat.getColor(cxt, R.color._666666));
            mHolder.tvValue.setText(entity.getValue());
        }
        mHolder.tvInfo.setText(entity.getRemark());
        // The type label is filled and shown only when the activity's isExp flag is false.
        if (!act.isExp) {
            if (isExploit)
                setValueExploitStatus(entity.getType(), mHolder.tvValueStatus);
            else
                setValueStatus(entity.getType(), mHolder.tvValueStatus);
            mHolder.tvValueStatus.setVisibility(View.VISIBLE);
        }
        // Reset to GONE first because holders are recycled; otherwise a frozen row's icon would
        // stay on a later row.
        mHolder.ivType.setVisibility(View.GONE);
        if (entity.isFrozen()) {
            mHolder.ivType.setVisibility(View.VISIBLE);
        }
        ref = entity.getRef();
        // setClick makes tvCheck visible, so each path that should not offer the link must hide it
        // again for recycled holders.
        if (isExploit) {
            if (ref == null || ref.trim().equals("")) {
                mHolder.tvCheck.setVisibility(View.GONE);
            } else {
                setClick(mHolder.tvCheck, entity);
            }
        } else {
            if ((entity.getType() == 0 || entity.getType() == 7) && ref != null && !ref.trim().equals("")) {
                setClick(mHolder.tvCheck, entity);
            } else {
                mHolder.tvCheck.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Each bind replaces the listener, so the captured entity is always the row currently shown in
     * that holder.
     */
    private void setClick(TextView tv, final MoneyList.DataEntity.RowsEntity entity) {
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLoading.show();
                getData(entity.getId(), Float.valueOf(entity.getValue()));
            }
        });
    }

    /**
     * Parameters come from dataDown.getParams(pre), with "type" added to tell the detail endpoint
     * which list the row came from. The passed value is the row's amount and is forwarded
     * unchanged to the detail screen.
     */
    private void getData(String id, final float value) {
        HashMap<String, String> params = dataDown.getParams(pre);
        if (isExploit)
            params.put("type", "2");
        else
            params.put("type", "1");
        String url = Url.myMemberOrder + id + "/detail";
        dataDown.OkHttpGet(cxt, url, params, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String json) {
                super.success(json);
                MyMemberOrder cfData = new Gson().fromJson(json, MyMemberOrder.class);
                // Only a reply that OkHttpResult accepts opens the detail screen; the whole raw
                // JSON is also passed along as the "json" extra.
                if (OkHttpClientManager.OkHttpResult(cxt, cfData.getErr(), cfData.getErrMsg(), dialogLoading)) {
                    MyMemberOrder.DataBean data = cfData.getData();
                    Intent intent = new Intent();
                    intent.putExtra("json", json);
                    intent.putExtra("status", cfData.getData().getStatus());
                    intent.putExtra("value", value);
                    intent.putExtra("isExploit", isExploit);
                    setIntentData(data.getOrderId(), data.getCreatedAt(), cfData.getData().getOrderProducts(), intent);
                    Utils.toAct(cxt, OrderDetailsMyMemberAct.class, intent);
                }
            }
        });
    }

    /**
     * 设置intent数据
     */
    private void setIntentData(String orderId, String createdAt, List<MyMemberOrder.DataBean.OrderProductsBean> list, Intent intent) {
        // The lists are parallel: index i in each list describes the same product. An empty
        // product list yields empty extras.
        ArrayList<String> orderIcons = new ArrayList<>();//订单图标
        ArrayList<String> orderNames = new ArrayList<>();//订单名称
        ArrayList<String> orderPrices = new ArrayList<>();//订单价格
        ArrayList<String> standards = new ArrayList<>();//规格
        ArrayList<String> orderCounts = new ArrayList<>();//订单数量
        ArrayList<String> orderIds = new ArrayList<>();//订单产品id
        ArrayList<String> standardIds = new ArrayList<>();//规格id
        ArrayList<Integer> types = new ArrayList<>();//订单产品类型
        int len = list.size();
        for (int i = 0; i < len; i++) {
            orderIcons.add(list.get(i).getImage());
            // Prices and quantities are stored as strings by concatenating with "".
            orderPrices.add(list.get(i).getPrice() + "");
            standards.add(list.get(i).getStandardName());
            standardIds.add(list.get(i).getStandardId());
            orderCounts.add(list.get(i).getQty() + "");
            orderNames.add(list.get(i).getName());
            orderIds.add(list.get(i).getProductId());
            types.add(list.get(i).getType());
        }
        intent.putExtra("types", types);
        intent.putExtra("icons", orderIcons);
        intent.putExtra("prices", orderPrices);
        intent.putExtra("standards", standards);
        intent.putExtra("standardIds", standardIds);
        intent.putExtra("counts", orderCounts);
        intent.putExtra("names", orderNames);
        intent.putExtra("ids", orderIds);
        // The extra is the order creation time plus 30 minutes in milliseconds (30 × 60 × 1000 =
        // 1,800,000), so creation time T gives T + 1,800,000.
        long timestamp = Utils.getTime(createdAt) + ((30 * 60) * 1000);
        intent.putExtra("timestamp", timestamp);
        // Concatenating with "" turns a null orderId into the text "null" instead of a null extra.
        intent.putExtra("orderId", "" + orderId);
    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView tvDay;
        public TextView tvTime;
        public TextView tvValue;
        public TextView tvInfo;
        public TextView tvCheck;
        public TextView tvValueStatus;
        public ImageView ivType;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvDay = (TextView) view.findViewById(R.id.tvDay);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvValue = (TextView) view.findViewById(R.id.tvValue);
            tvValueStatus = (TextView) view.findViewById(R.id.tvValueStatus);
            tvInfo = (TextView) view.findViewById(R.id.tvInfo);
            tvCheck = (TextView) view.findViewById(R.id.tvCheck);
            ivType = (ImageView) view.findViewById(R.id.ivType);

        }
    }

    /**
     * true shows 待确认 in orange; false shows 已确认 in grey.
     */
    private void setStatus(boolean isFreeze, TextView tvStatus) {
        String s = "";
        if (isFreeze) {
            s = "待确认";
            tvStatus.setTextColor(ContextCompat.getColor(cxt, R.color.ff9900));
        } else {
            s = "已确认";
            tvStatus.setTextColor(ContextCompat.getColor(cxt, R.color.black_999999));
        }
        tvStatus.setText(s);
    }

    /**
     * Code 3 and any code not listed leave the label empty.
     */
    private void setValueExploitStatus(int status, TextView tvStatus) {
        String s = "";
        switch (status) {// 类型：0直接业绩;1邀请大使业绩;2间接业绩;4其他
            case 0:
                s = "直接业绩";
                break;
            case 1:
                s = "邀请大使业绩";
                break;
            case 2:
                s = "间接业绩";
                break;
            case 3:
                break;
            case 4:
                s = "其他";
                break;
        }
        tvStatus.setText(s);
    }

    private void setValueStatus(int status, TextView tvStatus) {
        String s = "";
        // Codes outside 0–9 leave the label empty.
        switch (status) {// 类型：0订单返利;1高级任务返利;2代言费;3系统奖励;4提现;5消费;6其他;7间接收益;8邀请新用户;9邀请大使
            case 0:
                s = "订单返利";
                break;
            case 1:
                s = "高级任务返利";
                break;
            case 2:
                s = "代言费";
                break;
            case 3:
                s = "系统奖励";
                break;
            case 4:
                s = "提现";
                break;
            case 5:
                s = "消费";
                break;
            case 6:
                s = "其他";
                break;
            case 7:
                s = "间接收益";
                break;
            case 8:
                s = "邀请新用户";
                break;
            case 9:
                s = "邀请大使";
                break;
        }
        tvStatus.setText(s);
    }

    /**
     * 获取昨天日期
     */
    private String getTime(long time) {
        SimpleDateFormat dft;
        String s = "";
        try {
            dft = new SimpleDateFormat("yyyy-MM-dd");
            // 减1天天数
            Date curDate = new Date(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(curDate);
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
            s = dft.format(calendar.getTime());
        } catch (Exception e) {
        }
        return s;
    }
}
