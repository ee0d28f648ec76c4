/*
 * Binds the home hint screen's close and check-in buttons and its two hint containers into
 * HintHomeAct after the base bindings. Both buttons forward clicks to the target's onClick through
 * a debouncing listener, and reset clears the same four fields.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class HintHomeAct$$ViewInjector<T extends HintHomeAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // If the layout lacks the view, findRequiredView fails with this description, which names both
    // the field and the click method.
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCheck, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = finder.castView(view, R.id.ivCheck, "field 'ivCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llytHint, "field 'llytHint'");
    target.llytHint = finder.castView(view, R.id.llytHint, "field 'llytHint'");
    view = finder.findRequiredView(source, R.id.rlytHint, "field 'rlytHint'");
    target.rlytHint = finder.castView(view, R.id.rlytHint, "field 'rlytHint'");
  }

  /**
   * The base reset runs first; then the four fields set by inject are cleared, so the views are no
   * longer held.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.ivClose = null;
    target.ivCheck = null;
    target.llytHint = null;
    target.rlytHint = null;
  }
}
