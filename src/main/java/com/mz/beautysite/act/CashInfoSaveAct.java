/*
 * Screen where the user sets the account used for cash withdrawal: real name, ID card number,
 * Alipay account, and a six-character password entered twice. onClick checks the inputs in a fixed
 * order and stops at the first failure with a toast; only when all checks pass does
 * setCashInfoSave post them. When the reply is accepted, the data the server sends back is stored
 * locally and TakeMoneyAct is opened.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.CashInfoSave;
import com.mz.beautysite.utils.IDCard;
import com.mz.beautysite.utils.MD5;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Utils;

import java.util.HashMap;

/** 设置提现账号 */
public class CashInfoSaveAct extends BaseAct {
    @InjectView(R.id.etName)
    EditText etName;
    @InjectView(R.id.etIdentityCard)
    EditText etIdentityCard;
    @InjectView(R.id.etAlipay)
    EditText etAlipay;
    @InjectView(R.id.etPassword)
    EditText etPassword;
    @InjectView(R.id.etRePassword)
    EditText etRePassword;
    @InjectView(R.id.btnOk)
    Button btnOk;

    /**
     * Raw, untrimmed copies of the five inputs, refreshed on every confirm tap.
     */
    private String name, num, pay, ps, reps;
    private String validate;

    @Override
    protected void mData() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_cash_info_save;
    }

    @Override
    protected void mView() {
        // tvTitle and llytBtnBack belong to the base activity; this screen shows a title and the
        // back button.
        tvTitle.setText("设置提现账号");
        llytBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void mController() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick(R.id.btnOk)
    public void onClick() {
        name = etName.getText().toString();
        num = etIdentityCard.getText().toString();
        pay = etAlipay.getText().toString();
        ps = etPassword.getText().toString();
        reps = etRePassword.getText().toString();
        // An empty result means the number is accepted and any other string is shown as the error.
        // It is computed before the emptiness checks, so it also runs on empty input.
        validate = IDCard.IDCardValidate(num);
        if (name.equals("")) {
            Toast.makeText(cxt, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else if (num.equals("")) {
            Toast.makeText(cxt, "请输入身份证号码", Toast.LENGTH_SHORT).show();
        } else if (!validate.equals("")) {
            Toast.makeText(cxt, validate, Toast.LENGTH_SHORT).show();
        } else if (pay.equals("")) {
            Toast.makeText(cxt, "请输入支付宝账号", Toast.LENGTH_SHORT).show();
        } else if (ps.equals("") || ps.length() != 6) {
            Toast.makeText(cxt, "请输入6位数字密码", Toast.LENGTH_SHORT).show();
        } else if (reps.equals("") || reps.length() != 6) {
            Toast.makeText(cxt, "请输入确认6位数字密码", Toast.LENGTH_SHORT).show();
        } else if (!reps.equals(ps)) {
            Toast.makeText(cxt, "两次密码不同，请重新输入", Toast.LENGTH_SHORT).show();
        } else {
            setCashInfoSave();
        }
    }

    // 设置提现账号
    private void setCashInfoSave() {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("name", name);
        hashMap.put("idcard", num);
        hashMap.put("alipay", pay);
        // The password is sent as its MD5 hash. The repeated entry is never sent; it serves only
        // the local match check.
        hashMap.put("passwd", MD5.toMD5(ps));
        dataDown.OkHttpPost(cxt, Url.cashInfoSave, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String msg) {
                super.success(msg);
                CashInfoSave cashInfoSave = new Gson().fromJson(msg, CashInfoSave.class);
                if (OkHttpClientManager.OkHttpResult(cxt, cashInfoSave.getErr(), cashInfoSave.getErrMsg(), dialogLoading)) {
                    if (OkHttpClientManager.OkHttpResult(cxt, cashInfoSave.getErr(), cashInfoSave.getErrMsg(), dialogLoading)) {
                        CashInfoSave.DataEntity d = cashInfoSave.getData();
                        // Stores the values returned by the server rather than the typed ones,
                        // then opens TakeMoneyAct.
                        SaveData.saveCashInfo(pre, d.getName(), d.getAlipay(), d.getPasswd(), d.getIdcard());
                        Utils.toAct(CashInfoSaveAct.this, TakeMoneyAct.class, null);
                    }
                }

            }
        });
    }
}
