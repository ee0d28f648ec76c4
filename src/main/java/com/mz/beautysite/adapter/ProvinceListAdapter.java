/*
 * Shows province names as a single-choice list and reports taps through OnProvinceClickListener.
 * The chosen index lives in curPos, which starts at 0, so the first province is highlighted before
 * any tap. A tap updates curPos, calls the listener and then recolours the rows currently attached
 * to the RecyclerView saved in onCreateViewHolder. Rows bound later take their colour from curPos
 * in onBindViewHolder.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.model.CityList;
import com.mz.beautysite.model.Province;

import java.util.List;

/**
 * <pre>
 * 描述: 省列表Adapter
 * </pre>
 */

public class ProvinceListAdapter extends RecyclerView.Adapter {
    private Context cxt;
    private LayoutInflater mLayoutInflater;
    private List<Province.DataEntity> entities;
    private int curPos; // 选中的Item
    private int lastPos = 0;
    /**
     * Saved in onCreateViewHolder so that the click handler can walk the attached rows.
     */
    private ViewGroup parent;

    private OnProvinceClickListener onProvinceClickListener;

    public void setOnProvinceClickListener(OnProvinceClickListener onProvinceClickListener) {
        this.onProvinceClickListener = onProvinceClickListener;
    }

    /**
     * 实例化
     *
     * @param context
     */
    public ProvinceListAdapter(Context context, List<Province.DataEntity> entities) {
        this.cxt = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.entities = entities;
    }

    /**
     * 新数据替换旧数据
     */
    public void setItems(List<Province.DataEntity> entity) {
        if (entity == null) {
            return;
        }
        // Null keeps the old list; curPos is left as it is, so the same index stays highlighted in
        // the new list.
        this.entities = entity;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_city_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        Province.DataEntity item = entities.get(position);

        mHolder.tvName.setText(item.getName());
        mHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was last bound.
                curPos = position;
                if (onProvinceClickListener != null) {
                    onProvinceClickListener.onProvinceClickListener(curPos);
                }
                // Only attached children are reset to grey; detached rows get the right colour
                // when they are rebound, through the curPos check below.
                int count = parent.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = parent.getChildAt(i);
                    TextView tv = (TextView) view.findViewById(R.id.tvName);
                    tv.setTextColor(ContextCompat.getColor(cxt, R.color.black_808080));
                }
                ((TextView) v).setTextColor(ContextCompat.getColor(cxt, R.color.pick));
            }
        });
        // The colour is set on every bind because a recycled holder keeps the colour of the row it
        // showed before.
        if (position == curPos) {
            mHolder.tvName.setTextColor(ContextCompat.getColor(cxt, R.color.pick));
        } else {
            mHolder.tvName.setTextColor(ContextCompat.getColor(cxt, R.color.black_808080));
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        public TextView tvName;
        public CityList.DataEntity mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvName = (TextView) view.findViewById(R.id.tvName);

        }

    }

    /**
     * Receives the adapter position of the tapped province.
     */
    public interface OnProvinceClickListener {
        void onProvinceClickListener(int pos);
    }

}
