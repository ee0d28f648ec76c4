/*
 * Binds coupon rows to item_red_packet_list, drawing each one as a red packet with a price, title,
 * remark, minimum spend and validity range. A single type field is set together with the data by
 * the constructor, setData, addItems and setItems, and it picks the style for every row. Type 1
 * draws pink backgrounds, and types 3 and 4 draw grey ones with a stamp image. The price text is
 * split into an integer part and a decimal part, shown in separate views. The data list may be
 * null, and getItemCount then reports no rows.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.RedPacketListAct;
import com.mz.beautysite.model.CouponList;
import com.mz.beautysite.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 描述: 红包列表Adapter
 * </pre>
 */

public class RedPacketListAdapter extends RecyclerView.Adapter {
    private Context cxt;
    private LayoutInflater mLayoutInflater;
    private RedPacketListAct redPacketListAct;
    private List<CouponList.DataBean.RowsBean> data;
    /**
     * Applies to the whole list, not per item; the style branches in onBindViewHolder handle 1, 3
     * and 4.
     */
    private int type;
    /**
     * Both colours are resolved once in the constructor: color greys out rows of types 3 and 4,
     * and defColor is the info and validity text colour for type 1.
     */
    private int color;
    private int defColor;
    private ViewGroup parent;

    /**
     * 实例化
     *
     * @param context          当前界面
     * @param redPacketListAct 附属界面
     * @param data             List<CouponList.DataBean.RowsBean>
     */
    public RedPacketListAdapter(Context context, RedPacketListAct redPacketListAct,
                                List<CouponList.DataBean.RowsBean> data, int type) {
        this.cxt = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.redPacketListAct = redPacketListAct;
        this.data = data;
        this.type = type;
        color = ContextCompat.getColor(cxt, R.color.black_CCCCCC);
        defColor = ContextCompat.getColor(cxt, R.color.black_999999);
    }

    /**
     * 设置数据
     *
     * @param data data
     */
    public void setData(List<CouponList.DataBean.RowsBean> data, int type) {
        // Unlike setItems, this accepts null, which getItemCount then treats as an empty list.
        this.data = data;
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * 添加新数据
     */
    public void addItems(List<CouponList.DataBean.RowsBean> entity, int type) {
        if (entity == null || entity.size() == 0) {
            return;
        }
        // Creates the list when none is held, so appending still works after setData stored null.
        if (data == null) {
            data = new ArrayList<>();
        }
        int count = entity.size();
        for (int i = 0; i < count; i++) {
            CouponList.DataBean.RowsBean item = entity.get(i);
            data.add(item);
        }
        this.type = type;
        notifyDataSetChanged();
    }


    /**
     * 新数据替换旧数据
     */
    public void setItems(List<CouponList.DataBean.RowsBean> entity, int type) {
        // Null keeps both the old list and the old type.
        if (entity == null) {
            return;
        }
        this.data = entity;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_red_packet_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        CouponList.DataBean.RowsBean item = data.get(position);
        // Hidden first so that a row with a null value shows only the integer text, even in a
        // recycled holder.
        mHolder.tvPriceDecimals.setVisibility(View.GONE);
        mHolder.tvTitle.setText(item.getName());
        if (item.getValue() != null) {
            // Float.valueOf throws NumberFormatException for text that is not a number. Casting to
            // int drops the fraction: 12 goes to the else branch and shows 12 and .00, while for
            // 12.5 the fraction 0.5 is formatted by Utils.getFloatFormat and the text after its
            // first two characters follows the dot.
            float value = Float.valueOf(item.getValue());
            int valueInt = (int) value;
            if (value > valueInt) {
                mHolder.tvPrice.setText(valueInt + "");
                String priceDecimals = Utils.getFloatFormat(value - valueInt);
                mHolder.tvPriceDecimals.setText("." + priceDecimals.substring(2, priceDecimals.length()));
            } else {
                mHolder.tvPrice.setText(valueInt + "");
                mHolder.tvPriceDecimals.setText(".00");
            }
            mHolder.tvPriceDecimals.setVisibility(View.VISIBLE);

        } else {
            mHolder.tvPrice.setText("0");
        }
        mHolder.tvName.setText(item.getRemark());
        String minValue = item.getMinValue();
        // Without a minimum, the info line is cleared rather than left over from a recycled row.
        if (minValue != null) {
            mHolder.tvInfo.setText("满" + minValue + "元可用");
        } else {
            mHolder.tvInfo.setText("");
        }
        // Start and end dates are each formatted as yyyy-MM-dd and joined with 至.
        mHolder.tvValidity.setText(Utils.getTime(item.getStartDate(), "yyyy-MM-dd")
                + "至" + Utils.getTime(item.getEndDate(), "yyyy-MM-dd"));
        // The choice mark is hidden on every bind in this list.
        mHolder.ivChoosed.setVisibility(View.GONE);
        // Type 1 hides the stamp and uses the pink left panel, pink title and defColor text.
        if (type == 1) {
            mHolder.ivCenter.setBackgroundResource(R.mipmap.red_packed_center);
            mHolder.ivRedPackedLeft.setBackgroundResource(R.mipmap.red_packed_left);
            mHolder.llLeft.setBackgroundColor(ContextCompat.getColor(cxt, R.color.FF7997));
            mHolder.tvTitle.setTextColor(ContextCompat.getColor(cxt, R.color.ff7898));
            mHolder.tvInfo.setTextColor(defColor);
            mHolder.tvValidity.setTextColor(defColor);
            mHolder.ivLogo.setVisibility(View.GONE);
        } else if (type == 3 || type == 4) {
            mHolder.ivCenter.setBackgroundResource(R.mipmap.red_packed_center_pary);
            mHolder.ivRedPackedLeft.setBackgroundResource(R.mipmap.red_packed_left_gray);
            mHolder.llLeft.setBackgroundColor(color);
            mHolder.tvTitle.setTextColor(color);
            mHolder.tvInfo.setTextColor(color);
            mHolder.tvValidity.setTextColor(color);
            mHolder.ivLogo.setVisibility(View.VISIBLE);
            if (type == 3) {
                mHolder.ivLogo.setBackgroundResource(R.mipmap.use);
            }
            if (type == 4) {
                mHolder.ivLogo.setBackgroundResource(R.mipmap.expired);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Checks for null because setData can store a null list.
        return data == null ? 0 : data.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        public ImageView ivChoosed;
        public ImageView ivCenter;
        public ImageView ivRedPackedLeft;
        public LinearLayout llLeft; // 设置颜色
        public ImageView ivLogo;
        public TextView tvName;
        public TextView tvPriceDecimals; // 小数
        public TextView tvTitle;
        public TextView tvPrice;
        public TextView tvValidity;
        public TextView tvInfo;
        public TextView tvYuan;
        public FrameLayout flyt;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivChoosed = (ImageView) view.findViewById(R.id.ivChoosed);
            ivCenter = (ImageView) view.findViewById(R.id.ivCenter);
            ivRedPackedLeft = (ImageView) view.findViewById(R.id.isRedPackedLeft);
            llLeft = (LinearLayout) view.findViewById(R.id.llLeft);
            ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvPriceDecimals = (TextView) view.findViewById(R.id.tvPriceDecimals);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            tvValidity = (TextView) view.findViewById(R.id.tvValidity);
            tvInfo = (TextView) view.findViewById(R.id.tvInfo);
            tvYuan = (TextView) view.findViewById(R.id.yuan);
            flyt = (FrameLayout) view.findViewById(R.id.flyt);
        }

    }

}
