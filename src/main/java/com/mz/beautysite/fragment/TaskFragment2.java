/*
 * Shows the task page in a WebView instead of a native list. setData builds the page url from the
 * saved task address and login token and loads it; it configures the WebView only while no url has
 * been stored. mData calls setData under the isErrTask flag, and onResume calls it again on every
 * resume. Link clicks go through MyWebViewClient, which hands the url to WebViewToAct. When that
 * opens a screen, further link handling is blocked for five seconds through isRun and a delayed
 * runnable. A loading dialog is shown when a page starts and dismissed on its first loaded
 * resource.
 */
package com.mz.beautysite.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.mz.beautysite.R;
import com.mz.beautysite.act.WebViewAct;
import com.mz.beautysite.adapter.TaskListAdapter;
import com.mz.beautysite.model.TaskList;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.WebViewToAct;

import java.util.ArrayList;
import java.util.List;

public class TaskFragment2 extends BaseFragment {

    @InjectView(R.id.wv)
    public WebView wv;

    @Optional
    @InjectView(R.id.tvActionTxt)
    TextView tvActionTxt;

    @Optional
    @InjectView(R.id.llytBtnActionTxt)
    LinearLayout llytBtnActionTxt;

    private View header;
    private View footer;
    private TextView tvMoreFrom, tvMoreTo;

    private LayoutInflater layoutInflater;

    private TaskListAdapter mDataAdapter = null;
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    private List<TaskList.DataEntity.MissionsEntity.FEntity> entityListAll = new ArrayList();
    private int dataCount = 0;

    public boolean isFst = true;
    private List<TaskList.DataEntity.MissionsEntity.FEntity> entityList1;
    private List<TaskList.DataEntity.MissionsEntity.FEntity> entityList2;
    private List<TaskList.DataEntity.MissionsEntity.FEntity> entityList3;
    private String type;

    private int[] pos = new int[3];

    /**
     * True while the last intercepted url contained /task/index.
     */
    public boolean isFstPage = true;
    private boolean isBool = false;

    /**
     * False for five seconds after WebViewToAct has taken a url; while it is false, every link
     * click in the page is swallowed.
     */
    public boolean isRun=true;
    private Handler handler;
    private FrameLayout.LayoutParams fllp;

    private Runnable runnable =new Runnable() {
        @Override
        public void run() {
            isRun=true;
        }
    };


    private String url;

    /**对View进行渲染*/
    @Override
    protected void mAnim(){}

    /**Model层设置*/
    @Override
    protected void mModel(){
        mPageName= getMActivity().getRunningActName(cxt);
        w=getWidth();
        layoutInflater = LayoutInflater.from(getMActivity());
        isFst = false;
    }

    /**返回当前视图*/
    @Override
    protected void mView() {}

    protected View mView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fm_task2, container, false);
        ButterKnife.inject(this, mView);

        tvTitle.setText(getString(R.string.task));


        return mView;
    }

    /**实现控制器代码*/
    @Override
    protected void mController(){}

    /**实现数据代码*/
    @Override
    protected void mData(){

        // The same alternating flag as in TaskFragment: false loads the page and sets the flag,
        // true clears it and finishes the host activity.
        if (!pre.getBoolean("isErrTask", false)) {

            setData();

            pre.edit().putBoolean("isErrTask", true).commit();
        } else {
            pre.edit().putBoolean("isErrTask", false).commit();
            getMActivity().finish();
        }

    }

    public void setData(){
        isRun=true;
        Utils.clearCookies(cxt);
        // url is null or empty only before the first load, so the client and settings are applied
        // once; an empty saved address plus an empty token keeps it empty and repeats the setup.
        if(url==null || url.equals("") ){
            wv.setWebViewClient(new MyWebViewClient());

            WebSettings settings = wv.getSettings();
            settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 比例是单列的
            settings.setJavaScriptEnabled(true);// 将js打开
            settings.setLoadsImagesAutomatically(true);// 将图片打开
            settings.setAppCacheEnabled(true);//使用缓存
            settings.setAppCachePath(wv.getContext().getCacheDir().getAbsolutePath());
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);//dom
            settings.setBuiltInZoomControls(false);// 不显示缩放按钮
        }
        // The login token is appended to the saved address as is, with no separator added.
        url = pre.getString("task", "")+pre.getString("loginToken", "");

        wv.loadUrl(url);
    }

    @OnClick({R.id.tvActionTxt})
    @Optional
    public void onClick() {
        i = new Intent();
        i.putExtra("name", getString(R.string.task_info));
        i.putExtra("url", pre.getString("taskInfo", ""));
        // Unlike TaskFragment, the web screen is told not to show its dialog and is given the
        // task_info string as its source.
        i.putExtra("isShowDialog", false);
        i.putExtra("from",getString(R.string.task_info));
        Utils.toAct(cxt, WebViewAct.class, i);
    }

    /** Hides the login token before a url is written to the log. */
    private String maskToken(String url){
        String token = pre.getString("loginToken", "");
        // An empty token is skipped because replacing an empty string would insert *** between
        // every character of the url.
        if (url == null || token == null || token.length() == 0) {
            return url;
        }
        return url.replace(token, "***");
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){

            // Starts true, so the WebView does not navigate by itself when clickType is not TASK
            // or while isRun is false.
            boolean handled=true;

            if(getMActivity().clickType==getMActivity().TASK) {
                if (url.indexOf("/task/index")!=-1) {
                    isFstPage=true;
                } else {
                    isFstPage=false;
                }
                if (isRun) {
                    System.out.println("shouldOverrideUrlLoading>>>"+maskToken(url));
                    // When WebViewToAct takes the url, link handling pauses; otherwise the
                    // decision goes to the default WebViewClient behaviour.
                    if (WebViewToAct.toAct(pre,url,cxt,"",dataDown,dialogLoading,false)) {
                        setRunnable();
                    } else {
                        handled=super.shouldOverrideUrlLoading(view, url);
                    }
                }
            }

            return handled;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            wv.setVisibility(View.VISIBLE);
            System.out.println("onPageFinished>>>"+maskToken(url));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            System.out.println("onPageStarted>>>"+maskToken(url));
            try {
                // Any exception from the activity lookup or the dialog is swallowed, so this page
                // callback never throws.
                if(getMActivity().clickType==getMActivity().TASK) {
                    dialogLoading.show();
                }
            }catch (Exception e){}

        }

        @Override
        public void onLoadResource(WebView view, String url) {
            System.out.println("onLoadResource>>>"+maskToken(url));
            super.onLoadResource(view, url);
            try {
                // The dialog closes on the first resource the page loads, not when the page
                // finishes.
                if (dialogLoading.isShowing()) {
                    dialogLoading.dismiss();
                }
            }catch (Exception e){}
        }
    }

    private void setRunnable(){
        isRun=false;
        // A new Handler is made on each call, on the calling thread, and the runnable restores
        // isRun after 5000 ms.
        handler=new Handler();
        handler.postDelayed(runnable,5000);
    }

    /**
     * 系统函数重写
     */

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the page on every resume, even after mData has already loaded it.
        setData();
    }

}
