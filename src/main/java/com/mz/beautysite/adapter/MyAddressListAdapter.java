/*
 * Shows a user's saved addresses in a RecyclerView and works in one of two modes chosen by
 * isAddress. In managing mode each row has set-default, delete and edit actions. Set-default and
 * delete post to the server through DataDown. On a successful reply they patch the shared entities
 * list and the cached default row (posLast, ivLast, tvLast) in place. Edit opens MyAddressAddAct
 * with the row's fields as extras. In picking mode, tapping a row stores that address in
 * SharedPreferences via SaveData and calls act.back(). Each click handler writes the row index to
 * pos first, and the server callbacks read it later, so pos must be set before dataSettingDefAdd
 * or mDialog runs.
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

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.MyAddressAct;
import com.mz.beautysite.act.MyAddressAddAct;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.AddressList;
import com.mz.beautysite.model.SetDefAddress;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;
import com.mz.beautysite.widgets.Mdialog;

import java.util.List;

public class MyAddressListAdapter extends RecyclerView.Adapter {

    private Context cxt;
    private LayoutInflater mLayoutInflater;
    private SharedPreferences pre;
    private List<AddressList.DataEntity> entities;
    /**
     * True gives each row the manage actions (set default, delete, edit); false makes the whole
     * row a tap target that picks the address.
     */
    private boolean isAddress;
    private NormalDialog dialog;
    private DialogLoading dialogLoading;
    private DataDown dataDown;
    /**
     * ivLast, tvLast and posLast describe the row currently shown as default: its tick icon, its
     * set-default label and its index, with -1 meaning none is known. They are set when a default
     * item is bound and updated by the set-default and delete callbacks.
     */
    private ImageView ivLast;
    private TextView tvLast;
    private int posLast = -1;
    private int posDef;
    /**
     * Index of the row whose action was last clicked. The network callbacks read it only when the
     * reply arrives, so it decides which entry they change.
     */
    private int pos;
    private MyAddressAct act;

    /**
     * The list reference is kept as given, not copied, so the removal in dataDelAdd and the flag
     * changes in dataSettingDefAdd also show in the caller's list.
     */
    public MyAddressListAdapter(Context context, MyAddressAct act, List<AddressList.DataEntity> entities
            , SharedPreferences pre, boolean isAddress, DialogLoading dialogLoading, DataDown dataDown) {
        cxt = context;
        this.act = act;
        this.pre = pre;
        mLayoutInflater = LayoutInflater.from(context);
        this.entities = entities;
        this.isAddress = isAddress;
        this.dialogLoading = dialogLoading;
        this.dataDown = dataDown;
    }

    /**
     * Swaps the list and redraws every row; the cached default row is refreshed only when binding
     * meets an item flagged as default.
     */
    public void setData(List<AddressList.DataEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_address_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mHolder = (ViewHolder) holder;
        final AddressList.DataEntity item = entities.get(position);
        mHolder.tvName.setText(item.getLinkman());
        mHolder.tvPhone.setText(item.getMobile());
        mHolder.tvAddress.setText(item.getAddressStr());
        mHolder.ivOk.setVisibility(View.INVISIBLE);
        mHolder.tvDefAdd.setVisibility(View.GONE);

        if (item.isIsDefault()) {
            mHolder.ivOk.setVisibility(View.VISIBLE);
            mHolder.tvDefAdd.setVisibility(View.VISIBLE);
            ivLast = mHolder.ivOk;
            tvLast = mHolder.tvSettingDef;
            posLast = position;
        }

        // An address of type 0 passes true to Utils.setAddressTypeHint; any other type passes
        // false.
        Utils.setAddressTypeHint(cxt, item.getType() == 0, mHolder.tvAddHint);
        // In managing mode the default badge stays hidden even for the default row, since the tick
        // and the disabled label mark it instead.
        if (isAddress) {
            mHolder.tvDefAdd.setVisibility(View.GONE);
            mHolder.llytSettingsAdd.setVisibility(View.VISIBLE);
            mHolder.llyt.setBackgroundColor(ContextCompat.getColor(cxt, R.color.white));
            // Each listener captures the position and holder from this bind, so a click acts on
            // the row as it was when bound.
            mHolder.tvSettingDef.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = position;
                    dataSettingDefAdd(mHolder.tvSettingDef, mHolder.ivOk);
                }
            });

            mHolder.tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = position;
                    mDialog();
                }
            });

            mHolder.tvMod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos = position;
                    // addressStr is split on its first two spaces, and parts 0, 1 and 2 become
                    // school, floor and dormitory; the dormitory keeps any spaces of its own. The
                    // string therefore needs at least three space-separated parts.
                    String[] adds = item.getAddressStr().split(" ", 3);
                    // School and dormitory ids are sent as strings by concatenating with an empty
                    // string, so id 12 becomes "12". isChange and isMod are both true so the form
                    // opens for editing this id rather than adding.
                    Intent intent = new Intent();
                    intent.putExtra("id", item.get_id());
                    intent.putExtra("school", adds[0]);
                    intent.putExtra("dormitoryFloor", adds[1]);
                    intent.putExtra("dormitory", adds[2]);
                    intent.putExtra("name", item.getLinkman());
                    intent.putExtra("phone", item.getMobile());
                    intent.putExtra("schoolId", "" + item.getSchoolId());
                    intent.putExtra("dormitoryId", "" + item.getDormitoryId());
                    intent.putExtra("isChange", true);
                    intent.putExtra("isDef", item.isIsDefault());
                    intent.putExtra("addressStr", item.getAddressStr());
                    intent.putExtra("status", item.getType());
                    intent.putExtra("areaId", item.getAreaId()); //区域
                    intent.putExtra("cityId", item.getCityId()); //城市
                    intent.putExtra("provinceId", item.getProvinceId()); //省
                    intent.putExtra("isMod", true);
                    Utils.toAct(cxt, MyAddressAddAct.class, intent);
                }
            });


//            设置文字
            setReplyDefAddressTxt(mHolder.tvSettingDef);
            // The label was reset to its clickable state just above because a recycled holder may
            // carry the disabled state; only the default row switches to the greyed label, so it
            // cannot be tapped again.
            if (item.isIsDefault()) {
                posDef = position;
                setDefAddressTxt(mHolder.tvSettingDef);
            }
        } else {
            // Picking mode: the chosen address is saved with its province id as a string, then the
            // activity is asked to go back.
            mHolder.llyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SaveData.saveDefAdd(pre, item.getLinkman(), item.getMobile(),
                            item.getAddressStr(), item.get_id(), item.getType(), "" + item.getProvinceId());

                    act.back();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Posts to the addressSetDefault base URL plus the row id plus "/setdefault". On success the
     * old default's tick is hidden and its label reset, the flags are swapped in the list, and the
     * tapped row's views become the cached default. Example: default at 2, tap row 4, so row 2
     * loses its tick, entities[4] is set true, entities[2] false, and posLast becomes 4.
     */
    private void dataSettingDefAdd(final TextView tv, final ImageView iv) {
        dialogLoading.show();
        dataDown.OkHttpPost(cxt, Url.addressSetDefault + entities.get(pos).get_id() + "/setdefault", dataDown.getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                SetDefAddress response = new Gson().fromJson(result, SetDefAddress.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // ivLast is null when no default row has been bound yet, or after the default
                    // row was deleted.
                    if (ivLast != null) {
                        ivLast.setVisibility(View.INVISIBLE);
                        setReplyDefAddressTxt(tvLast);
                    }
                    entities.get(pos).setIsDefault(true);
                    if (posLast != -1)
                        entities.get(posLast).setIsDefault(false);
                    iv.setVisibility(View.VISIBLE);
                    setDefAddressTxt(tv);
                    posLast = pos;
                    ivLast = iv;
                    tvLast = tv;
                }
            }
        });
    }

    /**
     * Posts to the same base URL with "/delete". After removing entry pos, the cached default
     * index is moved to match: with posLast 3, deleting row 1 gives posLast 2, deleting row 3
     * clears the cache, and deleting row 5 leaves it at 3.
     */
    private void dataDelAdd() {
        dialogLoading.show();
        dataDown.OkHttpPost(cxt, Url.addressSetDefault + entities.get(pos).get_id() + "/delete", dataDown.getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                SetDefAddress response = new Gson().fromJson(result, SetDefAddress.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    entities.remove(pos);
                    if (pos == posLast) {
                        posLast = -1;
                        ivLast = null;
                        tvLast = null;
                    } else if (pos < posLast) {
                        posLast = posLast - 1;
                    }
                    notifyItemRemoved(pos);
                    notifyDataSetChanged();
                    posDef = posDef - 1;
                }
            }
        });
    }


    /**
     * Puts a label into its clickable "set default" state, using the string resource and the
     * selector colour.
     */
    private void setReplyDefAddressTxt(TextView tv) {
        tv.setText(cxt.getString(R.string.setting_def));
        tv.setClickable(true);
        tv.setTextColor(ContextCompat.getColor(cxt, R.color.color_pick_selector));
    }

    /**
     * Puts a label into its disabled, grey "already default" state, so it ignores taps.
     */
    private void setDefAddressTxt(TextView tv) {
        tv.setText("已默认");
        tv.setClickable(false);
        tv.setTextColor(ContextCompat.getColor(cxt, R.color.black_B3B3B3));
    }

    /**
     * The confirm dialog is built once and reused; later calls only show it again. Its confirm
     * button dismisses it and runs dataDelAdd, which deletes whatever row pos names at that
     * moment.
     */
    private void mDialog() {
        if (dialog == null) {
            dialog = new NormalDialog(cxt);
            OnBtnClickL onBtnClickL = new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    dataDelAdd();
                }
            };
            Mdialog.mDialogNormal(cxt, dialog, cxt.getString(R.string.sure_del_add), onBtnClickL);
        } else {
            dialog.show();
        }

    }

    /**
     * Looks up each row view by id once per holder; tvAddress is bound to R.id.tvAdd.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public LinearLayout llytSettingsAdd;
        public LinearLayout llyt;
        public ImageView ivOk;
        public TextView tvName;
        public TextView tvPhone;
        public TextView tvAddress;
        public TextView tvSettingDef;
        public TextView tvDel;
        public TextView tvDefAdd;
        public TextView tvMod;
        public TextView tvAddHint;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            llytSettingsAdd = (LinearLayout) view.findViewById(R.id.llytSettingsAdd);
            llyt = (LinearLayout) view.findViewById(R.id.llyt);
            ivOk = (ImageView) view.findViewById(R.id.ivOk);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvPhone = (TextView) view.findViewById(R.id.tvPhone);
            tvAddress = (TextView) view.findViewById(R.id.tvAdd);
            tvSettingDef = (TextView) view.findViewById(R.id.tvSettingDef);
            tvDel = (TextView) view.findViewById(R.id.tvDel);
            tvDefAdd = (TextView) view.findViewById(R.id.tvDefAdd);
            tvMod = (TextView) view.findViewById(R.id.tvMod);
            tvAddHint = (TextView) view.findViewById(R.id.tvAddHint);
        }
    }
}
