/*
 * Lists tags as RecyclerView rows, each with a picture, name, optional browse count and a Mark
 * button that subscribes or unsubscribes the tag. The backing list of TagList.DataBean.RowsBean
 * comes from the host and is grown with addItems or replaced with setItems. onBindViewHolder
 * chooses markAdd or markCancel styling and the matching click action from the item's hasSubscribe
 * flag. dataMark and dataUnMark post the tag name to the server and, on an accepted result, flip
 * that flag and rebind the row so styling and action switch together.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.GambitDetailAct;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Public3;
import com.mz.beautysite.model.TagList;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.HashMap;
import java.util.List;

public class GambitAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private Context cxt;
    private List<TagList.DataBean.RowsBean> entities;
    private String imgUrl;
    private int w;
    private DialogLoading dialogLoading;
    private SharedPreferences pre;
    private DataDown dataDown;

    public GambitAdapter(Context context, List<TagList.DataBean.RowsBean> entities, String imgUrl, int
            w, DialogLoading dialogLoading, SharedPreferences pre, DataDown dataDown) {
        cxt = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.w = w;
        this.dialogLoading = dialogLoading;
        this.pre = pre;
        this.dataDown = dataDown;
    }

    /**
     * Appends a page in place to the current list; null or empty input changes nothing and skips
     * the refresh.
     */
    public void addItems(List<TagList.DataBean.RowsBean> entities) {
        if (entities != null) {
            if (entities.size() != 0) {
                for (int i = 0, n = entities.size(); i < n; i++) {
                    TagList.DataBean.RowsBean entity = entities.get(i);
                    this.entities.add(entity);
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Swaps in a new list reference; null is ignored, keeping getItemCount safe from a null list.
     */
    public void setItems(List<TagList.DataBean.RowsBean> entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    /**
     * List.remove throws IndexOutOfBoundsException for a pos outside the list; the whole list is
     * refreshed afterwards.
     */
    public void deleteItem(int pos) {
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_gambit, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final TagList.DataBean.RowsBean item = entities.get(position);
        // The picture URL is imgUrl, the item's image path and a width suffix from
        // Utils.getPicWidth for a quarter of the screen width, e.g. w = 1080 asks for 270;
        // def_icon shows while loading and the result is disk cached.
        Glide.with(cxt.getApplicationContext()).load(imgUrl + item.getImage() + Utils
                .getPicWidth(w/4)).placeholder(R
                .mipmap.def_icon)
                .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).animate(R.anim
                .pic_show).into(mHolder.ivIcon);
        mHolder.tvName.setText(item.getName());
        final int num = item.getBrowseNums();
        // A zero browse count hides the hint; both branches set visibility so a recycled row does
        // not keep a hint from an earlier item.
        if (num == 0) {
            mHolder.tvHint.setVisibility(View.GONE);
        }else{
            mHolder.tvHint.setVisibility(View.VISIBLE);
            mHolder.tvHint.setText("已被围观"+num+"次");
        }
        // The detail screen receives name, picture path, description, browse count and the current
        // subscription state as extras.
        mHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("name", item.getName());
                i.putExtra("urlPic", item.getImage());
                i.putExtra("content", item.getDesc());
                i.putExtra("browseNums", item.getBrowseNums());
                i.putExtra("mark", item.isHasSubscribe());
                Utils.toAct(cxt, GambitDetailAct.class, i);
            }
        });
        // The listener is replaced on every bind, so a tap always sends the request opposite to
        // the item's current hasSubscribe state.
        if (item.isHasSubscribe()) {
            markAdd(mHolder.tvSubscribe);
            mHolder.tvSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataUnMark(item.getName(), mHolder.tvSubscribe, item, position);
                }
            });
        } else {
            markCancel(mHolder.tvSubscribe);
            mHolder.tvSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataMark(item.getName(), mHolder.tvSubscribe, item, position);
                }
            });
        }
    }

    /**
     * Shows the loading dialog and posts tagName to Url.subscribe together with the common
     * parameters from dataDown.getParams.
     */
    private void dataMark(String name, final TextView tV, final TagList.DataBean.RowsBean item, final int
            pos) {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("tagName", name);
        dataDown.OkHttpPost(cxt, Url.subscribe, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading,
                true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public3 response = new Gson().fromJson(result, Public3.class);
                // State changes only when OkHttpResult accepts err and errMsg: the button is
                // restyled at once, the flag set, and notifyItemChanged rebinds so the row's
                // button now calls dataUnMark.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(),
                        dialogLoading)) {
                    markAdd(tV);
                    item.setHasSubscribe(true);
                    notifyItemChanged(pos);
                }
            }
        });
    }

    /**
     * Same flow as dataMark against Url.unSubscribe; success clears hasSubscribe and restores the
     * Mark styling.
     */
    private void dataUnMark(String name, final TextView tV, final TagList.DataBean.RowsBean item, final int
            pos) {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("tagName", name);
        dataDown.OkHttpPost(cxt, Url.unSubscribe, hashMap, dialogLoading, new HttpCallback(cxt,
                dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public3 response = new Gson().fromJson(result, Public3.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(),
                        dialogLoading)) {
                    markCancel(tV);
                    item.setHasSubscribe(false);
                    notifyItemChanged(pos);
                }
            }
        });


    }

    /**
     * Subscribed styling: R.color.black_CCCCCC text, the "已Mark" label and the subscribed_btn
     * background.
     */
    private void markAdd(TextView tV) {
        tV.setTextColor(ContextCompat.getColor(cxt, R.color.black_CCCCCC));
        tV.setText("已Mark");
        tV.setBackgroundResource(R.drawable.subscribed_btn);
    }

    /**
     * markAdd and markCancel each set colour, text and background, so either one fully overrides
     * the other on a recycled view.
     */
    private void markCancel(TextView tV) {
        tV.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
        tV.setText("Mark");
        tV.setBackgroundResource(R.drawable.subscribe_btn);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public ImageView ivIcon;
        public TextView tvName, tvHint, tvSubscribe;
        public LinearLayout ll;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvHint = (TextView) view.findViewById(R.id.tvHint);
            tvSubscribe = (TextView) view.findViewById(R.id.tvSubscribe);
            ll = (LinearLayout) view.findViewById(R.id.ll);
        }
    }
}
