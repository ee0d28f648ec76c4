/*
 * Turns message codes into list updates on a SeckillAct. The activity is held weakly, so messages
 * queued after it is gone change nothing.
 */
package com.mz.beautysite.handler;

import android.os.Handler;
import android.os.Message;

import com.mz.beautysite.act.SeckillAct;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.widgets.LoadingFooter;

import java.lang.ref.WeakReference;

/**
 * 限时抢购处理函数
 */

public class SeckillListHandler extends Handler {

    /**
     * Weak so the handler's pending messages cannot keep the activity from being collected.
     */
    private WeakReference<SeckillAct> ref;

    public SeckillListHandler(SeckillAct activity) {
        this.ref = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        SeckillAct activity = ref.get();
        if (activity != null) {
            // Codes other than -3, -2 and -1 are ignored.
            switch (msg.what) {
                case -3:
                    RecyclerViewStateUtils.setFooterViewState(activity, activity.rvList, 20, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;
                case -2:
                    activity.notifyDataSetChanged();
                    break;
                case -1:
                    // New data is applied first, then the footer returns to Normal.
                    activity.setListData();
                    RecyclerViewStateUtils.setFooterViewState(activity.rvList, LoadingFooter.State.Normal);
                    break;
            }
        }
    }
}
