/*
 * Feeds a RecyclerView with task rows, each showing a name, a reward with a unit chosen by reward
 * type, and a progress count. The constructor takes the backing list, a three-slot array of
 * positions that open a section, and a type prefix for section headers. setItems swaps the list
 * and prefix, addItems appends, deleteItem removes, and each one redraws the whole list. Holders
 * are reused, so onBindViewHolder must reset anything it may have shown for an earlier item.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.model.TaskList;

import java.util.List;

/**
 * 任务列表的适配器
 */
public class TaskListAdapter extends RecyclerView.Adapter
{

    private LayoutInflater mLayoutInflater;

    private Context cxt;
    // 字符串
    private String faceValue, yuan,type;
    // 数据源
    private List<TaskList.DataEntity.MissionsEntity.FEntity> entities;
    // 任务类型header显示
    private int[] pos;
    private int index = 0;


    public TaskListAdapter(Context context, List<TaskList.DataEntity.MissionsEntity.FEntity> entities, int[] pos ,String type)
    {
        this.type=type;
        cxt = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.entities = entities;
        this.pos = pos;
        // Unit labels are read from resources once here, so binding rows does not look them up
        // again.
        faceValue = cxt.getString(R.string.face_value);
        yuan = cxt.getString(R.string.yuan);
    }


    /**
     * Appends every given entry to the current backing list, which must therefore support add; a
     * null or empty argument leaves the list untouched and skips the redraw.
     */
    public void addItems(List<TaskList.DataEntity.MissionsEntity.FEntity> entities)
    {

        if (entities == null || entities.size() == 0)
        {
            return;
        }
        int n = entities.size();
        for (int i = 0 ; i < n ; i++)
        {
            TaskList.DataEntity.MissionsEntity.FEntity entity = entities.get(i);
            this.entities.add(entity);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes to it show on
     * the next redraw; a null list is ignored and the old type is kept too.
     */
    public void setItems(List<TaskList.DataEntity.MissionsEntity.FEntity> entities,String type)
    {
        if (entities == null)
        {
            return;
        }

        this.type=type;
        this.entities = entities;
        notifyDataSetChanged();
    }

    /**
     * Removes the row at pos; an index outside 0..size-1 throws from the list.
     */
    public void deleteItem(int pos)
    {
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_task_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        ViewHolder mHolder = (ViewHolder) holder;
        TaskList.DataEntity.MissionsEntity.FEntity item = entities.get(position);
        mHolder.mItem = item;
        mHolder.tvName.setText(item.getName());
        // Reward type 1 uses the yuan label and any other value the face-value label, e.g. reward
        // 5 with type 1 shows "+5" followed by the yuan string.
        if (item.getRewardType() == 1)
        {
            mHolder.tvValue.setText("+" + item.getReward() + yuan);
        } else
        {
            mHolder.tvValue.setText("+" + item.getReward() + faceValue);
        }
        int times = item.getTimes();
        int timesFinish = item.getFinishTimes();
        // A target of 0 shows only the finished count, e.g. "3"; otherwise finished over target,
        // so 3 and 5 give "3/5".
        if (times == 0)
        {
            mHolder.tvCount.setText("" + timesFinish);
        } else
        {
            mHolder.tvCount.setText(timesFinish + "/" + times);
        }

        // The header is hidden first so a reused holder does not keep a header from an earlier
        // position. pos needs at least three entries, and if two slots hold the same position, the
        // later check sets the text.
        mHolder.llytHeader.setVisibility(View.GONE);
        if (pos[0] == position)
        {
            mHolder.tvTast.setText(type+"1");
            mHolder.llytHeader.setVisibility(View.VISIBLE);
        }
        if (pos[1] == position)
        {
            mHolder.tvTast.setText(type+"2");
            mHolder.llytHeader.setVisibility(View.VISIBLE);
        }
        if (pos[2] == position)
        {
            mHolder.tvTast.setText(type+"3");
            mHolder.llytHeader.setVisibility(View.VISIBLE);
        }

    }



    @Override
    public int getItemCount()
    {
        return entities.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder
    {
        public TaskList.DataEntity.MissionsEntity.FEntity mItem;
        public View mView;

        public LinearLayout llytHeader;
        public ImageView ivIcon;
        public TextView tvName, tvValue, tvCount, tvTast;

        public ViewHolder(View view)
        {
            super(view);
            mView = view;
            llytHeader = (LinearLayout) view.findViewById(R.id.llytHeader);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvValue = (TextView) view.findViewById(R.id.tvValue);
            tvCount = (TextView) view.findViewById(R.id.tvCount);
            tvTast = (TextView) view.findViewById(R.id.tvTast);
        }

    }
}
