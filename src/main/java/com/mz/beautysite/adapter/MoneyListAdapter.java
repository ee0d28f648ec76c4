/*
 * Shows balance records in a RecyclerView, turning each record's numeric type and frozen flag into
 * a title and a status beside its update time and amount. Only setItems replaces the data, and a
 * null list is ignored.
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
import com.mz.beautysite.model.MoneyList;
import com.mz.beautysite.utils.Utils;

import java.util.List;

public class MoneyListAdapter extends RecyclerView.Adapter {
	private LayoutInflater mLayoutInflater;
	private SharedPreferences pre;
	private Context cxt;
	private List<MoneyList.DataEntity.RowsEntity> dataOrder;

	public MoneyListAdapter(Context context, SharedPreferences pre, List<MoneyList.DataEntity.RowsEntity> dataOrder) {
		mLayoutInflater = LayoutInflater.from(context);
		cxt = context;
		this.pre = pre;
		this.dataOrder = dataOrder;
	}

	public void setItems(List<MoneyList.DataEntity.RowsEntity> dataOrder) {
		if (dataOrder == null) {
			return;
		}
		this.dataOrder = dataOrder;
		notifyDataSetChanged();
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(mLayoutInflater.inflate(R.layout.item_money_list, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder mHolder = (ViewHolder) holder;
		MoneyList.DataEntity.RowsEntity order = dataOrder.get(position);
		String status = "";
		String name;
		boolean boolFrozen = order.isFrozen();//boolFrozen :true-正在冻结中;false-已到账
		int type = order.getType();
		// Types 0 and 2 show frozen or credited by the flag; 1 and 3 are always credited; 4 has a
		// title with empty status; 5 uses the remark, or nothing, as title; 6 is a refund with the
		// remark as status; any other value gets a generic label.
		switch (type) {
			case 0:
				name = "销售提成";
				if (boolFrozen) {
					status = "冻结中";
				} else {
					status = "已到账";
				}
				break;
			case 1:
				name = "任务返利";
				status = "已到账";
				break;
			case 2:
				name = "邀请返利";
				if (boolFrozen) {
					status = "冻结中";
				} else {
					status = "已到账";
				}
				break;
			case 3:
				name = "系统奖励";
				status = "已到账";
				break;
			case 4:
				name = "申请提现";
				break;
			case 5:
				name = "";
				// A null remark is skipped so the title stays empty instead of reading "null".
				if (order.getRemark() != null) {
					name = name + order.getRemark();
				}
				break;
			case 6:
				name = "退款";
				status = "";
				if (order.getRemark() != null) {
					status = status + order.getRemark();
				}
				break;
			default:
				name = "其他";
				break;
		}

		mHolder.tvTitle.setText(name);
		mHolder.tvStatus.setText(status);
		// updatedAt becomes a String by concatenation before Utils.getTime, whose result goes to
		// the two-argument getTime with null as the second argument.
		mHolder.tvTime.setText(Utils.getTime(Utils.getTime("" + order.getUpdatedAt()), null));
		// Concatenation turns the amount into text so setText receives a String.
		mHolder.tvMoney.setText(order.getValue() + "");
	}

	@Override
	public int getItemCount() {
		return dataOrder.size();
	}

	private class ViewHolder extends RecyclerView.ViewHolder {
		public View mView, btn;
		public TextView tvTitle, tvStatus, tvTime, tvMoney;

		public ViewHolder(View view) {
			super(view);
			mView = view;
			tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			tvStatus = (TextView) view.findViewById(R.id.tvStatus);
			tvTime = (TextView) view.findViewById(R.id.tvTime);
			tvMoney = (TextView) view.findViewById(R.id.tvMoney);
		}
	}
}
