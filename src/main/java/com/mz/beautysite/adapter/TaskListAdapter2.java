/*
 * Feeds a RecyclerView with task rows grouped into up to three consecutive sections, and opens a
 * detail dialog when a row's button is tapped. The counts posL0, posL1 and posL2, set at
 * construction or by setItems, decide which rows carry a section title. Each entry's reward type
 * and completion counts decide which blocks and labels show. On a tap, showDialog builds a fresh
 * dialog for that entry, whose action either just closes it or hands the task link to
 * WebViewToAct.toAct.
 */
package com.mz.beautysite.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.TaskListAct;
import com.mz.beautysite.model.TaskList2;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.WebViewToAct;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.List;

public class TaskListAdapter2 extends RecyclerView.Adapter
{

    private LayoutInflater mLayoutInflater;
    private Context cxt;
    private SharedPreferences pre;
    private TaskListAct act;
    // 字符串
    private String imgUrl;
    private int width;
    // 数据源
    private List<TaskList2.DataEntity.Entity> data;
    // 任务类型header显示
    private int posL0 = 0;
    /**
     * posL0 and posL1 act as the lengths of the first two sections in data, and posL2 only as a
     * flag that a third section exists.
     */
    private int posL1 = 0;
    private int posL2 = 0;
    // 弹出框
    Dialog dialog;
    // 弹出框
    private DialogLoading dialogLoading;
    private DataDown dataDown;

    public TaskListAdapter2(Context context, TaskListAct act,
                            List<TaskList2.DataEntity.Entity> data, String imgUrl, int width, DialogLoading dialogLoading,
                            SharedPreferences pre, int posL0, int posL1, int posL2, DataDown dataDown)
    {
        cxt = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.data = data;
        this.width = width;
        this.dialogLoading = dialogLoading;
        this.pre = pre;
        this.posL0 = posL0;
        this.posL1 = posL1;
        this.posL2 = posL2;
        this.act = act;
        this.dataDown = dataDown;
    }


    /**
     * Appends each given entry to the current list, which must support add. Null or empty input
     * does nothing, and the section counts stay as they are.
     */
    public void addItems(List<TaskList2.DataEntity.Entity> data)
    {

        if (data == null || data.size() == 0)
        {
            return;
        }
        int n = data.size();
        for (int i = 0; i < n; i++)
        {
            TaskList2.DataEntity.Entity entity = data.get(i);
            this.data.add(entity);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list by reference together with the three section counts; a null list is
     * ignored and the old counts stay.
     */
    public void setItems(List<TaskList2.DataEntity.Entity> entities, int posL0, int posL1, int posL2)
    {
        if (entities == null)
        {
            return;
        }
        this.data = entities;
        this.posL0 = posL0;
        this.posL1 = posL1;
        this.posL2 = posL2;
        notifyDataSetChanged();
    }

    /**
     * Removes the row at pos (out of range throws) without changing the section counts, so titles
     * keep their positions.
     */
    public void deleteItem(int pos)
    {
        data.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_task_list2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        ViewHolder mHolder = (ViewHolder) holder;
        TaskList2.DataEntity.Entity item = data.get(position);
        mHolder.tvName.setText(item.getName());
        mHolder.tvTemperamentValue.setText("" + item.getExp());

        // Both reward blocks are hidden first because holders are reused. Type 0 shows the yan
        // block, where a reward of "0" is replaced by a prompt to read the description; other
        // types show the cash block. getReward must not be null, since equals is called on it.
        mHolder.llYan.setVisibility(View.GONE);
        mHolder.llCash.setVisibility(View.GONE);
        if (item.getRewardType() == 0)
        {
            mHolder.llYan.setVisibility(View.VISIBLE);
            String reward = item.getReward();
            if (reward.equals("0"))
            {
                mHolder.tvYanValue.setText("查看\n说明");
            } else
            {
                mHolder.tvYanValue.setText(reward);
            }
        } else
        {
            mHolder.llCash.setVisibility(View.VISIBLE);
            mHolder.tvCashValue.setText(item.getReward());
        }
        int times = item.getTimes();
        int timesFinish = item.getFinishTimes();

        // Equal counts show only the completed label, even for a cycle of -1. Otherwise a cycle of
        // -1 shows the unlimited label, and any other case shows finished, slash and total, so 2
        // of 5 appears as 2 / 5.
        mHolder.tvSlash.setVisibility(View.GONE);
        mHolder.tvTaskAll.setVisibility(View.GONE);
        mHolder.tvTaskFinish.setVisibility(View.GONE);
        if(times==timesFinish)
        {
            mHolder.tvTaskAll.setVisibility(View.VISIBLE);
            mHolder.tvTaskAll.setText("已完成");
        } else if (item.getCycle() == -1)
        {
            mHolder.tvTaskAll.setVisibility(View.VISIBLE);
            mHolder.tvTaskAll.setText("不限");
        } else
        {
            mHolder.tvSlash.setVisibility(View.VISIBLE);
            mHolder.tvTaskAll.setVisibility(View.VISIBLE);
            mHolder.tvTaskFinish.setVisibility(View.VISIBLE);
            mHolder.tvTaskAll.setText("" + times);
            mHolder.tvTaskFinish.setText("" + timesFinish);
        }

        // Titles go at 0, posL0 and posL0+posL1. For posL0=2, posL1=3, posL2=4, the titles sit at
        // 0, 2 and 5. With posL0=0 and posL1>0, the daily title moves to 0; the advanced title
        // needs both posL1 and posL2 above zero.
        mHolder.tvTitle.setVisibility(View.GONE);
        if (posL0 > 0 && position == 0)
        {
            mHolder.tvTitle.setVisibility(View.VISIBLE);
            mHolder.tvTitle.setText("新手报道");
        } else if ((posL0 > 0 && posL1 > 0 && posL0 == position) || (posL0 == 0 && position == 0 && posL1 > 0))
        {
            mHolder.tvTitle.setVisibility(View.VISIBLE);
            mHolder.tvTitle.setText("日常成长");
        } else if (posL1 > 0 && posL2 > 0 && (posL0 + posL1 == position))
        {
            mHolder.tvTitle.setVisibility(View.VISIBLE);
            mHolder.tvTitle.setText("高级任务");
        }


        // The position is stored on the button and parsed back on click. It is then looked up in
        // the data field as it is at click time, so a list swapped in by setItems is the one read.
        mHolder.btn.setTag(position);
        mHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = Integer.valueOf("" + v.getTag());
                showDialog(pos, data);
            }
        });

    }

    @Override
    public int getItemCount()
    {
        return data.size();
    }

    /**
     * The fields are not private because this holder's injector class in the same package assigns
     * them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {

        @InjectView(R.id.ivCash)
        ImageView ivCash;
        @InjectView(R.id.ivYan)
        ImageView ivYan;
        @InjectView(R.id.tvTemperamentValue)
        TextView tvTemperamentValue;
        @InjectView(R.id.tvCashValue)
        TextView tvCashValue;
        @InjectView(R.id.tvYanValue)
        TextView tvYanValue;
        @InjectView(R.id.tvName)
        TextView tvName;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.tvTaskFinish)
        TextView tvTaskFinish;
        @InjectView(R.id.tvTaskAll)
        TextView tvTaskAll;
        @InjectView(R.id.llCash)
        LinearLayout llCash;
        @InjectView(R.id.llYan)
        LinearLayout llYan;
        @InjectView(R.id.flyt)
        FrameLayout flyt;
        @InjectView(R.id.btn)
        View btn;
        @InjectView(R.id.tvSlash)
        TextView tvSlash;


        ViewHolder(View view)
        {
            super(view);
            ButterKnife.inject(this, view);
        }

    }


    // 自定义任务弹出框
    private void showDialog(int pos, final List<TaskList2.DataEntity.Entity> data) {
        // Each call builds a new dialog and stores it in the shared dialog field, which the close
        // and action listeners below dismiss. The layout is inflated without a parent, so its size
        // comes from the params given to setContentView and to the window.
        final TaskList2.DataEntity.Entity item = data.get(pos);
        dialog = new Dialog(cxt, R.style.dialog);
        View view = act.getLayoutInflater().inflate(R.layout.dialog_task_hint, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        LinearLayout llClose = (LinearLayout) view.findViewById(R.id.llClose);
        TextView tvOK = (TextView) view.findViewById(R.id.tvOK);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        TextView tvSub = (TextView) view.findViewById(R.id.tvSub);

        tvContent.setText(item.getDesc());
        String rewardName = "颜值";
        if (item.getRewardType() == 1) {
            rewardName = "元现金";
        }

        tvTitle.setText(item.getName());

        // With no link, the button is a read acknowledgement that only closes the dialog. With a
        // link, equal counts show a closing completed label; otherwise the button passes the link
        // to WebViewToAct.toAct and then closes the dialog.
        if (item.getLink() == null || item.getLink().length() <= 0) {

            tvOK.setText("已阅");
            tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } else {

            int times = item.getTimes();
            int timesFinish = item.getFinishTimes();
            if (times == timesFinish) {
                tvOK.setText("已完成");
                tvOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                tvOK.setText("去完成");
                tvOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewToAct.toAct(pre, item.getLink(),
                                cxt, "", dataDown, dialogLoading, false);
                        dialog.dismiss();
                    }
                });
            }
        }

        // For reward "5", type 1 and exp 10, the line names a 5 cash reward plus 10 temperament; a
        // reward of "0" drops the reward part and keeps only plus 10 temperament.
        String hint = "奖励" + item.getReward() + rewardName;
        String reward = item.getReward();
        if (reward.equals("0")) {
            hint = "";
        }
        tvSub.setText("( 任务完成后，" + hint + "+" + item.getExp() + "气质值 )");
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The window spans the full width, wraps its content height and is centred at offset 0,0,
        // and the changed attributes are applied before show.
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.x = 0;
        wl.y = 0;
        wl.width = ViewGroup.LayoutParams.FILL_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(wl);
        dialog.show();
    }

}
