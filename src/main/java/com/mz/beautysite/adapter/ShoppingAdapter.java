/*
 * Backs a shopping-cart ListView in which each row shows one cart entry from data, with a
 * selection toggle and plus and minus buttons; type 1 and 2 entries also get a countdown to their
 * expiry date. Selection state lives in boolCarChooseMap, keyed by the id the fragment returns for
 * a position, and the fragment recomputes its totals after each change. Plus and minus clicks
 * record the direction and the row in isAdd and curPos, then post a quantity change to the cart
 * endpoint. The row's count text, the entry's qty and the totals change only after a successful
 * reply. Minus on a count of 1 asks for confirmation and hands deletion to the fragment instead.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.fragment.ShoppingFragment;
import com.mz.beautysite.model.AddCart;
import com.mz.beautysite.model.CartList;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.UMengStatistics;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;
import com.mz.beautysite.widgets.Mdialog;
import com.mz.beautysite.widgets.Timer3;

import java.util.HashMap;
import java.util.List;

public class ShoppingAdapter extends BaseAdapter {
    private List<CartList.DataEntity> data;
    /**
     * Selection flags, where true means the row is selected and drawn with the choosed image; the
     * map must hold an entry for every key fragment.getCarChooseMapId gives for a shown position.
     */
    public HashMap<String, Boolean> boolCarChooseMap;
    private Context cxt;
    private String imgUrl;
    /**
     * Direction of the pending quantity change and the row it targets; the plus or minus click
     * sets both just before addProduct or mDialog runs, so they describe the latest click.
     */
    private boolean isAdd = false;
    private int curPos;
    private DataDown dataDown;
    private DialogLoading dialogLoading;
    private SharedPreferences pre;
    /**
     * Confirm-deletion dialog, built on the first minus click at a count of 1 and reused
     * afterwards.
     */
    private NormalDialog dialog;
    private ShoppingFragment fragment;


    public ShoppingAdapter(Context cxt, ShoppingFragment fragment, DialogLoading dialogLoading, SharedPreferences pre, List<CartList.DataEntity> data, HashMap<String, Boolean> boolCarChooseMap, String imgUrl, DataDown dataDown) {
        this.fragment = fragment;
        this.cxt = cxt;
        this.data = data;
        this.imgUrl = imgUrl;
        this.dialogLoading = dialogLoading;
        this.boolCarChooseMap = boolCarChooseMap;
        this.pre = pre;
        this.dataDown = dataDown;
    }

    /**
     * A null list is ignored, leaving the old list and map in place; otherwise both are swapped
     * together so positions and selection keys stay matched.
     */
    public void setItems(final List<CartList.DataEntity> data, HashMap<String, Boolean> boolCarChooseMap) {
        if (data != null) {
            this.data = data;
            this.boolCarChooseMap = boolCarChooseMap;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(cxt, R.layout.item_shopping_list, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);

        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final CartList.DataEntity item = getItem(position);
        Utils.showPic(cxt, imgUrl + item.getImage(), vh.ivIcon);

        // A recycled row may still carry the visibility of another entry type, so the optional
        // parts are hidden first and each branch shows only what it needs.
        vh.tvName.setVisibility(View.GONE);
        vh.llType.setVisibility(View.GONE);
        vh.tvCount.setVisibility(View.GONE);
        vh.rlytChooseCount.setVisibility(View.GONE);

        // Types 1 and 2 get the expiry label, a countdown, a type label and a fixed count text;
        // any other type shows the plain name, the count stepper and a price with a currency sign.
        // For type 1 the price is cast to int, so 12.9 shows as 12.
        if (item.getType() == 1 || item.getType() == 2) {
            vh.llType.setVisibility(View.VISIBLE);
            vh.tvExpireDate.setText("有效期：");
            vh.tvTime.setEndTime(item.getExpireDate(), false);
            vh.tvTime.setClockListener(new Timer3.ClockListener() {
                @Override
                public void timeEnd() {
                    // position is the one bound when the timer was set, so the check skips removal
                    // if the list has since shrunk below it.
                    if (position < data.size()) {
                        fragment.itemRemove(position);
                    }
                }

                @Override
                public void remainFiveMinutes() {

                }
            });
            vh.tvName2.setText(item.getProductName());
            if (item.getType() == 1) {
                vh.tvType.setText("兑换");
                vh.tvPrice.setText((int) item.getPrice() + "颜值");
            } else if (item.getType() == 2) {
                vh.tvType.setText("赠品");
                vh.tvPrice.setText("");
            }
            vh.tvCount.setVisibility(View.VISIBLE);
            vh.tvCount.setText("× " + item.getQty());

        } else {
            vh.tvName.setVisibility(View.VISIBLE);
            vh.tvName.setText(item.getProductName());
            vh.rlytChooseCount.setVisibility(View.VISIBLE);
            vh.tvPrice.setText("￥" + item.getPrice());
        }

        vh.tvColor.setText(item.getStandardName());
        vh.tvBuyCount.setText("" + item.getQty());
        // A stored true passes false to setChoose, which draws the choosed image, so a selected
        // row still shows as selected after rebinding.
        setChoose(!boolCarChooseMap.get(fragment.getCarChooseMapId(position)), vh.ivCarChoose);
        vh.rlytChooseCount.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
            }
        });

        vh.tvBuyCount.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

            }
        });

        final ViewHolder holder = vh;
        vh.llytCarChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is set from the old flag, then the flag is flipped, and only then do
                // cancelAllChoose, setOkBtn and setTotalPrice run, so the fragment sees the new
                // selection; a stored true draws the choose image and becomes false.
                boolean isChoose = boolCarChooseMap.get(fragment.getCarChooseMapId(position));
                setChoose(isChoose, holder.ivCarChoose);
                boolCarChooseMap.put(fragment.getCarChooseMapId(position), !isChoose);
                fragment.cancelAllChoose();
                setOkBtn();
                fragment.setTotalPrice();
            }
        });

        vh.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengStatistics.setUmengStatistics(cxt, UMengStatistics.cartAdd);
                if (!showChangeHint(item)) {
                    isAdd = true;
                    curPos = position;
                    addProduct(item.getProduct(), "" + item.getStandard(), "1", holder.tvBuyCount);
                }
            }
        });

        vh.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!showChangeHint(item)) {
                    isAdd = false;
                    curPos = position;
                    // The displayed count decides the branch: at 1 the confirmation dialog offers
                    // deletion, otherwise a -1 change is posted.
                    if (Integer.valueOf(holder.tvBuyCount.getText().toString()) == 1) {
                        mDialog();
                    } else {
                        addProduct(item.getProduct(), "" + item.getStandard(), "-1", holder.tvBuyCount);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Returns true, after showing a toast, only when the entry's _id equals "0"; callers then skip
     * any quantity change.
     */
    private boolean showChangeHint(CartList.DataEntity item) {
        boolean b = false;
        if (item.get_id().equals("0")) {
            Toast.makeText(cxt, "赠品不能修改数量", Toast.LENGTH_SHORT).show();
            b = true;
        }
        return b;
    }

    class ViewHolder {

        public Timer3 tvTime;
        public ImageView ivCarChoose, ivIcon, ivAdd, ivMinus;
        public TextView tvName, tvType, tvName2, tvExpireDate, tvColor, tvOriginalPrice, tvPrice, tvBuyCount, tvCount;
        public LinearLayout llyt, llytCarChoose, llType;
        public RelativeLayout rlytChooseCount;

        public ViewHolder(View view) {
            view.setTag(this);
            tvTime = (Timer3) view.findViewById(R.id.tvTime);
            ivCarChoose = (ImageView) view.findViewById(R.id.ivCarChoose);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvName2 = (TextView) view.findViewById(R.id.tvName2);
            tvType = (TextView) view.findViewById(R.id.tvType);
            llType = (LinearLayout) view.findViewById(R.id.llType);
            tvExpireDate = (TextView) view.findViewById(R.id.tvExpireDate);
            tvColor = (TextView) view.findViewById(R.id.tvColor);
            tvOriginalPrice = (TextView) view.findViewById(R.id.tvOriginalPrice);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            tvBuyCount = (TextView) view.findViewById(R.id.tvBuyCount);
            ivAdd = (ImageView) view.findViewById(R.id.ivAdd);
            ivMinus = (ImageView) view.findViewById(R.id.ivMinus);
            llyt = (LinearLayout) view.findViewById(R.id.llyt);
            llytCarChoose = (LinearLayout) view.findViewById(R.id.llytCarChoose);
            rlytChooseCount = (RelativeLayout) view.findViewById(R.id.rlytChooseCount);
            tvCount = (TextView) view.findViewById(R.id.tvCount);
        }
    }

    private void setOkBtn() {
        // Re-applies the fragment's getBugSum value through setBugSum after a selection or
        // quantity change.
        fragment.setBugSum(fragment.getBugSum());
    }

    /**
     * false draws the choosed image and true the choose image, so callers pass the negation of the
     * flag they want shown.
     */
    private void setChoose(boolean isChoose, ImageView iv) {
        if (!isChoose) {
            iv.setBackgroundResource(R.mipmap.choosed);
        } else {
            iv.setBackgroundResource(R.mipmap.choose);
        }
    }

    public void isChoose(HashMap<String, Boolean> boolCarChooseMap) {
        this.boolCarChooseMap = boolCarChooseMap;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override

    public CartList.DataEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when entries are added or removed.
        return position;
    }

    private void mDialog() {
        // The listener reads curPos when the button is pressed, so the deletion targets the row of
        // the latest minus click.
        if (dialog == null) {
            dialog = new NormalDialog(cxt);
            OnBtnClickL onBtnClickL = new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    fragment.onDel(curPos, true, true);
                }
            };
            Mdialog.mDialogNormal(cxt, dialog, cxt.getString(R.string.sure_del), onBtnClickL);
        } else {
            dialog.show();
        }
    }

    /**
     * isAdd and curPos are copied into finals first because another click could overwrite the
     * fields before the reply arrives. Parameters start from dataDown.getParams(pre) and add
     * productId, standardId and qty ("1" or "-1"); the count changes only when OkHttpResult
     * accepts the reply.
     */
    public void addProduct(String id, String standardId, String qty, final TextView tv) {

        final boolean add = isAdd;
        final int pos = curPos;
        fragment.dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("productId", id);
        hashMap.put("standardId", standardId);
        hashMap.put("qty", qty);

        dataDown.OkHttpPost(cxt, Url.addCart, hashMap, dialogLoading, new HttpCallback(cxt, fragment.dialogLoading, true) {

            @Override
            public void success(String result) {
                super.success(result);
                Gson gson = new Gson();
                AddCart response = gson.fromJson(result, AddCart.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // The new count is derived from the text view, not from the server reply. For
                    // example, "3" with add false becomes "2", and data[pos].qty is set to 2.
                    int n = Integer.valueOf(tv.getText().toString());
                    if (add) {
                        tv.setText("" + (++n));
                    } else {
                        tv.setText("" + (--n));
                    }
                    data.get(pos).setQty(n);
                    setOkBtn();
                    fragment.setTotalPrice();
                }
            }
        });
    }

    /**
     * Whole days from now until l, both in epoch milliseconds, truncated toward zero: 36 hours
     * ahead gives 1, and a time less than a day in the past gives 0.
     */
    public static int getDay(long l) {
        long time = l - System.currentTimeMillis();
        return (int) (time / 1000 / 60 / 60 / 24);
    }

    /**
     * Hours, minutes and seconds left until l after whole days are dropped, each padded to two
     * digits when it is 0 to 9. With l 90,061,000 ms ahead (one day, one hour, one minute, one
     * second) the result is "01:01:01". Once l has passed, the parts are negative and shown
     * without padding.
     */
    public static String getTime(long l) {
        long time = l - System.currentTimeMillis();
        int mHour = (int) (time % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
        int mMinute = (int) (time % (1000 * 60 * 60) / (1000 * 60));
        int mSecond = (int) (time % (1000 * 60) / (1000));

        String str = (mHour < 10 && mHour >= 0 ? ("0" + mHour) : mHour) + ":" + (mMinute < 10 && mMinute >= 0 ? ("0" + mMinute) : mMinute)
                + ":" + (mSecond < 10 && mSecond >= 0 ? ("0" + mSecond) : mSecond);
        return str;
    }

}
