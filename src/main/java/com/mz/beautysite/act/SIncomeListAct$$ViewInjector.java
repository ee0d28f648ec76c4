/*
 * Binds the income list screen's four views onto its fields after the base class has bound its
 * own, and clears them again on reset. Each lookup is required, so inject fails and quotes the
 * field name if the layout lacks any of these ids. Reset nulls the same four fields, so the screen
 * keeps no view references after teardown.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;

public class SIncomeListAct$$ViewInjector<T extends SIncomeListAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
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
   * Runs the base reset first, as inject does, then drops each reference this class set.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.flytContent = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.ivNull = null;
  }
}
