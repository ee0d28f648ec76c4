/*
 * Binds TaskAct's views and its click handler, and clears them in reset. tvActionTxt and
 * llytBtnActionTxt are optional, so their fields may end up null, while wv is required. The click
 * listener is attached only when tvActionTxt exists, and it routes to the no-argument onClick.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class TaskAct$$ViewInjector<T extends com.mz.beautysite.act.TaskAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.tvActionTxt, null);
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    // A missing optional view leaves no listener to attach, and this null check is what avoids a
    // NullPointerException in that case.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.llytBtnActionTxt, null);
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    // The web view is required, so binding fails when the layout has no R.id.wv.
    view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv, "field 'wv'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.wv = null;
  }
}
