/*
 * Delivers list-loading outcomes to a HomeFragment on the handler's thread, with msg.what codes
 * -1, -2 and -3 choosing data binding, a plain refresh, or an error footer.
 */
package com.mz.beautysite.handler;

import android.os.Handler;
import android.os.Message;

import com.mz.beautysite.fragment.HomeFragment;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.widgets.LoadingFooter;

import java.lang.ref.WeakReference;

public class HomeListHandler extends Handler {
    /**
     * Held weakly so that a queued message does not keep the fragment alive after it is gone.
     */
    private WeakReference<HomeFragment> ref;

    public HomeListHandler(HomeFragment activity) {
        ref = new WeakReference<HomeFragment>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        HomeFragment activity = ref.get();
        // Once the fragment has been collected, the message is dropped with no effect.
        if (activity != null) {
            switch (msg.what) {
                case -1://成功
                    activity.setListData();
                    RecyclerViewStateUtils.setFooterViewState(activity.rvList, LoadingFooter.State.Normal);
                    break;
                case -2://刷新
                    activity.notifyDataSetChanged();
                    break;
                case -3://网络加载失败
                    // The error footer is tied to the fragment's onFooterClick listener.
                    RecyclerViewStateUtils.setFooterViewState(activity.getActivity(), activity.rvList, 20, LoadingFooter.State.NetWorkError, activity.onFooterClick);
                    break;
            }
        }
    }
}
