/*
 * Shows face-value point records in a RecyclerView, reusing the item_exp_list row layout for each
 * entry's remark, update time and signed value. When a record has no remark, its numeric type
 * picks a fixed label. dataOrder is the caller's list held by reference: addItems appends into it
 * and setItems replaces it. Each change is followed by a full refresh.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.model.FaceValueList;
import com.mz.beautysite.utils.Utils;

import java.util.List;

public class FaceValueListAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private Context cxt;
    private SharedPreferences pre;
    private List<FaceValueList.DataEntity.RowsEntity> dataOrder;

    public FaceValueListAdapter(Context context, SharedPreferences pre, List<FaceValueList.DataEntity.RowsEntity> dataOrder) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.cxt = context;
        this.pre = pre;
        this.dataOrder = dataOrder;
    }

    /**
     * Null or empty input changes nothing and does not refresh.
     */
    public void addItems(List<FaceValueList.DataEntity.RowsEntity> entities) {
        if (entities != null && entities.size() != 0) {
            for (int i = 0, n = entities.size(); i < n; i++) {
                FaceValueList.DataEntity.RowsEntity entity = entities.get(i);
                this.dataOrder.add(entity);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * A null list is ignored, so getItemCount keeps working on the previous list.
     */
    public void setItems(List<FaceValueList.DataEntity.RowsEntity> dataOrder) {
        if (dataOrder != null) {
            this.dataOrder = dataOrder;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_exp_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final FaceValueList.DataEntity.RowsEntity order = dataOrder.get(position);
        String remark = order.getRemark();
        int type = order.getType();

        // The fallback applies only to a null remark; an empty remark string is shown as is. Type
        // 0 maps to an empty label and types 1 through 9 each map to a fixed label. Any other
        // value, negatives included, falls to the default label.
        if (remark == null) {
            switch (type) {
                case 0:
                    remark = "";
                    break;
                case 1:
                    remark = "签到";
                    break;
                case 2:
                    remark = "分享商品";
                    break;
                case 3:
                    remark = "浏览商品";
                    break;
                case 4:
                    remark = "邀请注册";
                    break;
                case 5:
                    remark = "注册赠送";
                    break;
                case 6:
                    remark = "下载APP";
                    break;
                case 7:
                    remark = "完善信息";
                    break;
                case 8:
                    remark = "每日下单任务";
                    break;
                case 9:
                    remark = "每日完成5种任务";
                    break;
                default:
                    remark = "系统";
                    break;
            }
        }

        mHolder.tvName.setText(remark);
        // updatedAt is turned into a string before the double Utils.getTime conversion.
        mHolder.tvTime.setText(Utils.getTime(Utils.getTime(order.getUpdatedAt() + ""), null));

        int value = order.getValue();
        // Only positive values get an explicit plus: 5 shows "+5", zero shows "0", and -3 keeps
        // its own minus sign as "-3".
        if (value > 0) {
            mHolder.tvValue.setText("+" + value);
        } else {
            mHolder.tvValue.setText(value + "");
        }
        // Reset before the position check because a recycled holder may still carry the visible
        // state from row 0.
        mHolder.interval.setVisibility(View.GONE);
        if (position == 0) {
            mHolder.interval.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataOrder.size();
    }

    /**
     * Uses the same view ids as ExpAdapter's holder, since both inflate item_exp_list.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public TextView tvName, tvTime, tvValue;
        public View interval;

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
