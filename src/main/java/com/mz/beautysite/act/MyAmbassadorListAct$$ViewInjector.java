/*
 * Binds MyAmbassadorListAct's views by id and wires its invite button, on top of the bindings
 * BaseAct's injector already does. inject looks up each required view in source, casts it to the
 * field's type and assigns it to target, and gives tvActionTxt a click listener that calls
 * target.onClick. reset undoes inject by clearing the same fields after the base reset.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class MyAmbassadorListAct$$ViewInjector<T extends MyAmbassadorListAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base activity's views are bound first, so this activity's fields are filled only after
    // the inherited ones.
    super.inject(finder, target, source);

    View view;
    // findRequiredView does not return null for a missing id; it fails with an error naming the
    // field from the description string.
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    ((View)view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // The debouncing listener ignores a second click that arrives before the first is handled,
        // so a fast double tap calls onClick once.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ivNull, "field 'ivNull'");
    target.ivNull = finder.castView(view, R.id.ivNull, "field 'ivNull'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvSumValue, "field 'tvSumValue'");
    target.tvSumValue = finder.castView(view, R.id.tvSumValue, "field 'tvSumValue'");
  }

  /**
   * Clearing every field bound in inject means the activity holds no views once it is reset.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.flytContent = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.ivNull = null;
    target.tvCount = null;
    target.tvSumValue = null;
  }
}
