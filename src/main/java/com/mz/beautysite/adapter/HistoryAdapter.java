/*
 * Lists earlier search terms from a string array, one text row each. Tapping a term does three
 * things in order. It stores the term through Utils.getHistory in the shared preferences, flags
 * isHistoryBack and sets categoryId to "-1". Then it finishes the HotTagsAct with RESULT_OK and an
 * Intent whose action is "1".
 */
package com.mz.beautysite.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.HotTagsAct;
import com.mz.beautysite.utils.Utils;

public class HistoryAdapter extends RecyclerView.Adapter {

    private Context cxt;
    private LayoutInflater mLayoutInflater;
    private String[] entities;
    private ViewGroup parent;
    private int id,w;
    private LinearLayout.LayoutParams lllp;
    private RelativeLayout.LayoutParams rllpIcon;
    private String name;
    private SharedPreferences pre;
    private String imgUrl;
    private HotTagsAct act;
    public HistoryAdapter(Context context,HotTagsAct act,SharedPreferences pre, String[] entities) {
        this.cxt = context;
        this.act = act;
        this.pre = pre;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.entities = entities;
    }

    /**
     * Null is ignored, so the previous array stays in use. Otherwise the array is held by
     * reference and all rows are rebound.
     */
    public void setItems(String[] entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_history_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final String name = entities[position];
        mHolder.tvName.setText(name);
        mHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously before setResult and back run, so the screen that
                // gets the result can already read the new history, isHistoryBack and categoryId
                // values.
                pre.edit().putString("history", Utils.getHistory(pre, name)).putBoolean("isHistoryBack", true).putString("categoryId","-1").commit();
                act.setResult(Activity.RESULT_OK, new Intent().setAction("1"));
                act.back();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the array length directly, so the array passed to the constructor must not be
        // null.
        return entities.length;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public TextView tvName;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvName = (TextView)view.findViewById(R.id.tvName);
        }
    }

}
