/*
 * Binds the three views UseRedPacketAct needs, the no-choice row, the packet list and its
 * indicator image, after the BaseAct injector has bound the shared views. reset nulls the same
 * three fields after the base reset. No click listeners are set here because the activity attaches
 * its own.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;

public class UseRedPacketAct$$ViewInjector<T extends com.mz.beautysite.act.UseRedPacketAct> extends BaseAct$$ViewInjector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) 
  {
    super.inject(finder, target, source);
    
    View view;
    view = finder.findRequiredView(source, R.id.rlytNoChoosed, "field 'rlytNoChoosed'");
    target.rlytNoChoosed = finder.castView(view, R.id.rlytNoChoosed, "field 'rlytNoChoosed'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.ivNoUsePacket, "field 'ivNoUsePacket'");
    target.ivNoUsePacket = finder.castView(view, R.id.ivNoUsePacket, "field 'ivNoUsePacket'");
  }
  @Override public void reset(T target) 
  {
    super.reset(target);
    
    target.rlytNoChoosed = null;
    target.rvList = null;
    target.ivNoUsePacket = null;
  }
}
