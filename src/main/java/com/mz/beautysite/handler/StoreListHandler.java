/*
 * Applies list messages to a StoreFragment rather than an activity. The fragment is held weakly,
 * so if it has been collected the message is dropped.
 */
package com.mz.beautysite.handler;

import android.os.Handler;
import android.os.Message;

import com.mz.beautysite.fragment.StoreFragment;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.widgets.LoadingFooter;

import java.lang.ref.WeakReference;

/**
 * 门店列表处理函数
 */
public class StoreListHandler extends Handler {


    /**
     * Holds the fragment weakly; get() returns null once it has been collected.
     */
    private WeakReference<StoreFragment> ref;

    public StoreListHandler(StoreFragment activity) {
        this.ref = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        StoreFragment activity = ref.get();
        if (activity != null) {
            switch (msg.what) {
                case -3:
                    // Passes the fragment's host from getActivity(), not the fragment itself;
                    // getActivity() returns null while the fragment is detached.
                    RecyclerViewStateUtils.setFooterViewState(activity.getActivity(), activity.rvList, 20, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                    break;
                case -2:
                    activity.notifyDataSetChanged();
                    break;
                case -1:
                    // The fragment's data is set before its footer goes back to Normal.
                    activity.setListData();
                    RecyclerViewStateUtils.setFooterViewState(activity.rvList, LoadingFooter.State.Normal);
                    break;
            }
        }
    }
}
