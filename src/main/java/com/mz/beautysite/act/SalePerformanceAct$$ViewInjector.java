/*
 * Binds SalePerformanceAct's four views by id after the base injector has bound its own, casting
 * each to its field's type, and nulls them again in reset. findRequiredView fails with the given
 * field description when an id is absent, so the layout must contain rvList, refreshLayout, tvHint
 * and flytContent.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MRefreshLayout;

public class SalePerformanceAct$$ViewInjector<T extends SalePerformanceAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base injector runs first, so inherited fields are set before this class's fields.
    super.inject(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = (MRecyclerView) finder.castView(view, R.id.rvList, "field 'rvList'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (MRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvHint = (TextView) finder.castView(view, R.id.tvHint, "field 'tvHint'");
    view = (View) finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = (FrameLayout) finder.castView(view, R.id.flytContent, "field 'flytContent'");
  }

  @Override public void reset(T target) {
    // The base fields are cleared first, then these four, so the activity no longer holds its
    // views after reset.
    super.reset(target);
    target.rvList = null;
    target.refreshLayout = null;
    target.tvHint = null;
    target.flytContent = null;
  }
}
