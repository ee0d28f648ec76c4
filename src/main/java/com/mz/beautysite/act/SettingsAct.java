/*
 * Settings screen that shows the app version, hides the exit button when no login token is stored,
 * and routes each row click to another activity or, for the rules row, to a web page whose address
 * is read from the to_communityRule preference. Exiting asks for confirmation in a NormalDialog.
 * Only the second button listener clears the saved login data, reports the sign-off to Umeng
 * analytics and leaves the screen.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.mz.beautysite.R;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.WebViewToAct;
import com.mz.beautysite.widgets.Mdialog;
import com.umeng.analytics.MobclickAgent;

// 设置
public class SettingsAct extends BaseAct {
    @InjectView(R.id.btnExit)
    Button btnExit;
    @InjectView(R.id.tvAboutUs)
    TextView tvAboutUs;
    @InjectView(R.id.tvCurVersions)
    TextView tvCurVersions;
    @InjectView(R.id.tvUserInfo)
    TextView tvUserInfo;
    @InjectView(R.id.tvBindAccount)
    TextView tvBindAccount;

    private NormalDialog dialog;

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_settings;
    }

    @Override
    protected void mView() {
        tvTitle.setText(getText(R.string.settings));
        llytBtnBack.setVisibility(View.VISIBLE);
        tvCurVersions.setText(Utils.getVersion(cxt));
        if (pre.getString("loginToken", "").equals(""))
            btnExit.setVisibility(View.GONE);
    }

    @Override
    protected void mData() {

    }

    @Override
    protected void mController() {

    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler after super.onCreate has run.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.llytUserInfo, R.id.llytBindAccount, R.id.llytVerify,
            R.id.llytPush, R.id.llytRule, R.id.llytAboutUs, R.id.btnExit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llytUserInfo:// 用户信息
                Utils.toAct(cxt, MyInfoAct.class, null);
                break;
            case R.id.llytBindAccount:// 绑定账户
                Utils.toAct(cxt, BindListAct.class, null);
                break;
            case R.id.llytVerify:// 认证
                Utils.toAct(cxt, VerifyAct.class, null);
                break;
            case R.id.llytPush:// 消息推送
                Utils.toAct(cxt, PushAct.class, null);
                break;
            case R.id.llytRule:// 社区管理规则
                WebViewToAct.toAct(pre, pre.getString("to_communityRule", ""), cxt,
                        "美玩易试社区管理规定（试行）", dataDown, dialogLoading, false);
                break;
            case R.id.llytAboutUs:// 关于我们
                Utils.toAct(cxt, AppAboutAct.class, null);
                break;
            case R.id.btnExit://退出
                // The dialog is created on the first exit tap and reused on later ones.
                if (dialog == null)
                    dialog = new NormalDialog(cxt);
                Mdialog.mDialog(cxt, dialog, "同学，确定不再多留一会儿吗？", "退出", "取消", new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Closes the dialog, clears the stored login data, records the sign-off,
                        // then leaves the screen, in that order.
                        dialog.dismiss();
                        SaveData.exit(pre);
                        MobclickAgent.onProfileSignOff();//umeng统计-统计用户退出登录
                        back();
                    }
                });
                break;
        }
    }
}
