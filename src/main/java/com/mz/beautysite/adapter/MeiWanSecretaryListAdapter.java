/*
 * Lists messages in a RecyclerView, each row showing an optional picture, a bracketed title, a
 * remark and a formatted creation time. A tap on a row's button opens MeiWanSecretaryDetailAct
 * with the remark as detail text when the row has no link, and otherwise hands the link to
 * WebViewToAct with the shared download manager and loading dialog. The caller's list is kept by
 * reference, so addItems and deleteItem change that list and then redraw all rows.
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

import com.mz.beautysite.R;
import com.mz.beautysite.act.MeiWanSecretaryDetailAct;
import com.mz.beautysite.model.MeiWanSecretaryList;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.WebViewToAct;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.List;

public class MeiWanSecretaryListAdapter extends RecyclerView.Adapter {
	private int w;
	private String imgUrl, endStr;
	private LinearLayout.LayoutParams lllp;
	private LayoutInflater mLayoutInflater;
	private Context cxt;
	private DataDown dataDown;//下载管理器
	private DialogLoading dialogLoading;//下载的对话框
	private SharedPreferences pre;
	private int _20, _5, _10, _7, _84, _28, _11;
	private List<MeiWanSecretaryList.DataBean.RowsBean> entities;

	public MeiWanSecretaryListAdapter(Context context, SharedPreferences pre, List<MeiWanSecretaryList.DataBean.RowsBean> entities, int w, DataDown dataDown, DialogLoading dialogLoading) {
		cxt = context;
		mLayoutInflater = LayoutInflater.from(context);
		this.pre = pre;
		this.entities = entities;
		this.dataDown = dataDown;
		this.dialogLoading = dialogLoading;
		// Resources and dp-to-pixel sizes are resolved once here instead of on every bind; imgUrl
		// falls back to an empty string when the preference is absent.
		endStr = cxt.getResources().getString(R.string.end);
		_20 = Utils.dpToPx(20);
		_5 = Utils.dpToPx(5);
		_7 = Utils.dpToPx(7);
		_10 = Utils.dpToPx(10);
		_28 = Utils.dpToPx(28);
		_84 = Utils.dpToPx(84);
		_11 = Utils.dpToPx(11);
		this.w = w;
		imgUrl = pre.getString("imgUrl", "");
	}

	public void addItems(List<MeiWanSecretaryList.DataBean.RowsBean> entities) {
		if (entities == null || entities.size() == 0) {
			return;
		}
		int n = entities.size();
		for (int i = 0; i < n; i++) {
			MeiWanSecretaryList.DataBean.RowsBean entity = entities.get(i);
			this.entities.add(entity);
		}
		notifyDataSetChanged();
	}

	public void setItems(List<MeiWanSecretaryList.DataBean.RowsBean> entities) {
		if (entities == null) {
			return;
		}
		this.entities = entities;
		notifyDataSetChanged();
	}

	public void deleteItem(int pos) {
		entities.remove(pos);
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(mLayoutInflater.inflate(R.layout.item_meiwan_secretary_list, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder mHolder = (ViewHolder) holder;
		final MeiWanSecretaryList.DataBean.RowsBean rowsBean = entities.get(position);
		// Holders are recycled, so the picture is hidden and the icon reset on every bind;
		// otherwise a row without an image would show an earlier row's picture.
		mHolder.ivPic.setVisibility(View.GONE);
		Utils.setPic(cxt, R.mipmap.beauty, mHolder.ivIcon);
		String urlPic = rowsBean.getImg();
		if (urlPic != null && urlPic.length() > 0) {
			mHolder.ivPic.setVisibility(View.VISIBLE);
			// The URL gets a width suffix from Utils.getPicWidth, based on the width w given to
			// the constructor.
			Utils.showPic(cxt, urlPic + Utils.getPicWidth(w), mHolder.ivPic);
		}
		String str = rowsBean.getTitle();
		// A title "x" is shown as "【x】"; a null or empty title clears the text so a recycled row
		// keeps no stale title.
		if (str != null && str.length() > 0) {
			mHolder.tvName.setText("【" + str + "】");
		} else {
			mHolder.tvName.setText("");
		}
		mHolder.tvSub.setText(rowsBean.getRemark());
		// The created-at value passes through Utils.getTime twice, the inner result feeding the
		// outer call.
		mHolder.tvTime.setText(Utils.getTime(Utils.getTime(rowsBean.getCreatedAt())));

		// The listener is replaced on each bind and captures this row's rowsBean, so a recycled
		// button acts on the row it now shows.
		mHolder.btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = rowsBean.getLink();
				// A null or empty link sends the remark to the detail screen titled "详细" instead
				// of a web page.
				if (url == null || url.length() == 0) {
					Intent i = new Intent();
					i.putExtra("name", "详细");
					i.putExtra("detail", rowsBean.getRemark());
					Utils.toAct(cxt, MeiWanSecretaryDetailAct.class, i);
				} else {
					WebViewToAct.toAct(pre, url, cxt, "", dataDown, dialogLoading,false);
				}
			}
		});
	}


	@Override
	public int getItemCount() {
		return entities.size();
	}

	private class ViewHolder extends RecyclerView.ViewHolder {
		public View mView;
		public View btn;
		public LinearLayout llContent;
		public ImageView ivPic, ivIcon;
		public TextView tvName, tvSub, tvTime;

		public ViewHolder(View view) {
			super(view);
			mView = view;
			ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
			ivPic = (ImageView) view.findViewById(R.id.ivPic);
			tvName = (TextView) view.findViewById(R.id.tvName);
			tvSub = (TextView) view.findViewById(R.id.tvSub);
			tvTime = (TextView) view.findViewById(R.id.tvTime);
			llContent = (LinearLayout) view.findViewById(R.id.llContent);
			btn = view.findViewById(R.id.btn);
		}
	}
}
