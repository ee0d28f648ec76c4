/*
 * Lets a user set or change the account password by phone. It requests an SMS or voice
 * verification code and runs a 60-second resend countdown. It then posts the phone, code and
 * hashed password to the reset endpoint. Text watchers copy each input into phone, code and pwd,
 * and enable the confirm button only when all three look complete. A successful reset stores the
 * returned token and expiry, fetches and saves the user profile, sets RESULT_OK and calls back().
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.mz.beautysite.model.MobileLogin;
import com.mz.beautysite.model.UseInfo;
import com.mz.beautysite.utils.MD5;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MImageView;

import java.util.HashMap;
import java.util.Map;

public class PwdResetAct extends BaseAct {
    @InjectView(R.id.llytBtnBack)
    LinearLayout llytBtnBack;
    @InjectView(R.id.etPhone)
    EditText etPhone;
    @InjectView(R.id.etCode)
    EditText etCode;
    @InjectView(R.id.tvAcquireCode)
    TextView tvAcquireCode;
    @InjectView(R.id.btnLogin)
    Button btnLogin;
    @InjectView(R.id.tvCodePhone)
    TextView tvCodePhone;
    @InjectView(R.id.ivClosePhone)
    MImageView ivClosePhone;
    @InjectView(R.id.ivCloseCode)
    MImageView ivCloseCode;
    @InjectView(R.id.ivSee)
    ImageView ivSee;
    @InjectView(R.id.llPwd)
    LinearLayout llPwd;
    @InjectView(R.id.llCode)
    LinearLayout llCode;
    @InjectView(R.id.etPwd)
    EditText etPwd;
    @InjectView(R.id.llPhoneCode)
    LinearLayout llPhoneCode;
    @InjectView(R.id.fl)
    FrameLayout fl;
    @InjectView(R.id.llPhoneHint)
    LinearLayout llPhoneHint;
    @InjectView(R.id.tvPhone)
    TextView tvPhone;
    @InjectView(R.id.llEtPhone)
    LinearLayout llEtPhone;
    private final int login = 0, register = 1, loginPwd = 2;
    private String timeHint;
    /**
     * Ticks elapsed in the current countdown; sms resets it to 0 and the runnable compares it with
     * sum.
     */
    private int second = 0;//秒数
    private Handler handler;
    /**
     * Countdown length in one-second ticks; the runnable ends the countdown when second reaches
     * this value.
     */
    private int sum = 60;
    private boolean boolSign = true;//循环标识
    /**
     * phone is the number sent in every request: the stored number when phone_ is non-empty,
     * otherwise etPhone's text. phone_ is read from pre once in mModel.
     */
    private String phone = "", code = "", phone_, pwd = "";
    private boolean isBind = false;//是否手机号被绑定
    /**
     * Intent flag; when true the confirm button is relabelled with the sure string, otherwise it
     * keeps its layout text.
     */
    private boolean isSureBtn;
    /**
     * Countdown tick, posted every 1000 ms by sms and then by itself. The first tick greys the
     * resend label. Each tick increments second and shows timeHint with the seconds left: after
     * the first tick second = 1 and the label shows 59, after the 60th it shows 0. Once second
     * reaches sum, the tick stops reposting and recover restores the label.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (boolSign) {//循环控制
                if (second == 0) {
                    tvAcquireCode.setTextColor(ContextCompat.getColor(cxt, R.color.bdbdbd));
                    tvAcquireCode.setBackgroundResource(R.drawable.bg_gray);
                }
                second += 1;
                int s = sum - second;
                tvAcquireCode.setText(timeHint + "\n(" + s + ")");
            }
            if (second >= sum) {
                boolSign = false;
                recover();
                return;
            }
            // Reposting is what keeps the loop going; the return above and removeCallbacks are the
            // only ways it stops.
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * True while etPwd shows plain text; only the ivSee branch of onClick flips it.
     */
    boolean isShowPwd = false;
    private Map<String, String> dataMyInfo;

    @Override
    protected void mData() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_pwd_reset;
        timeHint = "重新获取验证码";
        i = getIntent();
        isSureBtn = i.getBooleanExtra("isSureBtn", false);
        // Empty when no phone was saved; mView, isPhone and onClickOk all branch on whether this
        // is empty.
        phone_ = pre.getString("phone", "");
    }

    @Override
    protected void mView() {
        tvTitle.setText("设置/修改密码");
        llytBtnBack.setVisibility(View.VISIBLE);
        ivClosePhone.setClickCol(R.color.black_CECECE);
        ivCloseCode.setClickCol(R.color.black_CECECE);
        if (isSureBtn) {//如果是修改密码，否者是设置密码
            btnLogin.setText(getString(R.string.sure));
        }
        if (!phone_.equals("")) {//如果本地有手机号
            phone = phone_;
            llPhoneHint.setVisibility(View.VISIBLE);
            // Masks the middle digits: an 11-digit value such as 12345678901 becomes 123****8901,
            // keeping the first three characters and everything from index 7 on.
            tvPhone.setText(phone_.substring(0, 3) + "****" + phone_.substring(7, phone_.length()));
        } else {
            llEtPhone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void mController() {
        etPhone.addTextChangedListener(watcherPhone);
        etCode.addTextChangedListener(watcherCode);
        etPwd.addTextChangedListener(watcherPwd);
        // Attached here regardless of input; after that, setBtnLogin removes or restores it as the
        // fields change.
        btnLogin.setOnClickListener(onClickOk);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and connects the @OnClick ids through
        // PwdResetAct$$ViewInjector.
        ButterKnife.inject(this);
    }

    /**
     * 恢复界面到组初转态
     */
    private void recover() {
        // Re-enables both request buttons that sms disabled and restores the label and colours, so
        // a new code can be requested.
        boolSign = false;
        tvCodePhone.setEnabled(true);
        tvAcquireCode.setEnabled(true);
        tvAcquireCode.setText(getString(R.string.acquire_identifying_code));
        tvAcquireCode.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
        tvAcquireCode.setBackgroundResource(R.drawable.bg_login_code);
    }

    /**
     * 接收验证码并处理
     *
     * @param type
     */
    private void sms(String type) {
        // Resets the countdown state before posting, so each successful request starts again from
        // 60.
        boolSign = true;
        second = 0;
        // "1" comes from the tvCodePhone voice request; null comes from the tvAcquireCode text
        // request.
        if (type != null && type.equals("1")) {//发送语音验证码
            Toast.makeText(cxt, "发送成功，请等待语音验证码", Toast.LENGTH_LONG).show();
        } else {//普通的验证码
            Toast.makeText(cxt, getString(R.string.identifying_code_send), Toast.LENGTH_SHORT).show();
        }
        if (handler == null) {
            handler = new Handler();
        }
        // Dropping any pending tick first keeps a single countdown loop, so a repeat request
        // doesn't make the timer advance twice per second.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);//开启循环
        // Both request buttons stay disabled until recover runs at the end of the countdown.
        tvCodePhone.setEnabled(false);
        tvAcquireCode.setEnabled(false);
    }

    /**
     * 手机号验证
     *
     * @return
     */
    private boolean isPhone() {
        // Returns true only for a non-empty number accepted by Utils.isMobileNO; each failure
        // shows its own toast.
        boolean b = false;
        // The input box is read only when no number was stored; otherwise phone keeps the value
        // set in mView.
        if (phone_.equals("")) {//如果是用户输入的手机号
            phone = etPhone.getText().toString().trim();
        }
        if (phone.length() == 0) {
            Toast.makeText(cxt, getString(R.string.toast_input_phone), Toast.LENGTH_SHORT).show();
        } else {
            if (!Utils.isMobileNO(phone)) {
                Toast.makeText(cxt, getString(R.string.toast_right_phone), Toast.LENGTH_SHORT).show();
            } else {
                b = true;
            }
        }
        return b;
    }

    /**
     * Handles the six ids bound by the injector; the confirm button goes through onClickOk
     * instead.
     */
    @OnClick({R.id.ivClosePhone, R.id.llytBtnBack, R.id.tvCodePhone, R.id.tvAcquireCode, R.id.ivCloseCode, R.id.ivSee})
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
                // A failed phone check has already shown a toast, and no request is sent.
                if (isPhone()) {
                    dialogLoading.show();
                    getLoginCode(null);
                }
                break;
            case R.id.tvCodePhone:
                if (isPhone()) {
                    dialogLoading.show();
                    getLoginCode("1");
                }
                break;
            case R.id.llytBtnBack://返回
                back();
                break;
            case R.id.ivSee:
                if (isShowPwd) {//密码可见
                    isShowPwd = false;
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivSee.setBackgroundResource(R.mipmap.see_no2);
                } else {
                    isShowPwd = true;
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivSee.setBackgroundResource(R.mipmap.see2);
                }
                // Puts the cursor back at the end of the text after the input type changes.
                etPwd.setSelection(etPwd.getText().toString().length());
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getLoginCode(final String type) {
        dialogLoading.show();
        // Starts from the shared parameters built from pre and adds the number. type is added only
        // for voice requests, so text requests omit it.
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("mobile", phone);
        if (type != null) {
            hashMap.put("type", type);
        }
        dataDown.OkHttpPost(cxt, Url.loginCode, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                LoginCode response = new Gson().fromJson(result, LoginCode.class);
                // The countdown starts only when OkHttpResult accepts the response's error fields;
                // otherwise the dialog is closed here.
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    sms(type);
                } else {
                    dialogLoading.close();
                }
            }
        });
    }

    /**
     * 重置密码
     */
    private void passwdReset() {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("mobile", phone);
        hashMap.put("code", code);
        // Only the MD5 hash of the trimmed password is put in the request.
        hashMap.put("passwd", MD5.toMD5(pwd));
        dataDown.OkHttpPost(cxt, Url.passwdReset, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                MobileLogin response = new Gson().fromJson(result, MobileLogin.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // A successful reset chains into saveToken, which in turn starts the profile
                    // request.
                    saveToken(response.getData().getToken(), response.getData().getExpire());
                }
            }
        });
    }

    /**
     * 保存token和过期时间
     *
     * @param token
     * @param expire
     */
    private void saveToken(String token, long expire) {
        // Expiry and token are written to pre before getUserInfo, which builds its parameters from
        // the same pre.
        SaveData.saveLoginExpiredTimesTamp(pre, expire);
        SaveData.saveLoginToken(pre, token);
        // Keeps the loading dialog up across the profile request; an exception from show is only
        // printed, and the request still goes out.
        try {
            if (!dialogLoading.isShowing()) {
                dialogLoading.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("v", "1.0");
        dataDown.OkHttpGet(cxt, Url.getUseInfo, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                UseInfo response = new Gson().fromJson(result, UseInfo.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    UseInfo.DataEntity data = response.getData();
                    SaveData.save(pre, data, cxt);
                    // The caller receives RESULT_OK with action "1" only after the profile has
                    // been saved.
                    setResult(RESULT_OK, new Intent().setAction("1"));
                    back();
                }
            }
        });
    }

    private TextWatcher watcherPhone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Updating phone on every keystroke keeps setBtnLogin's length check current; the
            // clear icon shows only while there is text.
            phone = s.toString().trim();
            setBtnLogin();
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
    private TextWatcher watcherCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same pattern for the code; setBtnLogin needs exactly four characters here.
            code = s.toString().trim();
            setBtnLogin();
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
    private TextWatcher watcherPwd = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // pwd only has to be non-empty to enable the button; the six-character minimum is
            // checked on click.
            pwd = s.toString().trim();
            setBtnLogin();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    //点击了确定按钮
    private View.OnClickListener onClickOk = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Re-reads every field instead of relying on the watcher copies. It then checks the
            // phone, a non-empty code and a password of at least 6 characters, in that order,
            // before calling passwdReset. Each failed check shows a toast and stops.
            pwd = etPwd.getText().toString().trim();
            code = etCode.getText().toString().trim();
            if (phone_.equals("")) {//如果是用户输入的手机号
                phone = etPhone.getText().toString().trim();
            }
            if (isPhone()) {//手机验证
                code = etCode.getText().toString().trim();
                if (code.equals("")) {
                    Toast.makeText(cxt, getString(R.string.input_identifying_code), Toast.LENGTH_SHORT).show();
                } else {
                    if (pwd.length() < 6) {//密码
                        Toast.makeText(cxt, "密码为6-15位数字或者字母", Toast.LENGTH_SHORT).show();
                    } else {
                        passwdReset();
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the pending tick so the runnable can't update views after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    //按钮的点击响应状态
    private void setBtnLogin() {
        // Looks active and accepts taps only when phone has exactly 11 characters, code exactly 4
        // and pwd at least one. For example, a 10-digit phone keeps the button grey. Removing the
        // listener, rather than disabling the view, is what blocks taps.
        if (phone.length() == 11 && code.length() == 4 && pwd.length() > 0) {
            btnLogin.setBackgroundResource(R.drawable.bg_btn_login_pick);
            btnLogin.setOnClickListener(onClickOk);
        } else {
            btnLogin.setBackgroundResource(R.drawable.bg_btn_login_gray);
            btnLogin.setOnClickListener(null);
        }
    }
}
