/*
 * Shows rows in a RecyclerView, each labelled "PO图" or "代言笔记" by its type. A row has zero, one or
 * two pictures, a creation time, a wow value and a view count in a font loaded from assets, and
 * its first text content block. The constructor precomputes pixel sizes and shared layout params.
 * addItems, setItems and deleteItem change the backing list and redraw everything. Tapping a row
 * starts CommunityDetailAct for a result. refresh then updates the counts of the row whose id
 * matches what comes back.
 */
package com.mz.beautysite.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.CommunityDetailAct;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.fragment.CommunityFragment;
import com.mz.beautysite.model.UserCenterList;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.List;

public class UserCenterAdapter extends RecyclerView.Adapter{
    private LayoutInflater mLayoutInflater;
    private Context cxt;//Activity上下文
    /**
     * Returns the live backing list, not a copy, so changes made through it show up in the
     * adapter.
     */
    public List<UserCenterList.DataBean.RowsBean> getEntities() {
        return entities;
    }
    private List<UserCenterList.DataBean.RowsBean> entities;//数据
    private String imgUrl;//图片路径
    private String from;
    private String endStr;
    private int dp7Px;
    private int dp2Px;
    private int dp10Px;
    private int dp28Px;
    private int dp84Px;
    private int dp180Px;
    private int dp5Px;
    private int dp11Px;

    private int pos;
    private int type=0;//类型  0为po图，  1为代言笔记

    private int w;
    private CommunityFragment cf;
    private Activity act;
    private LinearLayout.LayoutParams lllp;
    private LinearLayout.LayoutParams lllpIcon;
    private LinearLayout.LayoutParams lllpIcon2;
    private LinearLayout.LayoutParams lllpPicPoLeft;
    private LinearLayout.LayoutParams lllpPicPoRight;
    private int lv;
    private SharedPreferences pre;
    private int adminLevel;
    private DialogLoading dialogLoading;//加载框
    private Typeface typeFace;

    /**
     * context is later cast to Activity to start the detail screen, so it must be an Activity.
     */
    public UserCenterAdapter(Context context, Activity act, List<UserCenterList.DataBean.RowsBean> entities, String imgUrl,int w,DialogLoading dialogLoading,SharedPreferences pre){
        cxt=context;
        mLayoutInflater=LayoutInflater.from(context);
        this.imgUrl=imgUrl;
        this.entities=entities;
        this.w=w;
        this.act=act;
        this.dialogLoading=dialogLoading;
        this.pre=pre;
        endStr=context.getResources().getString(R.string.end);
        dp2Px= Utils.dpToPx(2);
        dp5Px= Utils.dpToPx(5);
        dp7Px= Utils.dpToPx(7);
        dp10Px= Utils.dpToPx(10);
        dp28Px= Utils.dpToPx(28);
        dp84Px=Utils.dpToPx(84);
        dp11Px=Utils.dpToPx(11);
        dp180Px=Utils.dpToPx(180);

        lllp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lllp.leftMargin=dp7Px;

        lllpIcon=new LinearLayout.LayoutParams(dp28Px,dp28Px);
        lllpIcon2=new LinearLayout.LayoutParams(dp28Px,dp28Px);
        lllpIcon2.leftMargin=dp7Px;
        // v is the original w minus 55dp, and each picture of a pair is a v/2 square. For example,
        // with w=1080 and dpToPx(55)=165, v is 915 and each square is 457 px after integer
        // division. The right square also gets a 5dp left margin.
        int v=w- Utils.dpToPx(55);
        lllpPicPoLeft=new LinearLayout.LayoutParams(
                v/2,
                v/2);
        lllpPicPoRight=new LinearLayout.LayoutParams(
                v/2,
                v/2);
        lllpPicPoRight.leftMargin=dp5Px;
        // Loaded once here and reused for the two number views of every row.
        typeFace=Typeface.createFromAsset(cxt.getAssets(), "fonts/GARAIT.TTF");
        adminLevel=pre.getInt("adminLevel",1);
        // this.w is reduced only after the pair squares were sized from the original w. The single
        // picture and every picture-width URL suffix use this smaller value. Moving this line
        // earlier would also shrink the squares.
        this.w=w-Utils.dpToPx(50);
        // Sent to the detail screen as the "from" extra.
        from="from_userCenter";
    }

    /**
     * Appends to the list this adapter already holds, which is the same object given to the
     * constructor or to setItems. A null or empty argument changes nothing and triggers no redraw.
     */
    public void addItems(List<UserCenterList.DataBean.RowsBean> entities){
        if(entities==null||entities.size()==0)return;
        int n=entities.size();
        UserCenterList.DataBean.RowsBean entity;
        for (int i=0;i<n;i++){
            entity=entities.get(i);
            this.entities.add(entity);
        }
        notifyDataSetChanged();
    }
    /**
     * Replaces the list reference instead of copying it. Null is ignored, but an empty list is
     * accepted and clears the display.
     */
    public void setItems(List<UserCenterList.DataBean.RowsBean> entities){
        if(entities==null)return;
        this.entities=entities;
        notifyDataSetChanged();
    }
    /**
     * List.remove throws IndexOutOfBoundsException when pos is outside 0..size-1.
     */
    public void deleteItem(int pos){
        entities.remove(pos);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_user_center, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final UserCenterList.DataBean.RowsBean item = entities.get(position);
        // The type field is overwritten on every bind, so it only reflects the row bound most
        // recently.
        type=item.getType();
        //图片
        final List<String> path =item.getImage();
        // One image fills ivPic. Two or more show only the first two, side by side. With no
        // images, both picture views are hidden.
        final int n=path!=null?path.size():0;
        if(path!=null&&path.size()>0) {
            if (n == 1) {
                mHolder.llytPicPo.setVisibility(View.GONE);
                mHolder.ivPic.setVisibility(View.VISIBLE);
                Utils.setSinglePic(cxt,imgUrl + path.get(0)+ Utils.getPicWidth(w),mHolder.ivPic, w);
            } else {
                mHolder.ivPic.setVisibility(View.GONE);
                mHolder.llytPicPo.setVisibility(View.VISIBLE);
                mHolder.ivPicPoLeft.setLayoutParams(lllpPicPoLeft);
                mHolder.ivPicPoRight.setLayoutParams(lllpPicPoRight);
                // Both halves of a pair request the same width suffix, built from the reduced w.
                // Images after the second are never shown.
                String urlPic = imgUrl + path.get(0)+Utils.getPicWidth(w);
                Utils.showAdPic(cxt, urlPic, mHolder.ivPicPoLeft);
                urlPic = imgUrl + path.get(1)+Utils.getPicWidth(w);
                Utils.showAdPic(cxt, urlPic, mHolder.ivPicPoRight);
            }
        } else {
            mHolder.ivPic.setVisibility(View.GONE);
            mHolder.llytPicPo.setVisibility(View.GONE);
        }
        // Holders are recycled, so both unit views are hidden first on every bind. valueFormat is
        // given each unit view along with the number.
        mHolder.tvWowValueUnit.setVisibility(View.GONE);
        mHolder.tvEyeUnit.setVisibility(View.GONE);
        String str="PO图";
        // Any type other than 1 gets the "PO图" prefix.
        if(type==1)str="代言笔记";
        mHolder.tvTime.setText(str+"于："+Utils.getTime(Utils.getTime(item.getCreatedAt()), null));
        mHolder.tvWowValue.setTypeface(typeFace);
        mHolder.tvSeeCount.setTypeface(typeFace);
        mHolder.tvWowValue.setText(Utils.valueFormat(item.getWowValue(),mHolder.tvWowValueUnit));
        mHolder.tvSeeCount.setText(Utils.valueFormat(item.getBrowseNums(),mHolder.tvEyeUnit));
        // Only the first content block whose type is "0" is shown. If there is none, or no content
        // at all, the text view stays hidden.
        mHolder.tvContent.setVisibility(View.GONE);
        List<UserCenterList.DataBean.RowsBean.ContentBean> contentBeans=item.getContent();
        if(contentBeans!=null&&contentBeans.size()>0){
            int m = contentBeans.size();
            for(int i=0;i<m;i++){
                if(contentBeans.get(i).getType().equals("0")){
                    mHolder.tvContent.setVisibility(View.VISIBLE);
                    mHolder.tvContent.setText(contentBeans.get(i).getData());
                    break;
                }
            }
        }
        // The listener captures the position and item from this bind, so the extras describe the
        // row as it was when bound.
        mHolder.flyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos=position;
                Intent i=new Intent(cxt, CommunityDetailAct.class);
                i.putExtra("id",item.get_id());
                i.putExtra("pos",position);
                i.putExtra("from",from);
                i.putExtra("type",""+item.getType());
                ((Activity)cxt).startActivityForResult(i,0);
            }
        });
    }
    //返回刷新单个item
    public void refresh(int browseNums,int wowValue,String id){
        // Searches linearly for the first row whose id equals id. If none matches, pos stays -1
        // and nothing is updated or redrawn.
        pos=-1;
        int n=entities.size();
        for(int i=0;i<n;i++){
            UserCenterList.DataBean.RowsBean rowsBean=entities.get(i);
            if(rowsBean.get_id().equals(id)){
                pos=i;
                break;
            }
        }
        if(pos!=-1){
            entities.get(pos).setBrowseNums(browseNums);
            entities.get(pos).setWowValue(wowValue);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemCount(){
        return entities.size();
    }
    /**
     * Its fields are filled by ButterKnife.inject in the constructor, through the matching
     * injector.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.tvContent)
        TextView tvContent;
        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.ivPic)
        ImageView ivPic;
        @InjectView(R.id.ivPicLeft)
        ImageView ivPicPoLeft;
        @InjectView(R.id.ivPicRight)
        ImageView ivPicPoRight;
        @InjectView(R.id.llytPicPo)
        LinearLayout llytPicPo;
        @InjectView(R.id.tvWowValue)
        TextView tvWowValue;

        @InjectView(R.id.tvWowValueUnit)
        TextView tvWowValueUnit;
        @InjectView(R.id.tvEyeUnit)
        TextView tvEyeUnit;
        @InjectView(R.id.tvSeeCount)
        TextView tvSeeCount;

        @InjectView(R.id.flyt)
        FrameLayout flyt;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
    public void toLoginAct(){
        Utils.toAct(cxt,LoginAct.class,null);
    }
}
