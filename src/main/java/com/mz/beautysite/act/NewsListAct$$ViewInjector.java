/*
 * Binds the message-list screen's views into NewsListAct. After the parent bindings, it looks up
 * the recycler view, its frame container, the pull-to-refresh layout, and the empty-state layout
 * with its image, casting each into its field. reset nulls the same five fields after the parent's
 * reset. Each id must exist in the layout, since findRequiredView throws when a view is missing.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class NewsListAct$$ViewInjector<T extends NewsListAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.llytNull, "field 'llytNull'");
    target.llytNull = finder.castView(view, R.id.llytNull, "field 'llytNull'");
    view = finder.findRequiredView(source, R.id.ivNull, "field 'ivNull'");
    target.ivNull = finder.castView(view, R.id.ivNull, "field 'ivNull'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.rvList = null;
    target.flytContent = null;
    target.refreshLayout = null;
    target.llytNull = null;
    target.ivNull = null;
  }
}
