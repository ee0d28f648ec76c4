/*
 * Lists the privileges of a grade in a RecyclerView, each row showing an icon and a name. Tapping
 * a row's button opens a centred dialog with that privilege's icon, name and description.
 * onBindViewHolder wires the button to showDialog with the row position. The list is shared by
 * reference, so setItems swaps it while addItems and deleteItem change it in place, each followed
 * by a full redraw.
 */
package com.mz.beautysite.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.MyLVAct;
import com.mz.beautysite.model.Grade;
import com.mz.beautysite.utils.Utils;

import java.util.List;

public class MyLVInfoListAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private List<Grade.DataBean.PrivilegeBean> entities;
    private int w;
    private Context cxt;
    private String imgUrl;
    private MyLVAct act;

    public MyLVInfoListAdapter(Context context, MyLVAct act, List<Grade.DataBean.PrivilegeBean> entities, int w) {
        this.cxt = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.entities = entities;
        this.w = w;
        this.act = act;
    }


    /**
     * Appends in order; null or empty input is ignored and no redraw happens.
     */
    public void addItems(List<Grade.DataBean.PrivilegeBean> entities) {
        if (entities != null && entities.size() != 0) {
            int n = entities.size();
            for (int i = 0; i < n; i++) {
                Grade.DataBean.PrivilegeBean entity = entities.get(i);
                this.entities.add(entity);
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the list reference without copying; null is ignored and the current rows stay.
     */
    public void setItems(List<Grade.DataBean.PrivilegeBean> newEntities) {
        if (newEntities != null) {
            this.entities = newEntities;
            this.notifyDataSetChanged();
        }
    }

    /**
     * pos must be a valid index, or List.remove throws.
     */
    public void deleteItem(int pos) {
        entities.remove(pos);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_my_lv_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final Grade.DataBean.PrivilegeBean item = entities.get(position);
        System.out.println(item.getIcon());
        // List icons load at 55 dp, while the dialog loads the same icon at 100 dp.
        Utils.showPic(cxt.getApplicationContext(), item.getIcon(), mHolder.ivIcon, Utils.dpToPx(55), "LL", R.mipmap.def_icon);
        mHolder.tvName.setText(item.getName());

        // The listener is replaced on each bind, so a recycled row opens the dialog for its
        // current position.
        mHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return entities.size();
    }


    private class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon;
        public TextView tvName;
        public View btn;

        public ViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvName = (TextView) view.findViewById(R.id.tvName);
            btn = view.findViewById(R.id.btn);
        }
    }


    /**
     * Holds the dialog most recently built by showDialog; the close and OK listeners dismiss it
     * through this field.
     */
    Dialog dialog;

    private void showDialog(int pos) {
        // Reads the entry at pos when tapped, not at bind time, so it reflects the list as it then
        // stands.
        final Grade.DataBean.PrivilegeBean item = entities.get(pos);
        dialog = new Dialog(cxt, R.style.dialog);
        // Inflated with a null parent, so the content's size comes from the layout params given to
        // setContentView below.
        View view = act.getLayoutInflater().inflate(R.layout.dialog_my_lv_hint, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        TextView tvOK = (TextView) view.findViewById(R.id.tvOK);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        TextView tvSub = (TextView) view.findViewById(R.id.tvSub);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);

        tvSub.setText(item.getDesc());
        tvName.setText(item.getName());
        Utils.showPic(cxt, item.getIcon(), ivIcon, Utils.dpToPx(100), "LL", R.mipmap.def_icon);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        // The dialog spans the window's width, fits its content's height, and is centred with no offset.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        // The edited attributes are handed to the dialog before show(), after the content view has
        // been set.
        dialog.onWindowAttributesChanged(wl);
        dialog.show();
    }

}
