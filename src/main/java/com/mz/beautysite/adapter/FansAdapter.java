/*
 * Binds a list of member rows and lets the viewer follow or unfollow each member in place. Each
 * row shows an avatar, nickname, school name, and level and sex badges. The owning screen supplies
 * the backing list and can append, replace or remove rows. onBindViewHolder links each avatar to
 * UserCenterAct and each follow image to addFollow or unFollow, chosen by the row's followed flag.
 * Those two methods post to the server; on an accepted reply they flip the model's flag and rebind
 * the row, which swaps both the icon and the click handler.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.BaseAct;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.act.UserCenterAct;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.FansList;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.UMengStatistics;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.HashMap;
import java.util.List;

public class FansAdapter  extends RecyclerView.Adapter {

    private Context cxt;
    private LayoutInflater mLayoutInflater;
    private List<FansList.DataBean.RowsBean> entities;
    private String imgUrl;
    private DialogLoading dialogLoading;
    private SharedPreferences pre;
    private BaseAct act;
    private DataDown dataDown;

    /**
     * getW goes into Utils.setSexAndLV and is reassigned from its result on every bind, so the
     * value left by one row's bind becomes the input to the next.
     */
    int getW, lv, sex;
    private String endStr;
    private LinearLayout.LayoutParams lllpPicPoLeft, lllpPicPoRight,lllpIcon,lllp,lllpIcon2;
    private int w,dp28Px,dp7Px,dp10Px,dp5Px,dp84Px,dp11Px,dp2Px;
    private Typeface typeFace;
    private Utils utils;

    /**
     * entities is kept by reference, so later addItems calls grow the caller's own list object; w
     * is a pixel width used for the picture sizes and passed to setSexAndLV.
     */
    public FansAdapter(Context context, List<FansList.DataBean.RowsBean> entities, String imgUrl, int w, DialogLoading dialogLoading, SharedPreferences pre, DataDown dataDown){
        this.cxt = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.w = w;
        this.dialogLoading = dialogLoading;
        this.pre = pre;
        this.dataDown = dataDown;
        endStr =  context.getResources().getString(R.string.end);

        dp2Px = Utils.dpToPx(2);
        dp5Px = Utils.dpToPx(5);
        dp7Px = Utils.dpToPx(7);
        dp10Px = Utils.dpToPx(10);
        dp28Px = Utils.dpToPx(28);
        dp84Px = Utils.dpToPx(84);
        dp11Px = Utils.dpToPx(11);
        lllp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lllp.leftMargin = dp7Px;
        lllpIcon = new LinearLayout.LayoutParams(dp28Px, dp28Px);
        lllpIcon2 = new LinearLayout.LayoutParams(dp28Px, dp28Px);
        lllpIcon2.leftMargin = dp7Px;
        // Two square pictures share the width left after 20dp: with w = 1080px on a screen where
        // 1dp is 3px, picSize is 1080 - 60 = 1020, so each side is 510px, and the right one gets a
        // 5dp left margin.
        int picSize = w- Utils.dpToPx(20);
        lllpPicPoLeft = new LinearLayout.LayoutParams(picSize / 2, picSize / 2);
        lllpPicPoRight = new LinearLayout.LayoutParams(picSize / 2, picSize / 2);
        lllpPicPoRight.leftMargin = dp5Px;

        utils = new Utils();
    }

    /**
     * Appends into the existing list object rather than replacing it, ignores null or empty input,
     * then rebinds every row.
     */
    public void addItems(List<FansList.DataBean.RowsBean> entities){
        if(entities == null || entities.size() == 0)return;
        int n = entities.size();
        for (int i = 0; i < n; i++) {
            FansList.DataBean.RowsBean entity = entities.get(i);
            this.entities.add(entity);
        }
        notifyDataSetChanged();
    }

    /**
     * Null is ignored so getItemCount always has a list; otherwise the reference is swapped, not
     * copied.
     */
    public void setItems(List<FansList.DataBean.RowsBean> entities){
        if(entities == null)return;
        this.entities = entities;
        notifyDataSetChanged();
    }

    /**
     * An index outside 0..size-1 makes List.remove throw IndexOutOfBoundsException.
     */
    public void deleteItem(int pos){
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_fans_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        // item and position are captured by the click listeners below, so a later click acts on
        // the row as it was when bound.
        final FansList.DataBean.RowsBean item = entities.get(position);
        final FansList.DataBean.RowsBean.MemberBean bean = item.getMember();
        FansList.DataBean.RowsBean.MemberBean.SeniorMemberBean seniorMemberBean = bean.getSeniorMember();

        mHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("memberId", item.getMemberId());
                Utils.toAct(cxt, UserCenterAct.class, i);
            }
        });

        UtilsShowPic.setIcon(cxt, mHolder.ivIcon, bean.getHeadImg());
        mHolder.tvName.setText(bean.getNickName());

        FansList.DataBean.RowsBean.MemberBean.SchoolInfoBean schoolInfoBean = bean.getSchoolInfo();
        if(schoolInfoBean != null){
            mHolder.tvAddress.setText(schoolInfoBean.getName());
        }else{
            mHolder.tvAddress.setText(cxt.getString(R.string.null_school));
        }

        // Views are recycled, so visibility, background and listener are all set again on every
        // branch that shows the image; the viewer's own row (isSelf == 1) hides it instead.
        if(item.getIsSelf() == 1){
            mHolder.ivAdd.setVisibility(View.GONE);
        }else if (item.isIsFollowed()) {
            mHolder.ivAdd.setVisibility(View.VISIBLE);
            mHolder.ivAdd.setBackgroundResource(R.mipmap.fen_added);
            mHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When Utils.isTimestempLoginExpired(pre) returns false, the click opens
                    // LoginAct and sends no request; only a true result reaches unFollow.
                    if (!Utils.isTimestempLoginExpired(pre)) {
                        Utils.toAct(cxt, LoginAct.class, null);
                    } else {
                        unFollow(mHolder.ivAdd, item, position);
                    }
                }
            });
        } else {
            mHolder.ivAdd.setVisibility(View.VISIBLE);
            mHolder.ivAdd.setBackgroundResource(R.mipmap.fen_add);
            mHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same gate as above, leading to addFollow.
                    if (!Utils.isTimestempLoginExpired(pre)) {
                        Utils.toAct(cxt, LoginAct.class, null);
                    } else {
                        addFollow(mHolder.ivAdd, item, position);
                    }
                }
            });
        }
        // A missing senior membership is passed as level -1.
        getW = utils.setSexAndLV(cxt, getW, w, mHolder.ivIcon, mHolder.ivAdd, mHolder.tvName, bean.getLevel(), bean.getSex(), imgUrl, mHolder.ivLv, mHolder.ivSex, 30, seniorMemberBean != null ? seniorMemberBean.getLevel() : -1, mHolder.ivSLv);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }


    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public ImageView ivIcon,ivSex,ivLv,ivAdd,ivSLv;
        public TextView tvName, tvContent, tvAddress, tvValue, tvValue2;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivIcon = (ImageView)view.findViewById(R.id.ivIcon);
            ivLv = (ImageView)view.findViewById(R.id.ivLv);
            ivSLv = (ImageView)view.findViewById(R.id.ivSLv);
            ivSex = (ImageView)view.findViewById(R.id.ivSex);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            ivAdd = (ImageView) view.findViewById(R.id.ivAdd);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            tvValue = (TextView) view.findViewById(R.id.tvValue);
            tvValue2 = (TextView) view.findViewById(R.id.tvValue2);
        }
    }

    /**
     * Records a follow statistic and shows the loading dialog, then posts the shared request
     * params plus parentId = the row's member id to Url.followSave.
     */
    private void addFollow(final ImageView ivAdd, final FansList.DataBean.RowsBean rowsBean, final int pos) {
        UMengStatistics.setUmengStatistics(cxt, UMengStatistics.follow);
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("parentId", rowsBean.getMemberId());
        dataDown.OkHttpPost(cxt, Url.followSave, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                // Local state changes only when OkHttpResult accepts the reply's err and errMsg;
                // otherwise the row stays as it was. notifyItemChanged rebinds the row so its
                // listener switches to unFollow.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    ivAdd.setBackgroundResource(R.mipmap.fen_added);
                    rowsBean.setIsFollowed(true);
                    notifyItemChanged(pos);
                }
            }
        });
    }

    /**
     * Mirrors addFollow against Url.followCancel, without the statistics call; success clears the
     * followed flag and restores fen_add, so the next tap follows again.
     */
    private void unFollow(final ImageView ivAdd, final FansList.DataBean.RowsBean rowsBean, final int pos) {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("parentId", rowsBean.getMemberId());
        dataDown.OkHttpPost(cxt, Url.followCancel, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public response = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    ivAdd.setBackgroundResource(R.mipmap.fen_add);
                    rowsBean.setIsFollowed(false);
                    notifyItemChanged(pos);
                }
            }
        });
    }
}
