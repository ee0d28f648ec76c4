/*
 * Runs the login screen in three modes held in `type`: SMS-code login, registration (the same code
 * flow with different labels) and password login, plus third-party login through the UMeng share
 * SDK. Text watchers keep phone, code and pwd current and call setBtnLogin, which enables the
 * login button and picks its click handler only when the lengths fit the mode. Each request posts
 * through dataDown, parses the reply with Gson and, on success, stores token and expiry in pre,
 * then fetches user info and leaves the screen. Third-party login runs mHandler, then loginThird,
 * the two auth listeners and dataSave before joining the same saveToken path.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.mz.beautysite.model.ThirdLogin;
import com.mz.beautysite.model.UseInfo;
import com.mz.beautysite.utils.MD5;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.PushInit;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.UMengStatistics;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;
import com.mz.beautysite.widgets.MImageView;
import com.umeng.analytics.social.UMSocialService;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LoginAct extends BaseAct {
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
    @InjectView(R.id.ivBtnWeixin)
    MImageView ivBtnWeixin;
    @InjectView(R.id.ivBtnQQ)
    MImageView ivBtnQQ;
    @InjectView(R.id.ivBtnXinLang)
    MImageView ivBtnXinLang;
    @InjectView(R.id.tvRegister)
    TextView tvRegister;
    @InjectView(R.id.tvPwdLogin)
    TextView tvPwdLogin;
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
    @InjectView(R.id.ivBg)
    ImageView ivBg;
    /**
     * Values for `type`; login and register both use the phone-plus-code form, while loginPwd
     * swaps in the password row.
     */
    private final int login = 0;
    private final int register = 1;
    private final int loginPwd = 2;
    private int type = login;
    /**
     * second counts the ticks already run and sum is the length of the countdown, so sum minus
     * second is the number shown on the code button.
     */
    private int second = 0;
    private int sum = 60;
    /**
     * Gates the tick update in runnable; set true by sms when a countdown starts and false by
     * recover when it ends.
     */
    private boolean boolSign = true;
    private String phone = "";
    private String code = "";
    private String pwd = "";
    /**
     * Set in mModel and shown above the remaining seconds while the countdown runs.
     */
    private String timeHint;
    private boolean isBind = false;
    /**
     * Read from the launching intent; getUserInfo uses it to choose between opening MainAct and
     * returning a result to the caller.
     */
    private boolean isFst = false;
    private UMSocialService mController;
    /**
     * Set together with typeLogin in mHandler; typeShare selects the SDK platform, while typeLogin
     * selects which profile keys are read and is sent as "source" by dataSave.
     */
    private SHARE_MEDIA typeShare = SHARE_MEDIA.WEIXIN;
    private int typeLogin;
    private Map<String, String> dataMyInfo;
    // Countdown of the verification code button, ticks once per second
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: sms sets second to 0 and posts this after one second. The first tick grays
            // the button, makes second 1 and shows 59. The sixtieth tick makes second 60 and shows
            // 0, then the check below calls recover instead of posting again.
            if (boolSign) {
                if (second == 0) {
                    tvAcquireCode.setTextColor(ContextCompat.getColor(cxt, R.color.bdbdbd));
                    tvAcquireCode.setBackgroundResource(R.drawable.bg_login_code_gray);
                }
                second++;
                int s = sum - second;
                tvAcquireCode.setText(timeHint + '\n' + "(" + s + ")");
            }
            if (second >= sum) {
                boolSign = false;
                recover();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };
    private Handler handler;
    private UMShareAPI mShareAPI;
    String thirdToken;
    String name;
    String sex;
    String headImg;
    boolean isShowPwd = false;
    /**
     * First step of third-party login: receives the SDK's authorization result and then asks the
     * same platform for the user's profile.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dataMyInfo = data;
            // WeChat supplies the account id under "unionid", while the other platforms supply it
            // under "uid"; that id becomes the token sent by dataSave.
            if (typeShare == SHARE_MEDIA.WEIXIN) {
                thirdToken = dataMyInfo.get("unionid");
            } else {
                thirdToken = dataMyInfo.get("uid");
            }
            // Any exception from showing the dialog is swallowed, so the profile request below is
            // still made.
            try {
                if (!dialogLoading.isShowing()) {
                    dialogLoading.show();
                }
            } catch (Exception e) {
            }
            mShareAPI.getPlatformInfo(LoginAct.this, typeShare, umPlatformInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showErr(getString(R.string.authorize_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showErr(getString(R.string.authorize_cancel));
        }
    };
    /**
     * Second step of third-party login: reads the name, avatar and sex from the profile map, whose
     * key names differ for each platform, then calls dataSave.
     */
    private UMAuthListener umPlatformInfoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (!dialogLoading.isShowing()) {
                dialogLoading.show();
            }
            String errCode = data.get("errcode");
            // A profile reply carrying errcode "-1" counts as failed authorization, even though
            // the SDK reported completion.
            if (errCode != null && errCode.equals("-1")) {
                showErr(getString(R.string.authorize_fail));
            } else {
                // typeLogin 0 is WeChat, where "sex" equal to "1" maps to "1" and anything else to
                // "2"; a missing key throws on equals and falls back to "2".
                if (typeLogin == 0) {
                    name = data.get("nickname");
                    headImg = data.get("headimgurl");
                    try {
                        sex = data.get("sex").equals("1") ? "1" : "2";
                    } catch (Exception e) {
                        sex = "2";
                    }
                } else if (typeLogin == 2) {
                    name = data.get("screen_name");
                    headImg = data.get("profile_image_url");
                    try {
                        sex = data.get("gender").equals("男") ? "1" : "2";
                    } catch (Exception e) {
                        sex = "2";
                    }
                } else if (typeLogin == 1) {
                    try {
                        name = data.get("screen_name");
                        headImg = data.get("profile_image_url");
                        try {
                            sex = data.get("gender").equals("m") ? "1" : "2";
                        } catch (Exception e) {
                            sex = "2";
                        }
                    } catch (Exception e) {
                    }
                }
                dataMyInfo = data;
                // Re-enables the three platform buttons that loginThird disabled, before the
                // server request starts.
                setClick(true);
                dataSave();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showErr(getString(R.string.authorize_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showErr(getString(R.string.authorize_cancel));
        }
    };
    /**
     * Maps the tapped platform to its settings; note that message 1 is QQ with typeLogin 2, and
     * message 2 is Sina with typeLogin 1.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    typeShare = SHARE_MEDIA.WEIXIN;
                    typeLogin = 0;
                    loginThird();
                    break;
                case 1:
                    typeLogin = 2;
                    typeShare = SHARE_MEDIA.QQ;
                    loginThird();
                    break;
                case 2:
                    typeLogin = 1;
                    typeShare = SHARE_MEDIA.SINA;
                    loginThird();
                    break;
            }
        }
    };
    /**
     * The login button's first handler. It re-reads all three fields and checks the phone first.
     * In password mode it sends passwdLogin only when the password has at least 6 characters. In
     * the code modes it only warns about an empty code, because the code request itself is sent by
     * the listener that setBtnLogin installs.
     */
    private View.OnClickListener onClickOk = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pwd = etPwd.getText().toString().trim();
            code = etCode.getText().toString().trim();
            phone = etPhone.getText().toString().trim();
            if (isPhone()) {
                UMengStatistics.setUmengStatistics(cxt, UMengStatistics.login);
                if (type == loginPwd) {
                    if (pwd.length() < 6) {
                        Toast.makeText(cxt, "密码为6-15位数字或者字母", Toast.LENGTH_SHORT).show();
                    } else {
                        passwdLogin();
                    }
                } else {
                    code = etCode.getText().toString().trim();
                    if (code.equals("")) {
                        Toast.makeText(cxt, getString(R.string.input_identifying_code), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };
    /**
     * Keeps phone current on every edit, re-evaluates the login button and shows the clear icon
     * only while the field holds text.
     */
    private TextWatcher watcherPhone = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            phone = s.toString().trim();
            setBtnLogin();
            if (phone.length() > 0) {
                ivClosePhone.setVisibility(View.VISIBLE);
            } else {
                ivClosePhone.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Same pattern as watcherPhone for the code field and its clear icon.
     */
    private TextWatcher watcherCode = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            code = s.toString().trim();
            setBtnLogin();
            if (code.length() > 0) {
                ivCloseCode.setVisibility(View.VISIBLE);
            } else {
                ivCloseCode.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Updates pwd and re-evaluates the login button; the password row has no clear icon to toggle.
     */
    private TextWatcher watcherPwd = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            pwd = s.toString().trim();
            setBtnLogin();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Nothing to load or animate on this screen, so these BaseAct hooks stay empty.
     */
    @Override
    protected void mData() {
    }

    @Override
    protected void mAnim() {
    }

    /**
     * Supplies the page name and layout id that BaseAct uses, and reads the isFst flag before the
     * views are set up.
     */
    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_login2;
        timeHint = "重新获取验证码";
        i = getIntent();
        isFst = i.getBooleanExtra("isFst", false);
    }

    /**
     * Gives the tappable image buttons their pressed colour and loads the background picture.
     */
    @Override
    protected void mView() {
        ivBtnWeixin.setClickCol(R.color.black_CECECE);
        ivBtnQQ.setClickCol(R.color.black_CECECE);
        ivBtnXinLang.setClickCol(R.color.black_CECECE);
        ivClosePhone.setClickCol(R.color.black_CECECE);
        ivCloseCode.setClickCol(R.color.black_CECECE);
        Utils.setPic(cxt,R.mipmap.login_bg,ivBg);
    }

    /**
     * Watchers are attached here so that any later edit, including the programmatic clears in
     * onClick and onBackPressed, re-runs setBtnLogin.
     */
    @Override
    protected void mController() {
        etPhone.addTextChangedListener(watcherPhone);
        etCode.addTextChangedListener(watcherCode);
        etPwd.addTextChangedListener(watcherPwd);
        btnLogin.setOnClickListener(onClickOk);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Ends a countdown: re-enables both code buttons and restores the pink label and background.
     * runnable calls it once second reaches sum.
     */
    private void recover() {
        boolSign = false;
        tvCodePhone.setClickable(true);
        tvAcquireCode.setEnabled(true);
        tvAcquireCode.setText(getString(R.string.acquire_identifying_code));
        tvAcquireCode.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
        tvAcquireCode.setBackgroundResource(R.drawable.bg_login_code);
    }

    /**
     * Called after the server accepts a code request; type "1" means a voice code and gets its own
     * longer toast.
     */
    private void sms(String type) {
        if (dialogLoading.isShowing()) {
            dialogLoading.close();
        }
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
        // Removing pending ticks before posting keeps a second request from running two countdowns
        // on the same handler, which would make the number drop twice per second.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
        // Both code buttons stay disabled until recover, so no new code can be requested during
        // the 60 seconds.
        tvCodePhone.setClickable(false);
        tvAcquireCode.setEnabled(false);
    }

    /**
     * Reads the phone field itself, so it is correct even if phone is stale, and shows a toast
     * naming which check failed: empty, or rejected by Utils.isMobileNO.
     */
    private boolean isPhone() {
        boolean s = false;
        phone = etPhone.getText().toString().trim();
        if (phone.length() == 0) {
            Toast.makeText(cxt, getString(R.string.toast_input_phone), Toast.LENGTH_SHORT).show();
        } else if (!Utils.isMobileNO(phone)) {
            Toast.makeText(cxt, getString(R.string.toast_right_phone), Toast.LENGTH_SHORT).show();
        } else {
            s = true;
        }
        return s;
    }

    @OnClick({R.id.ivBtnXinLang, R.id.ivBtnQQ, R.id.ivBtnWeixin, R.id.llytBtnBack, R.id.tvAcquireCode, R.id.tvRegister, R.id.tvPwdLogin, R.id.tvCodePhone, R.id.ivClosePhone, R.id.ivCloseCode, R.id.ivSee})
    public void onClick(View view) {
        // Shared handler for every view bound with a click in LoginAct$$ViewInjector.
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
                // getLoginCode(null) requests an SMS code; the tvCodePhone case passes "1" to
                // request a voice code instead.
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
            case R.id.llytBtnBack:
                back();
                break;
            // Third-party buttons post a message to mHandler instead of starting login here; the
            // number selects the platform.
            case R.id.ivBtnWeixin:
                mHandler.sendEmptyMessage(0);
                break;
            case R.id.ivSee:
                // Toggles between hidden and visible password input and swaps the eye icon to
                // match.
                if (isShowPwd) {
                    isShowPwd = false;
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ivSee.setBackgroundResource(R.mipmap.see_no);
                } else {
                    isShowPwd = true;
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ivSee.setBackgroundResource(R.mipmap.see);
                }
                // Puts the cursor back at the end of the text after the input type changes.
                etPwd.setSelection(etPwd.getText().toString().length());
                break;
            // Switches to registration. Clearing phone and code also greys the login button
            // through the watchers. Coming from password mode, it first restores the code row and
            // hides the password row.
            case R.id.tvRegister:
                etPhone.setText("");
                etCode.setText("");
                if (type == loginPwd) {
                    llPwd.setVisibility(View.GONE);
                    llCode.setVisibility(View.VISIBLE);
                    llPhoneCode.setVisibility(View.VISIBLE);
                }
                type = register;
                btnLogin.setText("完成");
                tvTitle.setText(getString(R.string.register));
                tvRegister.setVisibility(View.INVISIBLE);
                tvPwdLogin.setVisibility(View.INVISIBLE);
                break;
            case R.id.tvPwdLogin:
                etPhone.setText("");
                etPwd.setText("");
                // In password mode this label reads as "forgot password" and opens PwdResetAct;
                // otherwise it switches the screen into password mode and relabels itself.
                if (type == loginPwd) {
                    Intent intent = new Intent();
                    intent.setClass(cxt, PwdResetAct.class);
                    startActivityForResult(intent,0);
                    Utils.overridePendingFadeEnter(cxt);
                } else {
                    type = loginPwd;
                    btnLogin.setText("登录");
                    llCode.setVisibility(View.GONE);
                    llPwd.setVisibility(View.VISIBLE);
                    tvPwdLogin.setText("忘记密码?");
                    tvTitle.setText(getString(R.string.login_pwd));
                    llPhoneCode.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.ivBtnQQ:
                mHandler.sendEmptyMessage(1);
                break;
            case R.id.ivBtnXinLang:
                mHandler.sendEmptyMessage(2);
                break;
        }
    }

    /**
     * Posts the phone to the code endpoint, adding "type" only for voice codes. Only a reply
     * accepted by OkHttpResult starts the countdown through sms; any other reply just closes the
     * dialog.
     */
    private void getLoginCode(final String type) {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("mobile", phone);
        if (type != null) {
            hashMap.put("type", type);
        }
        dataDown.OkHttpPost(cxt, Url.loginCode, hashMap, dialogLoading, new HttpCallback(this, dialogLoading,true) {
            @Override
            public void success(String result) {
                super.success(result);
                LoginCode response = new Gson().fromJson(result, LoginCode.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    sms(type);
                } else {
                    dialogLoading.close();
                }

            }
        });
    }

    /**
     * Sends the phone and code for both login and registration; only the statistics event differs
     * by mode.
     */
    private void login() {
        if (type == register) {
            UMengStatistics.setUmengStatistics(cxt, UMengStatistics.register);
        } else if (type == login) {
            UMengStatistics.setUmengStatistics(cxt, UMengStatistics.login);
        }
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("mobile", phone);
        hashMap.put("code", code);
        dataDown.OkHttpPost(cxt, Url.mobileLogin, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                MobileLogin response = new Gson().fromJson(result, MobileLogin.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    MobileLogin.DataEntity dataEntity = response.getData();
                    // A new account saves its token and expiry, then goes to BaseInfoAct and
                    // finishes without fetching user info; an existing account goes through
                    // saveToken.
                    if (dataEntity.isNew()) {
                        dialogLoading.dismiss();
                        SaveData.saveLoginExpiredTimesTamp(pre,dataEntity.getExpire());
                        SaveData.saveLoginToken(pre, dataEntity.getToken());
                        Utils.toAct(cxt, BaseInfoAct.class, null);
                        finish();
                    } else {
                        saveToken(dataEntity.getToken(), response.getData().getExpire());
                    }
                }

            }
        });
    }

    /**
     * Disables the three platform buttons so a second tap cannot start a parallel auth; showErr or
     * a completed profile read turns them back on.
     */
    private void loginThird() {
        UMengStatistics.setUmengStatistics(cxt, UMengStatistics.thirdLogin);
        setClick(false);
        dialogLoading.show();
        // The SDK instance is kept in a field so onActivityResult can hand it the result of the
        // platform's auth screen.
        mShareAPI = UMShareAPI.get(this);
        DialogLoading d = DialogLoading.createDialog(cxt, this);
        Config.dialog = d;
        mShareAPI.doOauthVerify(this, typeShare, umAuthListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mShareAPI is null until the first third-party login, so results from other screens, such
        // as PwdResetAct, are only passed up.
        if (mShareAPI != null) {
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shared failure path for both auth steps: closes the dialog, ignoring any error from doing
     * so, re-enables the platform buttons and shows the message.
     */
    private void showErr(String info) {
        try {
            dialogLoading.close();
        } catch (Exception e) {
        }
        setClick(true);
        Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
    }

    private void setClick(boolean isClickable) {
        ivBtnWeixin.setClickable(isClickable);
        ivBtnQQ.setClickable(isClickable);
        ivBtnXinLang.setClickable(isClickable);
    }

    /**
     * Common end of every successful login: stores expiry and token in pre, then starts the
     * user-info request and push setup.
     */
    private void saveToken(String token,long expire) {
        SaveData.saveLoginExpiredTimesTamp(pre, expire);
        SaveData.saveLoginToken(pre, token);
        getUserInfo();
        new PushInit().pushInit(dataDown,pre,cxt,dialogLoading,this);
    }

    /**
     * Sends the profile gathered by umPlatformInfoListener; "source" is typeLogin, so 0 is WeChat,
     * 1 is Sina and 2 is QQ.
     */
    private void dataSave() {
        if(!dialogLoading.isShowing()) {
            dialogLoading.show();
        }
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("sex", sex);
        hashMap.put("nickName", name);
        hashMap.put("headImg", headImg);
        hashMap.put("token", thirdToken);
        hashMap.put("source", "" + typeLogin);
        hashMap.put("uuid", "" + Utils.getUDID(cxt));
        hashMap.put("v", "1.0");
        dataDown.OkHttpPost(cxt, Url.thirdLogin, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                ThirdLogin response = new Gson().fromJson(result, ThirdLogin.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    // The token falls back to the empty string if reading it throws.
                    String token = "";
                    try {
                        token = response.getData().getToken();
                    } catch (Exception e) {
                    }
                    saveToken(token, response.getData().getExpire());
                }
            }
        });
    }

    /**
     * Fetches the profile of the account just logged in and saves it to pre. When isFst is set, it
     * opens MainAct and finishes; otherwise it returns RESULT_OK with action "1" to the caller.
     */
    private void getUserInfo() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("v", "1.0");
        dataDown.OkHttpGet(cxt, Url.getUseInfo, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, false) {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                dialogLoading.dismiss();
            }

            @Override
            public void success(String result) {
                super.success(result);
                UseInfo response = new Gson().fromJson(result, UseInfo.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    UseInfo.DataEntity entity = response.getData();
                    SaveData.save(pre, entity, cxt);
                    if (isFst) {
                        Utils.toAct(cxt, MainAct.class, null);
                        finish();
                    } else {
                        setResult(RESULT_OK, new Intent().setAction("1"));
                        back();
                    }
                }
                // Dismisses the dialog whether or not OkHttpResult accepted the reply; onError
                // dismisses it too.
                dialogLoading.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending countdown tick so runnable does not touch this activity's views after
        // it is destroyed.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        pre.edit().putBoolean("isExit", false).commit();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (dialogLoading != null && dialogLoading.isShowing()) {
            dialogLoading.close();
            setClick(true);
        }
    }

    /**
     * Sends the phone and the MD5 of the password, and on success continues through saveToken.
     */
    private void passwdLogin() {
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("mobile", phone);
        hashMap.put("passwd", MD5.toMD5(pwd));
        dataDown.OkHttpPost(cxt, Url.passwdLogin, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                MobileLogin response = new Gson().fromJson(result, MobileLogin.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                    saveToken(response.getData().getToken(), response.getData().getExpire());
                }

            }
        });
    }

    /**
     * Decides whether the login button is active. Password mode needs an 11-character phone and at
     * least 6 password characters; the code modes need an 11-character phone and exactly a
     * 4-character code. With 11 and 4 the button turns pink, but with a 3-character code it is
     * greyed and has no listener.
     */
    private void setBtnLogin() {
        if (type == loginPwd) {
            if (phone.length() == 11 && pwd.length() > 5) {
                btnLogin.setBackgroundResource(R.drawable.bg_btn_login_pick);
                btnLogin.setOnClickListener(onClickOk);
            } else {
                revertLoginBtn();
            }
        } else {
            if (phone.length() == 11 && code.length() == 4) {
                btnLogin.setBackgroundResource(R.drawable.bg_btn_login_pick);
                // In the code modes the button gets a fresh listener that re-reads both fields and
                // calls login, replacing onClickOk.
                btnLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        code = etCode.getText().toString().trim();
                        phone = etPhone.getText().toString().trim();
                        login();
                    }
                });
            } else {
                revertLoginBtn();
            }
        }
    }

    /**
     * Clearing the listener makes taps on the grey button do nothing.
     */
    private void revertLoginBtn() {
        btnLogin.setBackgroundResource(R.drawable.bg_btn_login_gray);
        btnLogin.setOnClickListener(null);
    }

    /**
     * Back first leaves registration or password mode and returns to code login; only from code
     * login does it close the screen. Clearing the fields also greys the button through the
     * watchers.
     */
    @Override
    public void onBackPressed() {
        etCode.setText("");
        etPhone.setText("");
        etPwd.setText("");
        tvPwdLogin.setText(getString(R.string.login_pwd));
        btnLogin.setText("登录");
        if (type == register) {
            type = login;
            tvTitle.setText(getString(R.string.shortcut_login));
            tvRegister.setVisibility(View.VISIBLE);
            tvPwdLogin.setVisibility(View.VISIBLE);
        } else if (type == loginPwd) {
            type = login;
            tvTitle.setText(getString(R.string.shortcut_login));
            llCode.setVisibility(View.VISIBLE);
            llPwd.setVisibility(View.GONE);
            llPhoneCode.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
