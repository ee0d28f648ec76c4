/*
 * Shows the task page as web content inside a WebView and lets some links in it open native
 * screens. setData applies the WebView settings only on its first run, clears cookies and loads a
 * URL built from the stored task address plus the login token. onResume calls setData, so the page
 * is reloaded every time the activity comes back. MyWebViewClient hands each navigation to
 * WebViewToAct, and once that opens a screen it blocks further navigations for five seconds, using
 * isRun and a delayed runnable. The header action opens WebViewAct with the stored task-info URL.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.mz.beautysite.R;
import com.mz.beautysite.adapter.TaskListAdapter;
import com.mz.beautysite.model.TaskList;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.WebViewToAct;

import java.util.ArrayList;
import java.util.List;

public class TaskAct extends BaseAct {

    /**
     * 任务说明
     */
    @InjectView(R.id.tvActionTxt)
    @Optional
    TextView tvActionTxt;
    @InjectView(R.id.llytBtnActionTxt)
    @Optional
    LinearLayout llytBtnActionTxt;

    @InjectView(R.id.wv)
    public WebView wv;
    /**
     * url stays null until the first setData. Its empty check is what limits the WebView
     * configuration to a single run.
     */
    private String url, type;
    /**
     * 适配器
     */
    private TaskListAdapter mDataAdapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    //整合数组
    private List<TaskList.DataEntity.MissionsEntity.FEntity> entityListAll = new ArrayList<>();
    private List<TaskList.DataEntity.MissionsEntity.FEntity> entityList1, entityList2, entityList3;
    private int dataCount = 0;
    private View header, footer;
    private LayoutInflater layoutInflater;
    private TextView tvMoreFrom, tvMoreTo;
    private FrameLayout.LayoutParams fllp;
    /**
     * isFstPage is rewritten on every intercepted navigation and is true only while the URL
     * contains "/task/index".
     */
    public boolean isFst = true;
    private int[] pos = new int[3];
    public boolean isFstPage = true;
    private boolean isBool = false;
    /**
     * While isRun is false, shouldOverrideUrlLoading drops every navigation. Only the runnable
     * below, or a new setData call, sets it back to true.
     */
    public boolean isRun = true;
    private Handler handler;
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            isRun = true;
        }
    };

    @Override
    protected void mData() {
        setData();
    }

    @Override
    protected void mAnim() {
    }

    @Override
    protected void mModel() {
        mPageName = getRunningActName(this);
        mLayoutResID = R.layout.fm_task2;
        w = getWidth();
        layoutInflater = LayoutInflater.from(cxt);
    }

    @Override
    protected void mView() {
        tvTitle.setText(getString(R.string.task));
        llytBtnBack.setVisibility(LinearLayout.VISIBLE);

        Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, "任务\n说明");
        tvActionTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    @Override
    protected void mController() {

    }

    public void setData() {
        // Resetting isRun here means that returning to the screen allows navigation at once, even
        // when the five-second block has not yet ended.
        isRun = true;
        // Cookies are cleared before every load, so the page session relies on the token in the
        // URL rather than on earlier cookies.
        Utils.clearCookies(cxt);
        //webview
        if (url == null || url.equals("")) {
            wv.setWebViewClient(new MyWebViewClient());
            WebSettings webSettings = wv.getSettings();
            webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//大视图模式
            //支持js
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片

            //开启Application Cache功能
            webSettings.setAppCacheEnabled(true);

            String appCachePath = cxt.getCacheDir().getAbsolutePath();
            webSettings.setAppCachePath(appCachePath);
            //开启Database storage API功能
            webSettings.setDatabaseEnabled(true);

            webSettings.setDomStorageEnabled(true);

            // 关闭内置缩放控件
            webSettings.setBuiltInZoomControls(false);
        }
        // The token is appended directly with no separator. For example, a task value "A" and a
        // token "B" give the URL "AB".
        url = pre.getString("task", "") + pre.getString("loginToken", "");
        wv.loadUrl(url);

    }

    @Optional
    @OnClick({R.id.tvActionTxt})
    public void onClick() {
        // i is a field, not a local, so each tap replaces the Intent that the previous tap built.
        i = new Intent();
        i.putExtra("name", getString(R.string.task_info));
        i.putExtra("url", pre.getString("taskInfo", ""));
        i.putExtra("isShowDialog", false);
        i.putExtra("from", getString(R.string.task_info));
        Utils.toAct(cxt, WebViewAct.class, i);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the URL of the navigation is checked, so any address containing "/task/index"
            // counts as the first page.
            if (url.indexOf("/task/index") != -1) {
                isFstPage = true;
            } else {
                isFstPage = false;
            }
            boolean flag;
            // Returning true means the WebView does not load the URL, so during the block every
            // link tap is swallowed.
            if (isRun) {
                System.out.println("shouldOverrideUrlLoading>>>" + url);
                // When WebViewToAct handles the URL it returns true, the WebView stays on the
                // current page, and the five-second block starts.
                if (WebViewToAct.toAct(pre, url, cxt, "", dataDown, dialogLoading, false)) {
                    setRunnable();
                    flag = true;
                } else {
                    // URLs that no native screen handles fall back to the WebViewClient default.
                    flag = super.shouldOverrideUrlLoading(view, url);
                }
            } else {
                flag = true;
            }


            return flag;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The view is made visible once each page finishes loading.
            wv.setVisibility(View.VISIBLE);
            System.out.println("onPageFinished>>>" + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            System.out.println("onPageStarted>>>" + url);
            // Any exception from showing the dialog is caught and ignored, so a failed show does
            // not interrupt loading.
            try {
                dialogLoading.show();
            } catch (Exception e) {
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            System.out.println("onLoadResource>>>" + url);
            super.onLoadResource(view, url);
            try {
                // The dialog is dismissed on the first resource load, which can come before
                // onPageFinished, so the spinner may hide while the page is still loading.
                if (dialogLoading.isShowing()) {
                    dialogLoading.dismiss();
                }
            } catch (Exception e) {
            }
        }
    }

    private void setRunnable() {
        // Each call creates a new Handler and posts a new runnable, and earlier posts stay
        // pending. So if calls overlap, the first runnable to fire sets isRun back to true.
        isRun = false;
        handler = new Handler();
        handler.postDelayed(runnable, 1000 * 5);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling setData here reloads the task page every time the activity resumes.
        setData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cookies are cleared again when the activity is destroyed, so none of the session is left
        // behind for the next web page.
        Utils.clearCookies(cxt);
    }
}
