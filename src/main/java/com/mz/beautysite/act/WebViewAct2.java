/*
 * Shows a web page inside the app and adds sharing, a dial or sign-log button, and toolbar control
 * around it. mModel reads intent extras (URL, title, link handling, sharing, cookie clearing), and
 * mView sets up the title bar and calls initWebView, which loads the page. MyWebViewClient records
 * the current page in myUrl and uses the isStart and isBack flags to hide or restore the toolbar
 * for certain paths. Sharing is a chain: an optional product-detail request fills name and icon, a
 * share-key request fills key, and toShare then opens the dialog.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.mz.beautysite.model.Introduction;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.model.Public2;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Share;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.WebViewToAct;
import com.mz.beautysite.widgets.MImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WebViewAct2 extends BaseAct {

    @InjectView(R.id.wv)
    WebView wv;
    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;
    @InjectView(R.id.ivShare)
    MImageView ivShare;
    @InjectView(R.id.llytBtnActionIcon)
    LinearLayout llytBtnActionIcon;
    @InjectView(R.id.ivActionIcon)
    ImageView ivActionIcon;
    /**
     * Set when Back moves through the web history and cleared by the next onPageFinished, so only
     * pages reached by going back get their toolbar restored there.
     */
    private boolean isBack = false;
    /**
     * Set by onPageStarted and cleared by the first matching onLoadResource, so the toolbar and
     * layout switch runs once per page load.
     */
    private boolean isStart = false;
    private boolean isShowDialog = true;
    private boolean isToAct = true;
    private String url, name, id, icon, isShowActionBtn, detail;
    private boolean isShare = true, isShareFunction = false, isClearCookies = true, isSuccessCallback = true;
    /**
     * from starts as the page title and is passed to WebViewToAct for each link; myUrl holds the
     * URL of the last started page, and key stays null until getShareKey succeeds.
     */
    private String from = "", urlShare, myUrl, key, introduction;
    private UMShareAPI mShareAPI;
    private Introduction.DataBean data;
    private ShareAction shareAction;
    /**
     * fllpShow gets a top margin in mView so the page sits below the title bar; fllpHide keeps no
     * margin and is used while the toolbar is hidden.
     */
    private FrameLayout.LayoutParams fllpShow = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT),
            fllpHide = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.act_webview_conversion;
        Intent i = getIntent();
        name = i.getStringExtra("name");
        url = i.getStringExtra("url");
        id = i.getStringExtra("id");
        icon = i.getStringExtra("icon");
        isShowDialog = i.getBooleanExtra("isShowDialog", true);
        isToAct = i.getBooleanExtra("isToAct", true);
        // The extra defaults to false, so the field's initial true never survives into use;
        // isClearCookies behaves the same way.
        isShare = i.getBooleanExtra("isShare", false);
        isShareFunction = i.getBooleanExtra("isShareFunction", false);
        isClearCookies = i.getBooleanExtra("isClearCookies", false);
        // from keeps the title as it was at start, even though dataDetail may later overwrite
        // name.
        from = name;
        detail = i.getStringExtra("detail");
        isShowActionBtn = i.getStringExtra("isShowActionBtn");
    }

    @Override
    protected void mController() {
    }

    @Override
    protected void mData() {
    }

    @Override
    protected void mView() {
        tvTitle.setText(name);
        llytBtnBack.setVisibility(View.VISIBLE);
        ivShare.setClickCol(R.color.black_B3B3B3);
        ivShare.setOnClickListener(shareOnClickListener);
        // Example: a stored heightTitle of 150 px on a device where 7 dp is 21 px gives a top
        // margin of 129 px.
        fllpShow.topMargin = pre.getInt("heightTitle", 0) - Utils.dpToPx(7);
        wv.setLayoutParams(fllpShow);
        if (isShareFunction) {
            // key is still null here, so the URL ends in "shareKey=null"; getShareKey later swaps
            // that text for the real key, e.g. ".../12?shareKey=null" becomes
            // ".../12?shareKey=ab3".
            urlShare = pre.getString("specialDetailShare", "") + id + "?shareKey=" + key;
            Utils.setBtnAction(llytBtnActionIcon, ivActionIcon, R.mipmap.share2);
            llytBtnActionIcon.setOnClickListener(shareOnClickListener);
        }
        // A non-empty extra becomes the text of the action button, and onClick compares against
        // that same text to pick what a tap does.
        if (isShowActionBtn != null && isShowActionBtn.length() > 0) {
            Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, isShowActionBtn);
            tvActionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
        initWebView();
    }

    @Override
    protected void mAnim() {
    }

    private void initWebView() {
        wv.addJavascriptInterface(new JavascriptHandler(), "handler");
        wv.setWebViewClient(new MyWebViewClient());
        WebSettings settings = wv.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        String ua = settings.getUserAgentString();
        settings.setUserAgentString(ua + "; MeiWanApp /" + Utils.getVersion(cxt));
        // The page loads only when no detail extra was given; with a detail value this method
        // loads nothing.
        if (detail == null || detail.equals(""))
            wv.loadUrl(url);
    }

    @OnClick(R.id.tvActionTxt)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvActionTxt:
                // The button text decides the action: the contact-us label opens the dialer with a
                // fixed number, and any other label opens another WebViewAct2 showing the sign log
                // for the stored login token, without a loading dialog.
                if (isShowActionBtn.equals(getString(R.string.contact_us))) {
                    Uri uri = Uri.parse("tel:4000000000");
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                } else {
                    Intent i = new Intent();
                    i.putExtra("name", "签到记录");
                    i.putExtra("url", pre.getString("signLog", "") + "?token=" + pre.getString("loginToken", ""));
                    i.putExtra("isShowDialog", false);
                    Utils.toAct(cxt, WebViewAct2.class, i);
                }
                break;
        }
    }

    View.OnClickListener shareOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // When this check returns true sharing goes ahead, and when it returns false the login
            // screen opens instead.
            if (Utils.isTimestempLoginExpired(pre)) {
                if (shareAction == null) {
                    shareAction = new ShareAction(WebViewAct2.this);
                }
                // introduction defaults to the title, and dataDetail replaces it only when product
                // data comes back.
                isSuccessCallback = false;
                introduction = name;
                // Without an icon the product detail is fetched first and dataDetail continues the
                // chain itself, so the return keeps the share from also starting here.
                if (icon == null) {
                    dialogLoading.show();
                    dataDetail();
                    return;
                }
                if (key == null)
                    getShareKey();
                else
                    toShare();
            } else {
                Utils.toAct(cxt, LoginAct.class, null);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, which is where BaseAct is expected to set the
        // layout, so the IDs can be found.
        ButterKnife.inject(this);
    }

    private void dismiss() {
        try {
            dialogLoading.close();
        } catch (Exception e) {
        }
    }

    //open previous opened link from history on webview when back key
    // pressed
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
            // Consuming the key here keeps the activity open while the web view still has pages to
            // go back to.
            wv.goBack();
            isBack = true;
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up
        // to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            System.out.println("shouldOverrideUrlLoading>>>" + url);
            // When isToAct is false WebViewToAct is never called; when it returns true the URL was
            // handled natively and the web view does not load it.
            return isToAct && WebViewToAct.toAct(pre, url, cxt, from, dataDown, dialogLoading, true) ? true : super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            System.out.println("onPageFinished>>>" + url);
            super.onPageFinished(view, url);
            if (isBack) {
                isBack = false;
                // Only a back navigation onto an integral-goods or order-detail page brings the
                // toolbar back, since those pages may have hidden it on the way forward.
                if (myUrl.indexOf("/h5/integralGoods/") != -1) {
                    toolbar.setVisibility(View.VISIBLE);
                    wv.setLayoutParams(fllpShow);
                } else if (myUrl.indexOf("/order/detail/oid/") != -1) {
                    toolbar.setVisibility(View.VISIBLE);
                    wv.setLayoutParams(fllpShow);
                }
            }
            // Each finished page closes the loading dialog; dismiss swallows the exception if the
            // dialog cannot be closed.
            dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String _url, Bitmap favicon) {
            myUrl = _url;
            isStart = true;
            // The share icon is hidden on every new page and shown again in onLoadResource only
            // for integral product pages.
            ivShare.setVisibility(View.GONE);
            System.out.println("pageStartedUrl>>>" + _url);
            super.onPageStarted(view, _url, favicon);
            if (isShowDialog) {
                dialogLoading.setNotBack();
                dialogLoading.show();
                dialogLoading.setCancelable(true);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            System.out.println("loadResourceUrl>>>" + url);
            // Loading this image URL or a favicon counts as the page being ready: the dialog
            // closes, share data is set up and the toolbar state is chosen.
            if (url.equals("http://img.shop.examplenull/") || url.indexOf("/favicon.ico") != -1) {
                dismiss();
                if (myUrl.indexOf("/goods/integralDetail/") != -1 && isShare) {
                    shareAction = new ShareAction(WebViewAct2.this);
                    // The product id is the last path segment, so ".../goods/integralDetail/42"
                    // gives id "42".
                    id = myUrl.substring(myUrl.lastIndexOf("/") + 1);
                    urlShare = pre.getString("detailIntegral", "") + id + "?shareKey=" + key;
                    ivShare.setVisibility(View.VISIBLE);
                }
                if (isStart) {
                    isStart = false;
                    // Order, product, confirm, address-select and address-edit pages hide the
                    // toolbar and drop the top margin; any other page shows the toolbar with
                    // fllpShow.
                    if (myUrl.indexOf("/order/detail/oid/") != -1) {
                        toolbar.setVisibility(View.GONE);
                        wv.setLayoutParams(fllpHide);
                    } else if (myUrl.indexOf("/goods/integralDetail/") != -1) {
                        toolbar.setVisibility(View.GONE);
                        wv.setLayoutParams(fllpHide);
                    } else if (myUrl.indexOf("/goods/integralConfirm/gid/") != -1) {
                        toolbar.setVisibility(View.GONE);
                        wv.setLayoutParams(fllpHide);
                    } else if (myUrl.indexOf("/order/selectAddress/type/") != -1) {
                        toolbar.setVisibility(View.GONE);
                        wv.setLayoutParams(fllpHide);
                    } else if (myUrl.indexOf("/account/addressEdit") != -1) {
                        toolbar.setVisibility(View.GONE);
                        wv.setLayoutParams(fllpHide);
                    } else {
                        wv.setLayoutParams(fllpShow);
                        toolbar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Exposed to page scripts as "handler" by initWebView; getContent only logs the HTML it
     * receives.
     */
    class JavascriptHandler {

        @JavascriptInterface
        public void getContent(String htmlContent) {
            Log.i("***", "html content:" + htmlContent);
        }

    }

    private void getShareKey() {
        dialogLoading.show();
        dataDown.OkHttpPost(cxt, Url.seniorShare, dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Public rsp = new Gson().fromJson(result, Public.class);
                // OkHttpResult returning false ends the chain here, so no share dialog opens when
                // the key request reports an error.
                if (!OkHttpClientManager.OkHttpResult(cxt, rsp.getErr(), rsp.getErrMsg(), dialogLoading))
                    return;
                key = rsp.getData();
                // Replacing the literal "shareKey=null" fills in a URL that was built before the
                // key was known; a URL built after a key exists has no such text and stays as it
                // is.
                urlShare = urlShare.replace("shareKey=null", "shareKey=" + key);
                toShare();
            }
        });
    }

    private void toShare() {
        // The image URL is the stored image prefix plus icon, and the share listener only shows a
        // toast for success, failure or cancel.
        new Share(cxt, this, pre, dialogLoading, dataDown).showDialog(null, name, introduction,
                urlShare, pre.getString("imgUrl", "") + icon, null, umShareListener);
        // The server share report is sent right after the dialog opens, not from the share
        // listener, so it is sent even if the user cancels.
        if (isShare)
            dataShareSuccess(id);
    }

    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(cxt, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(cxt, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(cxt, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    private void dataDetail() {
        // The GET URL is integralProduct plus id plus "/detail"; its response replaces name, icon
        // and introduction before the key step.
        dataDown.OkHttpGet(cxt, Url.integralProduct + id + "/detail", dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, true) {
            @Override
            public void success(String result) {
                super.success(result);
                Introduction rsp = new Gson().fromJson(result, Introduction.class);
                if (!OkHttpClientManager.OkHttpResult(cxt, rsp.getErr(), rsp.getErrMsg(), dialogLoading))
                    return;
                data = rsp.getData();
                if (data != null) {
                    name = data.getName();
                    // The first product image becomes the share icon; the introduction text
                    // combines the product's score and name.
                    icon = data.getImages().get(0);
                    introduction = "我用" + data.getScore() + "颜值,一分钱没花，换到了" + data.getName();
                }
                // Calls into the same key-or-share step as the click listener, so one tap leads to
                // a single share dialog.
                if (key == null)
                    getShareKey();
                else
                    toShare();
            }
        });
    }

    private void dataShareSuccess(String id) {
        // The POST goes to integralProductShare plus id plus "/share"; apart from the error check
        // the response is not read.
        dataDown.OkHttpPost(cxt, Url.integralProductShare + id + "/share", dataDown.getParams(pre), dialogLoading, new HttpCallback(this, dialogLoading, false) {
            @Override
            public void success(String result) {
                super.success(result);
                Public2 rsp = new Gson().fromJson(result, Public2.class);
                if (!OkHttpClientManager.OkHttpResult(cxt, rsp.getErr(), rsp.getErrMsg(), dialogLoading))
                    return;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cookies are cleared only when the caller passed isClearCookies as true.
        if (isClearCookies)
            Utils.clearCookies(cxt);
    }
}
