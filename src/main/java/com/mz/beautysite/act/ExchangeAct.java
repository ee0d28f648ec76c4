/*
 * Shows a coupon-exchange dialog screen. Tapping the close icon or the outer frame leaves. Confirm
 * sends the trimmed code as a POST to Url.couponExchange along with the base parameters from
 * dataDown. When OkHttpResult accepts the response, the screen sets RESULT_OK with action "1" and
 * leaves. An empty code only shows a toast.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Public4;
import com.mz.beautysite.utils.OkHttpClientManager;

import java.util.HashMap;

public class ExchangeAct extends BaseAct {

    @InjectView(R.id.fl)
    FrameLayout fl;
    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.tvOk)
    TextView tvOk;
    @InjectView(R.id.et)
    EditText et;

    @Override
    protected void mData() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_exchange;
    }

    @Override
    protected void mView() {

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
     * Receives clicks from the three views the injector wires up. The ids are told apart by
     * view.getId().
     */
    @OnClick({R.id.ivClose, R.id.tvOk, R.id.fl})
    public void onClick(View view) {
        switch (view.getId()) {
            //关闭
            case R.id.ivClose:
                back();
                break;

            case R.id.tvOk:
                //确认兑换
                dataCouponList(et.getText().toString().trim());
                break;

            // A tap on the background frame closes the screen, the same as the close icon.
            case R.id.fl:
                back();
                break;
        }
    }

    private void dataCouponList(String code) {
        // The code is trimmed by the caller, so input made only of spaces also takes this toast
        // branch.
        if (code.equals("")) {
            Toast.makeText(cxt, "请输入兑换码", Toast.LENGTH_SHORT).show();
        } else {
            dialogLoading.show();
            HashMap<String, String> hashMap = dataDown.getParams(pre);
            // The code is added to the shared parameter map that getParams builds from the
            // preferences.
            hashMap.put("code", code + "");
            dataDown.OkHttpPost(cxt, Url.couponExchange, hashMap, dialogLoading, new HttpCallback(this, dialogLoading, true) {
                @Override
                public void success(String result) {
                    super.success(result);
                    Public4 response = new Gson().fromJson(result, Public4.class);
                    if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(), dialogLoading)) {
                        // The result is carried as the action string "1", for callers that parse
                        // the action as a count. Nothing is set on a failed exchange.
                        setResult(RESULT_OK, new Intent().setAction("1"));
                        back();
                    }
                }
            });
        }
    }
}
