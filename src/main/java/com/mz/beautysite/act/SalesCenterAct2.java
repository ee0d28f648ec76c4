/*
 * Shows the seller's income summary and sales tools. On data load it fetches yesterday's income,
 * then, only after that succeeds, the total income, and only then renders the breakdown chart, the
 * per-type amounts and the level badge. Both request callbacks accumulate into shared float fields
 * and StringBuilders that setValue reads, so setValue depends on both lists having been summed
 * first. A QR-code overlay is fetched on first use and its bitmap kept for later taps, and the
 * back key closes the overlay before leaving. The action button launches a scanner for a result,
 * and the code it returns is posted for trial-order verification.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.MoneyIncomeList2;
import com.mz.beautysite.model.OrderValidate;
import com.mz.beautysite.model.QRCode;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.LayoutProArc;

import java.util.HashMap;
import java.util.List;

// 销售中心
public class SalesCenterAct2 extends BaseAct {
    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;
    @InjectView(R.id.ivLv)
    ImageView ivLv;
    @InjectView(R.id.tvLvInfo)
    TextView tvLvInfo;
    @InjectView(R.id.llytLv)
    LinearLayout llytLv;
    @InjectView(R.id.tvIncomeYesterdayValue)
    TextView tvIncomeYesterdayValue;
    @InjectView(R.id.tvIncomeYesterdayInfo)
    TextView tvIncomeYesterdayInfo;
    @InjectView(R.id.llytIncomeYesterdayValue)
    LinearLayout llytIncomeYesterdayValue;
    @InjectView(R.id.tvSaleValue)
    TextView tvSaleValue;
    @InjectView(R.id.tvSaleInfo)
    TextView tvSaleInfo;
    @InjectView(R.id.llytIncomeYesterdayInfo)
    LinearLayout llytIncomeYesterdayInfo;
    @InjectView(R.id.tvSaleInviteRebate)
    TextView tvSaleInviteRebate;
    @InjectView(R.id.llytSaleInviteRebate)
    LinearLayout llytSaleInviteRebate;
    @InjectView(R.id.tvSaleInviteRecord)
    TextView tvSaleInviteRecord;
    @InjectView(R.id.llytSaleInviteRecord)
    LinearLayout llytSaleInviteRecord;
    @InjectView(R.id.tvSaleQR)
    TextView tvSaleQR;
    @InjectView(R.id.llytSaleQR)
    LinearLayout llytSaleQR;
    @InjectView(R.id.tvSaleUser)
    TextView tvSaleUser;
    @InjectView(R.id.llytSaleUser)
    LinearLayout llytSaleUser;
    @InjectView(R.id.tvSaleTryOrder)
    TextView tvSaleTryOrder;
    @InjectView(R.id.llytSaleTryOrder)
    LinearLayout llytSaleTryOrder;
    @InjectView(R.id.tvSaleIncome)
    TextView tvSaleIncome;
    @InjectView(R.id.llytSaleIncome)
    LinearLayout llytSaleIncome;
    @InjectView(R.id.llytChar)
    LinearLayout llytChar;
    @InjectView(R.id.llytContent)
    LinearLayout llytContent;

    @InjectView(R.id.ivCode)
    ImageView ivCode;
    @InjectView(R.id.flytCode)
    FrameLayout flytCode;

    @InjectView(R.id.tvRebate)
    TextView tvRebate;
    @InjectView(R.id.tvSales)
    TextView tvSales;
    @InjectView(R.id.tvTask)
    TextView tvTask;
    @InjectView(R.id.tvOther)
    TextView tvOther;
    @InjectView(R.id.tvFreeze)
    TextView tvFreeze;

    @InjectView(R.id.vRebate)
    View vRebate;
    @InjectView(R.id.vSales)
    View vSales;
    @InjectView(R.id.vTask)
    View vTask;
    @InjectView(R.id.vOther)
    View vOther;
    @InjectView(R.id.vFreeze)
    View vFreeze;

    @InjectView(R.id.tvFreezeValue)
    TextView tvFreezeValue;
    @InjectView(R.id.tvTotalFreezeValue)
    TextView tvTotalFreezeValue;

    @InjectView(R.id.llValue)
    LinearLayout llValue;

    /**
     * Set from the scanner result in onActivityResult and read by tryOrderValidate as the posted
     * code.
     */
    private String strCode;// 二维码返回值

    private List<MoneyIncomeList2.DataEntity> entitieYesterday;
    private List<MoneyIncomeList2.DataEntity> entitieTotal;

    /**
     * Created and added to llytChar each time setValue runs.
     */
    LayoutProArc layoutProArc;

    /**
     * Per-type totals taken from the total-income list, plus the frozen sum; they feed the arc
     * chart and the five amount labels.
     */
    private float valueRebate;
    private float valueSales;
    private float valueTask;
    private float valueOther;
    private float valueFreeze;
    /**
     * Frozen amount summed over yesterday's entries; it is also added into moneyYesterdayValue.
     */
    private float valueFreezeYesterday;

    private float moneyYesterdayValue;
    private StringBuilder moneyYesterdayStr;
    /**
     * Type codes of the income entries; each matches the index of its label in strs, for example
     * fRebate 2 picks 邀请返利.
     */
    private final int fRebate = 2;
    private final int fSales = 0;
    private final int fTask = 1;
    private final int fOther = 3;
    private float moneyTotalValue;
    private StringBuilder moneyTotalStr;
    /**
     * Indexed directly by an entry's type, so types must lie in 0 to 4; type 4 has no f constant,
     * so it gets a label but no per-type field.
     */
    private String[] strs = {"销售提成", "任务赚取", "邀请返利", "其他", "冻结收入"};
    private String lv;

    /**
     * Level badge images; level n uses index n-1, so lv 1 to 4 map to s1 to s4.
     */
    private int[] lvIds = {R.mipmap.s1, R.mipmap.s2, R.mipmap.s3, R.mipmap.s4};

    /**
     * Passed unchanged to MyInviteUserAct as the count extra.
     */
    private String count = "";

    /**
     * Checked by onBackPressed; set by showQRCode and cleared by closeQRCode.
     */
    private boolean isShowQRCode = false;// 是否显示二维码

    /**
     * Null until a QR fetch decodes successfully; while it is null, tapping the QR entry fetches
     * again instead of reusing a bitmap.
     */
    private Bitmap bitmapCode = null;

    @Override
    protected void mData() {
        // The loading dialog shown here is passed to both chained income requests.
        dialogLoading.show();
        getMoneyYesterdayList();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_sales_center2;

        i = getIntent();
        // lv is the seller level as a string; when it is null, the level screen does not open and
        // the commission label is not set.
        lv = i.getStringExtra("lv");
    }

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.sales_center));
        llytBtnBack.setVisibility(View.VISIBLE);
        // The label text contains a line break; its size is then set to 14dp.
        Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, "试用\n验证");
        tvActionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    }

    @Override
    protected void mController() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void onBackPressed() {
        // With the overlay open, the first back press only closes it, and a second one leaves the
        // screen.
        if (isShowQRCode)
            closeQRCode();
        else
            back();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the scanner closes without returning an intent, in which case nothing
        // is sent; an empty code is skipped as well.
        if (data != null) {
            strCode = data.getStringExtra("code");
            if (!strCode.equals(""))
                tryOrderValidate();
        }
    }

    @Optional
    @OnClick(R.id.tvActionTxt)
    public void onClickAction() {// 试用验证
        // Started for a result so the scanned code arrives in onActivityResult; the request code 0
        // is not checked there.
        i = new Intent();
        i.setClass(this, QRCodeAct.class);
        startActivityForResult(i, 0);
        Utils.overridePendingFadeEnter(cxt);
    }

    @OnClick({R.id.llytLv, R.id.llytSaleInviteRebate, R.id.llytSaleQR, R.id.llytSaleTryOrder,
            R.id.llytSaleInviteRecord, R.id.llytSaleUser, R.id.llytSaleIncome, R.id.flytCode})
    public void onClick(View view) {
        Intent i = new Intent();
        switch (view.getId()) {
            case R.id.llytLv:// 等级
                // The level screen opens only when a non-empty lv came in the launching intent.
                if (lv != null && lv.length() > 0) {
                    i.putExtra("lv", lv);
                    Utils.toAct(cxt, SalesCenterLVAct.class, i);
                }
                break;
            case R.id.llytSaleInviteRebate:// 邀请返利
                Utils.toAct(cxt, InviteFriendAct.class, null);
                break;
            case R.id.llytSaleQR:// 二维码
                // Reuses the cached bitmap when a previous fetch decoded it; otherwise getCode
                // fetches the code and shows it.
                if (bitmapCode == null)
                    getCode();
                else
                    showQRCode();
                break;
            case R.id.llytSaleTryOrder:// 试用管理
                Utils.toAct(cxt, TryOrderSeniorListAct.class, null);
                break;
            case R.id.llytSaleInviteRecord:// 邀请记录
                Utils.toAct(cxt, InviteLogAct.class, null);
                break;
            case R.id.llytSaleUser:// 我的用户
                toMyInviteUserAct();
                break;
            case R.id.llytSaleIncome:// 收入明细
                Utils.toAct(cxt, IncomeListAct.class, null);
                break;
            case R.id.flytCode:
                closeQRCode();
                break;
        }
    }

    private void showQRCode() {
        // Starts the frame at zero scale and fully transparent, then grows and fades it in over
        // 500 ms.
        flytCode.setScaleY(0);
        flytCode.setScaleX(0);
        flytCode.setAlpha(0);
        flytCode.setVisibility(View.VISIBLE);
        flytCode.animate().scaleX(1).scaleY(1).alpha(1).setDuration(500).start();
        isShowQRCode = true;
    }

    private void closeQRCode() {
        // Hides at once without animation; showQRCode resets scale and alpha to 0 itself, so the
        // next opening still animates from nothing.
        isShowQRCode = false;
        flytCode.setVisibility(View.GONE);
    }

    private void toMyInviteUserAct() {
        i = new Intent();
        i.putExtra("count", count);
        Utils.toAct(cxt, MyInviteUserAct.class, i);
    }

    private void tryOrderValidate() {
        dialogLoading.show();
        // The scanned code is added to the shared request parameters that dataDown builds from
        // pre.
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("code", strCode);
        dataDown.OkHttpPost(cxt, Url.tryOrderValidate, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {

            @Override
            public void success(String result) {
                super.success(result);
                OrderValidate response = new Gson().fromJson(result, OrderValidate.class);
                // The success toast appears only when OkHttpResult judges the response to be
                // successful.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    Toast.makeText(cxt, getString(R.string.bind_success), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getCode() {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("url", "CILVesQOPWgxUXj5#");
        dataDown.OkHttpGet(cxt, Url.qrcodeMy, hashMap, dialogLoading,
                new HttpCallback(this, dialogLoading, true) {

                    @Override
                    public void success(String result) {
                        super.success(result);
                        QRCode response = new Gson().fromJson(result, QRCode.class);
                        if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                            // The overlay opens before the image is decoded, so it appears even if
                            // the decoding below fails.
                            showQRCode();
                            try {
                                // Drops the first 21 characters of the returned data and decodes
                                // the rest as Base64; any exception is swallowed and leaves
                                // bitmapCode null, so the next tap fetches again.
                                String str = response.getData().substring(21);
                                bitmapCode = Utils.Base642Bitmap(str.getBytes("UTF-8"));
                                ivCode.setImageBitmap(bitmapCode);
                            } catch (Exception e) {
                            }
                            // The image is a square half the screen width on each side, centred in
                            // the overlay frame.
                            FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(getWidth() / 2, getWidth() / 2);
                            fllp.gravity = Gravity.CENTER;
                            ivCode.setLayoutParams(fllp);
                            // Replaces the injected debouncing listener on the frame with a plain
                            // one that just closes the overlay.
                            flytCode.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    closeQRCode();
                                }
                            });
                        }
                    }
                });
    }

    private void getMoneyYesterdayList() {// 昨日收益
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.moneyYesterdayList, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, false) {
            @Override
            public void success(String json) {
                super.success(json);
                MoneyIncomeList2 response = new Gson().fromJson(json, MoneyIncomeList2.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    entitieYesterday = response.getData();
                    moneyYesterdayStr = new StringBuilder();
                    int n = entitieYesterday.size();
                    for (int i = 0; i < n; i++) {
                        MoneyIncomeList2.DataEntity entity = entitieYesterday.get(i);
                        float v = entity.getValue();
                        // Example: an entry of type 0 with value 10 and frozen 2, plus one of type
                        // 1 with value 0 and frozen 3, give 10 here, valueFreezeYesterday 5, a
                        // final 15 and moneyYesterdayStr 销售提成+.
                        moneyYesterdayValue += v;
                        // Only positive values add a label, so a zero entry still counts its
                        // frozen part but is not named.
                        if (v > 0)
                            moneyYesterdayStr.append(strs[entity.getType()] + "+");
                        valueFreezeYesterday += entity.getFrozen();
                    }
                    moneyYesterdayValue += valueFreezeYesterday;
                    // Chained here so the total request starts only after yesterday's sums are
                    // set, and setValue then uses both.
                    getMoneyTotalIncomeList();
                }
            }
        });
    }

    private void getMoneyTotalIncomeList() {// 总收益
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.moneyTotalIncomeList, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
            @Override
            public void success(String json) {
                super.success(json);
                MoneyIncomeList2 response = new Gson().fromJson(json, MoneyIncomeList2.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    entitieTotal = response.getData();
                    moneyTotalStr = new StringBuilder();
                    int n = entitieTotal.size();
                    for (int i = 0; i < n; i++) {
                        MoneyIncomeList2.DataEntity entity = entitieTotal.get(i);
                        float v = entity.getValue();
                        moneyTotalValue += v;
                        if (v > 0)
                            moneyTotalStr.append(strs[entity.getType()] + "+");

                        // Per-type fields are assigned, not added, so a repeated type keeps its
                        // last value while moneyTotalValue counts every entry.
                        if (entity.getType() == fRebate)
                            valueRebate = entity.getValue();
                        else if (entity.getType() == fSales)
                            valueSales = entity.getValue();
                        else if (entity.getType() == fTask)
                            valueTask = entity.getValue();
                        else if (entity.getType() == fOther)
                            valueOther = entity.getValue();
                        valueFreeze += entity.getFrozen();
                    }
                    // Frozen income is added on top of the entry values to form the displayed
                    // total.
                    moneyTotalValue += valueFreeze;
                    setValue();
                }
            }
        });
    }

    private void setValue() {
        llValue.setVisibility(View.VISIBLE);
        layoutProArc = new LayoutProArc(this);
        // The chart view is added to llytChar at runtime and animated with the five amounts.
        llytChar.addView(layoutProArc);
        layoutProArc.startAnim(valueRebate, valueSales, valueTask, valueOther, valueFreeze);

        tvRebate.setText(Utils.getFloatFormat(valueRebate) + getString(R.string.yuan));
        tvSales.setText(Utils.getFloatFormat(valueSales) + getString(R.string.yuan));
        tvTask.setText(Utils.getFloatFormat(valueTask) + getString(R.string.yuan));
        tvOther.setText(Utils.getFloatFormat(valueOther) + getString(R.string.yuan));
        tvFreeze.setText(Utils.getFloatFormat(valueFreeze) + getString(R.string.yuan));

        // One params object, a 10dp square with a left margin of an eighth of the width, is shared
        // by all five markers.
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(Utils.dpToPx(10), Utils.dpToPx(10));
        lllp.leftMargin = getWidth() / 8;
        vRebate.setLayoutParams(lllp);
        vSales.setLayoutParams(lllp);
        vTask.setLayoutParams(lllp);
        vOther.setLayoutParams(lllp);
        vFreeze.setLayoutParams(lllp);

        tvIncomeYesterdayValue.setText("" + Utils.getFloatFormat(moneyYesterdayValue));
        // Cuts off the trailing + left by the loop; for example, 销售提成+任务赚取+ is shown as (
        // 销售提成+任务赚取 ).
        if (moneyYesterdayStr.length() > 0)
            tvIncomeYesterdayInfo.setText("( " + moneyYesterdayStr.toString().substring(0, moneyYesterdayStr.length() - 1) + " )");
        tvSaleValue.setText("" + Utils.getFloatFormat(moneyTotalValue));
        if (moneyTotalStr.length() > 0)
            tvSaleInfo.setText("( " + moneyTotalStr.toString().substring(0, moneyTotalStr.length() - 1) + " )");

        // Commission rates are stored as one #-separated string, and #null parts are removed
        // first. Example: 0.1#0.15#0.2 with lv 2 gives pos 1, and 0.15 times 100 truncated to 15
        // is shown as 15%销售提成 with badge s2.
        String[] strs = pre.getString("commission", "").replaceAll("#null", "").split("#");
        if (strs.length > 0 && strs[0].length() > 0 && !strs[0].equals("null") && lv != null) {
            int pos = Integer.valueOf(lv) - 1;
            tvLvInfo.setText((int) (Float.valueOf(strs[pos]) * 100) + "%销售提成");
            ivLv.setBackgroundResource(lvIds[pos]);
        }
        // The frozen notes stay hidden unless the matching frozen sum is positive.
        if (valueFreezeYesterday > 0) {
            tvFreezeValue.setVisibility(View.VISIBLE);
            tvFreezeValue.setText("( 含冻结" + Utils.getFloatFormat(valueFreezeYesterday) + " )");
        }
        if (valueFreeze > 0) {
            tvTotalFreezeValue.setVisibility(View.VISIBLE);
            tvTotalFreezeValue.setText("( 含冻结" + Utils.getFloatFormat(valueFreeze) + " )");
        }
    }

}
