/*
 * Lets the user bind a phone number to the account, or change it when a number is already saved in
 * preferences. mView picks the mode: with no saved phone it hides the rows for the current number,
 * and at OK etPhoneOld.isShown() then routes to bind instead of change. Both code request buttons
 * and OK first pass phoneJudge, which checks the old number when its field is visible and then the
 * new number through isPhone. An accepted code request starts a countdown on a Handler that keeps
 * both request buttons disabled until recover. A successful bind or change saves the new phone and
 * goes back.
 */
package com.mz.beautysite.act;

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
import com.mz.beautysite.model.SaveInfo;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 绑定手机号码
 */
public class BindAct extends BaseAct {

    /**
     * Suffix read from resources in mModel and appended to the remaining seconds on tvAcquireCode
     * during the countdown.
     */
    private String timeHint;
    private String code;
    /**
     * Starts as the saved number from mView. watcherPhone and isPhone then overwrite it with the
     * trimmed etPhone text, and bind and change send it and save it.
     */
    private String phone;
    private String phoneOld;

    @InjectView(R.id.tvPhoneBind)
    TextView tvPhoneBind;

    @InjectView(R.id.etPhoneOld)
    EditText etPhoneOld;

    @InjectView(R.id.etPhone)
    EditText etPhone;

    @InjectView(R.id.etCode)
    EditText etCode;

    @InjectView(R.id.tvAcquireCode)
    TextView tvAcquireCode;

    @InjectView(R.id.btnOK)
    Button btnOk;

    @InjectView(R.id.tvCodePhone)
    TextView tvCodePhone;

    /** 清空按键 */
    @InjectView(R.id.ivClosePhone)
    MImageView ivClosePhone;
    @InjectView(R.id.ivClosePhoneOld)
    MImageView ivClosePhoneOld;
    @InjectView(R.id.ivCloseCode)
    MImageView ivCloseCode;

    @InjectView(R.id.llPhoneBind)
    LinearLayout llPhoneBind;
    @InjectView(R.id.llPhoneOld)
    LinearLayout llPhoneOld;

    /**
     * Created once, in the first sms() call; later calls reuse it, reset second and boolSign and
     * post the countdown again.
     */
    private Handler handler;
    /**
     * second counts ticks from 0 up to sum. With sum 60, the first tick shows 59, and the 60th
     * tick, about 60 seconds after the request, hands the label to recover.
     */
    private int second = 0;
    private int sum = 60;
    /**
     * True while a countdown runs: sms sets it, and the runnable and recover clear it.
     */
    private boolean boolSign = true;
    private Map<String, String> dataMyInfo;
    private boolean isBind = false;
    private boolean isFst = false;
    private boolean isPhoneVerify = false;

    /**
     * One countdown tick, run through handler on the thread that created it. The first tick
     * (second still 0) greys the label, and every tick raises second and shows sum minus second.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            if (boolSign) {
                if (second == 0) {
                    tvAcquireCode.setTextColor(ContextCompat.getColor(cxt, R.color.black_B3B3B3));
                }
                second++;
                int s = sum - second;
                tvAcquireCode.setText(s + timeHint);
            }

            // When second reaches sum, the text just set is replaced at once by recover, so the
            // label goes straight back to its normal text.
            if (second >= sum) {
                //计数停止
                boolSign = false;
                recover();
            }
            // Reposts itself only while the countdown runs. A new sms() call restarts the count by
            // resetting second and boolSign and posting again.
            if (boolSign) {
                handler.postDelayed(this, 1000);
            }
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
        mLayoutResID = R.layout.act_bind;
        // Read once here and reused on every tick.
        timeHint = getText(R.string.acquire_identifying_code_again).toString();
    }

    @Override
    protected void mView() {
        tvTitle.setText("绑定手机号码");
        // An empty saved phone means no number is bound yet. Later checks use etPhoneOld.isShown()
        // to choose between bind and change, and to choose the toast wording.
        phone = pre.getString("phone","");
        if (phone.equals("")){
            llPhoneBind.setVisibility(View.GONE);
            llPhoneOld.setVisibility(View.GONE);
            etPhone.setHint("输入手机号码");
        } else {
            // A saved number is only ever displayed masked.
            tvPhoneBind.setText(Utils.getMaskedPhone(phone));
        }
        llytBtnBack.setVisibility(View.VISIBLE);
        ivCloseCode.setClickCol(R.color.black_CECECE);
        ivClosePhone.setClickCol(R.color.black_CECECE);
        ivClosePhoneOld.setClickCol(R.color.black_CECECE);
    }

    @Override
    protected void mController() {
        // The watchers keep code, phone and phoneOld in step with their fields, and show each
        // clear button only while its field has text.
        etCode.addTextChangedListener(watcherCode);
        etPhone.addTextChangedListener(watcherPhone);
        etPhoneOld.addTextChangedListener(watcherPhoneOld);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        // handler is still null if no code was ever requested. Removing the pending tick keeps the
        // runnable from touching views after destruction.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    /**
     * Ends the countdown: it clears boolSign so no further tick reposts, re-enables both request
     * buttons and restores the label.
     */
    private void recover() {
        boolSign = false;
        tvCodePhone.setEnabled(true);
        tvAcquireCode.setEnabled(true);
        tvAcquireCode.setText(getString(R.string.acquire_identifying_code));
        tvAcquireCode.setTextColor(ContextCompat.getColor(cxt, R.color.pick));
    }

    private void sms(String type) {
        // Called only after the server accepts a code request. Resetting second and boolSign lets
        // each accepted request restart the count from the beginning.
        boolSign = true;
        second = 0;

        // type "1" comes from tvCodePhone and null from tvAcquireCode; only the toast differs
        // here.
        if (type!=null&&type.equals("1")) {
            Toast.makeText(cxt, "发送成功，请等待语音验证码", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(cxt, getString(R.string.identifying_code_send), Toast.LENGTH_SHORT).show();
        }
        // Removing pending callbacks first keeps a second request from starting a second loop.
        if (handler == null) {
            handler = new Handler();
        }
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);

        // Both request buttons stay disabled until recover runs, so no second request can start
        // while the count is running.
        tvAcquireCode.setEnabled(false);
        tvCodePhone.setEnabled(false);
    }

    /** 判断手机号码是否正确 */
    private boolean isPhone() {
        // Reads the trimmed new number into phone and accepts it only if it is non-empty and
        // Utils.isMobileNO passes. When the old-number field is visible, the toast asks for the
        // new number.
        boolean ok = false;
        phone = etPhone.getText().toString().trim();
        if (phone.length() == 0) {
            if (!etPhoneOld.isShown()) {
                Toast.makeText(cxt, "请输入手机号码", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(cxt, "请输入新手机号码", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!Utils.isMobileNO(phone)) {
                if (!etPhoneOld.isShown()) {
                    Toast.makeText(cxt, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(cxt, "请输入11位新手机号码", Toast.LENGTH_SHORT).show();
                }
            } else {
                ok = true;
            }
        }
        return ok;
    }

    /**
     * These watchers update their string on every edit. A clear button's setText("") therefore
     * also empties the string and hides the button.
     */
    private TextWatcher watcherPhone = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            phone = s.toString().trim();
            if (phone.length() > 0) {
                ivClosePhone.setVisibility(View.VISIBLE);
            } else {
                ivClosePhone.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
    };

    private TextWatcher watcherPhoneOld = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            phoneOld = s.toString().trim();
            if (phoneOld.length() > 0) {
                ivClosePhoneOld.setVisibility(View.VISIBLE);
            } else {
                ivClosePhoneOld.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
    };

    private TextWatcher watcherCode = new TextWatcher() {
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
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
    };

    @OnClick({R.id.ivCloseCode, R.id.ivClosePhone, R.id.ivClosePhoneOld, R.id.tvAcquireCode, R.id.btnOK, R.id.tvCodePhone})
    public void onClick(View view) {
        // A single handler serves all six clickable views, which it tells apart by id.
        switch (view.getId()) {
            case R.id.ivClosePhoneOld:
                etPhoneOld.setText("");
                ivClosePhoneOld.setVisibility(View.GONE);
                break;
            case R.id.ivClosePhone:
                etPhone.setText("");
                ivClosePhone.setVisibility(View.GONE);
                break;
            case R.id.ivCloseCode:
                etCode.setText("");
                ivCloseCode.setVisibility(View.GONE);
                break;
            case R.id.tvAcquireCode:
                // The numbers are validated before any request. The loading dialog is shown here
                // and again inside getLoginCode.
                if (phoneJudge()){
                    dialogLoading.show();
                    getLoginCode(null);
                }
                break;
            case R.id.tvCodePhone:
                if (phoneJudge()){
                    dialogLoading.show();
                    getLoginCode("1");
                }
                break;
            case R.id.btnOK:
                if (phoneJudge()){
                    // The code is re-read from the field here. An empty code returns before any
                    // request is sent.
                    code = etCode.getText().toString().trim();
                    if(code.equals("")){
                        Toast.makeText(cxt, getString(R.string.input_identifying_code), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (etPhoneOld.isShown()){
                        change();
                    } else {
                        bind();
                    }
                }
                break;
            default:
                break;
        }
    }

    private boolean phoneJudge() {
        boolean ok = false;
        // phone still holds the saved number unless the user has typed, so the old-number check
        // runs only when some number exists. An empty, visible old field stops here, before
        // isPhone runs.
        if (!phone.equals("")) {
            phoneOld = etPhoneOld.getText().toString().trim();
            if (phoneOld.equals("") && etPhoneOld.isShown()) {
                Toast.makeText(cxt, getString(R.string.toast_input_old_phone), Toast.LENGTH_SHORT).show();
                return ok;
            }
        }
        // isPhone overwrites phone with the new-number text and validates it.
        ok = isPhone();
        return ok;
    }

    private void bind(){
        dialogLoading.show();
        // Sends the new number and code. Only when OkHttpResult accepts the reply is the number
        // saved locally and the screen closed.
        HashMap<String, String> map = dataDown.getParams(pre);
        map.put("mobile", phone);
        map.put("code", code);

        dataDown.OkHttpPost(cxt, Url.bindMobile, map, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public3 public3 = new Gson().fromJson(result, Public3.class);
                if (OkHttpClientManager.OkHttpResult(cxt, public3.getErr(), public3.getErrMsg(), dialogLoading)) {
                    SaveData.saveMobile(pre,phone);
                    back();
                }
            }
        });
    }
    private void dataSave(){
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("nickName", pre.getString("nickname",""));
        hashMap.put("city", "" + pre.getString("cityId", "0"));
        hashMap.put("school", "" + pre.getString("schoolId", "0"));
        hashMap.put("headImg", pre.getString("headimgurl",""));
        hashMap.put("v", "1.0");

        dataDown.OkHttpPost(cxt, Url.infoUpdate, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                SaveInfo saveInfo = new Gson().fromJson(result, SaveInfo.class);
                if (OkHttpClientManager.OkHttpResult(cxt, saveInfo.getErr(), saveInfo.getErrMsg(), dialogLoading)) {
                    if (saveInfo.getErr() == 0) {
                        back();
                    }
                }
            }
        });
    }

    /** 更改手机号码 */
    private void change(){
        // Unlike bind, this reads both numbers straight from the fields. On success it saves
        // phone, which isPhone has just set to the new-number text.
        dialogLoading.show();
        String mobileOld = etPhoneOld.getText().toString().trim();
        String mobile = etPhone.getText().toString().trim();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("oldMobile", mobileOld);
        hashMap.put("newMobile", mobile);
        hashMap.put("code", code);

        dataDown.OkHttpPost(cxt, Url.changeMobile, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public3 public3 = new Gson().fromJson(result, Public3.class);
                if (OkHttpClientManager.OkHttpResult(cxt, public3.getErr(), public3.getErrMsg(), dialogLoading)) {
                    SaveData.saveMobile(pre,phone);
                    back();
                }
            }
        });
    }

    // 获取授权验证码
    private void getLoginCode(final String type) {
        // Requests a code for phone, adding the type key only when type is non-null. The countdown
        // starts only on an accepted reply; otherwise the loading dialog is closed.
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("mobile", phone);
        if (null!=type){
            hashMap.put("type", type);
        }
        dataDown.OkHttpPost(cxt, Url.loginCode, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                LoginCode loginCode = new Gson().fromJson(result, LoginCode.class);
                if (OkHttpClientManager.OkHttpResult(cxt, loginCode.getErr(), loginCode.getErrMsg(), dialogLoading)) {
                    sms(type);
                } else {
                    dialogLoading.close();
                }
            }
        });
    }
}
