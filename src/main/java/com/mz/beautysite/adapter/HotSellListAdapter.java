/*
 * Binds hot-selling rows from HotSellList into item_store_list cells. Each cell shows a square
 * picture, a bracketed introduction before the name, the number sold and a price with a ￥ sign.
 * The square size is worked out once from the given width and reused for every picture. Tapping a
 * cell opens DetailsAct through Utils.toAct with the row's id and image. The list is held by
 * reference, and addItems, setItems and deleteItem each rebind all rows after changing it.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.model.HotSellList.DataEntity.RowsEntity;
import com.mz.beautysite.utils.Utils;

import java.util.List;

public class HotSellListAdapter extends RecyclerView.Adapter {

    private Context cxt;
    private LayoutInflater mLayoutInflater;
    private List<RowsEntity> entities;
    private String imgUrl;
    private int width;
    private RelativeLayout.LayoutParams rllp;
    private long timestamp;

    public HotSellListAdapter(Context context, List<RowsEntity> entities, String imgUrl, int width) {
        this.cxt = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.width = width;
        // Each side is half the width minus 5dp in pixels. With a width of 720 and dpToPx(5)
        // returning 10, the picture is 350 by 350. One LayoutParams object is shared by all bound
        // pictures.
        int p = Utils.dpToPx(5);
        rllp = new RelativeLayout.LayoutParams(width / 2 - p, width / 2 - p);
        timestamp = System.currentTimeMillis();
    }

    /**
     * Null or empty input returns without a refresh. Otherwise the rows are added in order to the
     * end of the held list, which is also the caller's list.
     */
    public void addItems(List<RowsEntity> entities) {
        if (entities == null || entities.size() == 0) return;
        int n = entities.size();
        for (int i = 0; i < n; i++) {
            RowsEntity entity = entities.get(i);
            this.entities.add(entity);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<RowsEntity> entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    /**
     * List.remove throws IndexOutOfBoundsException when pos is not in 0..size-1, and then no
     * refresh happens.
     */
    public void deleteItem(int pos) {
        this.entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_store_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final RowsEntity item = entities.get(position);
        mHolder.mItem = item;

        Utils.showPic(cxt.getApplicationContext(), imgUrl + item.getImages(), mHolder.ivIcon);
        // Applied on each bind so every recycled picture keeps the shared square size.
        mHolder.ivIcon.setLayoutParams(rllp);
        mHolder.tvName.setText("【"+item.getIntroduction()+"】 "+item.getName());
        mHolder.tvBuySum.setText(item.getBuyCount()+Utils.getStr(cxt, R.string.already_sell));
        mHolder.tvPrice.setText("￥"+item.getPrice());


        // The listener is replaced on each bind so the captured item always matches the row
        // currently shown.
        mHolder.btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("id", item.get_id());
                i.putExtra("icon", item.getImages());
                Utils.toAct(cxt, DetailsAct.class, i);
            }
        });




    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public RowsEntity mItem;
        public TextView tvName, tvBuySum, tvPrice;
        public FrameLayout flyt;
        public ImageView ivIcon;
        public View btn;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            btn = view.findViewById(R.id.btn);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvBuySum = (TextView) view.findViewById(R.id.tvBuySum);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            flyt = (FrameLayout) view.findViewById(R.id.flyt);
        }
    }

}
