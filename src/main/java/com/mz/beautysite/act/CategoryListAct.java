/*
 * Shows a two-level product category screen. mData starts a GET for the category list. On success,
 * setCategory builds a row of first-level tiles and setRVList fills a two-column grid with the
 * selected tile's subcategories. Tile clicks move the highlight and update pos, which setRVList
 * reads. An extra tile with id -1 stores a flag and leaves the screen. The action icon opens
 * HotTagsAct for a result, and a positive count in the returned intent's action closes this screen
 * too.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.CategoryAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.CategoryList;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAct extends BaseAct {

    @InjectView(R.id.llytCategory)
    LinearLayout llytCategory;
    @InjectView(R.id.rvList)
    MRecyclerView rvList;
    @InjectView(R.id.llytSearch)
    LinearLayout llytSearch;
    @InjectView(R.id.ivActionIcon)
    ImageView ivActionIcon;
    @InjectView(R.id.llytBtnActionIcon)
    LinearLayout llytBtnActionIcon;

    private LayoutInflater mLayoutInflater;
    /**
     * Holds the server's first-level categories. setCategory appends one more entry with id -1 to
     * the end.
     */
    private List<CategoryList.DataEntity> entities;
    /**
     * The tile and label that are highlighted now. The click handler un-highlights them before
     * highlighting the new tile.
     */
    private View viewCategoryLast = null;
    private TextView tvLast = null;
    /**
     * Index into entities; setRVList reads it. It starts at 0, matching the first tile's initial
     * highlight.
     */
    private int pos = 0;//当前一级分类下标
    private CategoryAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter;

    @Override
    protected void mData() {
        dataCategoryList();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_category_list;
        mLayoutInflater = LayoutInflater.from(cxt);
    }

    @Override
    protected void mView() {
        tvTitle.setText("商品分类");
        llytBtnBack.setVisibility(View.VISIBLE);
        llytBtnActionIcon.setVisibility(View.VISIBLE);
        ivActionIcon.setBackgroundResource(R.mipmap.btn_search);
        llytBtnActionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 0. onActivityResult does not check the request code, only the
                // returned action.
                i = new Intent();
                i.setClass(cxt, HotTagsAct.class);
                startActivityForResult(i, 0);
                Utils.overridePendingFadeEnter(cxt);
            }
        });
    }

    @Override
    protected void mController() {

    }

    /**
     * 商品分类列表
     */
    private void dataCategoryList() {
        // The same dialog goes to OkHttpGet and HttpCallback, so the request path can dismiss it.
        dialogLoading.show();
        dataDown.OkHttpGet(cxt, Url.category, dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                CategoryList response = new Gson().fromJson(result, CategoryList.class);
                // Entities are stored only when OkHttpResult accepts the err fields. setCategory
                // must run before setRVList because it appends the id -1 entry that the lists
                // index into.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    entities = response.getData();
                    setCategory();
                    setRVList();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * 生成一级分类
     */
    private void setCategory() {
        String imgUrl = pre.getString("imgUrl", "");
        // Every tile is a centered 100dp by 100dp cell in llytCategory.
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(Utils.dpToPx(100), Utils.dpToPx(100));
        lllp.gravity = Gravity.CENTER;

        // The appended entry has only a name and id -1. Later code treats id -1 as the all-goods
        // entry and never uses its image.
        CategoryList.DataEntity entity = new CategoryList.DataEntity();
        entity.setName(getText(R.string.school_bug).toString());
        entity.setId(-1);
        entities.add(entity);

        int n = entities.size();
        for (int i = 0; i < n; i++) {
            CategoryList.DataEntity dataEntity = entities.get(i);
            final View viewCategory = mLayoutInflater.inflate(R.layout.v_category_list, null, false);
            final TextView tv = (TextView) viewCategory.findViewById(R.id.tvCategory);
            tv.setText(dataEntity.getName());
            // The tag stores the loop index so the click handler can recover it. For example, tag
            // 3 becomes "3" and then pos 3.
            tv.setTag(i);
            ImageView iv = (ImageView) viewCategory.findViewById(R.id.ivCategoryIcon);
            if (dataEntity.getId() == -1) {
                Glide.with(getApplicationContext()).load(R.mipmap.all_goods).crossFade().into(iv);
            } else {
                // The image URL is the stored "imgUrl" prefix, read once above, with the entry's
                // image path appended.
                Utils.showPic(getApplicationContext(), imgUrl + entities.get(i).getImage(), iv);
            }
            llytCategory.addView(viewCategory, lllp);
            // Only the first tile starts highlighted. This seeds the "last" references the click
            // handler reads before its first swap.
            if (i == 0) {
                viewCategoryLast = viewCategory;
                tvLast = tv;
                viewCategory.setBackgroundResource(R.drawable.bg_btn_frame_category);
                tv.setTextColor(ContextCompat.getColor(cxt, R.color.pick));
            }
            viewCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The previous tile is reset to the plain background and grey text before the
                    // tapped tile takes the highlight.
                    viewCategoryLast.setBackgroundColor(ContextCompat.getColor(cxt, R.color.bg));
                    tvLast.setTextColor(ContextCompat.getColor(cxt, R.color.black_888888));
                    viewCategory.setBackgroundResource(R.drawable.bg_btn_frame_category);
                    tv.setTextColor(ContextCompat.getColor(cxt, R.color.pick));
                    viewCategoryLast = viewCategory;
                    tvLast = tv;
                    pos = Integer.valueOf(tv.getTag() + "");

                    // The entry with id -1 stores isAllGoods and leaves this screen. Any other
                    // entry rebuilds the second-level grid for pos.
                    if (entities.get(pos).getId() == -1) {
                        pre.edit().putBoolean("isAllGoods", true).commit();
                        back();
                    } else {
                        setRVList();
                    }
                }
            });
        }
    }

    /**
     * 生成二级分类
     */
    private void setRVList() {
        // For the id -1 entry this line is never reached from a click, because that tap leaves the
        // screen instead.
        CategoryList.DataEntity dataEntity = entities.get(pos);
        List<CategoryList.DataEntity.SubEntity> subEntities = dataEntity.getSub();
        if (subEntities == null) {
            subEntities = new ArrayList<>();
        }
        // A trailing sub entry with id "-1" is appended unless the list already ends with one, so
        // an empty list gets a single entry. The id is compared as a string here, while
        // first-level ids are ints.
        if (subEntities.size() == 0 || !subEntities.get(subEntities.size() - 1).getId().equals("-1")) {
            CategoryList.DataEntity.SubEntity subEntity = new CategoryList.DataEntity.SubEntity();
            subEntity.setId("-1");
            subEntities.add(subEntity);
        }
        // On the first call this creates the adapter, its header/footer wrapper and the grid.
        // Later calls only pass the new items, name and id to the same adapter.
        if (adapter == null) {
            adapter = new CategoryAdapter(cxt, this, pre, subEntities, Utils.getImgUrl(pre), getWidth(), dataEntity.getName(), dataEntity.getId());
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);

            final GridLayoutManager manager = new GridLayoutManager(cxt, 2);
            // The lookup gets the wrapper and the span count of 2, so it can size rows against the
            // two columns.
            manager.setSpanSizeLookup(new HeaderSpanSizeLookup(mHeaderAndFooterRecyclerViewAdapter, manager.getSpanCount()));
            rvList.setLayoutManager(manager);
            rvList.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        } else {
            adapter.setItems(subEntities, dataEntity.getName(), dataEntity.getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The child reports a count as the intent's action string. For example, "1" parses to
            // 1, which is above 0, so this screen closes too.
            int count = Integer.valueOf(data.getAction());
            if (count > 0) {
                back();
            }
        }
    }
}
