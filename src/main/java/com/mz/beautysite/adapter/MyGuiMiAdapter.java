/*
 * Lists member entries in a RecyclerView and lets each one be unbound through a server call.
 * onBindViewHolder fills a row from the entry and its member (avatar, level badge, nickname,
 * created time, last login, profit) and wires two clicks. The avatar opens UserCenterAct for that
 * member, and the unbind label calls dataList. dataList posts the member id and, on an accepted
 * reply, removes the row and writes the new count and an incremented left value into views of the
 * owning MyGuiMiListAct, calling act.showNull when no rows remain.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.MyGuiMiListAct;
import com.mz.beautysite.act.UserCenterAct;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.AmbassadorList;
import com.mz.beautysite.model.Public3;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;
import com.mz.beautysite.widgets.DialogLoading;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class MyGuiMiAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private List<AmbassadorList.DataBean.RowsBean> entities;
    private Context cxt;
    private String imgUrl;
    private SharedPreferences pre;
    private DialogLoading dialogLoading;
    private MyGuiMiListAct act;
    private DataDown dataDown;

    /**
     * The activity is kept so its counters can be updated after an unbind; dialogLoading is shown
     * during the request and handed to the request helpers.
     */
    public MyGuiMiAdapter(Context context, MyGuiMiListAct act, List<AmbassadorList.DataBean.RowsBean> entities, String imgUrl, DialogLoading dialogLoading, SharedPreferences pre, DataDown dataDown) {
        this.cxt = context;
        this.dataDown = dataDown;
        mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.pre = pre;
        this.dialogLoading = dialogLoading;
        this.act = act;
    }

    public void addItems(List<AmbassadorList.DataBean.RowsBean> entities) {
        if (entities != null && entities.size() != 0) {
            int n = entities.size();
            for (int i = 0; i < n; i++) {
                AmbassadorList.DataBean.RowsBean entity = entities.get(i);
                this.entities.add(entity);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps the list reference without copying; null is ignored, so later appends and removals
     * change the caller's list.
     */
    public void setItems(List<AmbassadorList.DataBean.RowsBean> newEntities) {
        if (newEntities != null) {
            this.entities = newEntities;
            notifyDataSetChanged();
        }
    }

    public void deleteItem(int pos) {
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_guimi_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final AmbassadorList.DataBean.RowsBean item = entities.get(position);
        final AmbassadorList.DataBean.RowsBean.MemberBean bean = item.getMember();

        mHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("memberId", bean.getId());
                Utils.toAct(cxt, UserCenterAct.class, i);
            }
        });
        // The level badge URL is built from the base URL and the member level, loaded at 20 dp;
        // for example, level 3 gives imgUrl + "/icon/L3.png".
        Utils.showPic(cxt, imgUrl + "/icon/L" + bean.getLevel() + ".png", mHolder.ivLv, Utils.dpToPx(20), "LL", R.mipmap.null_pic);
        UtilsShowPic.setIcon(cxt, mHolder.ivIcon, bean.getHeadImg());
        mHolder.tvName.setText(bean.getNickName());
        mHolder.tvAddTime.setText(Utils.getTime(Utils.getTime(item.getCreatedAt()), null));
        String loginTime = bean.getLastLogin();
        // A missing last login shows an empty text; otherwise the string is parsed with
        // Long.valueOf, which throws NumberFormatException if it is not a whole number.
        if (loginTime == null) {
            mHolder.tvLoginTime.setText("");
        } else {
            mHolder.tvLoginTime.setText(Utils.getTime(Long.valueOf(bean.getLastLogin()), null));
        }
        mHolder.tvInfo.setText("贡献收益：￥" + item.getProfit());


        // The click passes the position captured at this bind, together with the member id, to
        // dataList.
        mHolder.tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataList(position, bean.getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.ivIcon)
        ImageView ivIcon;
        @InjectView(R.id.tvName)
        TextView tvName;
        @InjectView(R.id.ivLv)
        ImageView ivLv;
        @InjectView(R.id.tvInfo)
        TextView tvInfo;
        @InjectView(R.id.tvAddTime)
        TextView tvAddTime;
        @InjectView(R.id.tvLoginTime)
        TextView tvLoginTime;
        @InjectView(R.id.flyt)
        FrameLayout flyt;
        @InjectView(R.id.tvUnbind)
        TextView tvUnbind;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Sends the unbind request: the common parameters from dataDown.getParams(pre) plus memberId,
     * posted to Url.mymemberUnbind after the loading dialog is shown.
     */
    private void dataList(final int pos, String id) {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("memberId", id);
        dataDown.OkHttpPost(cxt, Url.mymemberUnbind, hashMap, dialogLoading,
                new HttpCallback(cxt, dialogLoading, true) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        Logger.i(result);
                        Public3 response;
                        response = new Gson().fromJson(result, Public3.class);
                        // The row is dropped only when OkHttpClientManager.OkHttpResult accepts
                        // the err and errMsg of the parsed Public3 reply.
                        if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(),
                                response.getErrMsg(), dialogLoading)) {
                            entities.remove(pos);
                            notifyItemRemoved(pos);
                            notifyDataSetChanged();
                            // Counters are refreshed from the list: with 4 rows and act.left at 2,
                            // one unbind shows 3 in tvCount and 3 in tvSumValue, since left is
                            // incremented before it is printed.
                            act.tvCount.setText(entities.size() + "");
                            act.tvSumValue.setText((++act.left) + "");
                            if (entities.size() == 0) {
                                act.showNull();
                            }
                        }
                    }
                });
    }
}
