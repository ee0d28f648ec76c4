/*
 * Gives every screen a fixed startup sequence and shared helpers. onCreate prepares preferences,
 * the network helper and the loading dialog. It then calls mModel, which must set mLayoutResID,
 * then inflates that layout, injects views and tints the status bar. After that it runs mView,
 * mAnim, mController and mData in order. Resume and pause report page analytics, and back presses
 * finish with a fade, except on MainAct, where two presses are needed.
 */
package com.mz.beautysite.act;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.mz.beautysite.R;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.utils.MeasureView;
import com.mz.beautysite.utils.SystemBarTintManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.DialogLoading;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

public abstract class BaseAct extends AppCompatActivity {

    @InjectView(R.id.toolbar)
    @Optional
    public Toolbar toolbar;
    @InjectView(R.id.tvTitle)
    @Optional
    TextView tvTitle;
    @InjectView(R.id.llytBtnBack)
    @Optional
    LinearLayout llytBtnBack;
    @InjectView(R.id.flytBtnAction)
    @Optional
    FrameLayout flytBtnAction;
    @InjectView(R.id.ivBtnAction)
    @Optional
    ImageView ivBtnAction;

    protected Bundle savedInstanceState;
    protected Context cxt;
    protected Intent i;
    protected SharedPreferences pre;
    protected DataDown dataDown;
    public DialogLoading dialogLoading;
    private Handler handler = new Handler();
    /**
     * Set by the first back press on the main screen and reset after 2.5 seconds. While true, a
     * second press exits.
     */
    private Boolean isExit = false;
    private Toast toast;

    public int h, w;
    public int mLayoutResID;
    public String imgUrl;
    public String mPageName;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // MainAct is left out of page start and end tracking here, and onPause leaves it out of
        // page end tracking in the same way.
        if (getClass() != MainAct.class)
            MobclickAgent.onPageStart(mPageName);


        ZhugeSDK.getInstance().openDebug();

        ZhugeSDK.getInstance().openLog();

        // The analytics SDK is initialised again on every resume, and onDestroy flushes its data.
        ZhugeSDK.getInstance().init(getApplicationContext());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ZhugeSDK.getInstance().flush(getApplicationContext());

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (getClass() != MainAct.class)
            MobclickAgent.onPageEnd(mPageName);
    }

    protected void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }

    }

    /**
     * Cuts the simple class name out of the default toString, which has the form
     * package.Class@hash. For example, com.mz.beautysite.act.AppAboutAct@1a2b gives AppAboutAct. A
     * string without "@" makes substring throw.
     */
    public String getRunningActName(Context cxt) {
        String cxtString = cxt.toString();
        return cxtString.substring(cxtString.lastIndexOf(".") + 1, cxtString.indexOf("@"));
    }

    protected int getWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    protected int getHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Measures the toolbar, moves it up by its own height and slides it back down to 0 over 400
     * ms.
     */
    public void setAnimToolbar(Toolbar target) {
        MeasureView.measureView(target);
        target.setTranslationY(-target.getMeasuredHeight());
        target.animate().translationY(0).setStartDelay(0).setDuration(400);
    }

    protected abstract void mModel();

    protected abstract void mView();

    protected abstract void mController();

    protected abstract void mAnim();

    protected abstract void mData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        cxt = this;
        pre = PreferenceManager.getDefaultSharedPreferences(cxt);

        dataDown = new DataDown(this);
        dialogLoading = DialogLoading.createDialog(cxt, this);
        dialogLoading.setCancelable(true);
        dialogLoading.setBack();

        imgUrl = pre.getString("imgUrl", "");
        // mModel has to run before setContentView, because it supplies mLayoutResID.
        mModel();
        setContentView(mLayoutResID);
        ButterKnife.inject(this);

        // The status bar becomes translucent on KitKat and later for every layout except
        // act_seckill. It is tinted pink by default, and the listed layouts get a transparent tint
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mLayoutResID != R.layout.act_seckill) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            int color = R.color.pick_ff587f;
            if (mLayoutResID == R.layout.act_user_center || mLayoutResID == R.layout.act_task_finish_hint
                    || mLayoutResID == R.layout.act_task_finish_hint_new || mLayoutResID == R.layout.act_qr_code
                    || mLayoutResID == R.layout.act_launch2 || mLayoutResID == R.layout.act_login2
                    || mLayoutResID == R.layout.act_base_info || mLayoutResID == R.layout.act_exchange
                    || mLayoutResID == R.layout.act_school_choose || mLayoutResID == R.layout.act_po
                    || mLayoutResID == R.layout.act_s_info
                    || mLayoutResID == R.layout.act_sales_center_ambassador || mLayoutResID == R.layout.act_bind_tra
                    || mLayoutResID == R.layout.act_main
                    )
                color = R.color.transparent;
            tintManager.setStatusBarTintResource(color);
        }
        w = getWidth();

        // Views are already injected at this point, so mView and the steps after it can use them.
        setupToolbar();
        mView();
        mAnim();
        mController();
        mData();
    }

    @Optional
    @OnClick(R.id.llytBtnBack)
    public void onBtnBackClick() {
        back();
    }

    public void back() {
        finish();
        Utils.overridePendingFadeExit(cxt);
    }

    @Override
    public void onBackPressed() {
        Class currentClass = getClass();
        if (MainAct.class == currentClass) {
            exitBy2Click(); // 调用双击退出函数
        } else {
            back();
        }
    }

    protected void exitBy2Click() {
        // A second press inside the 2.5 second window cancels the toast and finishes. For example,
        // presses at 0 s and 1 s exit, while presses at 0 s and 3 s only show the toast again.
        if (isExit == true) {
            toast.cancel();
            back();
        } else {
            isExit = true;
            toast = Toast.makeText(this, getText(R.string.toast_exit),
                    Toast.LENGTH_SHORT);
            toast.show();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false; //取消退出
                }
            }, 2500); // 如果2.5秒内没有再次按下返回键，则取消退出状态
        }
    }

    /**
     * Sets or clears only the translucent-status bit in the window flags and leaves the other
     * flags unchanged.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void toLoginAct() {
        Utils.toAct(cxt, LoginAct.class, null);
    }
}
