/*
 * Fills a ListView of schools to choose from, reusing row views through a holder stored in the
 * view tag. Each row shows the school name, with both status labels hidden. Tapping a row's btn
 * saves the school name, school id and city id, plus a back flag, to the shared preferences. It
 * then calls act.back() so the activity can close.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.SchoolChooseAct2;
import com.mz.beautysite.model.CityList;
import com.mz.beautysite.model.SchoolList;
import com.mz.beautysite.utils.SaveData;

import java.util.List;

public class SchoolChooseListAdapter extends BaseAdapter {
    private int imageId = R.mipmap.ic_launcher;
    private Context cxt;
    private List<SchoolList.DataEntity> entities;
    private SchoolChooseAct2 act;
    private SharedPreferences pre;

    private LayoutInflater mInflater;

    public SchoolChooseListAdapter(Context context, SchoolChooseAct2 act, SharedPreferences pre, List<SchoolList.DataEntity> entities) {
        this.cxt = context;
        this.pre = pre;
        this.entities = entities;
        this.act = act;
        this.mInflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list and calls notifyDataSetInvalidated, which redraws the whole list.
     */
    public void setData(List<SchoolList.DataEntity> data) {
        this.entities = data;
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the school entity; callers needing the entity must
        // index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A new row is inflated only when no recycled view is offered; otherwise the holder is
        // read back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_school_list2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SchoolList.DataEntity entity = (SchoolList.DataEntity) entities.get(position);
        holder.tvStatus1.setVisibility(View.GONE);
        holder.tvStatus2.setVisibility(View.GONE);
        holder.tvName.setText(entity.getName());
        // A new listener is set on every getView call, so a recycled row always saves the school
        // it currently shows.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveData.saveSchoolName(pre, entity.getName());
                SaveData.saveSchoolId(pre, entity.getId());
                // The city id is stored as a string by concatenating it with "".
                SaveData.saveCityId(pre, "" + entity.getCityId());
                SaveData.saveIsBack(pre);
                act.back();
            }
        });
        return convertView;
    }

    /**
     * Only holds view references for tag-based reuse in the ListView; it extends
     * RecyclerView.ViewHolder but is not used by a RecyclerView.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public CityList.DataEntity mItem;
        public TextView tvName, tvStatus1, tvStatus2;
        public View btn;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvStatus1 = (TextView) view.findViewById(R.id.tvStatus1);
            tvStatus2 = (TextView) view.findViewById(R.id.tvStatus2);
            btn = view.findViewById(R.id.btn);
        }

    }
}
