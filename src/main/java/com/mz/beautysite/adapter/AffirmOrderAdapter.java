/*
 * Lists the lines of an order being confirmed, using seven parallel lists that share one index:
 * ids, icons, names, prices, standards, counts and types. Each row shows a picture, name, price,
 * spec and quantity. The type value picks the label and the price format. A tap either fetches a
 * URL through DataDown and opens it with Credits, or opens DetailsAct for the product. The row
 * count comes from ids, so every other list must be at least as long as ids.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.utils.Credits;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.ArrayList;

public class AffirmOrderAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private Context cxt;
    private SharedPreferences pre;

    /**
     * The lists are held by reference, and position i in each one describes the same order line.
     */
    private ArrayList<String> ids;
    private ArrayList<String> icons;
    private ArrayList<String> names;
    private ArrayList<String> prices;
    private ArrayList<String> standards;
    private ArrayList<String> counts;
    private ArrayList<Integer> types;

    /**
     * Prefix joined directly to each icon entry to form the picture address; no separator is
     * added.
     */
    private String imgUrl;

    private DialogLoading dialogLoading;
    private DataDown dataDown;
    private ViewGroup parent;
    private int curPos;
    private String productId;
    private String endStr;

    public AffirmOrderAdapter(Context context, SharedPreferences pre, ArrayList<String> ids,
                              ArrayList<String> icons, ArrayList<String> names, ArrayList<String> prices,
                              ArrayList<String> standards, ArrayList<String> counts,
                              ArrayList<Integer> types, String imgUrl, DialogLoading dialogLoading, DataDown dataDown) {
        mLayoutInflater = LayoutInflater.from(context);
        cxt = context;
        this.pre = pre;
        this.imgUrl = imgUrl;
        this.icons = icons;
        this.names = names;
        this.prices = prices;
        this.standards = standards;
        this.counts = counts;
        this.ids = ids;
        this.types = types;
        this.dialogLoading = dialogLoading;
        this.dataDown = dataDown;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_affirm_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        Utils.showPic(cxt.getApplicationContext(), imgUrl + icons.get(position), mHolder.ivIcon);
        mHolder.tvName.setText(names.get(position));
        mHolder.tvPrice.setText("￥" + prices.get(position));
        // The spec line is the specifications string resource, a full-width colon, then the
        // standards entry.
        mHolder.tvStandard.setText(cxt.getString(R.string.specifications) + "：" + standards.get(position));
        mHolder.tvCount.setText("×" + counts.get(position));

        // Made visible again on each bind, because a recycled holder may have had it hidden by the
        // last branch.
        mHolder.tvType.setVisibility(View.VISIBLE);
        // types holds Integer values, and == 1 unboxes the entry, so a null element throws
        // NullPointerException.
        if (types.get(position) == 1) {
            mHolder.tvType.setText("兑换");

            // Float.valueOf throws NumberFormatException on a non-numeric price. The int cast
            // drops the fraction, so "120.5" shows as "120颜值", replacing the "￥" text set above.
            float value = Float.valueOf(prices.get(position));
            mHolder.tvPrice.setText((int) value + "颜值");

        } else if (types.get(position) == 2) {
            mHolder.tvType.setText("赠品");
        } else {
            // Any type other than 1 or 2 hides the label, and the price keeps its "￥" form.
            mHolder.tvType.setVisibility(View.GONE);
        }

        mHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is read again at tap time, using the position captured when the row was
                // bound.
                if (types.get(position) == 1) {
                    // The request path is Url.productIntegral + id + "/detail". The callback
                    // receives a url string and hands it to Credits.toCredits.
                    dataDown.getDuibaUrl(cxt, dialogLoading, Url.productIntegral + ids.get(position) + "/detail", dataDown, pre, new DataDown.onDuibaUrlCallBack() {
                        @Override
                        public void duibaUrlCallBack(String url) {
                            Credits.toCredits(cxt, url);
                        }
                    });
                } else {
                    // Types other than 1, including gift rows, open DetailsAct with the product id
                    // and icon passed as the "id" and "icon" extras.
                    Intent intent = new Intent();
                    intent.putExtra("id", ids.get(position));
                    intent.putExtra("icon", icons.get(position));

                    Utils.toAct(cxt, DetailsAct.class, intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Rows are counted from ids alone; the other six lists are indexed with the same
        // positions.
        return ids.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        public View mView;

        public ImageView ivIcon;

        public TextView tvName;
        public TextView tvStandard;
        public TextView tvCount;
        public TextView tvPrice;
        public TextView tvType;

        public View btn;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);

            tvName = (TextView) view.findViewById(R.id.tvName);
            tvStandard = (TextView) view.findViewById(R.id.tvStandard);
            tvCount = (TextView) view.findViewById(R.id.tvCount);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            btn = view.findViewById(R.id.btn);
            tvType = (TextView) view.findViewById(R.id.tvType);

        }
    }
}
