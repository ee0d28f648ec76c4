/*
 * Shows a web page whose URL, title and options come from the starting intent, in a configured
 * WebView under the shared title bar. mModel reads the extras; mView sets the title, the optional
 * contact button and the padding, then calls initWebView, which installs MyWebViewClient and
 * starts loading. The client shows a loading dialog when a page starts and closes it when the page
 * finishes. It also offers every navigation to WebViewToAct so that matching links can open app
 * screens instead. The back key and the back button step through web history before leaving, and
 * cookies are cleared on destroy.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.mz.beautysite.R;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.WebViewToAct;

/**
 * 加载网页的Activity
 */
public class WebViewAct extends BaseAct {

    @InjectView(R.id.wv)
    WebView wv;
    @InjectView(R.id.flytContent)
    FrameLayout flytContent;
    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;

    /**
     * from is set to the page title in mModel and handed to WebViewToAct.toAct with every
     * navigation.
     */
    private String from = "", name, url, detail;

    // 是否是点击返回键退出，是为true
    private boolean isBack = false, isShowActionBtn, isShowDialog;

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_webview;

        Intent i = getIntent();
        name = i.getStringExtra("name");
        url = i.getStringExtra("url");
        // The loading dialog is shown by default unless the caller passes false.
        isShowDialog = i.getBooleanExtra("isShowDialog", true);
        from = name;
        System.out.println(url);
        detail = i.getStringExtra("detail");
        isShowActionBtn = i.getBooleanExtra("isShowActionBtn", false);
    }

    @Override
    protected void mView() {
        tvTitle.setText(name);
        llytBtnBack.setVisibility(View.VISIBLE);

        if (isShowActionBtn) {
            Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, getString(R.string.contact_us));
            tvActionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        }

        // Top padding is the stored title height minus 7dp, so the content overlaps the title bar
        // by 7dp; with no stored height the top padding comes out negative.
        flytContent.setPadding(0, pre.getInt("heightTitle", 0) - Utils.dpToPx(7), 0, Utils.dpToPx(3));
        initWebView();
    }

    @Override
    protected void mController() {
    }

    @Override
    protected void mData() {
    }

    @Override
    protected void mAnim() {
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // When toAct reports that it handled the URL, the activity finishes and returning true
            // keeps the WebView from loading it; otherwise the default handling lets the page
            // load.
            if (WebViewToAct.toAct(pre, url, cxt, from, dataDown, dialogLoading, true)) {
                finish();
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Any exception from showing the dialog is swallowed so page loading goes on.
            try {
                if (isShowDialog) {
                    dialogLoading.show();
                    dialogLoading.setCancelable(true);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // Loading either of these two resources also closes the dialog, not only a finished
            // page.
            if ("http://img.app.example/null/".equals(url) || "http://wechat.app.example/favicon.ico".equals(url)) {
                dismiss();
            }
        }

    }

    private void initWebView() {
        wv.setWebViewClient(new MyWebViewClient());

        WebSettings settings = wv.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setLoadsImagesAutomatically(true);// 图片等自动加载
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);// 不显示缩放控件
        String ua = settings.getUserAgentString();
        settings.setUserAgentString(ua + "; XingYunApp /" + Utils.getVersion(cxt));

        // A page loads only when detail is null or empty; with detail set, nothing is loaded here.
        if (detail == null || detail.equals("")) {
            wv.loadUrl(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    private void dismiss() {
        try {
            dialogLoading.close();
        } catch (Exception e) {
        }
    }

    @Optional
    @OnClick(R.id.tvActionTxt)
    public void onClick() {
        Uri uri = Uri.parse("tel:4000000000");
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(it);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.clearCookies(cxt);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so that it walks web history through toBack instead of
        // closing the activity at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Optional
    @OnClick(R.id.llytBtnBack)
    public void onBtnBackClick() {
        toBack();
    }

    /**
     * Goes back one page while the WebView has history; back() leaves the screen only when none is
     * left.
     */
    private void toBack() {
        if (wv.canGoBack()) {
            wv.goBack();
            isBack = true;
        } else {
            back();
        }
    }

}
