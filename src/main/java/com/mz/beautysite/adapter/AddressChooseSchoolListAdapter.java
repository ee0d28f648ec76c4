/*
 * Shows the school or district list of SchoolChooseAct and highlights one row. A tap writes
 * posSchool and the entry's name to the activity and calls hideWV. Unlike the province and city
 * adapters, a tap here resets no other list's state.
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
import com.mz.beautysite.model.SchoolList;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.List;

/**
 * 选择学校/区列表
 */

public class AddressChooseSchoolListAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private List<SchoolList.DataEntity> entitys;
    private Context cxt;
    private SharedPreferences pre;
    private DialogLoading dialogLoading;
    private SchoolChooseAct act;
    private int pos = 0;
    /**
     * Highlighted row, 0 by default so the first entry looks chosen. The province and city
     * adapters set act.posSchool back to 0 but do not change this field themselves.
     */
    private int choosePosSchool = 0;

    public AddressChooseSchoolListAdapter(Context context, SharedPreferences pre,
                                          DialogLoading dialogLoading, SchoolChooseAct act, List<SchoolList.DataEntity> dataOrder) {
        mLayoutInflater = LayoutInflater.from(context);
        cxt = context;
        this.pre = pre;
        this.dialogLoading = dialogLoading;
        this.act = act;
        entitys = dataOrder;
    }

    /**
     * A null list is ignored; a non-null one replaces the reference and redraws. The highlight
     * index is unchanged, so if row 3 was chosen and the new list has 2 items, no row is
     * highlighted.
     */
    public void setItems(List<SchoolList.DataEntity> entity) {
        if (entity != null) {
            entitys = entity;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_address_choose_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final SchoolList.DataEntity entity = entitys.get(position);
        mHolder.tvName.setText(entity.getName());

        // Both colour branches run on every bind because holders are reused for other positions.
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
                // Index captured at bind time; it becomes act.posSchool below.
                pos = position;

                setChoosePosSchool(position);
                // Redraws all rows so the highlight moves from the old row to this one.
                notifyDataSetChanged();


                // The index and title are stored on the activity before hideWV is called.
                act.posSchool = pos;
                act.setSchoolTitle(entity.getName());
                act.hideWV();

            }
        });

    }

    public void setChoosePosSchool(int choosePosCitySchool) {
        choosePosSchool = choosePosCitySchool;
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
