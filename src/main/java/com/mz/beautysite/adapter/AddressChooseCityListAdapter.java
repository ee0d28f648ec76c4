/*
 * Shows city names for the SchoolChooseAct screen, highlights one row, and reports a tap back to
 * that activity. Each bind reads a name from the held list and colours the row by comparing its
 * position with choosePosCity. A tap stores the position and redraws every row. If the
 * school/district adapter exists, the tap also resets that step. It then records the city on the
 * activity and calls toSchool. setItems swaps the list but leaves the highlight index as it was.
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
import com.mz.beautysite.model.CityList;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.List;

/**
 * 选择城市列表
 */

public class AddressChooseCityListAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private List<CityList.DataEntity> entitys;
    private Context cxt;
    private SharedPreferences pre;
    private DialogLoading dialogLoading;
    private SchoolChooseAct act;
    /**
     * Written on each tap and copied into act.posCity.
     */
    private int pos = 0;
    /**
     * Index of the highlighted row. It starts at 0, so the first city looks chosen before any tap,
     * and setItems does not reset it.
     */
    private int choosePosCity = 0;

    public AddressChooseCityListAdapter(Context context, SharedPreferences pre,
                                        DialogLoading dialogLoading, SchoolChooseAct act, List<CityList.DataEntity> dataOrder) {
        mLayoutInflater = LayoutInflater.from(context);
        cxt = context;
        this.pre = pre;
        this.dialogLoading = dialogLoading;
        this.act = act;
        entitys = dataOrder;
    }

    /**
     * A null list is ignored and the old rows stay on screen. Otherwise the given reference is
     * kept as-is and all rows are redrawn.
     */
    public void setItems(List<CityList.DataEntity> entity) {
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
        // position is below entitys.size() because getItemCount reports that size to RecyclerView.
        final CityList.DataEntity entity = entitys.get(position);
        mHolder.tvName.setText(entity.getName());

        // Both branches set text and background colours because holders are recycled; a reused row
        // would otherwise keep an old highlight.
        if (position == choosePosCity) {
            mHolder.tvName.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
            mHolder.tvName.setBackgroundColor(ContextCompat.getColor(cxt, R.color.fff8fa));
        } else {
            mHolder.tvName.setTextColor(ContextCompat.getColor(cxt, R.color.black_333333));
            mHolder.tvName.setBackgroundColor(ContextCompat.getColor(cxt, R.color.white));
        }

        mHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, and the full redraw below rebinds every row,
                // so each listener holds its row's current index.
                pos = position;

                setChoosePosCity(position);
                // Redraws all rows so the previously highlighted row loses its colours.
                notifyDataSetChanged();

                // Only when the school/district list already exists: its index goes back to 0 and
                // its header returns to "区" when act.isAddress is true, or "学校" otherwise.
                if (act.addressChooseSchoolListAdapter != null) {
                    act.posSchool = 0;
                    if (act.isAddress)
                        act.setSchoolTitle("区");
                    else
                        act.setSchoolTitle("学校");

                }

                // The activity fields are set before toSchool runs, so that call sees the new city
                // index and title.
                act.posCity = pos;
                act.setCityTitle(entity.getName());
                act.toSchool();

            }
        });

    }

    public void setChoosePosCity(int choosePosCity) {
        this.choosePosCity = choosePosCity;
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
