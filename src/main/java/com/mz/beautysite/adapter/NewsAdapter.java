/*
 * Shows a fixed list of four news categories, each with a name, an icon and an unread dot. The
 * rows come from three parallel arrays indexed by position. Whether the dot shows depends on
 * whether the owning NewsAct's type string contains the row's type code. Tapping a row notifies an
 * optional listener, opens the matching list screen and hides the dot.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.MeiWanSecretaryListAct;
import com.mz.beautysite.act.NewsAct;
import com.mz.beautysite.act.NewsListAct;
import com.mz.beautysite.model.SchoolList;
import com.mz.beautysite.utils.Utils;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {

    private Context cxt;
    private LayoutInflater mLayoutInflater;
    private OnSchoolClickListener onSchoolClickListener;
    /**
     * icons, types and strs are read at the same index and getItemCount uses strs.length, so all
     * three must keep the same length and order.
     */
    private int[] icons = {R.mipmap.news_comment, R.mipmap.news_wow, R.mipmap.news_fans, R.mipmap.news_notify};
    private int[] types = {2, 3, 1, 0};
    private String[] strs = {"评论", "WOW", "新粉丝", "美玩秘书"};
    private String name = "";
    private NewsAct act;

    public NewsAdapter(Context context,NewsAct act) {
        cxt = context;
        this.act = act;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnSchoolClickListener(OnSchoolClickListener onSchoolClickListener) {
        this.onSchoolClickListener = onSchoolClickListener;
    }

    /**
     * The passed list is not kept; a non-null list only redraws the four fixed rows.
     */
    public void setItems(List<SchoolList.DataEntity> entities) {
        if (entities != null) {
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        mHolder.tvName.setText(strs[position]);
        Utils.setPic(cxt, icons[position], mHolder.ivIcon);
        // Matches the type code as a substring, so an act.type of "2,3" shows the dot on rows 0
        // and 1 (types 2 and 3) and hides it on rows 2 and 3.
        if(act.type!=null&&act.type.indexOf(types[position]+"")!=-1){
            mHolder.point.setVisibility(View.VISIBLE);
        }else {
            mHolder.point.setVisibility(View.GONE);
        }
        mHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSchoolClickListener != null) {
                    onSchoolClickListener.onSchoolClickListener(position);
                }
                // Row 3 (type 0) opens MeiWanSecretaryListAct with no extras; the other rows open
                // NewsListAct with their type code as newsType.
                if(position!=3){
                    Intent i = new Intent();
                    i.putExtra("newsType", types[position]);
                    Utils.toAct(cxt, NewsListAct.class,i);
                }else {
                    Utils.toAct(cxt, MeiWanSecretaryListAct.class,null);
                }
                // The dot is hidden on the view only; act.type is unchanged, so the next bind
                // decides again from it.
                mHolder.point.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public int getItemCount() {
        return strs.length;
    }

    /**
     * Called with the row position, 0 to 3, before the screen change.
     */
    public interface OnSchoolClickListener {
        void onSchoolClickListener(int id);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public SchoolList.DataEntity mItem;
        public TextView tvName;
        public ImageView ivIcon;
        public View btn;
        public View point;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvName = (TextView) view.findViewById(R.id.tvName);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            btn = view.findViewById(R.id.btn);
            point = view.findViewById(R.id.point);
        }
    }
}
