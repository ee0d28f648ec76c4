/*
 * Shows a RecyclerView list of members, one row per FollowList.DataBean.RowsBean, and lets the
 * user follow or unfollow each one from the row. The host passes in the backing list, a screen
 * width, a shared DialogLoading, SharedPreferences and a DataDown, and later adds pages through
 * addItems or swaps the list with setItems. onBindViewHolder fills the row from the item's member
 * and wires the add button to addFollow or cancelFollow according to the item's isFollowed flag.
 * Those two methods post to the server and, on an accepted result, flip the flag and rebind the
 * row so the next tap takes the opposite action.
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
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.act.UserCenterAct;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.FollowList;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.UMengStatistics;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.HashMap;
import java.util.List;

public class FollowAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private Context cxt;
    private String endStr;
    private List<FollowList.DataBean.RowsBean> entities;
    private String imgUrl;
    private int w;
    /**
     * Carried across binds: each onBindViewHolder passes the current value into Utils.setSexAndLV
     * and stores what it returns, so the value one row leaves behind is the input for the next row
     * bound; it starts at 0.
     */
    int getW;
    int sex, lv;
    private Typeface typeFace;
    private int dp2, dp5, dp7, dp10, dp28, dp84, dp11;
    private LinearLayout.LayoutParams lllp, lllpIcon, lllpIcon2, lllpPicPoLeft, lllpPicPoRight;
    private DialogLoading dialogLoading;
    private SharedPreferences pre;
    private DataDown dataDown;
    private Utils utils;

    public FollowAdapter(Context context, List<FollowList.DataBean.RowsBean> entities, String imgUrl, int
            w, DialogLoading dialogLoading, SharedPreferences pre, DataDown dataDown) {
        cxt = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.w = w;
        this.dialogLoading = dialogLoading;
        this.pre = pre;
        this.dataDown = dataDown;

        endStr = context.getResources().getString(R.string.end);
        dp2 = Utils.dpToPx(2);
        dp5 = Utils.dpToPx(5);
        dp7 = Utils.dpToPx(7);
        dp10 = Utils.dpToPx(10);
        dp28 = Utils.dpToPx(28);
        dp84 = Utils.dpToPx(84);
        dp11 = Utils.dpToPx(11);
        lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                .WRAP_CONTENT);
        lllp.leftMargin = dp7;
        lllpIcon = new LinearLayout.LayoutParams(dp28, dp28);
        lllpIcon2 = new LinearLayout.LayoutParams(dp28, dp28);
        lllpIcon2.leftMargin = dp7;
        // Two square cells fit side by side in w minus 20dp; e.g. with w = 1080 and dpToPx(20) =
        // 60, contentWidth is 1020 and each cell is 510 by 510, the right one shifted by a 5dp
        // margin.
        int contentWidth = w - Utils.dpToPx(20);
        lllpPicPoLeft = new LinearLayout.LayoutParams(contentWidth / 2, contentWidth / 2);
        lllpPicPoRight = new LinearLayout.LayoutParams(contentWidth / 2, contentWidth / 2);
        lllpPicPoRight.leftMargin = dp5;
        utils = new Utils();
    }

    /**
     * Appends each row of a new page to the current list in place, so the list object given to the
     * constructor or setItems grows too; a null or empty page is ignored and triggers no refresh.
     */
    public void addItems(List<FollowList.DataBean.RowsBean> entities) {
        if (entities != null) {
            if (entities.size() != 0) {
                for (int i = 0, n = entities.size(); i < n; i++) {
                    FollowList.DataBean.RowsBean entity = entities.get(i);
                    this.entities.add(entity);
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces the backing list reference; null is ignored, so getItemCount never gets a null list
     * from here.
     */
    public void setItems(List<FollowList.DataBean.RowsBean> entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    /**
     * List.remove throws IndexOutOfBoundsException if pos is outside 0 to size minus 1; the whole
     * list is refreshed, not just the removed row.
     */
    public void deleteItem(int pos) {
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
        // The item must have a non-null member, because getSeniorMember is called on it unchecked;
        // a missing senior member is passed on below as level -1.
        final FollowList.DataBean.RowsBean item = entities.get(position);
        FollowList.DataBean.RowsBean.MemberBean bean = item.getMember();
        FollowList.DataBean.RowsBean.MemberBean.SeniorMemberBean seniorMemberBean = bean.getSeniorMember();
        // Tapping the avatar opens UserCenterAct with the item's parentId, the same id the follow
        // requests send.
        mHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("memberId", item.getParentId());
                Utils.toAct(cxt, UserCenterAct.class, i);
            }
        });
        UtilsShowPic.setIcon(cxt, mHolder.ivIcon, bean.getHeadImg());
        mHolder.tvName.setText(bean.getNickName());
        FollowList.DataBean.RowsBean.MemberBean.SchoolInfoBean schoolInfoBean = bean.getSchoolInfo();
        // Setting text in both branches keeps a recycled row from showing a previous member's
        // school.
        if (schoolInfoBean != null) {
            mHolder.tvAddress.setText(schoolInfoBean.getName());
        }else{
            mHolder.tvAddress.setText(cxt.getString(R.string.null_school));
        }

        // Rows with isSelf == 1 get no button; the other branches set VISIBLE explicitly because a
        // recycled holder may have been hidden by such a row. Each bind replaces the click
        // listener, so the action always matches the item's current isFollowed value.
        if (item.getIsSelf() == 1) {
            mHolder.ivAdd.setVisibility(View.GONE);
        } else {
            if (item.isIsFollowed()) {
                mHolder.ivAdd.setVisibility(View.VISIBLE);
                mHolder.ivAdd.setBackgroundResource(R.mipmap.fen_added);
                mHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelFollow(item, mHolder.ivAdd, position);
                    }
                });
            } else {
                mHolder.ivAdd.setVisibility(View.VISIBLE);
                mHolder.ivAdd.setBackgroundResource(R.mipmap.fen_add);
                mHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addFollow(item, mHolder.ivAdd, position);
                    }
                });
            }
        }

        getW = utils.setSexAndLV(cxt, getW, w, mHolder.ivIcon, mHolder.ivAdd,
                mHolder.tvName, bean.getLevel(), bean.getSex(), imgUrl, mHolder.ivLv, mHolder.ivSex, 30,
                seniorMemberBean != null ? seniorMemberBean.getLevel() : -1, mHolder.ivSLv);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public ImageView ivIcon,ivAdd,ivLv,ivSex,ivSLv;
        public TextView tvName,tvAddress,tvContent,tvValue,tvValue2;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            ivLv = (ImageView) view.findViewById(R.id.ivLv);
            ivSLv = (ImageView) view.findViewById(R.id.ivSLv);
            ivSex = (ImageView) view.findViewById(R.id.ivSex);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            ivAdd = (ImageView) view.findViewById(R.id.ivAdd);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            tvValue = (TextView) view.findViewById(R.id.tvValue);
            tvValue2 = (TextView) view.findViewById(R.id.tvValue2);
        }
    }

    /**
     * If Utils.isTimestempLoginExpired returns false the user is sent to LoginAct and no request
     * is made. Otherwise a follow statistic is recorded, the loading dialog is shown and parentId
     * is posted to Url.followSave along with the common parameters from dataDown.getParams.
     */
    private void addFollow(final FollowList.DataBean.RowsBean item, final ImageView ivAdd, final int pos) {
        if (!Utils.isTimestempLoginExpired(pre)) {
            Utils.toAct(cxt, LoginAct.class, null);
        } else {
            UMengStatistics.setUmengStatistics(cxt,UMengStatistics.follow);
            dialogLoading.show();
            HashMap<String, String> hashMap = dataDown.getParams(pre);
            hashMap.put("parentId", item.getParentId());
            dataDown.OkHttpPost(cxt,  Url.followSave, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
                @Override
                public void success(String result) {
                    super.success(result);
                    Public response = new Gson().fromJson(result, Public.class);
                    // Local state changes only when OkHttpResult accepts the response's err and
                    // errMsg: the icon is swapped at once, the flag is set, and notifyItemChanged
                    // rebinds the row so its button now calls cancelFollow.
                    if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                        ivAdd.setBackgroundResource(R.mipmap.fen_added);
                        item.setIsFollowed(true);
                        notifyItemChanged(pos);
                    }
                }
            });
        }
    }

    /**
     * Same login gate and request flow as addFollow but against Url.followCancel and without a
     * statistics event; success clears isFollowed and restores the fen_add icon so the next tap
     * follows again.
     */
    private void cancelFollow(final FollowList.DataBean.RowsBean item,final ImageView ivAdd,final int pos) {
        if (!Utils.isTimestempLoginExpired(pre)) {
            Utils.toAct(cxt, LoginAct.class, null);
        } else {
            dialogLoading.show();
            HashMap<String, String> hashMap = dataDown.getParams(pre);
            hashMap.put("parentId", item.getParentId());
            dataDown.OkHttpPost(cxt, Url.followCancel, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
                @Override
                public void success(String result) {
                    super.success(result);
                    Public response = new Gson().fromJson(result, Public.class);
                    if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                        ivAdd.setBackgroundResource(R.mipmap.fen_add);
                        item.setIsFollowed(false);
                        notifyItemChanged(pos);
                    }
                }
            });
        }
    }
}
