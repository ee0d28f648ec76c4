/*
 * Shows an ambassador's statistics on one screen in two modes, performance ("exploit") and income,
 * and opens a detail list when a row is tapped. mData picks the starting mode from the "isIncome"
 * intent extra. toExploit and toIncome set the mode field, relabel the views, and then either
 * render cached data or fetch it over HTTP. Each fetch callback parses JSON with Gson, stores the
 * numeric strings in fields, and renders only if its mode is still current. setExploit and
 * setIncome rebuild the chart, fill the value views and compute percentage shares through
 * valueTotal and getValue, while onClick routes taps to a mode switch or to toAct, which starts
 * SIncomeListAct.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.ExploitStat;
import com.mz.beautysite.model.MoneyIncomeList;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.LayoutProArc2;

/**
 * The injected fields are package-private so the injector in this package can assign them. They
 * are null until ButterKnife.inject runs in onCreate.
 */
@SuppressWarnings("All")
public class SalesCenterAmbassadorAct extends BaseAct {
    //业绩
    @InjectView(R.id.tvPercentDirectIncome2)
    TextView tvPercentDirectIncome2;
    @InjectView(R.id.tvPercentInviteAmbaIncome2)
    TextView tvPercentInviteAmbaIncome2;
    @InjectView(R.id.tvPercentIndirectIncome2)
    TextView tvPercentIndirectIncome2;
    @InjectView(R.id.llValue2)
    LinearLayout llValue2;

    @InjectView(R.id.tvNameValue)
    TextView tvNameValue;
    @InjectView(R.id.tvNameTotal)
    TextView tvNameTotal;
    @InjectView(R.id.tvNameAffirm)
    TextView tvNameAffirm;
    @InjectView(R.id.tvNameDirect)
    TextView tvNameDirect;
    @InjectView(R.id.tvNameIndirect)
    TextView tvNameIndirect;
    @InjectView(R.id.tvNameInviteAmba)
    TextView tvNameInviteAmba;
    @InjectView(R.id.llytBtnBack)
    LinearLayout llytBtnBack;
    @InjectView(R.id.tvExploit)
    TextView tvExploit;
    @InjectView(R.id.tvIncome)
    TextView tvIncome;
    @InjectView(R.id.tvInfo)
    TextView tvInfo;
    @InjectView(R.id.tvIncomeValue)
    TextView tvIncomeValue;
    @InjectView(R.id.tvIncomeSumValue)
    TextView tvIncomeSumValue;
    @InjectView(R.id.tvIncomeAffirmValue)
    TextView tvIncomeAffirmValue;
    @InjectView(R.id.tvDirectIncome)
    TextView tvDirectIncome;
    @InjectView(R.id.tvIndirectIncome)
    TextView tvIndirectIncome;
    @InjectView(R.id.tvInviteAmbaIncome)
    TextView tvInviteAmbaIncome;
    @InjectView(R.id.llIncome1)
    LinearLayout llIncome1;
    @InjectView(R.id.tvInviteMemberIncome)
    TextView tvInviteMemberIncome;
    @InjectView(R.id.tvTaskIncome)
    TextView tvTaskIncome;
    @InjectView(R.id.tvRepresentIncome)
    TextView tvRepresentIncome;
    @InjectView(R.id.llIncome2)
    LinearLayout llIncome2;
    @InjectView(R.id.llytChar)
    LinearLayout llytChar;
    @InjectView(R.id.llValue)
    LinearLayout llValue;
    @InjectView(R.id.llytContent)
    LinearLayout llytContent;
    @InjectView(R.id.vPercentDirectIncome)
    View vPercentDirectIncome;
    @InjectView(R.id.tvPercentDirectIncome)
    TextView tvPercentDirectIncome;
    @InjectView(R.id.vPercentIndirectIncome)
    View vPercentIndirectIncome;
    @InjectView(R.id.tvPercentIndirectIncome)
    TextView tvPercentIndirectIncome;
    @InjectView(R.id.vPercentInviteAmbaIncome)
    View vPercentInviteAmbaIncome;
    @InjectView(R.id.tvPercentInviteAmbaIncome)
    TextView tvPercentInviteAmbaIncome;
    @InjectView(R.id.vPercentInviteMemberIncome)
    View vPercentInviteMemberIncome;
    @InjectView(R.id.tvPercentInviteMemberIncome)
    TextView tvPercentInviteMemberIncome;
    @InjectView(R.id.vPercentTaskIncome)
    View vPercentTaskIncome;
    @InjectView(R.id.tvPercentTaskIncome)
    TextView tvPercentTaskIncome;
    @InjectView(R.id.vPercentRepresentIncome)
    View vPercentRepresentIncome;
    @InjectView(R.id.tvPercentRepresentIncome)
    TextView tvPercentRepresentIncome;
    @InjectView(R.id.line)
    View line;
    @InjectView(R.id.tvNameChart)
    TextView tvNameChart;
    @InjectView(R.id.tvNameInviteMember)
    TextView tvNameInviteMember;
    @InjectView(R.id.tvNameTask)
    TextView tvNameTask;
    @InjectView(R.id.tvNameRepresent)
    TextView tvNameRepresent;

    /**
     * Read once from the launching intent; it only decides which mode mData enters first.
     */
    private boolean isIncome;
    /**
     * Replaced on every render, after the previous chart has been removed from llytChar.
     */
    private LayoutProArc2 layoutProArc;
    /**
     * Non-null once performance data has been fetched successfully. toExploit then renders from
     * the value fields instead of requesting again.
     */
    private ExploitStat.DataBean dataExploitStat;
    /**
     * Plays the same cache role for income data in toIncome.
     */
    private MoneyIncomeList.DataBean bataMoneyIncome;
    private MoneyIncomeList.DataBean.DetailIncomeBean detailIncomeBean;

    /**
     * Strings from the last successful performance response. setExploit parses them with
     * Float.valueOf, so each must be numeric text; otherwise NumberFormatException is thrown, or
     * NullPointerException when null.
     */
    private String valueFrozenExploit;//待确认
    private String valueTotalExploit;//累计
    private String valueMonthExploit;//本月
    private String valueDirectExploit;//本人
    private String valueIndirectExploit;//关联
    private String valueInviteExploit;//邀请

    /**
     * Income strings from the last successful income response. They are subject to the same
     * numeric-text requirement when setIncome parses them.
     */
    private String valueMonthIncome;
    private String valueTotalIncome;
    private String valueUnconfirmIncome;
    private String valueDirectIncome;
    private String valueIndirectIncome;
    private String valueInviteAmbaIncome;
    private String valueInviteMemberIncome;
    private String valueTaskIncome;
    private String valueRepresentIncome;
    //总值用于计算比例
    private float valueTotal;

    private static final int type_exploit = 1;
    private static final int type_income = 2;
    /**
     * -1 matches neither constant, so the first call to toExploit or toIncome always passes its
     * guard and does the full setup.
     */
    private int type = -1;

    /**
     * Shows the loading dialog and enters the starting mode. Because type is still -1, the chosen
     * method always relabels the views and then fetches or renders.
     */
    @Override
    protected void mData() {
        dialogLoading.show();
        if (isIncome) {
            toIncome();
        } else {
            toExploit();
        }
    }

    @Override
    protected void mAnim() {
    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_sales_center_ambassador;
        // Defaults to false, so a launch without the extra starts in performance mode.
        isIncome = getIntent().getBooleanExtra("isIncome", false);

    }

    @Override
    protected void mView() {
    }

    @Override
    protected void mController() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate returns, so the annotated view fields are usable
        // only from this point on.
        ButterKnife.inject(this);
    }

    //获取业绩统计
    private void getExploitStat() {
        // Sends the common request params built from pre. The response body reaches success as a
        // string.
        dataDown.OkHttpGet(cxt, Url.exploitStat, dataDown.getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                ExploitStat response = new Gson().fromJson(result, ExploitStat.class);
                // The value fields are filled only when OkHttpResult returns true for the
                // response's error code and message. Otherwise dataExploitStat stays null, so the
                // next switch to this mode requests again.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    ExploitStat.DataBean dataBean = response.getData();
                    dataExploitStat = dataBean;
                    valueFrozenExploit = dataBean.getFrozenExploit();
                    valueTotalExploit = dataBean.getTotalExploit();
                    valueMonthExploit = dataBean.getMonthExploit();
                    valueDirectExploit = dataBean.getDirectExploit();
                    valueIndirectExploit = dataBean.getIndirectExploit();
                    valueInviteExploit = dataBean.getInviteExploit();
                    // The user may have switched to income while the request was in flight. The
                    // data stays cached and toExploit renders it when performance mode is chosen
                    // again.
                    if (type == type_exploit) {
                        setExploit();
                    }
                }
            }
        });
    }

    //获取收益统计
    private void dataMoneyTotalIncomeList() {
        dataDown.OkHttpGet(cxt, Url.moneyTotalIncomeList, dataDown.getParams(pre), dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                MoneyIncomeList response = new Gson().fromJson(result, MoneyIncomeList.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    bataMoneyIncome = response.getData();
                    valueMonthIncome = bataMoneyIncome.getMonthIncome();
                    valueTotalIncome = bataMoneyIncome.getTotalIncome();
                    valueUnconfirmIncome = bataMoneyIncome.getUnconfirmIncome();

                    // The response must carry a detail object, since its getters are called on it
                    // directly.
                    detailIncomeBean = bataMoneyIncome.getDetailIncome();
                    valueDirectIncome = detailIncomeBean.getDirectIncome();
                    valueIndirectIncome = detailIncomeBean.getIndirectIncome();
                    valueInviteAmbaIncome = detailIncomeBean.getInviteAmbaIncome();
                    valueInviteMemberIncome = detailIncomeBean.getInviteMemberIncome();
                    valueRepresentIncome = detailIncomeBean.getRepresentIncome();
                    valueTaskIncome = detailIncomeBean.getTaskIncome();
                    // Same current-mode check as in getExploitStat, so a late income response does
                    // not overwrite the performance view.
                    if (type == type_income) {
                        setIncome();
                    }
                }
            }
        });
    }

    /**
     * Income mode shows the second income row, the divider and the first value row, and hides the
     * three-item percentage row used for performance.
     */
    private void setIncome() {
        llIncome2.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        llValue.setVisibility(View.VISIBLE);
        llValue2.setVisibility(View.GONE);

        // Emptying the container before adding a fresh LayoutProArc2 keeps a single chart in it
        // and replays its animation on every render.
        llytChar.removeAllViews();
        layoutProArc = new LayoutProArc2(this);
        layoutProArc.setName("总收益 (元)");
        llytChar.addView(layoutProArc);
        // Passes false and six component amounts. setExploit passes true with three amounts and
        // zeros for the rest.
        layoutProArc.startAnim(false, Float.valueOf(valueDirectIncome), Float.valueOf(valueIndirectIncome),
                Float.valueOf(valueInviteAmbaIncome), Float.valueOf(valueInviteMemberIncome), Float.valueOf(valueTaskIncome),
                Float.valueOf(valueRepresentIncome));

        tvDirectIncome.setText(valueDirectIncome);
        tvIndirectIncome.setText(valueIndirectIncome);
        tvInviteAmbaIncome.setText(valueInviteAmbaIncome);
        tvInviteMemberIncome.setText(valueMonthIncome);
        tvTaskIncome.setText(valueTaskIncome);
        tvRepresentIncome.setText(valueRepresentIncome);

        // This block runs after the one above, so where a view is set in both blocks, the value
        // assigned here is the one that shows.
        tvIncomeValue.setText(valueMonthIncome);
        tvIncomeSumValue.setText(valueTotalIncome);
        tvIncomeAffirmValue.setText(valueUnconfirmIncome);
        tvDirectIncome.setText(valueDirectIncome);
        tvIndirectIncome.setText(valueIndirectIncome);
        tvInviteAmbaIncome.setText(valueInviteAmbaIncome);
        tvInviteMemberIncome.setText(valueInviteMemberIncome);
        tvTaskIncome.setText(valueTaskIncome);
        tvRepresentIncome.setText(valueRepresentIncome);

        // Summed before the getValue calls below because each percentage divides by it. For
        // example, amounts 30, 10 and 60 plus three zeros give 100, so the direct share is 30 /
        // 100 * 100 = 30 before formatting.
        valueTotal = Float.valueOf(valueDirectIncome) + Float.valueOf(valueIndirectIncome) + Float.valueOf(valueInviteAmbaIncome)
                + Float.valueOf(valueInviteMemberIncome) + Float.valueOf(valueTaskIncome) + Float.valueOf(valueRepresentIncome);

        tvPercentDirectIncome.setText(getValue(valueDirectIncome));
        tvPercentIndirectIncome.setText(getValue(valueIndirectIncome));
        tvPercentInviteAmbaIncome.setText(getValue(valueInviteAmbaIncome));
        tvPercentInviteMemberIncome.setText(getValue(valueInviteMemberIncome));
        tvPercentTaskIncome.setText(getValue(valueTaskIncome));
        tvPercentRepresentIncome.setText(getValue(valueRepresentIncome));
    }

    /**
     * Performance mode hides the income-only rows and the divider, and shows llValue2, whose three
     * percentage texts are filled at the end.
     */
    private void setExploit() {
        llIncome2.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        llValue.setVisibility(View.GONE);
        llValue2.setVisibility(View.VISIBLE);

        llytChar.removeAllViews();
        layoutProArc = new LayoutProArc2(this);
        layoutProArc.setName("总业绩 (元)");
        llytChar.addView(layoutProArc);
        layoutProArc.startAnim(true, Float.valueOf(valueDirectExploit), Float.valueOf(valueIndirectExploit), Float.valueOf(valueInviteExploit),
                0f, 0f, 0f);

        tvIncomeValue.setText(valueMonthExploit);
        tvIncomeSumValue.setText(valueTotalExploit);
        tvIncomeAffirmValue.setText(valueFrozenExploit);
        tvDirectIncome.setText(valueDirectExploit);
        tvIndirectIncome.setText(valueIndirectExploit);
        tvInviteAmbaIncome.setText(valueInviteExploit);

        // This mode has only three components, so the total and the percentages cover just the
        // direct, indirect and invite amounts.
        valueTotal = Float.valueOf(valueDirectExploit) + Float.valueOf(valueIndirectExploit) + Float.valueOf(valueInviteExploit);

        // These write to the percentage views inside llValue2, not to the ones setIncome fills.
        tvPercentDirectIncome2.setText(getValue(valueDirectExploit));
        tvPercentInviteAmbaIncome2.setText(getValue(valueInviteExploit));
        tvPercentIndirectIncome2.setText(getValue(valueIndirectExploit));
    }

    /**
     * Returns value's share of valueTotal as a percentage, formatted by Utils.getFloatFormat with
     * "%" appended.
     */
    private String getValue(String value) {
        // An all-zero total returns a fixed text instead of dividing. In float arithmetic that
        // division would give NaN or infinity.
        if (valueTotal == 0) {
            return "0.00%";
        }
        return Utils.getFloatFormat((Float.valueOf(value) / valueTotal) * 100) + "%";
    }


    @OnClick({R.id.llytBtnBack, R.id.tvExploit, R.id.tvIncome, R.id.tvInfo, R.id.llIncome, R.id.llIncomeSum, R.id.llIncomeAffirm,
            R.id.llDirectIncome, R.id.llIndirectIncome, R.id.llInviteAmbaIncome, R.id.llInviteMemberIncome, R.id.llTaskIncome,
            R.id.llRepresentIncome})
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any other id falls through with no action.
        switch (v.getId()) {
            case R.id.llytBtnBack:
                back();
                break;
            case R.id.tvInfo:
                Utils.toAmbassadorExplain(cxt, pre);
                break;
            case R.id.llIncome:
                // A type of -1 makes toAct leave out the "type" extra. The name sent is the
                // label's current text, which depends on the mode.
                toAct(tvNameValue, -1, 0);
                break;
            case R.id.tvExploit:
                toExploit();
                break;
            case R.id.tvIncome:
                toIncome();
                break;
            case R.id.llIncomeSum:
                toAct(tvNameTotal, -1, 0);
                break;
            case R.id.llIncomeAffirm:
                // Only the pending row passes frozen 1; every other row in this switch passes 0.
                toAct(tvNameAffirm, -1, 1);
                break;
            case R.id.llDirectIncome:
                toAct(tvNameDirect, 0, 0);
                break;
            case R.id.llIndirectIncome:
                // This row sends a different type number per mode: 2 for performance, 7 otherwise.
                // The next row does the same with 1 and 9.
                if (type == type_exploit) {
                    toAct(tvNameIndirect, 2, 0);
                } else {
                    toAct(tvNameIndirect, 7, 0);
                }
                break;
            case R.id.llInviteAmbaIncome:
                if (type == type_exploit) {
                    toAct(tvNameInviteAmba, 1, 0);
                } else {
                    toAct(tvNameInviteAmba, 9, 0);
                }
                break;
            case R.id.llInviteMemberIncome:
                // The member, task and represent rows send fixed type numbers whatever the mode.
                toAct(tvNameInviteMember, 8, 0);
                break;
            case R.id.llTaskIncome:
                toAct(tvNameTask, 1, 0);
                break;
            case R.id.llRepresentIncome:
                toAct(tvNameRepresent, 2, 0);
                break;
        }

    }


    /**
     * The type parameter shadows the field, so the mode is read as this.type. A frozen or type
     * argument of -1 leaves out its extra.
     */
    private void toAct(TextView v, int type, int frozen) {
        i = new Intent();
        // "isExploit" is true for any mode other than income, including the unset state.
        if (this.type == type_income) {
            i.putExtra("isExploit", false);
        } else {
            i.putExtra("isExploit", true);
        }
        if (frozen != -1) {
            i.putExtra("frozen", frozen);
        }
        if (type != -1) {
            i.putExtra("type", type);
        }
        // The label text set by toExploit or toIncome is sent as "name".
        i.putExtra("name", v.getText().toString());
        Utils.toAct(cxt, SIncomeListAct.class, i);
    }

    /**
     * Switches to performance mode; a repeat tap while already in it does nothing.
     */
    private void toExploit() {
        if (type != type_exploit) {
            type = type_exploit;
            // The two toggle buttons swap backgrounds and text colors, and toIncome applies the
            // reverse pairing.
            tvIncome.setBackgroundResource(R.drawable.bg_s_right_choosed);
            tvIncome.setTextColor(ContextCompat.getColor(cxt, R.color.white));
            tvExploit.setBackgroundResource(R.drawable.bg_s);
            tvExploit.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
            tvNameValue.setText("本月业绩(元)");
            tvNameTotal.setText("累计业绩(元)");
            tvNameAffirm.setText("待确认业绩(元)");
            tvNameDirect.setText("本人业绩");
            tvNameIndirect.setText("关联业绩");
            tvNameInviteAmba.setText("邀请大使业绩");
            tvNameChart.setText("业绩分析");
            // Fetches only on the first entry or after a failed response. Later entries render
            // from the cached fields without a request.
            if (dataExploitStat == null) {
                dialogLoading.show();
                getExploitStat();
            } else {
                setExploit();
            }
        }
    }

    /**
     * Income counterpart of toExploit, using bataMoneyIncome as the fetched marker.
     */
    private void toIncome() {
        if (type != type_income) {
            type = type_income;
            tvIncome.setBackgroundResource(R.drawable.bg_s);
            tvIncome.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
            tvExploit.setBackgroundResource(R.drawable.bg_s_choosed);
            tvExploit.setTextColor(ContextCompat.getColor(cxt, R.color.white));
            tvNameValue.setText("本月收益(元)");
            tvNameTotal.setText("累计收益(元)");
            tvNameAffirm.setText("待确认收益(元)");
            tvNameDirect.setText("本人收益");
            tvNameIndirect.setText("关联收益");
            tvNameInviteAmba.setText("邀请大使收益");
            tvNameChart.setText("收益分析");
            // When the income data is missing, the request's callback renders it. When cached, it
            // is rendered at once.
            if (bataMoneyIncome == null) {
                dialogLoading.show();
                dataMoneyTotalIncomeList();
            } else {
                setIncome();
            }
        }
    }

}
