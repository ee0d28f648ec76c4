/*
 * Binds MyBalanceListAct's balance-screen views and click handlers, after the base injector has
 * bound the inherited ones. inject looks up each view by id in source, casts it into the matching
 * target field, and hooks listeners. The withdraw text calls the target's no-argument onClick().
 * The three tab containers all route to onClick(View), which tells them apart by id. reset undoes
 * the field part of inject, so the activity stops pointing at views once it is unbound.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class MyBalanceListAct$$ViewInjector<T extends com.mz.beautysite.act.MyBalanceListAct> extends com.mz.beautysite.act.BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds first, so the inherited fields are set before any of this subclass's
    // own views are looked up.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when the id is not in source, and the quoted description names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been released on the main thread, so a fast double tap runs the handler once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The no-argument overload is the withdraw action; it checks for cached cash info before
          // choosing a screen.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = finder.findRequiredView(source, R.id.ivTabNow, "field 'ivTabNow'");
    target.ivTabNow = finder.castView(view, R.id.ivTabNow, "field 'ivTabNow'");
    view = finder.findRequiredView(source, R.id.tvAll, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tvAll, "field 'tvAll'");
    // The description names both the field and the method because a failed lookup here breaks both
    // the field and the click binding.
    view = finder.findRequiredView(source, R.id.llytAll, "field 'llytAll' and method 'onClick'");
    target.llytAll = finder.castView(view, R.id.llytAll, "field 'llytAll'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on so the shared onClick(View) can switch on its id to pick
          // the All, Earning or Expenditure tab.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvEarning, "field 'tvEarning'");
    target.tvEarning = finder.castView(view, R.id.tvEarning, "field 'tvEarning'");
    view = finder.findRequiredView(source, R.id.llytEarning, "field 'llytEarning' and method 'onClick'");
    target.llytEarning = finder.castView(view, R.id.llytEarning, "field 'llytEarning'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvExpenditure, "field 'tvExpenditure'");
    target.tvExpenditure = finder.castView(view, R.id.tvExpenditure, "field 'tvExpenditure'");
    view = finder.findRequiredView(source, R.id.llytExpenditure, "field 'llytExpenditure' and method 'onClick'");
    target.llytExpenditure = finder.castView(view, R.id.llytExpenditure, "field 'llytExpenditure'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tvHint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tvCash, "field 'tvCash'");
    target.tvCash = finder.castView(view, R.id.tvCash, "field 'tvCash'");
    view = finder.findRequiredView(source, R.id.tvFrozen, "field 'tvFrozen'");
    target.tvFrozen = finder.castView(view, R.id.tvFrozen, "field 'tvFrozen'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.llytHint, "field 'llytHint'");
    target.llytHint = finder.castView(view, R.id.llytHint, "field 'llytHint'");
  }

  /**
   * Each field bound in inject is cleared here after the base reset, so the target keeps no views
   * after unbinding.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.ivTabNow = null;
    target.tvAll = null;
    target.llytAll = null;
    target.tvEarning = null;
    target.llytEarning = null;
    target.tvExpenditure = null;
    target.llytExpenditure = null;
    target.tvHint = null;
    target.tvCash = null;
    target.tvFrozen = null;
    target.rvList = null;
    target.llytHint = null;
  }
}
