/*
 * Binds NewsAct's rvList recycler view into its field after the parent's bindings, and nulls it
 * again in reset. The layout must contain rvList, or the lookup throws.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class NewsAct$$ViewInjector<T extends NewsAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.rvList = null;
  }
}
