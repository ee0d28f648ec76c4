/*
 * Binds the review screen's row container and submit button with ButterKnife, after the inherited
 * bindings. Debounced taps on the submit button reach target.onClick, which decides whether to
 * post. reset nulls both fields again.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class AddCommentAct$$ViewInjector<T extends AddCommentAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.llytContent, "field 'llytContent'");
    target.llytContent = finder.castView(view, R.id.llytContent, "field 'llytContent'");
    // One lookup serves both the field and the click handler, so the quoted text names both uses.
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Clearing the fields drops the views after unbinding; the listener set above stays on the
    // view itself.
    target.llytContent = null;
    target.tvSubmit = null;
  }
}
