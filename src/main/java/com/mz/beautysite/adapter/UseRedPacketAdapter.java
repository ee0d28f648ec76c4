/*
 * Lists red packets that can be applied to an order and keeps exactly one marked as chosen. Rows
 * are built from parallel string lists (value, remark, threshold, validity, name) and a Boolean
 * list of chosen marks, all indexed by position. A tap clears the previous choice at curPos, marks
 * the tapped row, reports it to OnListListener and redraws. setPos and clearUsePacket let the
 * screen move or drop the choice from outside.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.UseRedPacketAct;

import java.util.ArrayList;
import java.util.List;

public class UseRedPacketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ViewGroup parent;
    private Context cxt;
    /**
     * Index of the currently chosen row, or -1 when none is chosen. It starts at 0, so the first
     * tap clears row 0's mark.
     */
    private int curPos = 0;
    private ArrayList<String> useName = new ArrayList<>();
    private ArrayList<String> useValue = new ArrayList<>();
    private ArrayList<String> useInfo = new ArrayList<>();
    private ArrayList<String> useValidity = new ArrayList<>();
    private ArrayList<String> remark = new ArrayList<>();
    /**
     * Chosen marks by position, held by reference, so the screen's own list changes whenever a row
     * is tapped.
     */
    private List<Boolean> bool = new ArrayList<>();
    private String cartId;

    private LayoutInflater mLayoutInflater;
    private SharedPreferences pre;
    private ImageView iv;
    private UseRedPacketAct useRedPacketAct;
    private String endStr;

    public void setOnListListener(OnListListener onListListener) {
        this.onListListener = onListListener;
    }

    private OnListListener onListListener;

    /**
     * Sets -1 so the next tap skips clearing a previous mark. It changes no mark in bool itself,
     * so any row still flagged there keeps showing as chosen.
     */
    public void clearUsePacket() {
        curPos = -1;
        notifyDataSetChanged();
    }

    /**
     * Moves only the index that the next tap will clear; bool is left as it is.
     */
    public void setPos(int i) {
        curPos = i;
        notifyDataSetChanged();
    }

    public UseRedPacketAdapter(Context context, UseRedPacketAct useRedPacketAct, SharedPreferences pre, ArrayList<String> useName, ArrayList<String> useValue, ArrayList<String> useInfo, ArrayList<String> useValidity, ArrayList<String> remark, List<Boolean> bool) {
        cxt = context;
        this.pre = pre;
        mLayoutInflater = LayoutInflater.from(context);
        this.useRedPacketAct = useRedPacketAct;
        this.useInfo = useInfo;
        this.useName = useName;
        this.useValidity = useValidity;
        this.useValue = useValue;
        this.remark = remark;
        this.bool = bool;
        this.endStr = context.getResources().getString(R.string.end);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the last parent passed in by RecyclerView.
        this.parent = parent;
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_red_packet_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        mHolder.tvPrice.setText("￥" + useValue.get(position));
        mHolder.tvName.setText(remark.get(position));
        // The threshold string is shown between the words for "spend over" and "yuan usable", so
        // it is expected to hold a plain number.
        mHolder.tvInfo.setText(" 满" + useInfo.get(position) + "元可用");
        mHolder.tvValidity.setText(" " + useValidity.get(position));
        mHolder.tvTitle.setText(useName.get(position));
        mHolder.ivChoosed.setVisibility(View.GONE);
        if (bool.get(position)) {
            mHolder.ivChoosed.setVisibility(View.VISIBLE);
        }
        mHolder.flyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // curPos is -1 after clearUsePacket
                if (curPos >= 0)
                    bool.set(curPos, false);
                bool.set(position, true);
                curPos = position;
                if (onListListener != null)
                    onListListener.onListListener(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows useName alone, so every other parallel list must be at least this
        // long, or binding will fail at the last rows.
        return (useName == null) ? 0 : useName.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public TextView tvName, tvPrice, tvValidity, tvInfo, tvTitle;
        public FrameLayout flyt;
        public ImageView ivChoosed;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivChoosed = (ImageView) view.findViewById(R.id.ivChoosed);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            tvValidity = (TextView) view.findViewById(R.id.tvValidity);
            tvInfo = (TextView) view.findViewById(R.id.tvInfo);
            flyt = (FrameLayout) view.findViewById(R.id.flyt);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Receives the position of the packet just chosen, after the marks are updated and before the
     * list is redrawn.
     */
    public interface OnListListener {
        void onListListener(int position);
    }
}
