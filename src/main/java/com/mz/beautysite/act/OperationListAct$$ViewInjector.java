/*
 * Binds the three list-screen views of OperationListAct once the base class has bound its own.
 * inject looks up each required view by resource id and casts it into the matching field, and
 * reset clears those fields after the base reset.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;

public class OperationListAct$$ViewInjector<T extends com.mz.beautysite.act.OperationListAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base injector runs first, so the inherited views are bound before these ones.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = (FrameLayout) finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = (MRecyclerView) finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.llytNull, "field 'llytNull'");
    target.llytNull = (LinearLayout) finder.castView(view, R.id.llytNull, "field 'llytNull'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.flytContent = null;
    target.rvList = null;
    target.llytNull = null;
  }
}
