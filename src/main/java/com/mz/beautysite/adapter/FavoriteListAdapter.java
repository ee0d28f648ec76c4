/*
 * Shows the user's favorited products and lets the user open a product or remove it. Each row
 * shows a name, styled current and market prices, a discount, a creation time and an image.
 * onBindViewHolder fills a row, links its delete text to dataDel and links its body to DetailsAct.
 * dataDel posts to the server and drops the row from the backing list on success. It then tells
 * the owning FavoriteListAct to show its hint once no rows remain.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.DetailsAct;
import com.mz.beautysite.act.FavoriteListAct;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.FavoriteList;
import com.mz.beautysite.model.FavoriteSave;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.HashMap;
import java.util.List;

public class FavoriteListAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private int posDef;
    private List<FavoriteList.DataEntity.RowsEntity> entities;
    private ForegroundColorSpan fColor;
    private SharedPreferences pre;
    private StrikethroughSpan sSpan;
    private int pos;
    private String imgUrl;
    private boolean isAddress;
    private DataDown dataDown;
    private Context cxt;
    private FavoriteListAct act;
    private DialogLoading dialogLoading;
    private int posLast = -1;
    private TextView tvLast;
    private ImageView ivLast;

    public FavoriteListAdapter(Context context, FavoriteListAct act, List<FavoriteList.DataEntity.RowsEntity> entities, SharedPreferences pre, DialogLoading dialogLoading, String imgUrl, DataDown dataDown) {
        this.cxt = context;
        this.act = act;
        this.pre = pre;
        this.imgUrl = imgUrl;
        mLayoutInflater = LayoutInflater.from(context);
        this.entities = entities;
        this.dialogLoading = dialogLoading;
        this.dataDown = dataDown;
        // Both spans are created once and applied to every row's text.
        fColor = new ForegroundColorSpan(ContextCompat.getColor(cxt, R.color.pick));
        sSpan = new StrikethroughSpan();
    }

    /**
     * Replaces the list reference, not a copy, and rebinds all rows.
     */
    public void setData(List<FavoriteList.DataEntity.RowsEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_favorite_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final FavoriteList.DataEntity.RowsEntity item = entities.get(position);
        mHolder.tvOrderName.setText(item.getName());

        String str = "美玩价: " + item.getPrice();
        SpannableString ss = new SpannableString(str);
        // The span starts at index 5, just past the five-character prefix "美玩价: ", so only the
        // price is colored: a price of 99 gives "美玩价: 99", length 7, spanning characters 5 to 7.
        ss.setSpan(fColor, 5, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.tvOrderCurPrice.setText(ss);

        str = "市场价: " + item.getMarketPrice();
        SpannableString ss1 = new SpannableString(str);
        // Uses the same offset past the five-character market-price prefix, so only the number is
        // struck through.
        ss1.setSpan(sSpan, 5, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.tvOrderMarketPrice.setText(ss1);
        mHolder.tvDiscount.setText("折扣: " + item.getDiscount( )+ "折");
        // createdAt is turned into a timestamp and then reformatted as yyyy-MM-dd HH:mm:ss for
        // display.
        long timestemp = Utils.getTime(item.getCreatedAt());
        String time = Utils.getTime(timestemp, "yyyy-MM-dd HH:mm:ss");
        mHolder.tvTime.setText("" + time);
        // The image address is imgUrl with the item's images value appended directly; no separator
        // is inserted.
        Utils.showPic(cxt.getApplicationContext(), imgUrl + item.getImages(), mHolder.ivIcon);

        // dataDel removes by the position captured at bind time.
        mHolder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataDel(item.get_id(), position);
            }
        });

        // Opens DetailsAct with the product id and its images value as extras.
        mHolder.btn.setOnClickListener(new View.OnClickListener() {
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
        public ImageView ivIcon;
        public TextView tvOrderName, tvOrderMarketPrice, tvOrderCurPrice, tvDiscount, tvDel, tvTime;
        public LinearLayout btn;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvOrderName = (TextView) view.findViewById(R.id.tvOrderName);
            tvOrderMarketPrice = (TextView) view.findViewById(R.id.tvOrderMarketPrice);
            tvOrderCurPrice = (TextView) view.findViewById(R.id.tvOrderCurPrice);
            tvDiscount = (TextView) view.findViewById(R.id.tvDiscount);
            tvDel = (TextView) view.findViewById(R.id.tvDel);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            btn = (LinearLayout) view.findViewById(R.id.llytOrderItems);
        }
    }

    /**
     * 删除
     */
    private void dataDel(String id, final int pos) {
        // Posts the shared params plus product = id to Url.favoriteSave while the loading dialog
        // is shown.
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("product", id);
        dataDown.OkHttpPost(cxt, Url.favoriteSave, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                FavoriteSave response = new Gson().fromJson(result, FavoriteSave.class);
                // On an accepted reply, the row at pos is removed and every row is rebound, so
                // each remaining delete listener captures its new position. An emptied list
                // triggers act.showHint().
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    entities.remove(pos);
                    notifyDataSetChanged();
                    if(entities.size() == 0){
                        act.showHint();
                    }
                }
            }
        });
    }
}
