/*
 * Renders rows of wow records in a RecyclerView. Each row shows the member's avatar, nickname, and
 * school name or a fallback string. It also shows a phrase and "+n )" text chosen by the wow
 * value, the creation time, and level, sex and senior-level badges drawn by Utils.setSexAndLV.
 * Tapping the avatar opens UserCenterAct for that member. The list-changing methods match the
 * other adapter's and redraw the whole list. The lv, sex and getW fields are shared across binds
 * and rewritten on each one.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.UserCenterAct;
import com.mz.beautysite.model.WowList;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;

import java.util.List;

public class WowAdapter extends RecyclerView.Adapter{

    private LayoutInflater mLayoutInflater;
    private Context cxt;//Activity上下文
    private List<WowList.DataEntity.RowsEntity> entities;//数据
    private String imgUrl;//图片路径

    private String endStr;
    private int dp7Px;
    private int dp2Px;
    private int dp10Px;
    private int dp28Px;
    private int dp84Px;
    private int dp5Px;
    private int dp11Px;
    private int w;

    private LinearLayout.LayoutParams lllp;
    private LinearLayout.LayoutParams lllpIcon;
    private LinearLayout.LayoutParams lllpIcon2;
    private LinearLayout.LayoutParams lllpPicPoLeft;
    private LinearLayout.LayoutParams lllpPicPoRight;
    int lv;
    private Typeface typeFace;

    int sex;
    int getW;
    private Utils utils;

    public WowAdapter(Context context, List<WowList.DataEntity.RowsEntity> entities, String imgUrl,
                      int w){
        cxt=context;
        mLayoutInflater=LayoutInflater.from(context);
        this.imgUrl=imgUrl;
        this.entities=entities;
        this.w=w;
        endStr=context.getResources().getString(R.string.end);
        dp2Px= Utils.dpToPx(2);
        dp5Px= Utils.dpToPx(5);
        dp7Px= Utils.dpToPx(7);
        dp10Px= Utils.dpToPx(10);
        dp28Px= Utils.dpToPx(28);
        dp84Px=Utils.dpToPx(84);
        dp11Px=Utils.dpToPx(11);

        lllp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lllp.leftMargin=dp7Px;

        lllpIcon=new LinearLayout.LayoutParams(dp28Px,dp28Px);
        lllpIcon2=new LinearLayout.LayoutParams(dp28Px,dp28Px);
        lllpIcon2.leftMargin=dp7Px;
        int v = w- Utils.dpToPx(20);
        lllpPicPoLeft=new LinearLayout.LayoutParams(
                v/2,
                v/2);
        lllpPicPoRight=new LinearLayout.LayoutParams(
                v/2,
                v/2);
        lllpPicPoRight.leftMargin=dp5Px;
        // setSexAndLV is called through this single instance for every row.
        utils=new Utils();
    }

    /**
     * Appends into the held list object. A null or empty argument is ignored without a redraw.
     */
    public void addItems(List<WowList.DataEntity.RowsEntity> entities){
        if(entities==null||entities.size()==0)return;
        int n=entities.size();
        WowList.DataEntity.RowsEntity entity;
        for (int i=0;i<n;i++){
            entity=entities.get(i);
            this.entities.add(entity);
        }
        notifyDataSetChanged();
    }
    /**
     * Swaps in the given list reference. Null is ignored, while an empty list clears the display.
     */
    public void setItems(List<WowList.DataEntity.RowsEntity> entities){
        if(entities==null)return;
        this.entities=entities;
        notifyDataSetChanged();
    }
    /**
     * 删除某一行item
     */
    public void deleteItem(int pos){
        // Throws IndexOutOfBoundsException if pos is not a valid index.
        entities.remove(pos);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_wow_detai, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final WowList.DataEntity.RowsEntity item = entities.get(position);
        final WowList.DataEntity.RowsEntity.MemberInfoEntity bean = item.getMemberInfo();
        // A row with null member info has no senior member.
        final WowList.DataEntity.RowsEntity.MemberInfoEntity.SeniorMemberBean seniorMemberBean=bean!=null?bean.getSeniorMember():null;
        // Only the avatar is clickable. It passes the row's memberId to UserCenterAct.
        mHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent();
                i.putExtra("memberId",item.getMemberId());
                Utils.toAct(cxt,UserCenterAct.class,i);
            }
        });
        UtilsShowPic.setIcon(cxt,mHolder.ivIcon,bean!=null?bean.getHeadImg():null);
        // Null member info gives an empty name and falls through to the null_school text below.
        mHolder.tvName.setText(bean!=null?bean.getNickName():"");
        WowList.DataEntity.RowsEntity.MemberInfoEntity.SchoolInfoEntity schoolInfoBean=bean!=null?bean.getSchoolInfo():null;
        if(schoolInfoBean != null){
           mHolder.tvAddress.setText(schoolInfoBean.getName());
        }else{
            mHolder.tvAddress.setText(cxt.getString(R.string.null_school));
        }
        mHolder.tvContent.setText(getMyStr(item.getWow()));
        // For a wow value of 3, this reads "+3 )".
        mHolder.tvValue2.setText("+"+item.getWow()+" )");
        mHolder.tvTime.setText(Utils.getTime(Utils.getTime(item.getCreatedAt())));

        // Without member info, the badges are drawn with level 1 and sex 2.
        if(bean==null){
            lv=1;
            sex=2;
        }else {
            lv = bean.getLevel();
            sex = bean.getSex();
        }
        // getW is passed in and replaced by the returned value, so each bind starts from what the
        // previous bind left. A missing senior member is passed as level -1.
        getW = utils.setSexAndLV(cxt, getW, w, mHolder.ivIcon, mHolder.tvTime, mHolder.tvName
                , lv, sex, imgUrl, mHolder.ivLv, mHolder.ivSex, 30
                ,seniorMemberBean!=null?seniorMemberBean.getLevel():-1
                ,mHolder.ivSLv);
    }

    /**
     * Maps wow values 1 through 5 to a quoted phrase ending in a Chinese comma. Any other value,
     * such as 0 or 6, yields an empty string and leaves tvContent blank.
     */
    private String getMyStr(int value) {
        String str = "";
        if (value == 1){
            str = "“好像还过得去耶~”，";
        }else if (value == 2){
            str = "“哎呦，不错哦！”，";
        }else if (value == 3){
            str = "“Nice！”，";
        }else if (value == 4){
            str = "“惊艳到了！”，";
        }else if (value == 5){
            str = "“完美！”，";
        }
        return str;
    }

    @Override
    public int getItemCount(){
        return entities.size();
    }
    /**
     * Looks up each child view once when the holder is created, so binding does no lookups.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        public View mView;
        public ImageView ivIcon;
        public ImageView ivSex;
        public ImageView ivLv;
        public ImageView ivSLv;
        public TextView tvName;
        public TextView tvContent;
        public TextView tvTime;
        public TextView tvAddress;
        public TextView tvValue,tvValue2;
        public ViewHolder(View view) {
            super(view);
            mView=view;
            ivIcon=(ImageView)view.findViewById(R.id.ivIcon);
            ivSex=(ImageView)view.findViewById(R.id.ivSex);
            ivLv=(ImageView)view.findViewById(R.id.ivLv);
            ivSLv=(ImageView)view.findViewById(R.id.ivSLv);
            tvName=(TextView)view.findViewById(R.id.tvName);
            tvContent=(TextView)view.findViewById(R.id.tvContent);
            tvTime=(TextView)view.findViewById(R.id.tvTime);
            tvAddress=(TextView)view.findViewById(R.id.tvAddress);
            tvValue=(TextView)view.findViewById(R.id.tvValue);
            tvValue2=(TextView)view.findViewById(R.id.tvValue2);
        }
    }




}
