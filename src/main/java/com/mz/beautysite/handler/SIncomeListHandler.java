/*
 * Dispatches message codes to an SIncomeListAct on the handler's looper thread, updating its list
 * and its loading footer.
 */
package com.mz.beautysite.handler;

import android.os.Handler;
import android.os.Message;

import com.mz.beautysite.act.SIncomeListAct;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.widgets.LoadingFooter;

import java.lang.ref.WeakReference;

public class SIncomeListHandler extends Handler{
    private WeakReference<SIncomeListAct> ref;

    /**
     * Only a weak reference is stored, so building the handler does not tie the activity's
     * lifetime to the message queue.
     */
    public SIncomeListHandler(SIncomeListAct sIncomeListAct){
        ref = new WeakReference<>(sIncomeListAct);
    }

    @Override
    public void handleMessage(Message msg) {
        SIncomeListAct sIncomeListAct = ref.get();
        if (sIncomeListAct != null) {
            switch (msg.what) {
                case -3:
                    // On -3 the footer shows NetWorkError and receives the activity's mFooterClick
                    // listener.
                    RecyclerViewStateUtils.setFooterViewState(sIncomeListAct, sIncomeListAct.rvList, 20, LoadingFooter.State.NetWorkError, sIncomeListAct.mFooterClick);
                    break;
                case -2:
                    sIncomeListAct.notifyDataSetChanged();
                    break;
                case -1:
                    // Data is set before the footer is reset to Normal; the same order holds in
                    // every case -1 here.
                    sIncomeListAct.setListData();
                    RecyclerViewStateUtils.setFooterViewState(sIncomeListAct.rvList, LoadingFooter.State.Normal);
                    break;
            }

        }
    }
}
