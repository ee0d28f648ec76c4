/*
 * Shows the fixed menu of the personal page, where each row's label is a string resource id and
 * its position decides what a click does. Binding colours the sales center label and shows
 * myFragment's balance on row 2. It also hides the spacer under rows 1 and 3. Clicks on rows 0 to
 * 4 first call Utils.isTimestempLoginExpired and go to login through myFragment when it returns
 * false. Row 5 opens settings without that check. Click handlers read myFragment's public fields
 * at the moment of the click.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.FavoriteListAct;
import com.mz.beautysite.act.FeedbackAct;
import com.mz.beautysite.act.InviteFriendAct;
import com.mz.beautysite.act.MyBalanceListAct;
import com.mz.beautysite.act.MyCommentAct;
import com.mz.beautysite.act.SalesCenterAct2;
import com.mz.beautysite.act.SettingsAct;
import com.mz.beautysite.fragment.MyFragment;
import com.mz.beautysite.model.PromotionsList;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;

import java.util.ArrayList;
import java.util.List;

public class MyListAdapter extends RecyclerView.Adapter {

    private Context cxt;
    private List<PromotionsList.DataEntity.RowsEntity> entities = new ArrayList<>();
    /**
     * String resource ids for the menu labels, and the source of the item count. Their order must
     * match the position cases in the click switch.
     */
    private List<Integer> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private SharedPreferences pre;
    private MyFragment myFragment;
    private DialogLoading dialogLoading;

    /**
     * Keeps a reference to the passed label list rather than a copy.
     */
    public MyListAdapter(Context context, MyFragment myFragment, SharedPreferences pre, List<Integer> list, DialogLoading dialogLoading) {
        this.cxt = context;
        this.pre = pre;
        this.list = list;
        this.myFragment = myFragment;
        this.dialogLoading = dialogLoading;
        mLayoutInflater = LayoutInflater.from(context);

    }

    public void addItems(List<PromotionsList.DataEntity.RowsEntity> entities) {
        if (entities != null && entities.size() != 0) {
            int n = entities.size();
            for (int i = 0; i < n; i++) {
                PromotionsList.DataEntity.RowsEntity entity = entities.get(i);
                this.entities.add(entity);
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Replaces the label list and redraws every row.
     */
    public void setItemsList(List<Integer> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void deleteItem(int pos) {
        entities.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_my_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final int name = list.get(position);
        // The sales center label gets R.color.pick and every other label gets the grey. Both are
        // set on every bind because holders are recycled.
        if (name == R.string.sales_center)
            mHolder.tvName.setTextColor(ContextCompat.getColor(cxt, R.color.pick));
        else
            mHolder.tvName.setTextColor(ContextCompat.getColor(cxt, R.color.black_808080));
        mHolder.tvName.setText(name);
        // Cleared first so a recycled holder does not keep a balance. A balance of "-1" means
        // nothing is shown; otherwise row 2 shows the balance followed by 元.
        mHolder.tvValue.setText("");
        if (position == 2 && !myFragment.balance.equals("-1"))
            mHolder.tvValue.setText(myFragment.balance + "元");
        // Spacer visibility is reset to visible on every bind, then hidden only for rows 1 and 3.
        mHolder.viewSpace.setVisibility(View.VISIBLE);
        if (position == 1 || position == 3)
            mHolder.viewSpace.setVisibility(View.GONE);
        // A new listener is attached on every bind, so its captured position always matches the
        // row currently shown.
        mHolder.llytBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (position) {
                    case 0:
                        // A false result from this check sends the user to login and stops the
                        // click.
                        if(!Utils.isTimestempLoginExpired((pre))){
                            myFragment.toLoginAct();
                            return;
                        }
                        Utils.toAct(cxt, FavoriteListAct.class, null);
                        break;
                    case 1:
                        if(!Utils.isTimestempLoginExpired((pre))){
                            myFragment.toLoginAct();
                            return;
                        }
                        Intent i = new Intent();
                        // Name and level are read from myFragment and its level text view at click
                        // time.
                        i.putExtra("name", myFragment.name);
                        i.putExtra("lv", myFragment.tvLv.getText().toString());
                        Utils.toAct(cxt, MyCommentAct.class, i);
                        break;
                    case 2:
                        if(!Utils.isTimestempLoginExpired((pre))){
                            myFragment.toLoginAct();
                            return;
                        }
                        Intent i2 = new Intent();
                        // A status of "S" becomes true and any other value false. A null status
                        // leaves the extra out entirely.
                        if (myFragment.status != null) {
                            if (myFragment.status.equals("S")) {
                                i2.putExtra("status", true);
                            } else {
                                i2.putExtra("status", false);
                            }
                        }
                        i2.putExtra("balance", myFragment.balance);
                        i2.putExtra("frozen", myFragment.frozen);
                        Utils.toAct(cxt, MyBalanceListAct.class, i2);
                        break;
                    case 3:
                        if(!Utils.isTimestempLoginExpired((pre))){
                            myFragment.toLoginAct();
                            return;
                        }
                        // With status "S", the sales center opens only when the level text is
                        // non-empty. Any other status opens the invite screen, and a null status
                        // does nothing.
                        if (myFragment.status != null) {
                            if (myFragment.status.equals("S")) {
                                String lv = myFragment.tvLv.getText().toString();
                                if (lv != null && lv.length() > 0) {
                                    Intent i3 = new Intent();
                                    i3.putExtra("lv", lv);
                                    Utils.toAct(cxt, SalesCenterAct2.class, i3);
                                }
                            } else {
                                Utils.toAct(cxt, InviteFriendAct.class, null);
                            }
                        }
                        break;
                    case 4:
                        if(!Utils.isTimestempLoginExpired((pre))){
                            myFragment.toLoginAct();
                            return;
                        }
                        Intent i5 = new Intent();
                        Utils.toAct(cxt, FeedbackAct.class, i5);
                        break;
                    // Settings is the only row that opens without the login check.
                    case 5:
                        Intent i6 = new Intent();
                        Utils.toAct(cxt, SettingsAct.class, i6);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's label, value text, spacer and clickable container, looked up once per
     * inflated layout.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public TextView tvName;
        public TextView tvValue;
        public PromotionsList.DataEntity.RowsEntity mItem;
        public View viewSpace;
        public LinearLayout llytBtn;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvValue = (TextView) view.findViewById(R.id.tvValue);
            tvName = (TextView) view.findViewById(R.id.tvName);
            viewSpace = view.findViewById(R.id.viewSpace);
            llytBtn = (LinearLayout) view.findViewById(R.id.llytBtn);
        }
    }
}
