/*
 * Runs the withdrawal screen, which shows the stored account, reads an amount and takes a
 * six-digit password from a security password widget. The widget reports each change through the
 * listener callbacks into pwd, and pressing btnOk checks price and pwd before setTaskMoney posts
 * them. On a successful response the granted amount is shown in a toast and both inputs are
 * cleared for the next request. The header action opens TakeMoneyListAct, and the last hint line
 * carries a clickable span that opens the phone dialer.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.mz.beautysite.model.TakeMoney;
import com.mz.beautysite.utils.MD5;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.SecurityPasswordEditText;

import java.util.HashMap;

/**
 * 提现
 */
public class TakeMoneyAct extends BaseAct implements SecurityPasswordEditText.SecurityEditCompleListener {

    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;
    @InjectView(R.id.tvName)
    TextView tvName;
    @InjectView(R.id.etPrice)
    EditText etPrice;
    @InjectView(R.id.btnOk)
    Button btnOk;
    @InjectView(R.id.tvMobile)
    TextView tvMobile;
    @InjectView(R.id.sPasswordET)
    SecurityPasswordEditText sPasswordET;
    /**
     * price is read from etPrice only when btnOk is pressed. pwd is null until the password widget
     * first calls back, and after that it holds whatever the widget currently contains.
     */
    private String price,pwd;

    @Override
    protected void mData() {
    }

    @Override
    protected void mAnim() {
    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_take_money;
    }

    @Override
    protected void mView() {
        tvTitle.setText("申请提现");
        llytBtnBack.setVisibility(LinearLayout.VISIBLE);
        Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, "提现\n记录");
        tvActionTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The stored name is followed by the stored account in parentheses, and a missing key
        // gives an empty string, so with neither key saved the text is just "()".
        tvName.setText(pre.getString("cashInfoName", "")
                + "(" + pre.getString("cashInfoAlipay", "") + ")");
        // The span below starts at index 18, where the digits begin in this string, so changing
        // the wording before the number means moving that offset too.
        String s = "5、忘记账号或密码请联系示例商城客服400-1234-567";
        SpannableString spannableString = new SpannableString(s);
        //设置部分文字超链接
        spannableString.setSpan(new ClickableSpan() {
            //设置超链接的下划线
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(cxt, R.color.pick));      //设置文字颜色
                ds.setUnderlineText(true);      //设置下划线
            }

            @Override
            public void onClick(View widget) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call
                // itself. The number is given without the separators shown in the text.
                Uri uri = Uri.parse("tel:" + "4001234567");
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);
            }
        }, 18, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMobile.setText(spannableString);
        //代码中含有超链接，必须设置TextView的MovementMethod类型
        tvMobile.setHighlightColor(Color.TRANSPARENT);  //设置点击后的颜色为透明
        //开始响应点击事件
        tvMobile.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected void mController() {
        // Registering here is what fills pwd, and without it the password check in onClick(View)
        // would always fail.
        sPasswordET.setSecurityEditCompleListener(this);
    }

    @Optional
    @OnClick({R.id.tvActionTxt})
    public void onClick() {
        Utils.toAct(cxt, TakeMoneyListAct.class,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs only after super.onCreate has returned, because ButterKnife looks the
        // views up in the activity and they must already exist.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.btnOk)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                price = etPrice.getText().toString();
                // Checks run in order, so an empty amount is reported before the password. For
                // example, an amount of "50" with five password digits shows the 6-digit prompt.
                // The amount is not checked to be numeric here.
                if(price.equals("")){
                    Toast.makeText(cxt,"请输入金额",Toast.LENGTH_SHORT).show();
                }else if(pwd == null||pwd.equals("")||pwd.length()!=6){
                    Toast.makeText(cxt,"请输入6位密码",Toast.LENGTH_SHORT).show();
                }else {
                    setTaskMoney();
                }
                break;

            default:
                break;
        }

    }

    /**
     * 申请提现
     */
    private void setTaskMoney() {
        // The loading dialog is shown before the request, and the same dialog is handed to
        // OkHttpPost and HttpCallback.
        dialogLoading.show();
        // The shared parameters built from preferences are the base of the map, and price and
        // passwd are added to them.
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("price",price);
        // Only the MD5 digest of the password goes into the request map, never the raw digits.
        hashMap.put("passwd", MD5.toMD5(pwd));
        dataDown.OkHttpPost(cxt, Url.takeMoney, hashMap, dialogLoading,
                new HttpCallback(this,dialogLoading,true) {
                    @Override
                    public void success(String result) {
                        super.success(result);
                        TakeMoney entity = new Gson().fromJson(result, TakeMoney.class);
                        // The message, the price shown and the clearing of the inputs happen only
                        // when OkHttpResult accepts the err and errMsg of the response.
                        if (OkHttpClientManager.OkHttpResult(cxt, entity.getErr(), entity.getErrMsg(),
                                dialogLoading)) {
                            Toast.makeText(cxt,"申请"+entity.getData().getPrice()+"元提现成功",Toast.LENGTH_LONG).show();
                            // Clearing both inputs means a second withdrawal needs the amount and
                            // the password entered again.
                            etPrice.setText("");
                            sPasswordET.clearSecurityEdit();

                        }
                    }
                });
    }

    @Override
    public void onNumCompleted(String num) {
        pwd = num;
    }

    @Override
    public void onNumChange(String num) {
        pwd = num;
    }
}
