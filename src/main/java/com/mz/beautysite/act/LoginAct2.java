/*
 * Runs a login screen with two paths: phone number plus SMS code, and WeChat authorization through
 * the UMeng share API. The phone path validates the number and posts it to request a code, then
 * starts a once-per-second countdown that keeps the send-code label disabled for sum seconds.
 * login posts the phone and code and stores the returned token and expiry. The WeChat path
 * authorizes, fetches the platform profile and posts its unionid; a token in the reply is stored
 * the same way, while an empty one sends the user to BindAct. Both paths end in getUserInfo, which
 * saves the profile and then opens MainAct or returns RESULT_OK, depending on the isFst extra.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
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
import com.mz.beautysite.model.MobileLogin;
import com.mz.beautysite.model.ThirdLogin;
import com.mz.beautysite.model.UseInfo;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;
import com.mz.beautysite.widgets.MImageView;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginAct2 extends BaseAct {
    @InjectView(R.id.ivBtnClose)
    MImageView ivBtnClose;
    @InjectView(R.id.etPhone)
    EditText etPhone;
    @InjectView(R.id.etCode)
    EditText etCode;
    @InjectView(R.id.tvAcquireCode)
    TextView tvAcquireCode;
    @InjectView(R.id.btnLogin)
    Button btnLogin;
    @InjectView(R.id.agree_clause_hint)
    TextView agreeClauseHint;
    @InjectView(R.id.ivBtnWeixin)
    MImageView ivBtnWeixin;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.llytFooter)
    LinearLayout llytFooter;

    /**
     * second counts the ticks since the last code was sent and sum is the countdown length. With
     * sum 60 the label shows 59 down to 1, and on the tick where second reaches 60, recover
     * restores the original label.
     */
    private int second=0;
    private int sum=60;
    private Handler handler;
    private String phone,code,timeHint;
    /**
     * boolSign is true while a countdown runs; the runnable changes the label only while it is
     * set.
     */
    private boolean boolSign=true;
    private boolean isBind=false;
    private UMShareAPI mShareAPI;
    private Map<String, String> dataMyInfo;
    /**
     * isFst comes from the launching intent and decides where getUserInfo navigates after a
     * successful login.
     */
    private boolean isFst=false;
    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_login;
        // timeHint is appended after the remaining seconds in the countdown label.
        timeHint = getText(R.string.acquire_identifying_code_again).toString();
        i = getIntent();
        isFst = i.getBooleanExtra("isFst", false);
    }

    @Override
    protected void mView() {
        ivBtnWeixin.setClickCol(R.color.black_CECECE);
    }
    @Override
    protected void mData() {}

    @Override
    protected void mController() {}

    @Override
    protected void mAnim() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @InjectView fields stay null until this call binds them.
        ButterKnife.inject(this);
    }

    /**
     * Once sms first posts it, this runs every second and reposts itself on each tick, even after
     * the countdown ends, until onDestroy removes it. On the first tick of a countdown (second
     * still 0) it closes the loading dialog left open by getLoginCode and greys the label.
     */
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            if(boolSign && second==0 && dialogLoading.isShowing())
                dialogLoading.close();
            if (boolSign){
                if (second==0)
                    tvAcquireCode.setTextColor(ContextCompat.getColor(cxt, R.color.black_B3B3B3));
                second++;
                int s=sum-second;
                tvAcquireCode.setText(s+ timeHint);
            }
            // When second reaches sum, boolSign is cleared, so later ticks leave the label alone
            // until sms sets it again.
            if (second>=sum){
                boolSign=false;
                recover();
            }
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * 还原
     */
    private void recover() {
        boolSign=false;
        tvAcquireCode.setEnabled(true);
        tvAcquireCode.setText(getString(R.string.acquire_identifying_code));
        tvAcquireCode.setTextColor(ContextCompat.getColor(cxt, R.color.pick));
    }
    /**
     * 短信发送
     */
    private void sms(){
        boolSign=true;
        second=0;
        Toast.makeText(cxt, getString(R.string.identifying_code_send), Toast.LENGTH_SHORT).show();
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(runnable, 1000);
        }
        tvAcquireCode.setEnabled(false);
    }
    /**
     * 验证手机
     */
    private boolean isPhone(){
        phone = etPhone.getText().toString().trim();
        if (phone.length() == 0) {
            Toast.makeText(cxt, getString(R.string.toast_input_phone),Toast.LENGTH_SHORT).show();
            return false;
        } else if (!Utils.isMobileNO(phone)) {
            Toast.makeText(cxt, getString(R.string.toast_right_phone),Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @OnClick({R.id.ivBtnClose, R.id.ivBtnWeixin, R.id.tvAcquireCode, R.id.agree_clause_hint, R.id.btnLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBtnClose:
                back();
                break;
            case R.id.btnLogin:
                if (isPhone()) {
                    // The code is read only after the phone number passes validation.
                    code = etCode.getText().toString().trim();
                    login();
                }
                break;
            case R.id.tvAcquireCode:
                if (isPhone()) {
                    dialogLoading.show();
                    getLoginCode();
                }
                break;
            // The WeChat button posts a message instead of calling weixinLogin directly, so
            // authorization starts on a later pass of the main looper through mHandler.
            case R.id.ivBtnWeixin:
                mHandler.sendEmptyMessage(0);
                break;
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            weixinLogin();
        }
    };

    /**
     * Posts the validated phone to Url.loginCode together with the common params from dataDown.
     * When OkHttpResult accepts the reply, focus moves to the code field and the countdown starts,
     * leaving the dialog for the runnable's first tick to close; otherwise the dialog is closed
     * here.
     */
    private void getLoginCode(){
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("mobile",phone);
        dataDown.OkHttpPost(cxt,Url.loginCode,hashMap,dialogLoading,new HttpCallback(this,dialogLoading,true){
            @Override
            public void success(String result) {
                super.success(result);
                LoginCode response = new Gson().fromJson(result,LoginCode.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)){
                    Utils.setFocusable(etCode); // 获取焦点
                    sms();
                }else
                    dialogLoading.close();
            }
        });
    }

    /**
     * Sends the phone, the code, origin, the stored city and school ids (each defaulting to "0")
     * and the device id. On an accepted reply the token and expiry go to saveToken, which
     * continues to getUserInfo.
     */
    private void login(){
        dialogLoading.show();
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("mobile",phone);
        hashMap.put("code",code);
        hashMap.put("origin","2");
        // Any exception while reading cityId is swallowed, which leaves city out of the params
        // while school is still added.
        try {
            hashMap.put("city",""+pre.getString("cityId","0"));
        } catch (Exception e) {
        }
        hashMap.put("school",""+pre.getString("schoolId","0"));
        hashMap.put("uuid",Utils.getUDID(cxt));
        dataDown.OkHttpPost(cxt, Url.mobileLogin, hashMap, dialogLoading, new HttpCallback(this,dialogLoading,false){
            @Override
            public void success(String result) {
                super.success(result);
                MobileLogin response = new Gson().fromJson(result,MobileLogin.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)){
                    saveToken(response.getData().getToken(),response.getData().getExpire());
                }
            }
        });
    }

    /**
     * 调用微信登录
     */
    private void weixinLogin() {
        dialogLoading.show();
        ivBtnWeixin.setClickable(false);
        mShareAPI = UMShareAPI.get(this);
        DialogLoading dialog = DialogLoading.createDialog(cxt, this);
        Config.dialog = dialog;
        mShareAPI.doOauthVerify(this,SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * 关于第三方登录回调
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A successful authorization closes the dialog and goes straight on to fetch the
            // profile. Error and cancel instead re-enable the button and show a toast.
            dialogLoading.close();
            mShareAPI.getPlatformInfo(LoginAct2.this, SHARE_MEDIA.WEIXIN, umPlatformInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dialogLoading.close();
            ivBtnWeixin.setClickable(true);
            Toast.makeText(getApplicationContext(), getString(R.string.authorize_fail), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dialogLoading.close();
            ivBtnWeixin.setClickable(true);
            Toast.makeText(getApplicationContext(), getString(R.string.authorize_cancel), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 关于获取第三方详细资料回调
     */
    private UMAuthListener umPlatformInfoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The profile map is kept in dataMyInfo because dataSave reads the unionid from it.
            // The unionid is also written to preferences with commit, which writes synchronously.
            dataMyInfo = data;
            ivBtnWeixin.setClickable(true);
            pre.edit().putString("unionid", dataMyInfo.get("unionid")).commit();
            dataSave();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ivBtnWeixin.setClickable(true);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ivBtnWeixin.setClickable(true);
        }
    };

    /**
     * 保存token
     */
    private void saveToken(String token,long tt){
        SaveData.saveLoginExpiredTimesTamp(pre, tt);
        SaveData.saveLoginToken(pre,token);
        try {
            if (!dialogLoading.isShowing())
                dialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getUserInfo();
    }
    /**
     * 数据上传
     */
    private void dataSave() {
        try {
            if (!dialogLoading.isShowing()) {
                dialogLoading.show();
            }
        } catch (Exception e) {
        }
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        // The unionid goes into the token param; the "" + concatenation turns a missing unionid
        // into the text "null" rather than throwing.
        hashMap.put("token", "" + dataMyInfo.get("unionid"));
        hashMap.put("source", "0");
        hashMap.put("uuid", "" + Utils.getUDID(cxt));
        dataDown.OkHttpPost(cxt, Url.thirdLogin, hashMap, dialogLoading, new HttpCallback(this,dialogLoading,false) {
            @Override
            public void success(String result) {
                super.success(result);
                ThirdLogin response = new Gson().fromJson(result,ThirdLogin.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)){
                    // A missing data object or token leaves token empty, which sends the user to
                    // BindAct and closes this screen instead of storing a login.
                    String token="";
                    try {
                        token=response.getData().getToken();
                    }catch (Exception e){}
                    if (!token.equals("")){
                        saveToken(token,response.getData().getExpire());
                    }else{
                        Utils.toAct(cxt,BindAct.class,null);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo(){
        // On an accepted reply the profile is saved through SaveData. With isFst set the app moves
        // to MainAct; otherwise the caller gets RESULT_OK with an intent whose action is "1", and
        // back is called.
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("v","1.0");
        dataDown.OkHttpGet(cxt, Url.getUseInfo, hashMap, dialogLoading,new HttpCallback(this,dialogLoading,true){
            @Override
            public void success(String result) {
                super.success(result);
                UseInfo response = new Gson().fromJson(result,UseInfo.class);
                if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)){
                    UseInfo.DataEntity entity = response.getData();
                    SaveData.save(pre,entity,cxt);
                    if (isFst) {
                        Utils.toAct(cxt, MainAct.class, null);
                        finish();
                    }else{
                        setResult(RESULT_OK,new Intent().setAction("1"));
                        back();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the self-reposting countdown runnable so it stops touching this activity's
        // views, then writes isExit as false.
        super.onDestroy();
        if (handler != null)
            handler.removeCallbacks(runnable);
        pre.edit().putBoolean("isExit",false).commit();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (dialogLoading!=null)
        if (dialogLoading.isShowing()){
            dialogLoading.close();
            ivBtnWeixin.setClickable(true);
        }
    }
}
