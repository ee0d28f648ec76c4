/*
 * Abstract fragment base that sets up shared helpers once per instance and then hands setup to
 * subclasses through five hooks. The first onStart builds the context, the default preferences, a
 * loading dialog and a DataDown for the host activity, then runs the hooks. onResume and onPause
 * report mPageName to Umeng page statistics.
 */
package com.mz.beautysite.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.mz.beautysite.R;
import com.mz.beautysite.act.MainAct;
import com.mz.beautysite.utils.DataDown;
import com.mz.beautysite.widgets.DialogLoading;
import com.umeng.analytics.MobclickAgent;

/**
 * 基类fragment
 */
public abstract class BaseFragment extends Fragment {
    public View view;

    public String mPageName;
    protected DataDown dataDown;
    protected Intent i;
    protected SharedPreferences pre;
    public DialogLoading dialogLoading;

    public Context cxt;
    /**
     * All header views are optional, so layouts without a toolbar or title bar still bind, and the
     * missing ones stay null.
     */
    @InjectView(R.id.toolbar)
    @Optional
    Toolbar toolbar;
    @InjectView(R.id.tvTitle)
    @Optional
    public TextView tvTitle;
    @InjectView(R.id.llytBtnBack)
    @Optional
    LinearLayout llytBtnBack;
    @InjectView(R.id.flytBtnAction)
    @Optional
    FrameLayout flytBtnAction;
    @InjectView(R.id.ivBtnAction)
    @Optional
    ImageView ivBtnAction;
    @InjectView(R.id.vTitle)
    @Optional
    View vTitle;

    /**
     * Subclass hooks run once from onStart in declaration order, after cxt, pre, dialogLoading and
     * dataDown are set, so each hook can use them.
     */
    protected abstract void mModel();

    protected abstract void mView();

    protected abstract void mAnim();

    protected abstract void mController();

    protected abstract void mData();

    @Override
    public void onResume() {
        super.onResume();
        //友盟的页面统计
        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟的页面统计
        MobclickAgent.onPageEnd(mPageName);
    }

    public int w;
    public int h;

    /**
     * Screen width in pixels from the current display metrics; getHeight does the same for height.
     */
    protected int getWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    protected int getHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Casts the host activity, so hosting this fragment in anything other than MainAct throws
     * ClassCastException here.
     */
    public MainAct getMActivity() {
        return (MainAct) getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        // dataDown acts as the initialised flag because it is null only before the first pass, so
        // a later onStart skips the hooks.
        if (dataDown == null) {
            cxt = getContext();
            pre = PreferenceManager.getDefaultSharedPreferences(cxt);
            dialogLoading = DialogLoading.createDialog(cxt, getMActivity());
            dialogLoading.setCancelable(true);
            dialogLoading.setNotBack();
            dataDown = new DataDown(getMActivity());
            mModel();
            mView();
            mAnim();
            mController();
            mData();
        }
    }

}
