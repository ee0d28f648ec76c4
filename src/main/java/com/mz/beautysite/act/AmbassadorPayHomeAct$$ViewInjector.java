/*
 * Binds the pay-home activity's views and click handlers through ButterKnife, after the base class
 * has bound its own fields. Each required view is looked up and cast into its field, and an
 * exception is thrown if it is missing. The optional action text only gets a listener when the
 * layout has it. reset clears the same fields so the activity stops holding them.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class AmbassadorPayHomeAct$$ViewInjector<T extends com.mz.beautysite.act.AmbassadorPayHomeAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The description string is used only in the error message when the view is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv, "field 'wv'");
    view = finder.findRequiredView(source, R.id.ivService, "field 'ivService' and method 'onClick'");
    target.ivService = finder.castView(view, R.id.ivService, "field 'ivService'");
    // The debouncing listener drops quick repeat taps, and both the service icon and the share row
    // go to the same onClick(View).
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivBuy, "field 'ivBuy'");
    target.ivBuy = finder.castView(view, R.id.ivBuy, "field 'ivBuy'");
    view = finder.findRequiredView(source, R.id.llytShare, "field 'llytShare' and method 'onClick'");
    target.llytShare = finder.castView(view, R.id.llytShare, "field 'llytShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The view may be absent, so no field is stored and reset has nothing to clear for it. Its tap
    // calls the empty no-argument onClick.
    view = finder.findOptionalView(source, R.id.tvActionTxt, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick();
          }
        });
    }
  }

  /**
   * Clears the same five fields that inject set, after the base class clears its own.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.flytContent = null;
    target.wv = null;
    target.ivService = null;
    target.ivBuy = null;
    target.llytShare = null;
  }
}
