/*
 * Lists experience-point records in a RecyclerView, one item_exp_list row per entry showing its
 * remark, creation time and gained value. The caller's list is held by reference: addItems appends
 * to it, setItems swaps it and deleteItem removes one entry. Each of these changes refreshes the
 * whole list through notifyDataSetChanged.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.BaseAct;
import com.mz.beautysite.model.ExpList;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.List;

public class ExpAdapter extends RecyclerView.Adapter {

    private Context cxt;
    private LayoutInflater mLayoutInflater;
    private String imgUrl;
    private List<ExpList.DataBean.RowsBean> entities;
    private DialogLoading dialogLoading;
    private String endStr;
    private Typeface typeFace;
    private int w;
    private BaseAct act;
    private SharedPreferences pre;

    public ExpAdapter(Context context, List<ExpList.DataBean.RowsBean> entities, String imgUrl, int w, SharedPreferences pre) {
        this.cxt = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.w = w;
        this.pre = pre;
    }

    /**
     * Null or empty input is ignored and triggers no refresh.
     */
    public void addItems(List<ExpList.DataBean.RowsBean> entities) {
        if (entities != null && entities.size() != 0) {
            for (int i = 0, n = entities.size(); i < n; i++) {
                ExpList.DataBean.RowsBean entity = entities.get(i);
                this.entities.add(entity);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * A null list is ignored, so getItemCount keeps using the previous list.
     */
    public void setItems(List<ExpList.DataBean.RowsBean> entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException.
     */
    public void deleteItem(int pos) {
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_exp_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final ExpList.DataBean.RowsBean item = entities.get(position);

        mHolder.tvName.setText(item.getRemark());
        // The creation time goes through Utils.getTime twice, with null as the second argument of
        // the outer call.
        mHolder.tvTime.setText(Utils.getTime(Utils.getTime(item.getCreatedAt()), null));
        // The plus sign is added whatever the value is; a value of 10 reads "+10".
        mHolder.tvValue.setText("+" + item.getValue());

        // Reset to GONE first because holders are recycled. Without the reset, a holder first
        // bound at position 0 would keep its spacer when reused further down, so only the top row
        // shows the interval spacer.
        mHolder.interval.setVisibility(View.GONE);
        if (position == 0) {
            mHolder.interval.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Looks up the row views once, when the layout is inflated.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView, interval;
        public TextView tvName, tvTime, tvValue;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            interval = view.findViewById(R.id.interval);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvValue = (TextView) view.findViewById(R.id.tvValue);
        }
    }
}
