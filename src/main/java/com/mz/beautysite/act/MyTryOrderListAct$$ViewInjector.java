/*
 * Binds the try-order list screen's views to MyTryOrderListAct's fields and wires up their clicks.
 * inject runs the parent binding first. It then looks up each id in source and casts the view into
 * its field. For tvActionTxt and the three tab layouts it also attaches a debouncing click
 * listener that calls back into the activity. reset nulls every field it set, after the parent's
 * reset. The layout must hold every id listed here, since findRequiredView throws when a view is
 * missing.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class MyTryOrderListAct$$ViewInjector<T extends MyTryOrderListAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    // This listener calls the no-argument onClick, so a tap on tvActionTxt opens the dial action
    // instead of switching tabs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = finder.findRequiredView(source, R.id.ivTabNow, "field 'ivTabNow'");
    target.ivTabNow = finder.castView(view, R.id.ivTabNow, "field 'ivTabNow'");
    view = finder.findRequiredView(source, R.id.tvAllocation, "field 'tvAllocation'");
    target.tvAllocation = finder.castView(view, R.id.tvAllocation, "field 'tvAllocation'");
    view = finder.findRequiredView(source, R.id.llytAllocation, "field 'llytAllocation' and method 'onClick'");
    target.llytAllocation = finder.castView(view, R.id.llytAllocation, "field 'llytAllocation'");
    // All three tab layouts share onClick(View). p0 is the tapped layout, and the activity
    // switches on its id to pick the tab.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTry, "field 'tvTry'");
    target.tvTry = finder.castView(view, R.id.tvTry, "field 'tvTry'");
    view = finder.findRequiredView(source, R.id.llytTry, "field 'llytTry' and method 'onClick'");
    target.llytTry = finder.castView(view, R.id.llytTry, "field 'llytTry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTried, "field 'tvTried'");
    target.tvTried = finder.castView(view, R.id.tvTried, "field 'tvTried'");
    view = finder.findRequiredView(source, R.id.llytTried, "field 'llytTried' and method 'onClick'");
    target.llytTried = finder.castView(view, R.id.llytTried, "field 'llytTried'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tvHint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
  }

  /**
   * Nulls every view field that inject set, so the activity stops referencing the views. The
   * parent clears its own fields first.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.ivTabNow = null;
    target.tvAllocation = null;
    target.llytAllocation = null;
    target.tvTry = null;
    target.llytTry = null;
    target.tvTried = null;
    target.llytTried = null;
    target.tvHint = null;
    target.rvList = null;
  }
}
