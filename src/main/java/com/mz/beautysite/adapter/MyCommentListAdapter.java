/*
 * Shows a list of product comments in a RecyclerView: each row has the product picture, name,
 * date, comment text and a five-star rating, plus a button that opens DetailsAct for that product.
 * The image base URL is read once from the "imgUrl" preference in the constructor. It is put in
 * front of each row's image path, both for display and for the Intent extra. The list is held by
 * reference, so setItems swaps it while addItems and deleteItem change it in place, and each
 * redraws every row when it changes the list.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.model.CommentList;
import com.mz.beautysite.utils.Utils;

import java.util.List;

public class MyCommentListAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Backing list that onBindViewHolder and getItemCount read by position; it must support add
     * and remove for addItems and deleteItem to work.
     */
    private List<CommentList.DataBean.RowsBean> dataOrder;
    private String urlImg;
    private Context cxt;
    private SharedPreferences pre;


    public MyCommentListAdapter(Context context, SharedPreferences pre, List<CommentList.DataBean.RowsBean> dataOrder) {
        urlImg = pre.getString("imgUrl", "");
        this.mLayoutInflater = LayoutInflater.from(context);
        this.cxt = context;
        this.pre = pre;
        this.dataOrder = dataOrder;
    }

    /**
     * Replaces the list reference without copying, so the caller's list is shared; a null argument
     * is ignored and the current rows stay, while an empty list clears the view.
     */
    public void setItems(List<CommentList.DataBean.RowsBean> newEntities) {
        if (newEntities != null) {
            this.dataOrder = newEntities;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Appends in order onto the held list; null or empty input returns without a redraw. After
     * setItems, the appended rows also land in the list the caller passed there.
     */
    public void addItems(List<CommentList.DataBean.RowsBean> newEntities) {
        if (newEntities != null && newEntities.size() != 0) {
            int n = newEntities.size();
            for (int i = 0; i < n; i++) {
                CommentList.DataBean.RowsBean entity = newEntities.get(i);
                dataOrder.add(entity);
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * Removes by index, so pos must be within 0..size-1 or List.remove throws; the whole list is
     * redrawn rather than one row.
     */
    public void deleteItem(int pos) {
        dataOrder.remove(pos);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_my_comment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final CommentList.DataBean.RowsBean order = dataOrder.get(position);
        // Rows use the same URL prefix as the click Intent, so the shown picture and the icon
        // extra match.
        Utils.showPic(cxt.getApplicationContext(), urlImg + order.getImg(), mHolder.ivIcon);
        mHolder.tvName.setText(order.getProductName());
        // The update time goes through Utils.getTime twice, the outer call with the pattern
        // yyyy-MM-dd, so only the date part is shown.
        mHolder.tvTime.setText(Utils.getTime(Utils.getTime(order.getUpdatedAt()), "yyyy-MM-dd"));
        mHolder.tvContent.setText(order.getTextComment());
        // A new listener is set on each bind and captures this row's entry, so a recycled holder
        // opens the product it currently shows.
        mHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("id", order.getProduct());
                i.putExtra("icon", urlImg + order.getImg());
                Utils.toAct(cxt, DetailsAct.class, i);
            }
        });

        // All five stars are reset first because holders are recycled: without this, a row bound
        // after a 5-star row would keep its highlighted stars.
        mHolder.ivComment1.setBackgroundResource(R.mipmap.comment_see);
        mHolder.ivComment2.setBackgroundResource(R.mipmap.comment_see);
        mHolder.ivComment3.setBackgroundResource(R.mipmap.comment_see);
        mHolder.ivComment4.setBackgroundResource(R.mipmap.comment_see);
        mHolder.ivComment5.setBackgroundResource(R.mipmap.comment_see);

        // Highlight as many stars as the rating
        switch (order.getStars()) {
            // A rating of 3 lights ivComment1 to ivComment3 and leaves 4 and 5 reset; any value
            // outside 1 to 5, such as 0, matches no case and leaves all five unlit.
            case 1:
                mHolder.ivComment1.setBackgroundResource(R.mipmap.comment_choosed_see);
                break;
            case 2:
                mHolder.ivComment1.setBackgroundResource(R.mipmap.comment_choosed_see);
                mHolder.ivComment2.setBackgroundResource(R.mipmap.comment_choosed_see);
                break;
            case 3:
                mHolder.ivComment1.setBackgroundResource(R.mipmap.comment_choosed_see);
                mHolder.ivComment2.setBackgroundResource(R.mipmap.comment_choosed_see);
                mHolder.ivComment3.setBackgroundResource(R.mipmap.comment_choosed_see);
                break;
            case 4:
                mHolder.ivComment1.setBackgroundResource(R.mipmap.comment_choosed_see);
                mHolder.ivComment2.setBackgroundResource(R.mipmap.comment_choosed_see);
                mHolder.ivComment3.setBackgroundResource(R.mipmap.comment_choosed_see);
                mHolder.ivComment4.setBackgroundResource(R.mipmap.comment_choosed_see);
                break;
            case 5:
                mHolder.ivComment1.setBackgroundResource(R.mipmap.comment_choosed_see);
                mHolder.ivComment2.setBackgroundResource(R.mipmap.comment_choosed_see);
                mHolder.ivComment3.setBackgroundResource(R.mipmap.comment_choosed_see);
                mHolder.ivComment4.setBackgroundResource(R.mipmap.comment_choosed_see);
                mHolder.ivComment5.setBackgroundResource(R.mipmap.comment_choosed_see);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return dataOrder.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        TextView tvName;
        TextView tvTime;
        ImageView ivComment1;
        ImageView ivComment2;
        ImageView ivComment3;
        ImageView ivComment4;
        ImageView ivComment5;
        TextView tvContent;
        FrameLayout flyt;
        View btn;

        public ViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            ivComment1 = (ImageView) view.findViewById(R.id.ivComment1);
            ivComment2 = (ImageView) view.findViewById(R.id.ivComment2);
            ivComment3 = (ImageView) view.findViewById(R.id.ivComment3);
            ivComment4 = (ImageView) view.findViewById(R.id.ivComment4);
            ivComment5 = (ImageView) view.findViewById(R.id.ivComment5);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            flyt = (FrameLayout) view.findViewById(R.id.flyt);
            btn = view.findViewById(R.id.btn);
        }
    }
}
