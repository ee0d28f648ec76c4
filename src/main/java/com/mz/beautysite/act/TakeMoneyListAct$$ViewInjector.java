/*
 * Binds the list and the two total labels of TakeMoneyListAct from the source after the base
 * views, and nulls them in reset. All three lookups are required, so a layout missing any of these
 * ids makes inject fail.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class TakeMoneyListAct$$ViewInjector<T extends com.mz.beautysite.act.TakeMoneyListAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base injector runs first so that the shared header views are bound too.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tvAuditPrice, "field 'tvAuditPrice'");
    target.tvAuditPrice = finder.castView(view, R.id.tvAuditPrice, "field 'tvAuditPrice'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Releasing these references after unbinding keeps the target from holding views of a layout
    // that is gone.
    target.rvList = null;
    target.tvTotalPrice = null;
    target.tvAuditPrice = null;
  }
}
