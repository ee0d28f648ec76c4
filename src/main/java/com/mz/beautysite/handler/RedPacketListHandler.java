/*
 * Routes message codes to a RedPacketListAct. -3 marks the list footer NetWorkError with the
 * activity's mFooterClick listener, -2 asks the activity to refresh its adapter, and -1 loads data
 * and then returns the footer to Normal.
 */
package com.mz.beautysite.handler;

import android.os.Handler;
import android.os.Message;

import com.mz.beautysite.act.RedPacketListAct;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.widgets.LoadingFooter;

import java.lang.ref.WeakReference;

/**
 * 优惠券列表处理函数
 */

public class RedPacketListHandler extends Handler {

    /**
     * Weak reference, so pending messages do not hold the activity in memory; a cleared reference
     * makes handleMessage do nothing.
     */
    private WeakReference<RedPacketListAct> ref;

    public RedPacketListHandler(RedPacketListAct activity) {
        this.ref = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        RedPacketListAct activity = ref.get();
        if (activity != null) {
            switch (msg.what) {
                case -3:
                    RecyclerViewStateUtils.setFooterViewState(activity, activity.rvList, 20, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;
                case -2:
                    activity.notifyDataSetChanged();
                    break;
                case -1:
                    // This handler calls setData where the other list handlers call setListData.
                    activity.setData();
                    RecyclerViewStateUtils.setFooterViewState(activity.rvList, LoadingFooter.State.Normal);
                    break;
            }
        }
    }
}
