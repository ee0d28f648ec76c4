/*
 * Drives a SalePerformanceAct's list from message codes: -3 puts an error footer in place, -2
 * refreshes the adapter, and -1 loads data and then sets the footer to Normal.
 */
package com.mz.beautysite.handler;

import android.os.Handler;
import android.os.Message;

import com.mz.beautysite.act.SalePerformanceAct;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.widgets.LoadingFooter;

import java.lang.ref.WeakReference;

/**
 * 销售员的销售业绩
 */
public class SalePerformanceListHandler extends Handler{

    /**
     * Weak, so a late message after the activity is collected finds null and is ignored.
     */
    private WeakReference<SalePerformanceAct> ref;

    public SalePerformanceListHandler(SalePerformanceAct activity){
        ref = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        SalePerformanceAct activity = ref.get();
        if (activity != null) {
            switch (msg.what) {
                case -3:
                    // This activity exposes its listener as onFooterClick, and that is what the
                    // error footer receives.
                    RecyclerViewStateUtils.setFooterViewState(activity, activity.rvList, 20, LoadingFooter.State.NetWorkError, activity.onFooterClick);
                    break;
                case -2:
                    activity.notifyDataSetChanged();
                    break;
                case -1:
                    activity.setListData();
                    RecyclerViewStateUtils.setFooterViewState(activity.rvList, LoadingFooter.State.Normal);
                    break;
            }
        }
    }
}
