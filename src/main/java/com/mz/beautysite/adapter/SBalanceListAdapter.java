/*
 * Lists money records, one row per entry, each showing a remark, a creation time and a signed
 * amount. The list is held by reference. addItems appends to it, setItems replaces it and
 * deleteItem removes one entry, and each is followed by a full refresh. onBindViewHolder picks the
 * amount's prefix and colour from its sign, so gains and spends look different.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.SBalanceListAct;
import com.mz.beautysite.model.MoneyList;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.List;

/**
 * <pre>
 * 描述: 美容院美币列表Adapter
 * </pre>
 */

public class SBalanceListAdapter extends RecyclerView.Adapter {
    private Context cxt;
    private SharedPreferences pre;
    private LayoutInflater mLayoutInflater;
    private List<MoneyList.DataEntity.RowsEntity> entityList;
    private SBalanceListAct act;
    private DialogLoading dialogLoading;
    private DataDown dataDown;
    private String today;
    private String yesterday;

    private String yearOld = "";
    private String yearLast = "";
    private String status;
    private String ref;

    /**
     * 实例化
     *
     * @param context 上下文
     * @param act     当前界面
     * @param pre     参数存储
     * @param dialogLoading dialogLoading
     * @param list    list
     * @param dataDown dataDown
     */
    public SBalanceListAdapter(Context context, SBalanceListAct act, SharedPreferences pre,
                               DialogLoading dialogLoading, List<MoneyList.DataEntity.RowsEntity> list,
                               DataDown dataDown) {
        this.cxt = context;
        this.pre = pre;
        this.entityList = list;
        this.act = act;
        this.dialogLoading = dialogLoading;
        this.dataDown = dataDown;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 添加新数据
     */
    public void addItems(List<MoneyList.DataEntity.RowsEntity> entity) {
        // Null or empty batches change nothing; otherwise items are appended to the stored list
        // object itself, which is the list the caller passed in.
        if (entity == null || entity.size() == 0) {
            return;
        }
        int count = entity.size();
        for (int i = 0; i < count; i++) {
            MoneyList.DataEntity.RowsEntity item = entity.get(i);
            entityList.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * 新数据替换旧数据
     */
    public void setItems(List<MoneyList.DataEntity.RowsEntity> entity) {
        // Null keeps the old list; an empty one clears the rows.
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
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_s_balance_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        MoneyList.DataEntity.RowsEntity item = entityList.get(position);

        mHolder.tvTitle.setText(item.getRemark());
        // createdAt is parsed to milliseconds by Utils.getTime and then formatted back to text
        // with a null pattern.
        mHolder.tvTime.setText(Utils.getTime(Utils.getTime(item.getCreatedAt()), null));
        // The value text is parsed only to test its sign, and a null or non-numeric value makes
        // Float.valueOf throw. A positive value such as 5 is shown as +5 in pink, while 0 and
        // negative values such as -3 keep their own text in grey.
        if (Float.valueOf(item.getValue()) > 0) {
            mHolder.tvMoney.setText("+" + item.getValue());
            mHolder.tvMoney.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
        } else {
            mHolder.tvMoney.setText(item.getValue());
            mHolder.tvMoney.setTextColor(ContextCompat.getColor(cxt, R.color.black_808080));
        }

    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvMoney;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }

    }

    @Override
    public int getItemCount() {
        // entityList must not be null here because size is called without a check, and the
        // constructor stores whatever list it receives.
        return entityList.size();
    }

}
