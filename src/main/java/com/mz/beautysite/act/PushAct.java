/*
 * Shows four push-notification switches and keeps them in step with the server. mData calls
 * getSetting, which loads the four flags from Url.notifySetting and paints each switch with
 * setBtn. A tap reaches onClick, which stores the switch's code in the shared field type and calls
 * setSetting with the opposite of the current flag. setSetting posts that value with type, and
 * only after the server confirms does it flip the local flag and repaint. On a failed request the
 * switch therefore keeps its old look.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.PushSetting;
import com.mz.beautysite.utils.OkHttpClientManager;

import java.util.HashMap;

public class PushAct extends BaseAct {

    @InjectView(R.id.ivFens)
    ImageView ivFens;
    @InjectView(R.id.ivComment)
    ImageView ivComment;
    @InjectView(R.id.ivSign)
    ImageView ivSign;
    @InjectView(R.id.ivPay)
    ImageView ivPay;
    /**
     * Written by onClick just before setSetting reads it, so it always names the switch of the
     * current tap.
     */
    private int type;
    /**
     * Codes 0 to 3 are what the server receives as "type" for fans, comment, sign and pay.
     */
    private final int typeFens = 0;
    private final int typeComment = 1;
    private final int typeSign = 2;
    private final int typePay = 3;
    /**
     * These flags mirror the server state and change only when a load or an update succeeds, never
     * on the tap itself.
     */
    private boolean isOpenFens;
    private boolean isOpenComment;
    private boolean isOpenSign;
    private boolean isOpenPay;


    @Override
    protected void mData() {
        getSetting();


    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_push;
    }

    @Override
    protected void mView() {
        tvTitle.setText("消息推送");
        llytBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void mController() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and hooks the four click handlers declared on onClick.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.ivFens, R.id.ivComment, R.id.ivSign, R.id.ivPay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFens:
                type = typeFens;
                // Asks for the opposite of the current state: if fans is on, this sends isOpen
                // "false" with type "0".
                setSetting(ivFens, isOpenFens ? false : true);
                break;
            case R.id.ivComment:
                type = typeComment;
                setSetting(ivComment, isOpenComment ? false : true);
                break;
            case R.id.ivSign:
                type = typeSign;
                setSetting(ivSign, isOpenSign ? false : true);
                break;
            case R.id.ivPay:
                type = typePay;
                setSetting(ivPay, isOpenPay ? false : true);
                break;
        }
    }


    private void getSetting() {

        dialogLoading.show();
        HashMap<String, String> params = dataDown.getParams(pre);

        dataDown.OkHttpGet(cxt, Url.notifySetting, params, dialogLoading, new HttpCallback(PushAct.this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                PushSetting bean = new Gson().fromJson(result, PushSetting.class);
                // The flags are taken from the reply only when OkHttpResult accepts err and
                // errMsg; otherwise the switches keep their current backgrounds.
                if (OkHttpClientManager.OkHttpResult(cxt, bean.getErr(), bean.getErrMsg(), dialogLoading)) {
                    PushSetting.DataBean data = bean.getData();
                    isOpenPay = data.isPay();
                    isOpenComment = data.isComment();
                    isOpenSign = data.isSign();
                    isOpenFens = data.isFans();

                    setBtn(ivComment, isOpenComment);
                    setBtn(ivFens, isOpenFens);
                    setBtn(ivPay, isOpenPay);
                    setBtn(ivSign, isOpenSign);
                }
            }
        });
    }

    private void setSetting(final ImageView iv, boolean isOpen) {

        dialogLoading.show();
        HashMap<String, String> params = dataDown.getParams(pre);

        // Both values go out as strings, "true"/"false" and "0" to "3".
        params.put("isOpen", isOpen + "");
        params.put("type", type + "");
        dataDown.OkHttpPost(cxt, Url.notifySettingUpdate, params, dialogLoading, new HttpCallback(PushAct.this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                PushSetting bean = new Gson().fromJson(result, PushSetting.class);
                if (OkHttpClientManager.OkHttpResult(cxt, bean.getErr(), bean.getErrMsg(), dialogLoading)) {
                    bean.getData();
                    // The switch is found by comparing the ImageView reference, and its flag is
                    // inverted rather than set from the reply. This matches the request because
                    // onClick asked for the inverse. For example, sign off becomes on.
                    if (iv == ivComment) {
                        isOpenComment = isOpenComment ? false : true;
                        setBtn(ivComment, isOpenComment);
                    } else if (iv == ivFens) {
                        isOpenFens = isOpenFens ? false : true;
                        setBtn(ivFens, isOpenFens);
                    } else if (iv == ivPay) {
                        isOpenPay = isOpenPay ? false : true;
                        setBtn(ivPay, isOpenPay);
                    } else if (iv == ivSign) {
                        isOpenSign = isOpenSign ? false : true;
                        setBtn(ivSign, isOpenSign);
                    }
                }
            }
        });
    }

    /**
     * The background image alone shows the state: switch_on when open, switch_off otherwise.
     */
    private void setBtn(ImageView view, boolean isOpen) {
        if (isOpen) {
            view.setBackgroundResource(R.mipmap.switch_on);
        } else {
            view.setBackgroundResource(R.mipmap.switch_off);
        }
    }

}
