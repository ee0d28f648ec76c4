/*
 * Binds a TaskFragment2's views after the parent class's bindings. The WebView wv must be present,
 * while tvActionTxt and llytBtnActionTxt may be missing and then stay null. A debounced click on
 * tvActionTxt, when that view exists, calls the fragment's onClick, and reset nulls the three
 * fields.
 */
package com.mz.beautysite.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class TaskFragment2$$ViewInjector<T extends com.mz.beautysite.fragment.TaskFragment2> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.tvActionTxt, null);
    target.tvActionTxt = (TextView) finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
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
    // Looked up last, so a missing wv fails only after the optional views have been bound.
    view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = (WebView) finder.castView(view, R.id.wv, "field 'wv'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.wv = null;
  }
}
