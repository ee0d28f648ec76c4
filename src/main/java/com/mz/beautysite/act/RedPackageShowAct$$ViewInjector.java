/*
 * Binds the red packet screen's use and close images, price text and price container to
 * RedPackageShowAct, and reset nulls all four after the base reset. Taps on both images go through
 * DebouncingOnClickListener, which drops a click that arrives right after another. Both taps reach
 * the same onClick(View), which tells them apart by view id.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class RedPackageShowAct$$ViewInjector<T extends RedPackageShowAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ivUse, "field 'ivUse' and method 'onClick'");
    target.ivUse = finder.castView(view, R.id.ivUse, "field 'ivUse'");
    // The listener goes on the view just found for ivUse; the close image gets an identical one
    // below.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onClick'");
    target.ivDel = finder.castView(view, R.id.ivDel, "field 'ivDel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // ivPrice and llPrice are bound only as fields and get no click handling.
    view = finder.findRequiredView(source, R.id.ivPrice, "field 'ivPrice'");
    target.ivPrice = finder.castView(view, R.id.ivPrice, "field 'ivPrice'");
    view = finder.findRequiredView(source, R.id.llPrice, "field 'llPrice'");
    target.llPrice = finder.castView(view, R.id.llPrice, "field 'llPrice'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ivUse = null;
    target.ivDel = null;
    target.ivPrice = null;
    target.llPrice = null;
  }
}
