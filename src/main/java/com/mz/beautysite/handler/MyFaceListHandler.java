/*
 * Message handler bound to MyFaceListAct2 through a weak reference. It turns three negative what
 * codes into footer and list updates on rvList.
 */
package com.mz.beautysite.handler;

import android.os.Handler;
import android.os.Message;

import com.mz.beautysite.act.MyFaceListAct2;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.widgets.LoadingFooter;

import java.lang.ref.WeakReference;

public class MyFaceListHandler extends Handler {
    //弱引用，防止内存泄漏
    private WeakReference<MyFaceListAct2> ref;

    public MyFaceListHandler(MyFaceListAct2 activity) {
        // The handler runs on the constructing thread's looper and holds no strong reference to
        // the activity.
        ref = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        MyFaceListAct2 activity = ref.get();
        if (activity != null) {
            // -3 sets a NetWorkError footer with onFooterClick, -2 calls notifyDataSetChanged, and
            // -1 calls setListData and then returns the footer to Normal. Unmatched codes are
            // ignored.
            switch (msg.what) {
                case -3:
                    //network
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
