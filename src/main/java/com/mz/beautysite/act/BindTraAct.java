/*
 * Screen that binds a mobile number to the account: the user types a phone number, asks for an SMS
 * or a voice verification code, enters that code, and confirms. Both code requests and the final
 * confirm go through phoneJudge, which validates the input and copies it into the phone field that
 * the network calls send. A successful code request starts a 60-tick countdown driven by a Handler
 * and a Runnable that share second, sum and boolSign, and both request buttons stay disabled until
 * recover re-enables them. A successful bind stores the number, returns RESULT_OK to the caller
 * and closes the screen.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.LoginCode;
import com.mz.beautysite.model.Public3;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MImageView;

import java.util.HashMap;
import java.util.Map;

/** 绑定手机号 */
public class BindTraAct extends BaseAct {
    @InjectView(R.id.llHint)
    LinearLayout llHint;
    @InjectView(R.id.etPhone)
    EditText etPhone;
    @InjectView(R.id.ivClosePhone)
    MImageView ivClosePhone;
    @InjectView(R.id.etCode)
    EditText etCode;
    @InjectView(R.id.ivCloseCode)
    MImageView ivCloseCode;
    @InjectView(R.id.tvAcquireCode)
    TextView tvAcquireCode;
    @InjectView(R.id.llCode)
    LinearLayout llCode;
    @InjectView(R.id.tvCodePhone)
    TextView tvCodePhone;
    @InjectView(R.id.llPhoneCode)
    LinearLayout llPhoneCode;
    @InjectView(R.id.btnOK)
    Button btnOK;
    @InjectView(R.id.ivClose)
    MImageView ivClose;

    /**
     * Created lazily in sms, so it stays null until the first successful code request; onDestroy
     * checks for that.
     */
    private Handler handler;
    /**
     * second counts elapsed countdown ticks and sum is the countdown length; the label shows sum -
     * second.
     */
    private int second = 0;
    private int sum = 60;
    /**
     * True while the countdown label is updating; recover clears it.
     */
    private boolean boolSign = true;
    private boolean isBind = false;
    private boolean isFst = false;
    private boolean isPhoneVerify = false;
    private String timeHint;
    private String phone, code;
    private String phoneOld;
    private Map<String, String> dataMyInfo;

    /**
     * Trace: sms sets second to 0 and posts this after 1000 ms. On the first tick the label turns
     * grey, second becomes 1 and the text reads 59 plus timeHint. Each tick reposts itself one
     * second later until the tick where second reaches 60 and the label shows 0. At that point
     * recover restores the button and no further post is made.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (boolSign) {
                if (second == 0) {
                    tvAcquireCode.setTextColor(ContextCompat.getColor(cxt, R.color.black_B3B3B3));
                }
                second++;
                int s = sum - second;
                tvAcquireCode.setText(s + timeHint);
            }

            if (second >= sum) {
                boolSign = false;
                recover();
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void mData() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_bind_tra;
        // Read once here; this suffix is appended to the remaining seconds on every countdown
        // tick.
        timeHint = getText(R.string.acquire_identifying_code_again).toString();
    }

    @Override
    protected void mView() {
        ivCloseCode.setClickCol(R.color.black_CECECE);
        ivClosePhone.setClickCol(R.color.black_CECECE);
        ivClose.setClickCol(R.color.black_CECECE);
    }

    @Override
    protected void mController() {
        // The watchers keep phone and code in step with the input fields and toggle the clear
        // icons.
        etCode.addTextChangedListener(watcherCode);
        etPhone.addTextChangedListener(watcherPhone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks stops the countdown from touching views after destruction;
        // handler is still null if no code was ever sent.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    // 恢复
    private void recover() {
        // Ends the countdown state: both request buttons become clickable again, and the label
        // returns to its default text and colour.
        boolSign = false;
        tvCodePhone.setEnabled(true);
        tvAcquireCode.setEnabled(true);
        tvAcquireCode.setText(getString(R.string.acquire_identifying_code));
        tvAcquireCode.setTextColor(ContextCompat.getColor(cxt, R.color.pick));
    }

    // 发送成功
    private void sms(String type) {
        // Called only after the server accepts a code request. A type of "1" means a voice code
        // and gets the longer toast; any other value, including null, shows the SMS message.
        boolSign = true;
        second = 0;
        if (type != null && type.equals("1")) {
            Toast.makeText(cxt, "发送成功，请等待语音验证码", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(cxt, getString(R.string.identifying_code_send), Toast.LENGTH_SHORT).show();
        }
        if (handler == null) {
            handler = new Handler();
        }
        // Removing before posting keeps only one countdown chain alive if a new code is sent while
        // one is still pending.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
        // Both request buttons stay disabled until recover runs at the end of the countdown.
        tvAcquireCode.setEnabled(false);
        tvCodePhone.setEnabled(false);
    }

    // 判断是否是手机号
    private boolean isPhone() {
        // Side effect: stores the trimmed input in phone, which getLoginCode and bind send. Empty
        // input and input rejected by Utils.isMobileNO each show their own toast and return false.
        boolean flag = false;

        phone = etPhone.getText().toString().trim();
        if (phone.length() == 0) {
            Toast.makeText(cxt, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (!Utils.isMobileNO(phone)) {
            Toast.makeText(cxt, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    // 判断手机号
    private boolean phoneJudge() {
        return isPhone();
    }

    // 绑定
    private void bind() {
        dialogLoading.show();
        // Sends the phone captured by phoneJudge and the code read in onClick, on top of the base
        // params from dataDown.
        HashMap<String, String> params = dataDown.getParams(pre);
        params.put("mobile", phone);
        params.put("code", code);
        dataDown.OkHttpPost(cxt, Url.bindMobile, params, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String msg) {
                super.success(msg);
                Public3 p = new Gson().fromJson(msg, Public3.class);
                // The mobile is saved only when OkHttpResult accepts the err fields; the caller
                // then learns of success through RESULT_OK with action "1".
                if (OkHttpClientManager.OkHttpResult(cxt, p.getErr(), p.getErrMsg(), dialogLoading)) {
                    SaveData.saveMobile(pre, phone);
                    setResult(RESULT_OK, new Intent().setAction("1"));
                    back();
                }

            }
        });
    }

    // 获取验证码
    private void getLoginCode(final String type) {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("mobile", phone);
        // type is left out for an SMS code (null) and set to "1" for a voice code.
        if (type != null) {
            hashMap.put("type", type);
        }
        dataDown.OkHttpPost(cxt, Url.loginCode, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String msg) {
                super.success(msg);
                LoginCode loginCode = new Gson().fromJson(msg, LoginCode.class);
                if (OkHttpClientManager.OkHttpResult(cxt, loginCode.getErr(), loginCode.getErrMsg(), dialogLoading)) {
                    sms(type);
                } else {
                    // On a rejected request the loading dialog is closed here and no countdown
                    // starts.
                    dialogLoading.close();
                }
            }
        });
    }

    /****************************** 监听 ******************************/
    // 手机号
    private TextWatcher watcherPhone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The trimmed text is kept even when it is invalid; isPhone re-reads the field before
            // any request.
            phone = s.toString().trim();
            if (phone.length() > 0) {
                ivClosePhone.setVisibility(View.VISIBLE);
            } else {
                ivClosePhone.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    // 验证码
    private TextWatcher watcherCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            code = s.toString().trim();
            if (code.length() > 0) {
                ivCloseCode.setVisibility(View.VISIBLE);
            } else {
                ivCloseCode.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * One handler serves all six clickable views, which it tells apart by id; the injector's
     * debounced listeners call it.
     */
    @OnClick({R.id.ivClosePhone, R.id.ivCloseCode, R.id.tvAcquireCode, R.id.tvCodePhone, R.id.btnOK, R.id.ivClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClosePhone:
                etPhone.setText("");
                ivClosePhone.setVisibility(View.GONE);
                break;
            case R.id.ivCloseCode:
                etCode.setText("");
                ivCloseCode.setVisibility(View.GONE);
                break;
            case R.id.tvAcquireCode:
                // A failed phone check only shows a toast, and no request is sent.
                if (phoneJudge()) {
                    dialogLoading.show();
                    getLoginCode(null);

                }
                break;
            case R.id.tvCodePhone:
                if (phoneJudge()) {
                    dialogLoading.show();
                    getLoginCode("1");
                }
                break;
            case R.id.btnOK:
                if (phoneJudge()) {
                    // The code is re-read from the field rather than taken from the watcher's
                    // copy. An empty code shows a toast and blocks bind.
                    code = etCode.getText().toString().trim();
                    if (code.equals("")) {
                        Toast.makeText(cxt, getString(R.string.input_identifying_code), Toast.LENGTH_SHORT).show();
                    } else {
                        bind();
                    }
                }
                break;
            case R.id.ivClose:
                back();
                break;

        }
    }
}
