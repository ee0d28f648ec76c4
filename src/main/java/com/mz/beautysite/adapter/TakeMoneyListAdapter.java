/*
 * Lists withdrawal records, each with a status label, a time and an amount, and lets pending
 * records be cancelled. A cancel tap shows the shared loading dialog and posts to that record's
 * cancel endpoint through DataDown. The same dialog is handed to the request and its callback.
 * When the server confirms the cancel, the adapter asks TakeMoneyListAct to reload both its record
 * list and its summary data.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.TakeMoneyListAct;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.model.TakeMoneyList;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.List;

public class TakeMoneyListAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private Context cxt;
    private SharedPreferences pre;
    private DialogLoading dialogLoading;
    private TakeMoneyListAct act;
    private List<TakeMoneyList.DataEntity.RowsEntity> entitys;
    private DataDown dataDown;

    /**
     * dataOrder becomes the held list. pre supplies the request parameters for cancel calls.
     */
    public TakeMoneyListAdapter(Context context, SharedPreferences pre, DialogLoading dialogLoading, TakeMoneyListAct act, List<TakeMoneyList.DataEntity.RowsEntity> dataOrder, DataDown dataDown) {
        mLayoutInflater = LayoutInflater.from(context);
        this.cxt = context;
        this.pre = pre;
        this.dialogLoading = dialogLoading;
        this.act = act;
        this.entitys = dataOrder;
        this.dataDown = dataDown;
    }


    /**
     * Replaces the held list and redraws. Null is ignored.
     */
    public void setItems(List<TakeMoneyList.DataEntity.RowsEntity> entity) {
        if (entity != null) {
            this.entitys = entity;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_take_money_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder mHolder = (ViewHolder) holder;

        final TakeMoneyList.DataEntity.RowsEntity entity = entitys.get(position);
        int status = entity.getStatus();
        String _statusMsg = "";
        // Codes 0, 1, 2, -1 and -2 each map to a fixed label. Any other code leaves the label
        // empty.
        switch (status) {
            case 0:
                _statusMsg = "待审核";
                break;
            case 1:
                _statusMsg = "已审核";
                break;
            case -2:
                _statusMsg = "已拒绝";
                break;
            case -1:
                _statusMsg = "已取消";
                break;
            case 2:
                _statusMsg = "已完成";
                break;
            default:
                break;
        }
        mHolder.tvStatus.setText(_statusMsg);
        // updatedAt is turned into a string and passed through Utils.getTime. That result is
        // passed through Utils.getTime again, with a null second argument, to produce the
        // displayed text.
        mHolder.tvTime.setText(Utils.getTime(Utils.getTime(""+entity.getUpdatedAt()),null));
        mHolder.tvMoney.setText("\uffe5" + entity.getPrice());

        // Hidden first so that a recycled holder from a pending record does not show a cancel
        // button on a row with another status.
        mHolder.tvCancel.setVisibility(View.GONE);
        // Only pending withdrawals can be cancelled
        if (status == 0) {
            mHolder.tvCancel.setVisibility(View.VISIBLE);
            mHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTakeMoneyList(entity.getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return entitys.size();
    }

    /**
     * Cancels the withdrawal with this id by posting to Url.takeMoney + "/" + id + "/cancel". For
     * example, id abc posts to the takeMoney URL followed by /abc/cancel.
     */
    private void setTakeMoneyList(String id) {
        dialogLoading.show();
        dataDown.OkHttpPost(cxt, Url.takeMoney + "/" + id + "/cancel", dataDown.getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                // super.success runs before the body is parsed as a Public envelope.
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                // OkHttpResult decides from err and errMsg whether to continue. When it returns
                // false, nothing more happens here.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // Success requires data to equal the string "true". The activity then reloads
                    // both the list and the summary, and any other value only shows the failure
                    // toast.
                    if (response.getData().equals("true")) {
                        Toast.makeText(cxt, "取消提现成功", Toast.LENGTH_SHORT).show();
                        act.setTakeMoneyList();
                        act.setTakeMoneyData();
                    } else {
                        Toast.makeText(cxt, "取消提现失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public TextView tvStatus;
        public TextView tvTime;
        public TextView tvMoney;
        public TextView tvCancel;
        public View btn;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            // The amount field is bound to the view with id tvPrice.
            tvMoney = (TextView) view.findViewById(R.id.tvPrice);
            tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        }
    }
}
