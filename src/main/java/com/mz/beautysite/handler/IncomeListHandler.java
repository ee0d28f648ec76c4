/*
 * Routes list results to an IncomeListAct. Code -1 binds the loaded data and returns the footer to
 * Normal, -2 only notifies the adapter, and -3 shows a NetWorkError footer tied to mFooterClick.
 * Any other code is ignored.
 */
package com.mz.beautysite.handler;

import android.os.Handler;
import android.os.Message;

import com.mz.beautysite.act.IncomeListAct;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.widgets.LoadingFooter;

import java.lang.ref.WeakReference;

public class IncomeListHandler extends Handler{
    /**
     * A weak reference lets the activity be collected while messages are still queued;
     * handleMessage then does nothing.
     */
    private WeakReference<IncomeListAct> ref;

    public IncomeListHandler(IncomeListAct activity){
        ref = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        IncomeListAct activity = ref.get();
        if(activity != null){
            switch (msg.what){
                case -1://成功
                    // The data is bound first, and only then does the footer leave its loading
                    // state for Normal.
                    activity.setListData();
                    RecyclerViewStateUtils.setFooterViewState(activity.rvList,
                            LoadingFooter.State.Normal);
                    break;
                case -2://刷新
                    activity.notifyDataSetChanged();
                    break;
                case -3://网络错误
                    RecyclerViewStateUtils.setFooterViewState(activity, activity.rvList,
                            20, LoadingFooter.State.NetWorkError,
                            activity.mFooterClick);
                    break;
            }
        }
    }
}
