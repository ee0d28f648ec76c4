/*
 * Shows goods with a square picture, name and price, and lets the user mark one item with a check
 * icon. Selection state lives in the chooses flag list, with one entry per item, plus the public
 * pos, posLast and isChoose fields. These must agree with each other and with entities. addItems
 * appends goods and setItems replaces the goods list, but neither changes the flags. deleteItem
 * removes an item and its flag and shifts both indices.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.ApointGoodsListAct;
import com.mz.beautysite.model.ApointGoodsList;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.ArrayList;
import java.util.List;

public class ApointGoodsListAdapter extends RecyclerView.Adapter {

    /**
     * chooses.get(i) is the checked state of item i. The constructor replaces this empty list with
     * the caller's list, kept by reference, so it must have at least as many entries as entities.
     */
    private ArrayList<Boolean> chooses = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private List<ApointGoodsList.DataBean.RowsBean> entities;
    private Context cxt;
    private SharedPreferences pre;
    private DialogLoading dialogLoading;
    private String imgUrl;
    private ApointGoodsListAct act;
    private int count = 0;
    public boolean isChoose = false;
    /**
     * Row of the last tap, or -1 before any tap; isChoose tells whether that row ended up checked.
     */
    public int pos = -1;
    /**
     * Row touched by the previous tap, used to clear its flag when a different row is tapped; -1
     * means none.
     */
    public int posLast = -1;
    private ImageView ivLast;
    private RelativeLayout.LayoutParams rllp;
    private int width;
    private int height;
    private WebView wv;
    private View bg;
    private TextView tvInfo;
    private RelativeLayout rlyt;

    public int getCount() {
        return count;
    }

    public ApointGoodsListAdapter(Context context, ApointGoodsListAct act, SharedPreferences pre,
                                  DialogLoading dialogLoading, List<ApointGoodsList.DataBean.RowsBean> entities, String imgUrl,
                                  ArrayList<Boolean> chooses, int width) {
        cxt = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.act = act;
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.chooses = chooses;
        this.pre = pre;
        this.dialogLoading = dialogLoading;

        // Square side is width / 2 minus 12 dp. For example, width 1080 px at density 3 gives 540
        // - 36 = 504 px. This one LayoutParams object is shared by every icon.
        rllp = new RelativeLayout.LayoutParams(width / 2 - Utils.dpToPx(12), width / 2 - Utils.dpToPx(12));

    }

    /**
     * Null or empty input is ignored; items are appended in order. chooses is not extended here,
     * so the caller must add one flag per new item before those rows are bound.
     */
    public void addItems(List<ApointGoodsList.DataBean.RowsBean> entities) {
        if (entities != null && entities.size() != 0) {
            int n = entities.size();
            for (int i = 0; i < n; i++) {
                ApointGoodsList.DataBean.RowsBean entity = entities.get(i);
                this.entities.add(entity);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Only the entities reference changes. chooses, pos and posLast keep their values and still
     * refer to indices of the old list.
     */
    public void setItems(List<ApointGoodsList.DataBean.RowsBean> entities) {
        if (entities != null) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    /**
     * pos must be a valid index, or remove throws IndexOutOfBoundsException. The matching flag in
     * chooses is removed too, and pos and posLast are shifted to follow their items. Deleting the
     * selected item leaves nothing selected.
     */
    public void deleteItem(int pos) {
        // Checked before the shift below, which would turn this.pos into -1.
        if (this.pos == pos) {
            isChoose = false;
        }
        entities.remove(pos);
        chooses.remove(pos);
        this.pos = shiftAfterDelete(this.pos, pos);
        posLast = shiftAfterDelete(posLast, pos);
        notifyDataSetChanged();
    }

    /**
     * Example with removed = 2: index 5 becomes 4, index 1 stays 1, index 2 becomes -1, and -1
     * stays -1 because it is below removed.
     */
    private static int shiftAfterDelete(int index, int removed) {
        if (index == removed) {
            return -1;
        }
        return index > removed ? index - 1 : index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_apoint_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        ApointGoodsList.DataBean.RowsBean item = entities.get(position);
        ApointGoodsList.DataBean.RowsBean.ProductBean bean = item.getProduct();
        mHolder.mItem = item;

        // Only the first image is shown, so getImages() must hold at least one entry; its path is
        // appended to imgUrl.
        Utils.showPic(cxt.getApplicationContext(), imgUrl + bean.getImages().get(0), mHolder.ivIcon);
        mHolder.tvName.setText(bean.getName());
        mHolder.ivIcon.setLayoutParams(rllp);
        String priceText = "￥" + bean.getPrice();
        mHolder.tvPrice.setText(priceText);
        // Resets to the unchecked icon first because holders are recycled, then switches to the
        // checked icon when the flag is true; a null flag throws on unboxing.
        mHolder.ivChoose.setBackgroundResource(R.mipmap.choose);
        if (chooses.get(position))
            mHolder.ivChoose.setBackgroundResource(R.mipmap.choosed);

        // single choice: selecting an item clears the previously selected one
        mHolder.llytChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is set even when this tap unchecks the row; in that case isChoose is false,
                // meaning nothing is checked.
                pos = position;
                isChoose = true;
                // Toggle: tapping an unchecked row checks it, and tapping the same checked row
                // again unchecks it.
                if (!chooses.get(position)) {
                    chooses.set(position, true);
                    mHolder.ivChoose.setBackgroundResource(R.mipmap.choosed);
                } else {
                    isChoose = false;
                    chooses.set(position, false);
                    mHolder.ivChoose.setBackgroundResource(R.mipmap.choose);
                }
                // Only when a different row was touched last: its flag is cleared and a full
                // redraw repaints its icon. With posLast 1 and a tap on row 4, chooses[1] becomes
                // false, chooses[4] becomes true, and posLast becomes 4.
                if (posLast != -1 && posLast != position) {
                    chooses.set(posLast, false);
                    notifyDataSetChanged();
                }
                posLast = pos;
                ivLast = mHolder.ivChoose;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count comes from entities; chooses must be at least this long, or bind and tap throw
        // IndexOutOfBoundsException.
        return entities.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        public ApointGoodsList.DataBean.RowsBean mItem;
        public ImageView ivIcon;
        public TextView tvName;
        public TextView tvPrice;
        public View btn;
        public ImageView ivChoose;
        public LinearLayout llytChoose;
        public FrameLayout flyt;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            ivChoose = (ImageView) view.findViewById(R.id.ivChoose);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            flyt = (FrameLayout) view.findViewById(R.id.flyt);
            btn = view.findViewById(R.id.btn);
            llytChoose = (LinearLayout) view.findViewById(R.id.llytChoose);
        }

    }


}
