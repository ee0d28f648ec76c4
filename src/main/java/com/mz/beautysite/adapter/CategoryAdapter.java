/*
 * Shows the subcategories of one category as square cells sized from the width w. A tap stores the
 * chosen category's id and name in SharedPreferences, then calls back on CategoryListAct. An entry
 * with id "-1" stands for the parent category itself: it shows a fixed all-category icon with the
 * adapter's name, and its tap stores the adapter's id rather than "-1". addItems appends to the
 * current list, setItems replaces the list along with name and id, and deleteItem removes one
 * entry. Each of them then redraws the whole list.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mz.beautysite.R;
import com.mz.beautysite.act.CategoryListAct;
import com.mz.beautysite.model.CategoryList;
import com.mz.beautysite.utils.Utils;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private List<CategoryList.DataEntity.SubEntity> entities;
    private Context cxt;
    private CategoryListAct act;
    private SharedPreferences pre;
    private String imgUrl, name;
    private int id;
    private int w;
    private LinearLayout.LayoutParams lllp;
    private RelativeLayout.LayoutParams rllpIcon;
    private ViewGroup parent;

    public CategoryAdapter(Context context, CategoryListAct act, SharedPreferences pre, List<CategoryList.DataEntity.SubEntity> entities, String imgUrl,
                           int w, String name, int id) {
        this.cxt = context;
        this.act = act;
        this.pre = pre;
        this.id = id;
        mLayoutInflater = LayoutInflater.from(context);
        this.imgUrl = imgUrl;
        this.entities = entities;
        this.w = w;
        this.name = name;
        // Cell and icon sizes are half of w less a margin; for example, with w = 1080 and
        // dpToPx(100) = 300 and dpToPx(150) = 450, cells are 390 px and icons 315 px square.
        int sw = (w - Utils.dpToPx(100)) / 2;
        int swIcon = (w - Utils.dpToPx(150)) / 2;

        // One LayoutParams object of each kind is shared by every row, so a change to one resizes
        // all cells.
        lllp = new LinearLayout.LayoutParams(sw, sw);
        rllpIcon = new RelativeLayout.LayoutParams(swIcon, swIcon);
        rllpIcon.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    public void addItems(List<CategoryList.DataEntity.SubEntity> entities) {
        // A null or empty list is ignored with no refresh; otherwise items are added into the
        // current list, which must be mutable.
        if (entities != null && entities.size() != 0) {
            int n = entities.size();
            for (int i = 0; i < n; i++) {
                CategoryList.DataEntity.SubEntity entity = entities.get(i);
                this.entities.add(entity);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * A null list is ignored, and the old list, name and id stay.
     */
    public void setItems(List<CategoryList.DataEntity.SubEntity> entities, String name, int id) {
        if (entities != null) {
            this.entities = entities;
            this.name = name;
            this.id = id;
            notifyDataSetChanged();
        }
    }

    /**
     * pos must be a valid index; List.remove throws IndexOutOfBoundsException otherwise.
     */
    public void deleteItem(int pos) {
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.parent = parent;
        return new CategoryAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_category_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryAdapter.ViewHolder mHolder = (CategoryAdapter.ViewHolder) holder;
        final CategoryList.DataEntity.SubEntity mItem = entities.get(position);
        mHolder.mItem = mItem;
        // Sizes are set on every bind so each holder, new or recycled, gets the computed square
        // size.
        mHolder.rlyt.setLayoutParams(lllp);
        mHolder.ivIcon.setLayoutParams(rllpIcon);

        // Ids are strings, so the "-1" entry is matched with equals, not by number.
        if (mItem.getId().equals("-1")) {
            Glide.with(cxt.getApplicationContext())
                    .load(R.mipmap.all_category)
                    .crossFade()
                    .into(mHolder.ivIcon);
            mHolder.tvName.setText(name);
        } else {
            // The picture URL is imgUrl with the item's image appended, so imgUrl must end where
            // the relative path begins, for example "img/" + "a.png" gives "img/a.png".
            Utils.showPic(cxt.getApplicationContext(), imgUrl + mItem.getImage(), mHolder.ivIcon);
            mHolder.tvName.setText(mItem.getName());
        }

        mHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItem.getId().equals("-1")) {
                    // commit writes synchronously; for the "-1" entry, an adapter id of 5 is
                    // stored as "5".
                    pre.edit().putString("categoryId", id + "").commit();
                } else {
                    pre.edit().putString("categoryId", mItem.getId()).commit();
                }

                // The name is read from the displayed text, so the "-1" entry saves the adapter's
                // name.
                pre.edit().putString("categoryName", mHolder.tvName.getText().toString()).commit();
                act.back();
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
        public TextView tvName;
        public View btn, bgCategory;
        public CategoryList.DataEntity.SubEntity mItem;
        public RelativeLayout rlyt;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvName = (TextView) view.findViewById(R.id.tvName);
            btn = view.findViewById(R.id.btn);
            bgCategory = view.findViewById(R.id.bgCategory);
            rlyt = (RelativeLayout) view.findViewById(R.id.rlyt);
        }
    }

}
