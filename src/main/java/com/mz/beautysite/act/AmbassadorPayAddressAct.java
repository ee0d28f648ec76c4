/*
 * Screen for applying as a partner. The user picks product type 0 (shipped, so it needs a
 * recipient and an address) or type 1 (no address), enters an invite code, chooses a payment
 * method and taps tvToPay. onClick validates the input, then either reuses an unpaid order created
 * from the same input or creates one with orderCreate. orderCreate stores the returned orderId and
 * calls toPay, except for key payment, which goes straight to the success page. toPay fetches a
 * charge and hands it to Pingpp, whose result, like the area picker's, arrives in
 * onActivityResult; orderId, orderInput, typePay and boolChooseType are the state these steps
 * share.
 */
package com.mz.beautysite.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.OrderSetting;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MTextView;
import com.pingplusplus.android.Pingpp;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 美玩合伙人 支付 选择收获地址
 *
 */
public class AmbassadorPayAddressAct extends BaseAct implements View.OnLayoutChangeListener {
    /**
     * Payment codes sent to the server as the payType parameter by orderCreate and orderSetting;
     * typePay always holds one of these three.
     */
    private static final int PAY_WEIXIN = 1;
    private static final int PAY_ZHIFUBAO = 2;
    private static final int PAY_MIYAO = 5;
    @InjectView(R.id.tvPriceOriginal)
    TextView tvPriceOriginal;
    @InjectView(R.id.ivPic1)
    ImageView ivPic1;
    @InjectView(R.id.llChoose1)
    LinearLayout llChoose1;
    @InjectView(R.id.ivPic2)
    ImageView ivPic2;
    @InjectView(R.id.llChoose2)
    LinearLayout llChoose2;
    @InjectView(R.id.etName)
    EditText etName;
    @InjectView(R.id.etMobile)
    EditText etMobile;
    @InjectView(R.id.tvAddress)
    TextView tvAddress;
    @InjectView(R.id.etAddressDetail)
    EditText etAddressDetail;
    @InjectView(R.id.ivWeiXin)
    ImageView ivWeiXin;
    @InjectView(R.id.llWeiXin)
    LinearLayout llWeiXin;
    @InjectView(R.id.ivZhiFuBao)
    ImageView ivZhiFuBao;
    @InjectView(R.id.llZhiFuBao)
    LinearLayout llZhiFuBao;
    @InjectView(R.id.tvMiYaoSub)
    TextView tvMiYaoSub;
    @InjectView(R.id.ivMiYao)
    ImageView ivMiYao;
    @InjectView(R.id.llMiYao)
    LinearLayout llMiYao;
    @InjectView(R.id.etMiYao)
    EditText etMiYao;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.sv)
    ScrollView sv;
    @InjectView(R.id.llService)
    LinearLayout llService;
    @InjectView(R.id.tvToPay)
    MTextView tvToPay;
    @InjectView(R.id.flBottom)
    FrameLayout flBottom;
    @InjectView(R.id.ivChoose1)
    ImageView ivChoose1;
    @InjectView(R.id.ivChoose2)
    ImageView ivChoose2;
    @InjectView(R.id.etCode)
    EditText etCode;
    @InjectView(R.id.llAddress)
    LinearLayout llAddress;

    /**
     * Set from the area picker's result in onActivityResult; a non-empty addressName is what marks
     * the area as chosen on submit.
     */
    private String areaId;
    private String provinceId;
    private String cityId;
    private String addressName;
    /**
     * Read from the inputs only on a type-0 submit and kept afterwards; orderCreate and the
     * order-input key use their last values.
     */
    String name;
    String moblie;
    String address;
    String addressDetail;
    /**
     * Invite code: first taken from the launching Intent, then replaced by etCode's text on each
     * submit.
     */
    private String code;
    private String price;
    private String productId;
    /**
     * Holds the key text from etMiYao, sent as cardPasswd when paying by key.
     */
    private String couponId;
    private int typePay = PAY_WEIXIN;
    private InputMethodManager imm;
    /**
     * Change in pixels of sv's bottom beyond which a layout change counts as the soft keyboard
     * opening or closing.
     */
    private int keyHeight;
    /**
     * 0 selects the product with a delivery address and 1 the one without; sent as productType.
     */
    int boolChooseType = 0;
    /**
     * Id of the last order created; empty means there is none, so the next submit creates one.
     */
    private String orderId = "";
    /**
     * Product type, invite code and address that the order in orderId was created with.
     */
    private String orderInput = "";

    @Override
    protected void mData() {

    }

    @Override
    protected void mAnim() {


    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_ambassador_pay_address;
        code = getIntent().getStringExtra("code");
        // A literal "undefined" passed as the code extra is treated as no code, so it is neither
        // shown in etCode nor sent.
        if (code != null && code.equalsIgnoreCase("undefined")) {
            code = "";
        }
        imm = (InputMethodManager) cxt.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Example: if getHeight() returns 1920, keyHeight is 640, so sv's bottom must move by more
        // than 640 to count as the keyboard.
        keyHeight = getHeight() / 3;
    }

    @Override
    protected void mView() {
        tvTitle.setText("申请美玩合伙人");
        llytBtnBack.setVisibility(View.VISIBLE);
        // Top padding is the stored heightTitle preference minus 7dp, or -7dp when that preference
        // is absent.
        flytContent.setPadding(0, pre.getInt("heightTitle", 0) - Utils.dpToPx(7), 0, 0);
        StrikethroughSpan sSpan = new StrikethroughSpan();
        String str = "原价：￥1000.00";
        SpannableString ss = new SpannableString(str);
        // Index 4 skips the label, colon and currency sign, so only the amount 1000.00 is struck
        // through; the string is 11 characters long.
        ss.setSpan(sSpan, 4, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPriceOriginal.setText(ss);
        Utils.setPic(cxt, R.mipmap.goods, ivPic1);
        Utils.setPic(cxt, R.mipmap.card, ivPic2);
        if (code != null && code.length() > 0) {
            etCode.setText(code);
        }
    }

    @Override
    protected void mController() {
        // Keyboard detection relies on sv's bottom changing as the window resizes; see
        // onLayoutChange.
        sv.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate has run; the injector throws if any bound id
        // is missing from the current layout.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.ivPic1, R.id.llChoose1, R.id.ivPic2, R.id.llChoose2, R.id.ivWeiXin, R.id.llWeiXin,
            R.id.ivZhiFuBao, R.id.llZhiFuBao, R.id.ivMiYao, R.id.llMiYao, R.id.llService, R.id.tvToPay,
            R.id.tvAddress})
    public void onClick(View v) {
        // Each row and its icon share a case, so tapping either has the same effect.
        switch (v.getId()) {
            case R.id.ivPic1:
            case R.id.llChoose1:
                // Type 0 shows the address block, whose inputs are then checked on submit; type 1
                // hides it.
                boolChooseType = 0;
                ivChoose1.setBackgroundResource(R.mipmap.choosed);
                ivChoose2.setBackgroundResource(R.mipmap.choose);
                llAddress.setVisibility(View.VISIBLE);
                break;
            case R.id.ivPic2:
            case R.id.llChoose2:
                boolChooseType = 1;
                ivChoose2.setBackgroundResource(R.mipmap.choosed);
                ivChoose1.setBackgroundResource(R.mipmap.choose);
                llAddress.setVisibility(View.GONE);
                break;
            case R.id.tvAddress:
                // Opens the area picker with isAddress set; the selection is read in
                // onActivityResult, in the branch for a result Intent that has an action.
                i = new Intent(cxt, SchoolChooseAct.class);
                i.putExtra("isAddress", true);
                startActivityForResult(i, 0);
                Utils.overridePendingFadeEnter(cxt);
                break;
            case R.id.llWeiXin:
            case R.id.ivWeiXin:
                setPayWeiXin();
                break;
            case R.id.llZhiFuBao:
            case R.id.ivZhiFuBao:
                setPayZhiFuBao();
                break;
            case R.id.llMiYao:
            case R.id.ivMiYao:
                setPayMiYao();
                break;
            case R.id.llService:
                Utils.soboService(pre, this);
                break;
            case R.id.tvToPay:
                // An invite code is required for both product types; without one, only the toast
                // at the end of this case is shown.
                code = etCode.getText().toString();
                if (code != null && code.length() != 0) {
                    if (boolChooseType == 0) {
                        name = etName.getText().toString().trim();
                        moblie = etMobile.getText().toString().trim();
                        addressDetail = etAddressDetail.getText().toString().trim();
                        // A break inside these checks leaves the whole switch, so the first
                        // failing check shows its message and nothing is submitted.
                        if (name.length() == 0) {
                            Toast.makeText(cxt, "请输入收货人！", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if (moblie.length() == 0) {
                            Toast.makeText(cxt, "请输入联系电话！", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if (!Utils.isMobileNO(moblie)) {
                            Toast.makeText(cxt, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if (addressName == null || addressName.length() == 0) {
                            Toast.makeText(cxt, "请选择省、市、区！", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if (addressDetail.length() == 0) {
                            Toast.makeText(cxt, "请输入详细地址！", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    // Key payment needs the key text before an order exists, because the key is
                    // sent with the creation request.
                    if (typePay == PAY_MIYAO) {
                        couponId = etMiYao.getText().toString().trim();
                        if (couponId.equals("")) {
                            Toast.makeText(cxt, "请输入密钥", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    // The order is paid again only while nothing it was created with has changed.
                    String input = boolChooseType + "|" + code + "|" + name + "|" + moblie + "|" + addressName + "|" + addressDetail;
                    // Example: after a cancelled payment, tapping again with the same type, code
                    // and recipient while paying by method 1 or 2 calls toPay on the same orderId.
                    // Changing any of those, or paying by key, creates a fresh order. typePay is
                    // not part of the key because the setPay methods already update an existing
                    // order's method.
                    if (orderId != null && !orderId.equals("") && typePay != PAY_MIYAO && input.equals(orderInput)) {
                        // toPay does not show the loading dialog itself, so it is shown here; on
                        // the create path orderCreate shows it.
                        dialogLoading.show();
                        toPay(orderId);
                    } else {
                        // The old id is cleared first, so a failed creation leaves no order to
                        // reuse.
                        orderId = "";
                        orderInput = input;
                        orderCreate(code);
                    }

                } else {
                    Toast.makeText(cxt, "请输入邀请码！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 修改支付方式
     */
    private void orderSetting() {
        // Posts the current typePay to the order's changePayType path, built from Url.payType and
        // orderId, so an existing order is paid by the newly chosen method; a good reply changes
        // nothing here, and an error reply is handled by OkHttpResult.
        dialogLoading.show();
        final HashMap<String, String> params = dataDown.getParams(pre);
        params.put("payType", "" + typePay);
        dataDown.OkHttpPost(cxt, Url.payType + orderId + "/changePayType", params, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String json) {
                super.success(json);
                Gson gson = new Gson();
                OrderSetting data = gson.fromJson(json, OrderSetting.class);
                if (OkHttpClientManager.OkHttpResult(cxt, data.getErr(), data.getErrMsg(), dialogLoading)) {

                }
            }
        });
    }

    /**
     * 切换到微信方式
     */
    private void setPayWeiXin() {
        typePay = PAY_WEIXIN;
        ivWeiXin.setBackgroundResource(R.mipmap.choosed);
        ivZhiFuBao.setBackgroundResource(R.mipmap.choose);
        ivMiYao.setBackgroundResource(R.mipmap.choose);
        // Only an existing order is updated on the server; without one, the method is just kept
        // for orderCreate.
        if (orderId != null && !orderId.equals("")) {
            orderSetting();
        }
        etMiYao.setVisibility(View.GONE);
        // Hides the key input and closes the keyboard, since only key payment uses etMiYao.
        Utils.hideInputkeyboard(imm, etMiYao);
    }

    /**
     * 切换到支付宝方式
     */
    private void setPayZhiFuBao() {
        typePay = PAY_ZHIFUBAO;
        ivMiYao.setBackgroundResource(R.mipmap.choose);
        ivWeiXin.setBackgroundResource(R.mipmap.choose);
        ivZhiFuBao.setBackgroundResource(R.mipmap.choosed);
        if (orderId != null && !orderId.equals("")) {
            orderSetting();
        }
        etMiYao.setVisibility(View.GONE);
        Utils.hideInputkeyboard(imm, etMiYao);
    }

    /**
     * 切换到密钥方式
     */
    private void setPayMiYao() {
        typePay = PAY_MIYAO;
        ivMiYao.setBackgroundResource(R.mipmap.choosed);
        ivWeiXin.setBackgroundResource(R.mipmap.choose);
        ivZhiFuBao.setBackgroundResource(R.mipmap.choose);
        if (orderId != null && !orderId.equals("")) {
            orderSetting();
        }
        etMiYao.setVisibility(View.VISIBLE);
        // Focuses the key input and scrolls sv down so that it can be seen.
        Utils.setFocusable(etMiYao);
        Utils.svMoveDOWN(sv);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is ignored.
        if (data != null) {
            // A result with an action is taken as the area selection whatever its request code.
            // Otherwise only a Pingpp payment result is handled, and only when it reports
            // RESULT_OK.
            if (data.getAction() != null) {
                areaId = data.getStringExtra("areaId");
                provinceId = data.getStringExtra("provinceId");
                cityId = data.getStringExtra("cityId");
                // areaName is trimmed before it is stored and shown; a non-empty value satisfies
                // the area check on submit.
                addressName = data.getStringExtra("areaName").trim();
                tvAddress.setText(addressName);
            } else {
                if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
                    if (resultCode == Activity.RESULT_OK) {
                        String result = data.getExtras().getString("pay_result");
                        /* 处理返回值
                         * "success" - 支付成功
                         * "fail"    - 支付失败
                         * "cancel"  - 取消支付
                         */
                        switch (result) {
                            case "success":
                                // Only success leaves this screen; the other outcomes keep orderId
                                // so that the next submit can pay the same order again.
                                toAmbassadorPaySuccessAct();
                                break;
                            case "fail":
                                Toast.makeText(this, "网络不稳定请稍后再试！", Toast.LENGTH_SHORT).show();
                                break;
                            case "cancel":
                                Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 跳到购买成功页
     */
    private void toAmbassadorPaySuccessAct() {
        // Passes the paid order's id to the success screen, returns RESULT_OK with action "finish"
        // to the caller of this screen, then closes it.
        i = new Intent();
        i.putExtra("orderId", orderId);
        Utils.toAct(cxt, AmbassadorPaySuccessAct.class, i);
        setResult(Activity.RESULT_OK, new Intent().setAction("finish"));
        finish();
    }

    /**
     * 美玩合伙人购买
     * @param code 邀请码
     */
    private void orderCreate(String code) {
        dialogLoading.show();
        final HashMap<String, String> params = dataDown.getParams(pre);
        params.put("productType", "" + boolChooseType);
        params.put("v", "1.0");
        // Recipient and area ids are sent only for type 0; type 1 sends just the product, code and
        // payment fields.
        if (boolChooseType == 0) {
            params.put("linkman", name);
            params.put("mobile", moblie);
            params.put("provinceId", provinceId);
            params.put("cityId", cityId);
            params.put("areaId", areaId);
            // Area name and detail are joined with no separator: area "A" and detail "B" become
            // "AB".
            params.put("addressStr", addressName + addressDetail);
        }
        // code comes from etCode here, but a literal "undefined" is still dropped instead of being
        // sent as an invite code.
        if (code != null && !code.equalsIgnoreCase("undefined")) {
            params.put("inviteCode", code);
        }
        params.put("payType", "" + typePay);
        if (typePay == PAY_MIYAO) {
            params.put("cardPasswd", couponId);
        }
        dataDown.OkHttpPost(cxt, Url.seniorOrderCreate, params, dialogLoading, new HttpCallback(this, dialogLoading, false) {
            @Override
            public void onError(Call call, Exception e) {
                // On a network error the loading dialog is closed; orderId stays empty, so the
                // next submit creates an order again.
                super.onError(call, e);
                dialogLoading.dismiss();
            }

            @Override
            public void success(String json) {
                super.success(json);
                Gson gson = new Gson();
                Public data = gson.fromJson(json, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, data.getErr(), data.getErrMsg(), dialogLoading)) {
                    // The returned data is the new order id, stored before toPay or the success
                    // page so both use it.
                    orderId = data.getData();
                    if (typePay == PAY_MIYAO) {
                        // Key payment is complete once the order is created, so no charge is
                        // requested.
                        toAmbassadorPaySuccessAct();
                    } else {
                        toPay(orderId);
                    }
                } else {
                    // On an error reply orderId stays empty while orderInput already holds this
                    // input, so the next submit still creates an order, because reuse needs a
                    // non-empty orderId.
                    dialogLoading.dismiss();
                }
            }
        });
    }

    /**
     * 去支付
     * @param data  订单id
     */
    private void toPay(String data) {
        // Asks the server to sign a charge for the given order; the loading dialog, already shown
        // by the caller, is handed to the request.
        final HashMap<String, String> params = dataDown.getParams(pre);
        params.put("orderId", data);
        dataDown.OkHttpPost(cxt, Url.paySign, params, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String json) {
                super.success(json);
                String charge;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int err = jsonObject.getInt("err");
                    charge = jsonObject.get("data").toString();
                    // A non-zero err, a missing "data" or unparseable JSON ends here without
                    // starting payment, showing a failure message.
                    if (err != 0 || charge == null) {
                        Toast.makeText(cxt, "支付失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(cxt, "支付失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Starts the payment UI; its outcome returns to onActivityResult with
                // Pingpp.REQUEST_CODE_PAYMENT and a pay_result extra.
                Pingpp.createPayment(AmbassadorPayAddressAct.this, charge);
            }
        });
    }

    /**
     * 监听软键盘开关
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The zero checks skip layouts that have no previous bottom. Example with keyHeight 640: a
        // bottom falling from 1920 to 1100 (a drop of 820) hides flBottom, rising back by 820
        // shows it again, and smaller changes leave it unchanged.
        if ((oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyHeight)) {
            flBottom.setVisibility(View.GONE);
        } else if ((oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyHeight)) {
            flBottom.setVisibility(View.VISIBLE);
        }
    }
}
