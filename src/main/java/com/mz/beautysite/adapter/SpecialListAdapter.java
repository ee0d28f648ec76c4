/*
 * Drives the outer list of specials. Each row shows a banner image and, when the special has
 * products, a horizontal inner RecyclerView fed by SpecialIndexListAdapter. Binding copies the
 * special's products and appends an empty ProductsBean as the inner "more" placeholder. It then
 * either builds a new inner adapter for the row or reuses the holder's existing one. Banner taps
 * and the inner "more" button both route to HomeFragment3.toSpecialDetail with the outer position.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mz.beautysite.R;
import com.mz.beautysite.fragment.HomeFragment3;
import com.mz.beautysite.model.SpecialIndexList;
import com.mz.beautysite.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SpecialListAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;


    private Context cxt;

    private List<SpecialIndexList.DataBean> entities;
    private String imgUrl;
    private SharedPreferences pre;
    private LinearLayout.LayoutParams lllp;
    private HomeFragment3 hf;



    /**
     * w is the banner width in pixels. Every row's banner box gets height 0.45*w, truncated to
     * int: w=1080 gives 486.
     */
    public SpecialListAdapter(Context context, HomeFragment3 hf, List<SpecialIndexList.DataBean> entities, String imgUrl,int w,SharedPreferences pre) {
        this.cxt = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.pre = pre;
        this.hf=hf;
        lllp=new LinearLayout.LayoutParams(w,(int)(0.45F*w));
    }

    public void setItems(List<SpecialIndexList.DataBean> entity) {
        if (entity != null) {
            this.entities = entity;
            notifyDataSetChanged();
        }
    }

    public void deleteItem(int index) {
        entities.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_special_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        SpecialIndexList.DataBean item = entities.get(position);
        // One shared LayoutParams object is applied to every row's banner container.
        mHolder.rlltIcon.setLayoutParams(lllp);
        Utils.showAdPic(cxt, imgUrl + item.getImage(), mHolder.ivIcon);

        // The position travels as a string tag and is parsed back on click. The listener therefore
        // acts on the position from this holder's most recent bind.
        mHolder.rlltIcon.setTag(position+"");
        mHolder.rlltIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hf.toSpecialDetail(Integer.valueOf(v.getTag()+""));
            }
        });
        // Copied into a new list so that the placeholder appended below goes into this copy and
        // not into the list returned by getProducts().
        List<SpecialIndexList.DataBean.ProductsBean> productsBeans = new ArrayList<>(item.getProducts());
        int m=productsBeans.size();
        // A special with no products shows only its banner. No placeholder is added, so no lone
        // "more" button appears.
        if(m==0) {
            mHolder.ivArrow.setVisibility(View.GONE);
            mHolder.rvList.setVisibility(View.GONE);
        }else{
            mHolder.ivArrow.setVisibility(View.VISIBLE);
            mHolder.rvList.setVisibility(View.VISIBLE);

            // Empty trailing entry that the inner adapter shows as the "more" button
            SpecialIndexList.DataBean.ProductsBean productsBean=new SpecialIndexList.DataBean.ProductsBean();
            productsBeans.add(productsBean);
            // The inner adapter and layout manager are created per holder, and again when the holder
            // is bound to another position. Otherwise only its items are replaced.
            if (mHolder.specialIndexListAdapter == null || mHolder.specialPosition != position) {
                mHolder.specialPosition = position;
                mHolder.specialIndexListAdapter = new SpecialIndexListAdapter(cxt, hf, productsBeans, imgUrl,position);
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                mHolder.rvList.setLayoutManager(manager);
                mHolder.rvList.setAdapter(mHolder.specialIndexListAdapter);
            } else {
                mHolder.specialIndexListAdapter.setItems(productsBeans);
            }
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    static  class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ivIcon)
        ImageView ivIcon;
        @InjectView(R.id.ivArrow)
        ImageView ivArrow;
        @InjectView(R.id.rlltIcon)
        RelativeLayout rlltIcon;
        @InjectView(R.id.flyt)
        FrameLayout flyt;
        @InjectView(R.id.rvList)
        RecyclerView rvList;
        /**
         * The inner adapter last built for this holder. Binding reuses it through setItems while
         * the position is unchanged.
         */
        SpecialIndexListAdapter specialIndexListAdapter;
        /**
         * The outer position that specialIndexListAdapter was built for. It is compared with the
         * bound position to decide whether to rebuild.
         */
        int specialPosition;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
