/*
 * Binds an Act screen's views with ButterKnife: after the inherited bindings, it looks up the
 * action label and its container by id and stores them in the target's fields. It sends debounced
 * taps on the label to target.onClick. reset clears the same two fields.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class Act$$ViewInjector<T extends Act> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Inherited fields are bound first, so this subclass only adds the views that Act itself
    // declares.
    super.inject(finder, target, source);

    View view;
    // A required lookup fails if the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulling the fields drops the references to the views once the screen is unbound.
    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
  }
}
