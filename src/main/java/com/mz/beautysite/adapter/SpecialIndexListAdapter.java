/*
 * Binds one special's horizontal product strip. Every entry except the last becomes a product
 * card, and the last entry is drawn only as a "more" image that passes the special's index back to
 * HomeFragment3. A product card shows the image from the shared base URL plus the item's path, the
 * name, a struck-through market price, the current price, and a sold-out mark when inventory is
 * zero. Tapping a card starts DetailsAct for that product. The adapter never adds the placeholder
 * itself, so the caller must pass a list whose last element is the placeholder.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.fragment.HomeFragment3;
import com.mz.beautysite.model.SpecialIndexList;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MImageView;

import java.util.HashMap;
import java.util.List;

public class SpecialIndexListAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private Context cxt;

    private List<SpecialIndexList.DataBean.ProductsBean> entities;
    private View view;
    private String imgUrl;
    private LinearLayout.LayoutParams lllp;
    /**
     * Index of this strip's special in the outer list. The "more" button hands it to
     * toSpecialDetail.
     */
    private int pos;
    /**
     * Fragment that receives the navigation from the "more" button.
     */
    private HomeFragment3 homeFragment3;
    private HashMap<Integer, String> map;

    public SpecialIndexListAdapter(Context context, HomeFragment3 homeFragment3, List<SpecialIndexList.DataBean.ProductsBean> entities, String imgUrl, int pos) {
        this.cxt = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.pos = pos;
        this.homeFragment3 = homeFragment3;
        map = new HashMap<>();
    }

    /**
     * Keeps the given list reference as it is and redraws every row. A null list is ignored, and
     * the old items stay on screen.
     */
    public void setItems(List<SpecialIndexList.DataBean.ProductsBean> entity) {
        if (entity != null) {
            this.entities = entity;
            notifyDataSetChanged();
        }
    }

    /**
     * Removes by index, so an index outside 0..size-1 throws IndexOutOfBoundsException. The full
     * notify rebinds every row, so the "more" image moves to whichever entry is now last.
     */
    public void deleteItem(int index) {
        entities.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_special_in_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final SpecialIndexList.DataBean.ProductsBean item = entities.get(position);
        mHolder.mItem = item;
        // Both halves start hidden because holders are recycled between the placeholder slot and
        // product slots. Each branch below then shows only its own half.
        mHolder.ll.setVisibility(View.GONE);
        mHolder.ivMore.setVisibility(View.GONE);
        // The last entry is a placeholder that shows the "more" button
        if (position == entities.size() - 1) {
            mHolder.ivMore.setVisibility(View.VISIBLE);
            mHolder.ivMore.setBackgroundResource(R.mipmap.resdmore);
            mHolder.ivMore.setClickCol(R.color.pick_FFFFBED4);
            mHolder.ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeFragment3.toSpecialDetail(pos);
                }
            });

        } else {
            mHolder.ll.setVisibility(View.VISIBLE);
            mHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.putExtra("id", item.get_id());
                    i.putExtra("icon", item.getImages());
                    Utils.toAct(cxt, DetailsAct.class, i);
                }
            });
            // Reset before the check so that a recycled holder that showed a sold-out mark does
            // not keep it for a product that is in stock.
            mHolder.ivMark.setVisibility(View.GONE);
            if (item.getInventoryCount() == 0) {
                mHolder.ivMark.setVisibility(View.VISIBLE);
                mHolder.ivMark.setBackgroundResource(R.mipmap.null_product);
            }
            Utils.showPic(cxt.getApplicationContext(), imgUrl + item.getImages(), mHolder.ivIcon);
            mHolder.tvName.setText(item.getName());
            // The span runs from 0 to str.length(), so the currency sign is struck through along
            // with the number. For a market price of 199 the span covers all 4 characters.
            String str = "\uffe5" + item.getMarketPrice();
            SpannableString ss = new SpannableString(str);
            ss.setSpan(new StrikethroughSpan(), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mHolder.tvOriginalPrice.setText(ss);
            mHolder.tvPrice.setText("\uffe5" + item.getPrice());
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Looks up its views by id directly and does not use annotation injection.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        public SpecialIndexList.DataBean.ProductsBean mItem;
        public View mView;
        public LinearLayout llytContent;
        public TextView tvName;
        public TextView tvPrice;
        public ImageView ivIcon;
        public ImageView ivMark;
        public RelativeLayout rlltIcon;
        public TextView tvOriginalPrice;
        public View btn;
        public LinearLayout ll;
        public MImageView ivMore;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            ivMark = (ImageView) view.findViewById(R.id.ivMark);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvOriginalPrice = (TextView) view.findViewById(R.id.tvOriginalPrice);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            btn = view.findViewById(R.id.btn);
            ll= (LinearLayout) view.findViewById(R.id.ll);
            ivMore= (MImageView) view.findViewById(R.id.ivMore);
        }
    }
}
