/*
 * Shows a RecyclerView list of products, each row an image, name and price read from parallel
 * string lists at the same position.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.ArrayList;

public class GoTryAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private Context cxt;
    /**
     * Parallel lists indexed by adapter position; ids sets the row count, so icons, names and
     * prices must each hold at least ids.size() entries or binding throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<String> ids, icons, names, prices;
    private String imgUrl;
    private SharedPreferences pre;
    private DialogLoading dialogLoading;
    public GoTryAdapter(Context context, SharedPreferences pre, DialogLoading dialogLoading,
                        ArrayList<String> ids, ArrayList<String> icons,
                        ArrayList<String> names, ArrayList<String> prices, String imgUrl) {
        mLayoutInflater = LayoutInflater.from(context);
        this.cxt = context;
        this.pre = pre;
        this.imgUrl = imgUrl;
        this.icons = icons;
        this.names = names;
        this.prices = prices;
        this.ids = ids;
        this.dialogLoading = dialogLoading;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_go_try, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // The image URL is imgUrl followed by the icon path at this position, with no separator
        // added.
        Utils.showPic(cxt.getApplicationContext(), imgUrl + icons.get(position), mHolder.ivIcon);
        final String name = names.get(position);
        mHolder.tvName.setText(name);
        // The price string is shown exactly as given after a fixed "价格: ￥" label, with no number
        // formatting.
        mHolder.tvPrice.setText("价格: ￥"+prices.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count comes from ids alone; the other lists are not checked against it.
        return ids.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public ImageView ivIcon;
        public TextView tvName, tvPrice;
        public View btn;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            btn = view.findViewById(R.id.btn);
        }
    }
}
