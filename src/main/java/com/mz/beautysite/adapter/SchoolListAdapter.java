/*
 * Binds a list of school entries into RecyclerView rows that show each entry's name, and hides the
 * divider on the first row. Taps on a row's button go to an optional listener as the row's
 * position. The list is held by reference; setItems swaps it and redraws every row.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.model.SchoolList;

import java.util.List;

public class SchoolListAdapter extends RecyclerView.Adapter {
    private List<SchoolList.DataEntity> entities;
    private OnSchoolClickListener onSchoolClickListener;
    private LayoutInflater mLayoutInflater;
    private Context cxt;
    private String name = "";

    /**
     * Receives the adapter position that was current when the row was last bound.
     */
    public interface OnSchoolClickListener {
        void onSchoolClickListener(int pos);
    }

    /**
     * The list must not be null, because getItemCount calls size on it directly.
     */
    public SchoolListAdapter(Context context, List<SchoolList.DataEntity> entities) {
        this.cxt = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.entities = entities;
    }

    public void setOnSchoolClickListener(OnSchoolClickListener onSchoolClickListener) {
        this.onSchoolClickListener = onSchoolClickListener;
    }

    /**
     * A null argument keeps the old list and triggers no refresh.
     */
    public void setItems(List<SchoolList.DataEntity> entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_school_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final SchoolList.DataEntity item = entities.get(position);
        mHolder.tvName.setText(item.getName());
        // The divider is made visible again before the first-row check because holders are
        // recycled. A holder that last showed row 0 would otherwise keep its line hidden at any
        // later position.
        mHolder.line.setVisibility(View.VISIBLE);
        if (position == 0) {
            mHolder.line.setVisibility(View.GONE);
        }
        mHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSchoolClickListener != null) {
                    // The position captured here stays valid because the list only changes through
                    // setItems, which rebinds every row.
                    onSchoolClickListener.onSchoolClickListener(position);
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
        public TextView tvName;
        public View btn;
        public View line;
        public TextView tvTitleName;
        public SchoolList.DataEntity mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvTitleName = (TextView) view.findViewById(R.id.tvTitleName);
            btn = view.findViewById(R.id.btn);
            line = view.findViewById(R.id.line);
        }
    }
}
