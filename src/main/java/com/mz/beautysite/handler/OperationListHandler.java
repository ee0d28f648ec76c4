/*
 * Applies list updates to an OperationListAct when messages arrive. Each one runs on the thread of
 * the looper this handler is bound to, and the activity is reached only through a weak reference.
 */
package com.mz.beautysite.handler;

import android.os.Handler;
import android.os.Message;

import com.mz.beautysite.act.OperationListAct;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.widgets.LoadingFooter;

import java.lang.ref.WeakReference;

/**
 * 列表处理函数
 */

public class OperationListHandler extends Handler {

    /**
     * Weak, so a queued message does not keep the activity alive; once the activity is collected,
     * get() returns null and the message is dropped.
     */
    private WeakReference<OperationListAct> ref;

    public OperationListHandler(OperationListAct activity) {
        this.ref = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        OperationListAct activity = ref.get();
        if (activity != null) {
            // Only -3, -2 and -1 do anything; any other what value falls through the switch
            // unused.
            switch (msg.what) {
                case -3:
                    RecyclerViewStateUtils.setFooterViewState(activity, activity.rvList, 20, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;
                case -2:
                    activity.notifyDataSetChanged();
                    break;
                case -1:
                    activity.setListData();
                    // The footer goes back to Normal only after setListData has run.
                    RecyclerViewStateUtils.setFooterViewState(activity.rvList, LoadingFooter.State.Normal);
                    break;
            }
        }
    }
}
