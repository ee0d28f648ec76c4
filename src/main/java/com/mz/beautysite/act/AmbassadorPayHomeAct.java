/*
 * Shows the partner-recruitment purchase page, a WebView loading a URL kept in preferences, with
 * buy, share and customer-service actions. On data load it asks the server whether the package is
 * already bought, and this decides the buy button's image and whether it reacts to taps. Sharing
 * needs a login and an invite code, which is fetched once, kept in data, and appended to a share
 * link. Buying needs a saved phone. Without one the user is sent to BindTraAct, and that screen's
 * result comes back through onActivityResult to go on to the address screen.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Share;
import com.mz.beautysite.utils.Utils;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.listener.MessageListener;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;

public class AmbassadorPayHomeAct extends BaseAct {
    /**
     * Cached invite code. It starts empty, so the first share request fetches it from the server.
     */
    String data = "";
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.wv)
    WebView wv;
    @InjectView(R.id.ivService)
    ImageView ivService;
    @InjectView(R.id.ivBuy)
    ImageView ivBuy;
    @InjectView(R.id.llytShare)
    LinearLayout llytShare;
    /**
     * Taken from the launching intent and passed on unchanged to the address activity.
     */
    private String code;
    private String userId, name;

    @Override
    protected void mData() {
        getPackageStat();
    }

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_amassador_pay_home;
        // May be null if the caller sent no "code" extra. It is forwarded as is.
        code = getIntent().getStringExtra("code");
        userId = pre.getString("userId", "");  //获取用户urs
        name = pre.getString("nickname", "");
    }

    @Override
    protected void mView() {
        tvTitle.setText("招募美玩合伙人");
        llytBtnBack.setVisibility(View.VISIBLE);
        // Pushes content below the title bar. For example, a stored title height of 150 px with 7
        // dp at density 3 (21 px) gives a top padding of 129 px. If the preference is missing the
        // padding goes negative.
        flytContent.setPadding(0, pre.getInt("heightTitle", 0) - Utils.dpToPx(7), 0, 0);
        wv.setWebViewClient(new MyWebViewClient());
        WebSettings webSettings = wv.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // The cache and storage settings let the H5 page keep its data between visits.
        webSettings.setAppCacheEnabled(true); //开启H5(APPCache)缓存功能
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);  //开启DOM Storage缓存
        webSettings.setBuiltInZoomControls(false);
        // Falls back to an empty URL if the preference was never stored.
        wv.loadUrl(pre.getString("seniorBuyPage", ""));
    }

    @Override
    protected void mController() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.ivService, R.id.llytShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivService:
                soboService();  //智齿客服
                break;
            case R.id.llytShare:    //分享好友赚钱
                // A true result here leads on to sharing, and a false one to the login screen.
                if (Utils.isTimestempLoginExpired(pre)) {
                    // This reuses the code once fetched, so repeated shares make no extra request.
                    if (data != null && !data.equals("")) {
                        toShare();
                    } else {
                        getInviteCode();
                    }
                } else {
                    Utils.toAct(cxt, LoginAct.class, null);
                }
                break;
        }
    }

    /**
     * 获取邀请码
     */
    private void getInviteCode() {
        dialogLoading.show();
        HashMap<String, String> params = dataDown.getParams(pre);
        // The shared loading dialog is passed so the callback and the result check can dismiss it.
        dataDown.OkHttpGet(cxt, Url.inviteCode, params, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String json) {
                super.success(json);
                Public bean = new Gson().fromJson(json, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, bean.getErr(), bean.getErrMsg(), dialogLoading)) {
                    data = bean.getData();
                    // The server may report success but send no code. data is then null, so the
                    // next tap fetches again.
                    if (data != null) {
                        toShare();
                    } else {
                        Toast.makeText(AmbassadorPayHomeAct.this, "系统繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /*分享  data 邀请码*/
    private void toShare() {
        String svShareIcon = pre.getString("shareIcon_s", "");  //分享icon
        UMImage umShareIcon = null;
        // With no stored icon URL, the bundled image is used and the string is set to null.
        // Otherwise the URL string is passed and the image stays null.
        if (svShareIcon.trim().length() == 0) {
            svShareIcon = null;
            umShareIcon = new UMImage(cxt, R.mipmap.share_icon_s);
        }
        // The share link is the stored prefix followed by the invite code, so a prefix "P" and
        // code "C" give "PC".
        new Share(cxt, this, pre, dialogLoading, dataDown).showDialog(null, "我已成为美玩合伙人，免费领到625元大牌护肤礼盒，名额有限，赶紧啊！", "限时成为美玩合伙人，享受前所未有的尊贵特权，不出寝室月赚千元，还有校园代言人机会，这样的机会，错过了就没啦！", pre.getString("qrCode_s", "") + data, svShareIcon, umShareIcon, null);
    }

    /*返回
    * finish 立即购买
    * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Inside this method, data is the returned Intent, not the invite-code field. Results
        // without an intent or action are ignored.
        if (data != null) {
            String action = data.getAction();
            if (action != null) {
                // An action of "finish" closes this page as well. Any other action goes on to
                // buying, but only once a phone is saved.
                if (action.equals("finish")) {
                    finish();
                } else {
                    if (pre.getString("phone", "").equals("")) {
                        return;
                    } else {  /*立即购买*/
                        toAmbassadorPayAddressAct();
                    }
                }
            }
        }
    }

    private void toAmbassadorPayAddressAct() {
        i = new Intent(cxt, AmbassadorPayAddressAct.class);
        i.putExtra("code", code);
        // Request code 0 sends this screen's result back to onActivityResult above.
        startActivityForResult(i, 0);
        Utils.overridePendingFadeEnter(cxt);
    }

    /**
     * 获取该阶数据包购买状态
     */
    private void getPackageStat() {
        dialogLoading.show();
        HashMap<String, String> params = dataDown.getParams(pre);
        // Called from mData and uses the same loading dialog as the page load and the invite-code
        // request.
        dataDown.OkHttpGet(cxt, Url.packageStat, params, dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String json) {
                super.success(json);
                Public bean = new Gson().fromJson(json, Public.class);
                if (OkHttpClientManager.OkHttpResult(cxt, bean.getErr(), bean.getErrMsg(), dialogLoading)) {
                    // the purchase state is kept apart from data, which holds the invite code
                    String stat = bean.getData();
                    // Only the text "true", in any case, counts as bought. Then the button shows
                    // the unavailable image and gets no listener.
                    if ("true".equalsIgnoreCase(stat)) {  //已经购买
                        ivBuy.setBackgroundResource(R.mipmap.amassador_pay_buy_no);
                    } else {
                        ivBuy.setBackgroundResource(R.mipmap.amassador_pay_buy);
                        // The buy button is wired only here, since it has no click binding in the
                        // injector.
                        ivBuy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Utils.isTimestempLoginExpired(pre)) {
                                    // A saved phone is required before going to the address
                                    // screen.
                                    if (!pre.getString("phone", "").equals("")) {
                                        toAmbassadorPayAddressAct();
                                    } else {
                                        // Binding a phone first. Its result re-enters
                                        // onActivityResult, which continues to the address screen
                                        // if a phone is now stored.
                                        i = new Intent(cxt, BindTraAct.class);
                                        startActivityForResult(i, 0);
                                        Utils.overridePendingFadeEnter(cxt);
                                    }
                                } else {
                                    Utils.toAct(cxt, LoginAct.class, null);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Bound only when the layout has tvActionTxt, and it does nothing.
     */
    @OnClick(R.id.tvActionTxt)
    @Optional
    public void onClick() {
    }

    /**
     * 设置界面里的webViewClient类
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Whichever finishes first, the page load or a server request, hides the shared
            // dialog. The WebView is shown once loading is done.
            if (dialogLoading != null) {
                dialogLoading.dismiss();
            }
            wv.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onLoadResource(WebView view, String url) {

            super.onLoadResource(view, url);
        }

    }

    /*
    * 智齿客服
    * */
    private void soboService() {
        // Identity fields come from mModel's preferences read and from the stored avatar URL, so
        // they reflect the login state when the page was created.
        String appKey = "YOUR_SOBOT_APP_KEY"; // 必填
        String uid = userId;
        String username = name;
        String realname = name;
        String face = pre.getString("headimgurl", "");
        String visitTitle = "美玩客服";
        boolean useVoice = true;
        String color = "";
        String consultingContent = null; // 咨询对话
        boolean isBackOrClose = true;

        Information info = new Information();
        info.setAppKey(appKey);
        info.setColor(color);
        info.setUid(uid);
        info.setUname(username);
        info.setRealname(realname);
        info.setFace(face);
        info.setVisitTitle(visitTitle);
        info.setBackOrClose(isBackOrClose);
        info.setUseVoice(useVoice);
        info.setConsultingContent(consultingContent);
        SobotApi.startSobotChat(this, info);
        // The listener ignores the unread count it receives.
        SobotApi.setMessageListener(new MessageListener() {
            public void onReceiveMessage(int noReadNum) {
            }
        });
    }

}
