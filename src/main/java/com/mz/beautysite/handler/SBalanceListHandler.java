/*
 * Relays list-loading messages to an SBalanceListAct, held weakly so the handler never keeps it
 * alive after it is gone.
 */
package com.mz.beautysite.handler;

import android.os.Handler;
import android.os.Message;

import com.mz.beautysite.act.SBalanceListAct;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.widgets.LoadingFooter;

import java.lang.ref.WeakReference;

public class SBalanceListHandler extends Handler{
    private WeakReference<SBalanceListAct> ref;

    public SBalanceListHandler(SBalanceListAct act){
        this.ref = new WeakReference<>(act);
    }

    @Override
    public void handleMessage(Message msg) {
        SBalanceListAct act = ref.get();
        // Null means the activity was collected; the message is then dropped without any UI
        // change.
        if (act != null) {
            switch (msg.what) {
                case -3:
                    // The 20 and mFooterClick are passed to RecyclerViewStateUtils as they stand;
                    // the activity supplies the list and the listener.
                    RecyclerViewStateUtils.setFooterViewState(act, act.rvList, 20, LoadingFooter.State.NetWorkError, act.mFooterClick);
                    break;
                case -2:
                    act.notifyDataSetChanged();
                    break;
                case -1:
                    act.setListData();
                    RecyclerViewStateUtils.setFooterViewState(act.rvList, LoadingFooter.State.Normal);
                    break;
            }

        }
    }
}
