/*
 * Shows province names for SchoolChooseAct and passes a tap on to the city step. Binding colours
 * the row whose index equals choosePos. A tap stores that index and redraws the list. It then
 * clears the city and school/district choices in the activity when those adapters exist. Finally
 * it writes posProvince and the province title and calls toCity. getPos exposes the last tapped
 * index, which begins at 0.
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
import com.mz.beautysite.model.Province;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.List;

/**
 * 选择省份列表
 */

public class AddressChooseListAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private List<Province.DataEntity> entitys;
    private Context cxt;
    private SharedPreferences pre;
    private DialogLoading dialogLoading;
    private SchoolChooseAct act;

    private int pos = 0;
    /**
     * Has no initializer, so Java sets it to 0 and the first province is highlighted until a tap
     * or setChoosePos changes it.
     */
    private int choosePos;

    /**
     * Returns the index from the last tap, or 0 if no row has been tapped; setChoosePos does not
     * change it.
     */
    public int getPos() {
        return pos;
    }

    public AddressChooseListAdapter(Context context, SharedPreferences pre, DialogLoading dialogLoading,
                                    SchoolChooseAct act, List<Province.DataEntity> dataOrder) {
        mLayoutInflater = LayoutInflater.from(context);
        cxt = context;
        this.pre = pre;
        this.dialogLoading = dialogLoading;
        this.act = act;
        entitys = dataOrder;
    }

    /**
     * Null leaves the current list in place. A non-null list replaces the reference and redraws
     * everything, keeping choosePos as it was.
     */
    public void setItems(List<Province.DataEntity> entity) {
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
        final Province.DataEntity entity = entitys.get(position);
        mHolder.tvName.setText(entity.getName());

        // Every bind sets both the text and background colour, so a recycled holder never keeps
        // the previous row's highlight.
        if (position == choosePos) {
            mHolder.tvName.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
            mHolder.tvName.setBackgroundColor(ContextCompat.getColor(cxt, R.color.fff8fa));
        } else {
            mHolder.tvName.setTextColor(ContextCompat.getColor(cxt, R.color.black_333333));
            mHolder.tvName.setBackgroundColor(ContextCompat.getColor(cxt, R.color.white));
        }

        mHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is copied into act.posProvince below and returned by getPos.
                pos = position;
                setChoosePos(position);
                // Full redraw so the old highlighted row is repainted in the plain colours.
                notifyDataSetChanged();

                // A new province makes the later choices stale: when the city adapter exists, the
                // city index goes back to 0 and its header back to "市".
                if (act.addressChooseCityListAdapter != null) {
                    act.posCity = 0;
                    act.setCityTitle("市");
                }

                // Same reset one level down: the school/district index returns to 0 and its header
                // to "区" or "学校", depending on act.isAddress.
                if (act.addressChooseSchoolListAdapter != null) {
                    act.posSchool = 0;
                    if (act.isAddress)
                        act.setSchoolTitle("区");
                    else
                        act.setSchoolTitle("学校");
                }

                // The activity fields are updated before toCity, so that call sees the new
                // province index and title.
                act.posProvince = pos;
                act.setProvinceTitle(entity.getName());

                act.toCity();

            }
        });

    }

    public void setChoosePos(int choosePos) {
        this.choosePos = choosePos;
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
