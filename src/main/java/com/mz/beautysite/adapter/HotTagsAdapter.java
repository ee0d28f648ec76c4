/*
 * Shows hot tag names in a RecyclerView and turns a tap on a tag into a search-history update. A
 * tap rewrites the colon-separated "history" preference so the tapped name comes first, sets
 * "isHistoryBack" to true and "categoryId" to "-1", commits, then calls back() on the owning
 * HotTagsAct. The adapter keeps the caller's list by reference, so addItems and deleteItem change
 * that list directly.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.HotTagsAct;
import com.mz.beautysite.model.HotTags;

import java.util.List;

public class HotTagsAdapter extends RecyclerView.Adapter {
	/**
	 * Cap on stored entries; the oldest entry is dropped only when a new name arrives while the
	 * history holds exactly this many.
	 */
	private final int SUM = 10;//保存历史的个数

	private ViewGroup parent;
	private RelativeLayout.LayoutParams rllpIcon;
	private LinearLayout.LayoutParams lllp;
	private int w;
	private LayoutInflater mLayoutInflater;
	private Context cxt;
	private HotTagsAct act;
	private SharedPreferences pre;
	private String imgUrl;
	private List<HotTags.DataEntity> entities;
	private int id;
	private String name;

	public HotTagsAdapter(Context context, HotTagsAct act, SharedPreferences pre, List<HotTags.DataEntity> entities) {
		cxt = context;
		this.act = act;
		this.pre = pre;
		mLayoutInflater = LayoutInflater.from(context);
		this.entities = entities;
	}

	/**
	 * Appends to the current list in place and refreshes once; a null or empty argument changes
	 * nothing.
	 */
	public void addItems(List<HotTags.DataEntity> entities) {
		if (entities == null || entities.size() == 0) {
			return;
		}
		int n = entities.size();
		for (int i = 0; i < n; i++) {
			HotTags.DataEntity entity = entities.get(i);
			this.entities.add(entity);
		}
		notifyDataSetChanged();
	}

	/**
	 * Swaps in the caller's list by reference; null is ignored so the old data stays.
	 */
	public void setItems(List<HotTags.DataEntity> entities) {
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
		this.parent = parent;
		return new ViewHolder(mLayoutInflater.inflate(R.layout.item_hot_tags_list, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final ViewHolder mHolder = (ViewHolder) holder;
		final HotTags.DataEntity item = entities.get(position);
		mHolder.mItem = item;
		final String name = item.getName();
		mHolder.tvName.setText(name);

		mHolder.tvName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty history splits into one empty element, so with no history the not-found
				// branch runs and the result is just the tapped name.
				String history = pre.getString("history", "");
				String historyNew;
				String[] historys = history.split(":");
				/*先判断是否存在,存在就放到首位*/
				boolean isExist = false;
				int pos = 0;
				for (int i = 0, n = historys.length; i < n; i++) {
					if (historys[i].equals(name)) {
						isExist = true;
						pos = i;
						break;
					}
				}

				StringBuilder sb = new StringBuilder();
				if (!isExist) {
					if (historys.length == SUM) {//长度超出了,则删除最后一个
						// Shifts every entry one slot down with the tapped name in slot 0, so the
						// last entry falls off and the count stays at SUM.
						String[] newHis = new String[SUM];
						for (int i = 0; i < SUM; i++) {
							if (i == 0) {
								newHis[i] = name;
							} else {
								newHis[i] = historys[i - 1];
							}
						}
						for (int i = 0, n = newHis.length; i < n; i++) {
							if (i != (n - 1)) {
								sb.append(newHis[i] + ":");
							} else {
								sb.append(newHis[i]);
							}
						}
						historyNew = sb.toString();
					} else {//小于SUM
						if (!history.equals("")) {
							historyNew = name + ":" + history;
						} else {
							historyNew = name;
						}
					}
				} else {//已经存在，则放到首位去
					// A found name moves to the front and the rest keep their order, e.g. "a:b:c"
					// tapped on "b" gives "b:a:c".
					sb.append(name + ":");
					int n = historys.length;
					if (n > SUM) {
						n = SUM;
					}
					for (int i = 0; i < n; i++) {
						if (i != pos) {
							if (i != (n - 1)) {
								sb.append(historys[i] + ":");
							} else {
								sb.append(historys[i]);
							}
						}
					}
					// When the moved entry was last, the loop stops after a separator, e.g.
					// "a:b:c" tapped on "c" builds "c:a:b:", so the trailing colon is cut.
					if (sb.charAt(sb.length() - 1) == ':') {
						sb.setLength(sb.length() - 1);
					}
					historyNew = sb.toString();
				}

				// commit() writes synchronously, so the values are stored before back() leaves the
				// screen.
				pre.edit().putString("history", historyNew).putBoolean("isHistoryBack", true)
						.putString("categoryId", "-1").commit();
				act.back();
			}
		});

	}


	@Override
	public int getItemCount() {
		return entities.size();
	}

	private class ViewHolder extends RecyclerView.ViewHolder {
		public HotTags.DataEntity mItem;
		public TextView tvName;
		public View mView;

		public ViewHolder(View view) {
			super(view);
			mView = view;
			tvName = (TextView) view.findViewById(R.id.tvName);
		}
	}
}
