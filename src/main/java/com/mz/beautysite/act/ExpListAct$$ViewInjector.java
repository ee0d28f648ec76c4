/*
 * Binds ExpListAct's four views on top of the base activity's. Each id is looked up as a required
 * view, so a layout without it fails binding with the quoted field name, and the view is then cast
 * to the field's type.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class ExpListAct$$ViewInjector<T extends com.mz.beautysite.act.ExpListAct> extends com.mz.beautysite.act.BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ivNull, "field 'ivNull'");
    target.ivNull = finder.castView(view, R.id.ivNull, "field 'ivNull'");
  }

  /**
   * Runs the base reset, then nulls the same four fields so the activity keeps no view references
   * once unbound.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.flytContent = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.ivNull = null;
  }
}
