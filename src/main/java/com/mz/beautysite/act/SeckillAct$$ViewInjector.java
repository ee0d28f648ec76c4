/*
 * Connects SeckillAct to its inflated layout. inject first lets the BaseAct binder fill the
 * inherited views. It then looks up each listed id, casts the view into the matching field on the
 * target, and gives the two tab buttons plus the share and return rows a debouncing click listener
 * that forwards to the target's single onClick. reset undoes the field assignments so the activity
 * stops holding these views.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class SeckillAct$$ViewInjector<T extends com.mz.beautysite.act.SeckillAct> extends com.mz.beautysite.act.BaseAct$$ViewInjector<T>  {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the parent binder first so BaseAct's own fields are set before this class's views;
    // reset keeps the same order.
    super.inject(finder, target, source);

    View view;
    // findRequiredView stops binding, with the quoted description in its error, when the id is
    // absent from the activity's layout, so every id here must exist there.
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The same view is both the tvBtn1 field and a click source; DebouncingOnClickListener drops a
    // repeat click that arrives before it re-enables, so one tap reaches onClick once.
    view = finder.findRequiredView(source, R.id.tvBtn1, "field 'tvBtn1' and method 'onClick'");
    target.tvBtn1 = finder.castView(view, R.id.tvBtn1, "field 'tvBtn1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvBtn2, "field 'tvBtn2' and method 'onClick'");
    target.tvBtn2 = finder.castView(view, R.id.tvBtn2, "field 'tvBtn2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivArrow1, "field 'ivArrow1'");
    target.ivArrow1 = finder.castView(view, R.id.ivArrow1, "field 'ivArrow1'");
    view = finder.findRequiredView(source, R.id.ivArrow2, "field 'ivArrow2'");
    target.ivArrow2 = finder.castView(view, R.id.ivArrow2, "field 'ivArrow2'");
    view = finder.findRequiredView(source, R.id.llytNull, "field 'llytNull'");
    target.llytNull = finder.castView(view, R.id.llytNull, "field 'llytNull'");
    view = finder.findRequiredView(source, R.id.ivNull, "field 'ivNull'");
    target.ivNull = finder.castView(view, R.id.ivNull, "field 'ivNull'");
    // llShare and llReturn are only click sources, so there is no field to assign here or to clear
    // in reset.
    view = finder.findRequiredView(source, R.id.llShare, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llReturn, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.rvList = null;
    target.refreshLayout = null;
    target.tvBtn1 = null;
    target.tvBtn2 = null;
    target.ivArrow1 = null;
    target.ivArrow2 = null;
    target.llytNull = null;
    target.ivNull = null;
  }
}
