/*
 * Binds ExchangeAct's close icon, code input, confirm text and outer frame. Three of them,
 * ivClose, tvOk and fl, also get a click listener that forwards to target.onClick. The et input is
 * bound as a field only. reset nulls all four after the base class's reset.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class ExchangeAct$$ViewInjector<T extends com.mz.beautysite.act.ExchangeAct> extends com.mz.beautysite.act.BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap reaches
    // onClick once. The other two listeners below work the same way.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et, "field 'et'");
    target.et = finder.castView(view, R.id.et, "field 'et'");
    view = finder.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onClick'");
    target.tvOk = finder.castView(view, R.id.tvOk, "field 'tvOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl, "field 'fl' and method 'onClick'");
    // Because the frame is clickable, a tap anywhere on it outside the inner views also reaches
    // onClick.
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ivClose = null;
    target.et = null;
    target.tvOk = null;
    target.fl = null;
  }
}
