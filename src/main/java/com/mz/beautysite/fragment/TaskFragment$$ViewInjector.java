/*
 * Binds a TaskFragment's views after the parent class's bindings. flytContent and rvList must be
 * in the layout, while tvActionTxt and llytBtnActionTxt may be absent and then stay null. A click
 * on tvActionTxt is routed to the fragment's onClick. reset nulls all four fields so the fragment
 * keeps no views after unbinding.
 */
package com.mz.beautysite.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;

public class TaskFragment$$ViewInjector<T extends com.mz.beautysite.fragment.TaskFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = (FrameLayout) finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = (MRecyclerView) finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findOptionalView(source, R.id.tvActionTxt, null);
    target.tvActionTxt = (TextView) finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    // The listener is attached only when the optional view was found; the debouncing listener
    // drops clicks that arrive in quick succession.
    if (view != null) {
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.llytBtnActionTxt, null);
    target.llytBtnActionTxt = (LinearLayout) finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.flytContent = null;
    target.rvList = null;
    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
  }
}
