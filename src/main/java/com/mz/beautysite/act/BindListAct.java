/*
 * Activity that shows which login methods are linked to the user's account: a phone number plus
 * WeChat, Weibo and QQ, with a way to link or unlink each one. On load it fetches the bind list
 * and restyles the label of every platform the server reports. Tapping a platform row records the
 * platform in typeShare and its numeric source code in type. A bound platform then goes through a
 * confirm dialog and an unbind POST. An unbound platform goes through Umeng OAuth, whose callback
 * extracts a token and POSTs a bind. The network callbacks read type and flip the isBind flags, so
 * those flags decide what the next tap does.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.model.ThirdBindList;
import com.mz.beautysite.model.ThirdLogin;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;
import com.mz.beautysite.widgets.Mdialog;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindListAct extends BaseAct {

    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;
    @InjectView(R.id.tvPhone)
    TextView tvPhone;
    @InjectView(R.id.llPhone)
    LinearLayout llPhone;
    @InjectView(R.id.llWeiXin)
    LinearLayout llWeiXin;
    @InjectView(R.id.llQQ)
    LinearLayout llQQ;
    @InjectView(R.id.llWB)
    LinearLayout llWB;
    @InjectView(R.id.llPwdSetting)
    LinearLayout llPwdSetting;

    @InjectView(R.id.tvPhoneBind)
    TextView tvPhoneBind;
    @InjectView(R.id.tvBindWX)
    TextView tvBindWX;
    @InjectView(R.id.tvBindQQ)
    TextView tvBindQQ;
    @InjectView(R.id.tvBindWB)
    TextView tvBindWB;



    /**
     * One NormalDialog is created lazily and reused by both the password prompt and the unbind
     * confirmation.
     */
    private NormalDialog dialog;
    /**
     * setMobile fills this from preferences, and it is "" when no phone is stored. The
     * password-setting branch relies on it never being null.
     */
    private String phone;
    private UMShareAPI mShareAPI;


    private Map<String, String> dataMyInfo;
    /**
     * Together with type, this describes the platform chosen by the last tap. The code pairs them
     * as WEIXIN→0, SINA→1 and QQ→2, and the server's source field uses the same codes.
     */
    private SHARE_MEDIA typeShare = SHARE_MEDIA.WEIXIN;
    private int type;
    /**
     * The platform's account id from the last OAuth result: unionid for WeChat, uid for the
     * others.
     */
    private String thirdToken;

    /**
     * These flags decide whether a tap on the row unbinds or starts authorisation. getData,
     * dataSave and toUnBind update them from server results.
     */
    private boolean isBindWX=false;
    private boolean isBindQQ=false;
    private boolean isBindWB=false;

    @Override
    protected void mData() {
        // The loading dialog is shown before the request, and the HttpCallback receives that same
        // dialog.
        dialogLoading.show();
        getData();
    }

    @Override
    protected void mAnim() {
    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_bind_list;
    }

    @Override
    protected void mView() {
        tvTitle.setText("账号绑定");
        llytBtnBack.setVisibility(View.VISIBLE);
        setMobile();
    }

    @Override
    protected void mController() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Platform rows pick between unBind and loginThird from the matching isBind flag. The phone
     * row always opens BindAct.
     */
    @OnClick({R.id.llWeiXin, R.id.llPhone, R.id.llQQ, R.id.llWB, R.id.llPwdSetting})
    public void onClick(View view) {
        Intent intent=null;
        switch (view.getId()) {
            case R.id.llWeiXin:
                typeShare = SHARE_MEDIA.WEIXIN;
                type=0;
                if (isBindWX){
                    unBind();
                }else {
                    loginThird();
                }
                break;
            case R.id.llPhone:
                Utils.toAct(cxt, BindAct.class, null);
                break;
            case R.id.llQQ:
                typeShare = SHARE_MEDIA.QQ;
                type=2;

                if (isBindQQ){
                    unBind();
                }else {
                    loginThird();
                }
                break;
            case R.id.llWB:
                typeShare = SHARE_MEDIA.SINA;
                type=1;

                if (isBindWB){
                    unBind();
                }else {
                    loginThird();
                }
                break;
            case R.id.llPwdSetting:
                // Without a stored phone, a dialog is shown instead: its first listener opens
                // BindAct, and its second only closes the dialog.
                if (phone.equals("")) {
                    if (dialog == null) {
                        dialog = new NormalDialog(cxt);
                    }
                    Mdialog.mDialog(cxt, dialog, "设置密码前需要绑定手机。", "取消", "去绑定", new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            Utils.toAct(cxt, BindAct.class, null);
                            dialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Reuses this activity's own launch intent, adding isSureBtn=true, as the
                    // extras for PwdResetAct.
                    intent=getIntent();
                    intent.putExtra("isSureBtn",true);
                    Utils.toAct(cxt, PwdResetAct.class, intent);
                }

                break;
        }

    }

    /**
     * Fetches the current bindings with the shared parameters from pre.
     */
    private void getData() {
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        dataDown.OkHttpGet(cxt, Url.thirdBindList, hashMap, dialogLoading, new HttpCallback(cxt,dialogLoading,true) {
            @Override
            public void success(String result) {
                super.success(result);
                ThirdBindList data = new Gson().fromJson(result, ThirdBindList.class);
                // The result is used only when OkHttpResult accepts the response's err and errMsg.
                if (OkHttpClientManager.OkHttpResult(cxt, data.getErr(), data.getErrMsg(), dialogLoading)) {

                    List<ThirdBindList.DataBean> dataBeans = data.getData();
                    // Every label is shown first. Platforms absent from the list keep whatever
                    // text and style they already had, because this loop only ever sets flags to
                    // true.
                    tvBindWX.setVisibility(View.VISIBLE);
                    tvBindWB.setVisibility(View.VISIBLE);
                    tvBindQQ.setVisibility(View.VISIBLE);


                    // For example, data [{source:2}] sets isBindQQ and restyles tvBindQQ. Source
                    // codes other than 0, 1 and 2 are ignored.
                    for (int i = 0, n = dataBeans.size(); i < n; i++) {
                        switch (dataBeans.get(i).getSource()) {
                            case 0:
                                isBindWX=true;
                                bind(tvBindWX);
                                break;
                            case 1:
                                isBindWB=true;
                                bind(tvBindWB);
                                break;
                            case 2:
                                isBindQQ=true;
                                bind(tvBindQQ);
                                break;
                        }
                    }
                }
            }

        });
    }

    /**
     * Restyles a label as already bound. bindUn restores the "to bind" look.
     */
    private void bind(TextView iv) {
        iv.setText(getString(R.string.binded));
        iv.setTextColor(ContextCompat.getColor(cxt, R.color.black_CCCCCC));
        iv.setBackgroundResource(R.drawable.bg_bind_un_btn);
    }

    private void bindUn(TextView iv) {
        iv.setText(getString(R.string.to_bind));
        iv.setTextColor(ContextCompat.getColor(cxt, R.color.pick_ff577f));
        iv.setBackgroundResource(R.drawable.bg_bind_btn);
    }


    //微信、QQ、微博授权回调
    private UMAuthListener umAuthListener = new UMAuthListener() {
        // WeChat results supply unionid, while QQ and Weibo supply uid. A missing key leaves
        // thirdToken null, and it is still sent.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dialogLoading.close();
            dataMyInfo = data;
            if (typeShare == SHARE_MEDIA.WEIXIN) {
                thirdToken = dataMyInfo.get("unionid");
            } else {
                thirdToken = dataMyInfo.get("uid");
            }
            // Rows are re-enabled in all three callbacks, which undoes the setClick(false) in
            // loginThird.
            setClick(true);
            dataSave();

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dialogLoading.close();
            setClick(true);
            Toast.makeText(getApplicationContext(), getString(R.string.authorize_fail), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dialogLoading.close();
            setClick(true);
            Toast.makeText(getApplicationContext(), getString(R.string.authorize_cancel), Toast.LENGTH_SHORT).show();
        }
    };

    private void loginThird() {

        //友盟第三方授权
        dialogLoading.show();
        // Disabling the three platform rows prevents a second authorisation from starting while
        // this one is pending.
        setClick(false);
        mShareAPI = UMShareAPI.get(this);
        // This local dialog is handed to the Umeng SDK through Config.dialog. The activity's own
        // dialogLoading field stays unchanged.
        DialogLoading dialogLoading = DialogLoading.createDialog(cxt, this);
        Config.dialog = dialogLoading;
        // The outcome arrives in umAuthListener, which needs onActivityResult to forward the
        // result to mShareAPI.
        mShareAPI.doOauthVerify(this, typeShare, umAuthListener);
    }

    private void setClick(boolean isClickable) {
        llWeiXin.setClickable(isClickable);
        llQQ.setClickable(isClickable);
        llWB.setClickable(isClickable);
    }

    /**
     * Sends the platform code and token to bind them to the account.
     */
    private void dataSave() {
        // show() is wrapped so that an exception from it cannot stop the request from being sent.
        try {
            if (!dialogLoading.isShowing()) {
                dialogLoading.show();
            }
        }catch (Exception e){};
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        // type is sent as text: QQ, for example, gives "2".
        hashMap.put("source", ""+type);
        hashMap.put("thirdToken", thirdToken);
        hashMap.put("v", "1.0");
        dataDown.OkHttpPost(cxt, Url.thirdBind, hashMap, dialogLoading,new HttpCallback(this,dialogLoading,true) {
            @Override
            public void success(String result) {
                super.success(result);
                ThirdLogin data = new Gson().fromJson(result, ThirdLogin.class);
                if (OkHttpClientManager.OkHttpResult(cxt, data.getErr(), data.getErrMsg(), dialogLoading)) {

                    // type still holds the value set by the tap that started this bind. That value
                    // picks which flag and label to update.
                    switch (type){
                        case 0:
                            isBindWX=true;
                            bind(tvBindWX);
                            break;
                        case 1:
                            isBindWB=true;
                            bind(tvBindWB);
                            break;
                        case 2:
                            isBindQQ=true;
                            bind(tvBindQQ);
                            break;
                    }

                }

            }
        });
    }

    /**
     * Asks for confirmation before unbinding the platform selected in onClick.
     */
    private void unBind(){
        if (dialog == null) {
            dialog = new NormalDialog(cxt);
        }
        // Only the second listener calls toUnBind; the first only dismisses the dialog.
        Mdialog.mDialog(cxt, dialog, "确定要解除该绑定的账号吗？", "确定", "取消", new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                toUnBind();
                dialog.dismiss();
            }
        });
    }

    /**
     * Unbinds the platform whose code is in type. No token is needed, only the source.
     */
    private void toUnBind() {
        try {
            if (!dialogLoading.isShowing()) {
                dialogLoading.show();
            }
        }catch (Exception e){};
        HashMap<String, String> hashMap = dataDown.getParams(pre);
        hashMap.put("source", ""+type);
        dataDown.OkHttpPost(cxt, Url.thirdUnBind, hashMap, dialogLoading,new HttpCallback(this,dialogLoading,true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public data = new Gson().fromJson(result, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, data.getErr(), data.getErrMsg(), dialogLoading)) {

                    // A successful unbind clears the flag, so the next tap on that row starts
                    // authorisation again.
                    switch (type){
                        case 0:
                            isBindWX=false;
                            bindUn(tvBindWX);
                            break;
                        case 1:
                            isBindWB=false;
                            bindUn(tvBindWB);
                            break;
                        case 2:
                            isBindQQ=false;
                            bindUn(tvBindQQ);
                            break;
                    }

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mShareAPI is null until loginThird has run, and then there is nothing to forward.
        if (mShareAPI != null) {
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the phone when the user returns, for example after binding a number in BindAct.
        setMobile();

    }

    private void setMobile(){
        phone = pre.getString("phone","");
        // An empty value leaves the views untouched, so a phone shown earlier is not cleared here.
        if (!phone.equals("")) {
            tvPhoneBind.setVisibility(View.GONE);
            tvPhone.setText(phone);
        }
    }
}
