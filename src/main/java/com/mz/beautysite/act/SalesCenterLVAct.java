/*
 * Lists sales commission levels in an expandable list. mModel reads the lv extra from the
 * launching intent. mView then calls setLV, which builds one group title and one detail line for
 * each rate stored in the commission preference and passes lv minus one to the adapter.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mz.beautysite.R;
import com.mz.beautysite.adapter.ExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SalesCenterLVAct extends com.mz.beautysite.act.BaseAct {

    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;
    @InjectView(R.id.lv)
    ExpandableListView expandableListView;
    @InjectView(R.id.tvListBottomHint)
    TextView tvListBottomHint;
    @InjectView(R.id.llytLv)
    LinearLayout llytLv;
    private String lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after super.onCreate has run.
        ButterKnife.inject(this);
    }

    @Override
    protected void mData() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_sales_center_lv;

        i = getIntent();
        lv = i.getStringExtra("lv");
    }

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.sales_center));
        llytBtnBack.setVisibility(View.VISIBLE);

        setLV();
    }

    @Override
    protected void mController() {
    }

    private void setLV(){
        // The stored value holds rates joined by '#'. '#null' parts are removed before splitting.
        String[] strings = pre.getString("commission", "").replaceAll("#null", "").split("#");

        // Without an lv extra nothing is built, because the adapter needs it as an index.
        if (lv == null || lv.length() <= 0) {
            return;
        }

        List<String> groups = new ArrayList<>();
        List<String> items = new ArrayList<>();

        int n = strings.length;
        for (int i = 0 ; i < n ; i++){
            String string = strings[i];
            if (string.length() > 0){
                // Example: "0.15" gives 15, so the title reads S1 销售提成15%. The S number is the
                // position in the split array, so an empty part skips a number.
                int y = (int)(Float.valueOf(string) * 100);
                groups.add("S"+(i+1)+" 销售提成" + y + "%");
                items.add("您服务的用户购买成功后，你将获得订单金额" + y + "%的销售提成。");
            }
        }

        // With no rates the list container is hidden, though the adapter is still set below.
        if (groups.size() == 0){
            llytLv.setVisibility(View.GONE);
        }

        // lv is one-based, so lv "2" passes index 1. A non-numeric lv throws
        // NumberFormatException.
        expandableListView.setAdapter(new ExpandableListAdapter(this, groups, items, Integer.valueOf(lv) - 1));

        tvListBottomHint.setText("Sn 敬请期待...");
    }

    @Override
    public void onBackPressed() {
        // Uses the base class back() instead of the default back handling.
        back();
    }
}
