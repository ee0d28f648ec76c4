/*
 * Shows a list of area names in which one row is highlighted as chosen, and hands the tapped
 * choice back to the hosting SchoolChooseAct. A tap records the position, redraws every row so the
 * highlight moves, then writes the position into the activity's posSchool field, sets its title to
 * the area name and calls its hideWV. setItems swaps the whole list, and setChoosePosSchool lets
 * the caller move the highlight from outside. The highlight index starts at 0, so the first row is
 * marked before any tap.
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
import com.mz.beautysite.act.SchoolChooseAct;
import com.mz.beautysite.model.AreaList;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.List;

public class AreaChooseSchoolListAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private List<AreaList.DataEntity> entitys;
    private Context cxt;
    private DialogLoading dialogLoading;
    private SchoolChooseAct act;
    private SharedPreferences pre;
    /**
     * pos only carries the last tapped position over to the activity, while choosePosSchool
     * decides which row is drawn highlighted.
     */
    private int pos = 0, choosePosSchool = 0;

    public AreaChooseSchoolListAdapter(Context context, SharedPreferences pre, DialogLoading dialogLoading, SchoolChooseAct act, List<AreaList.DataEntity> dataOrder) {
        mLayoutInflater = LayoutInflater.from(context);
        this.cxt = context;
        this.pre = pre;
        this.dialogLoading = dialogLoading;
        this.act = act;
        this.entitys = dataOrder;
    }


    /**
     * A null list is ignored and the previous rows stay; choosePosSchool is not reset, so after a
     * shorter list it can match no row and nothing is highlighted.
     */
    public void setItems(List<AreaList.DataEntity> entity) {
        if (entity != null) {
            this.entitys = entity;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaChooseSchoolListAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_address_choose_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AreaChooseSchoolListAdapter.ViewHolder mHolder = (AreaChooseSchoolListAdapter.ViewHolder) holder;
        final AreaList.DataEntity entity = entitys.get(position);
        mHolder.tvName.setText(entity.getName());
        // Both branches set text and background colour because a recycled holder keeps the colours
        // of the row it showed before.
        if (position == choosePosSchool) {
            mHolder.tvName.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
            mHolder.tvName.setBackgroundColor(ContextCompat.getColor(cxt, R.color.fff8fa));
        } else {
            mHolder.tvName.setTextColor(ContextCompat.getColor(cxt, R.color.black_333333));
            mHolder.tvName.setBackgroundColor(ContextCompat.getColor(cxt, R.color.white));
        }
        mHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is used directly; each tap rebinds all rows,
                // so every captured position is refreshed.
                pos = position;
                setChoosePosSchool(position);
                // A full refresh is needed because both the previously and newly highlighted rows
                // must be redrawn.
                notifyDataSetChanged();
                act.posSchool = pos;
                act.setSchoolTitle(entity.getName());
                act.hideWV();
            }
        });
    }

    public void setChoosePosSchool(int choosePosCitySchool) {
        this.choosePosSchool = choosePosCitySchool;
    }


    @Override
    public int getItemCount() {
        return entitys.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public TextView tvName;
        public View btn;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvName = (TextView) view.findViewById(R.id.tvName);
        }
    }
}
