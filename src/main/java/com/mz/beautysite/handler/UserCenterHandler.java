/*
 * Updates a UserCenterAct's list from message codes. -3 shows a NetWorkError footer, -2 refreshes
 * the adapter, and -1 sets data and then resets the footer.
 */
package com.mz.beautysite.handler;

import android.os.Handler;
import android.os.Message;

import com.mz.beautysite.act.UserCenterAct;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.widgets.LoadingFooter;

import java.lang.ref.WeakReference;

public class UserCenterHandler extends Handler{

    /**
     * Weak, so the activity can be collected while messages are still queued.
     */
    private WeakReference<UserCenterAct> ref;

    public UserCenterHandler(UserCenterAct activity){
        this.ref = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        UserCenterAct activity = ref.get();
        if (activity != null) {
            switch (msg.what) {
                case -3:
                    // This activity names its footer listener onFooterClick.
                    RecyclerViewStateUtils.setFooterViewState(activity, activity.rvList, 20, LoadingFooter.State.NetWorkError, activity.onFooterClick);
                    break;
                case -2:
                    activity.notifyDataSetChanged();
                    break;
                case -1:
                    // Footer returns to Normal only after setListData.
                    activity.setListData();
                    RecyclerViewStateUtils.setFooterViewState(activity.rvList, LoadingFooter.State.Normal);
                    break;
            }
        }
    }
}
