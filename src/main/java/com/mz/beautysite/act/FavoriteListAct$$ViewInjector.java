/*
 * Binds FavoriteListAct's list and hint views after the base activity's. Each is required by id
 * and cast to its field's type.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class FavoriteListAct$$ViewInjector<T extends com.mz.beautysite.act.FavoriteListAct> extends com.mz.beautysite.act.BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tvHint, "field 'tvHint'");
  }

  /**
   * Clears both view fields after the base reset.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.rvList = null;
    target.tvHint = null;
  }
}
