/*
 * Maps message codes onto a WowListAct's list. The activity is reached through a weak reference,
 * and any code besides -3, -2 and -1 is ignored.
 */
package com.mz.beautysite.handler;

import android.os.Handler;
import android.os.Message;

import com.mz.beautysite.act.WowListAct;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.widgets.LoadingFooter;

import java.lang.ref.WeakReference;

public class WowListHandler extends Handler {

    /**
     * Weak; a collected activity turns every later message into a no-op.
     */
    private WeakReference<WowListAct> ref;

    public WowListHandler(WowListAct activity){
        this.ref = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        WowListAct activity = ref.get();
        if (activity != null) {
            switch (msg.what) {
                case -3:
                    // The error footer gets the activity's onFooterClick listener.
                    RecyclerViewStateUtils.setFooterViewState(activity, activity.rvList, 20, LoadingFooter.State.NetWorkError, activity.onFooterClick);
                    break;
                case -2:
                    activity.notifyDataSetChanged();
                    break;
                case -1:
                    // setListData runs before the footer is reset to Normal.
                    activity.setListData();
                    RecyclerViewStateUtils.setFooterViewState(activity.rvList, LoadingFooter.State.Normal);
                    break;
            }
        }
    }
}
