/*
 * Binds a list of consumption records to rows of item_operation_list, each row showing the day,
 * time, name, content and amount of one record. The list is held by reference. addItems appends to
 * it, setItems swaps it and deleteItem removes one entry, and each ends with a full
 * notifyDataSetChanged. onBindViewHolder formats each record's updatedAt through Utils and
 * compares the date with the today and yesterday strings fixed in the constructor. It hides the
 * year-month header when the record above has the same year-month, so headers group only
 * neighbouring rows.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.OperationListAct;
import com.mz.beautysite.model.OperationList;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <pre>
 * 描述: 消费记录Adapter
 * </pre>
 */

public class OperationListAdapter extends RecyclerView.Adapter {
    private Context cxt;
    private SharedPreferences pre;
    private LayoutInflater mLayoutInflater;
    private List<OperationList.DataEntity> entityList;
    private OperationListAct act;
    private DialogLoading dialogLoading;
    /**
     * Both hold yyyy-MM-dd text computed once in the constructor, so rows are labelled against the
     * date on which the adapter was built.
     */
    private String today;
    private String yesterday;

    private String yearOld = "";
    private String yearLast = "";
    private String status;

    /**
     * 实例化
     *
     * @param context 上下文
     * @param act     当前界面
     * @param pre     参数存储
     * @param dialogLoading dialogLoading
     * @param list    list
     */
    public OperationListAdapter(Context context, OperationListAct act, SharedPreferences pre,
                                DialogLoading dialogLoading, List<OperationList.DataEntity> list) {
        this.cxt = context;
        this.pre = pre;
        this.entityList = list;
        this.act = act;
        this.dialogLoading = dialogLoading;
        mLayoutInflater = LayoutInflater.from(context);
        today = Utils.getTime(System.currentTimeMillis(), "yyyy-MM-dd");
        // yesterday comes from getTime below, which moves the calendar back one day; if that
        // throws, it stays empty, and an empty string never matches a ten-character date.
        yesterday = getTime(System.currentTimeMillis());
    }

    /**
     * 添加新数据
     */
    public void addItems(List<OperationList.DataEntity> entity) {
        // A null or empty batch is ignored without a refresh; otherwise items are appended to the
        // stored list object itself, so the list the caller handed over grows as well.
        if (entity == null || entity.size() == 0) {
            return;
        }
        int count = entity.size();
        for (int i = 0; i < count; i++) {
            OperationList.DataEntity item = entity.get(i);
            entityList.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * 新数据替换旧数据
     */
    public void setItems(List<OperationList.DataEntity> entity) {
        // Null keeps the old list; an empty list is accepted and clears the rows.
        if (entity == null) {
            return;
        }
        this.entityList = entity;
        notifyDataSetChanged();
    }

    /**
     * 删除一个Item
     *
     * @param index index
     */
    public void deleteItem(int index) {
        // An index outside 0 to size-1 makes List.remove throw IndexOutOfBoundsException.
        this.entityList.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_operation_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        OperationList.DataEntity item = entityList.get(position);

        // yearLast is recomputed from the previous record on every bind, so the header decision
        // depends only on the neighbour and not on the order in which rows are bound.
        if (position == 0) // 第一个
        {
            yearLast = "";
        } else {
            OperationList.DataEntity itemLast = entityList.get(position - 1);
            yearLast = Utils.getTime(Utils.getTime(itemLast.getUpdatedAt()), null).substring(0, 7);
        }
        long longTime = Utils.getTime(item.getUpdatedAt());
        // The substrings below take the year-month from characters 0 to 7, the date from 0 to 10
        // and the hour and minute from 11 to 16; for text like 2016-03-05 14:30:00 that gives
        // 2016-03, 2016-03-05 and 14:30.
        String times = Utils.getTime(longTime, null);
        String year = times.substring(0, 7);
        mHolder.tvYear.setText(year);

        // Visibility is reset to VISIBLE first because the holder may be recycled from a row whose
        // header was hidden.
        mHolder.llytYear.setVisibility(View.VISIBLE);
        if (year.equals(yearLast)) {
            mHolder.llytYear.setVisibility(View.GONE);
        }
        String tempTime = times.substring(0, 10);
        mHolder.tvTime.setText(times.substring(11, 16));

        // Today and yesterday keep the HH:mm time; any other day shows the weekday and replaces
        // the time with characters 5 to 10, for example 03-05.
        if (today.equals(tempTime)) {
            mHolder.tvDay.setText("今天");
        } else if (yesterday.equals(tempTime)) {
            mHolder.tvDay.setText("昨天");
        } else {
            mHolder.tvDay.setText(Utils.getWeekOfDate(longTime));
            mHolder.tvTime.setText(times.substring(5, 10));
        }
        mHolder.tvName.setText("" + item.getTypeName());
        mHolder.tvType.setText(item.getContent());

        // type 0表示消费
        if (item.getType() == 0) {
            mHolder.tvValue.setText("￥" + item.getValue());
        } else {
            // Every type other than 0 is shown as an amount of 颜值 consumed, with no currency sign.
            mHolder.tvValue.setText("消耗: " + item.getValue() + "颜值");
        }
    }

    // 获取昨日日期
    private String getTime(long tim) {
        String time = "";
        try {
            SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(tim);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(curDate);
            // Calendar is lenient by default, so subtracting one from DATE on March 1 rolls over
            // to the last day of February.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
            time = dft.format(calendar.getTime());
        } catch (Exception e) {

        }
        return time;
    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        public TextView tvYear;
        public LinearLayout llytYear;
        public TextView tvTime;
        public TextView tvValue;
        public TextView tvName;
        public TextView tvType;
        public TextView tvDay;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            llytYear = (LinearLayout) view.findViewById(R.id.llytYear);
            tvYear = (TextView) view.findViewById(R.id.tvYear);
            tvDay = (TextView) view.findViewById(R.id.tvDay);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvValue = (TextView) view.findViewById(R.id.tvValue);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvType = (TextView) view.findViewById(R.id.tvType);
        }

    }

}
