/*
 * Binds the nine view fields of MyLVAct to views looked up by id in the given source, routes
 * clicks on tvTop and tvDetail to the activity's onClick, and clears the same nine fields in
 * reset. Both methods call the BaseAct injector first, so the base class's views are bound and
 * cleared together with these.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class MyLVAct$$ViewInjector<T extends MyLVAct> extends BaseAct$$ViewInjector<T> {
  /**
   * Each lookup fails with the quoted description if the id is absent, so every one of these views
   * must exist in the layout. castView then converts each view to the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.HScrollView, "field 'hScrollView'");
    target.hScrollView = finder.castView(view, R.id.HScrollView, "field 'hScrollView'");
    view = finder.findRequiredView(source, R.id.tvTop, "field 'tvTop' and method 'onClick'");
    target.tvTop = finder.castView(view, R.id.tvTop, "field 'tvTop'");
    // The debouncing listener drops rapid repeat taps and passes the tapped view on, so onClick
    // can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rvListInfo, "field 'rvListInfo'");
    target.rvListInfo = finder.castView(view, R.id.rvListInfo, "field 'rvListInfo'");
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.rlPro, "field 'rlPro'");
    target.rlPro = finder.castView(view, R.id.rlPro, "field 'rlPro'");
    view = finder.findRequiredView(source, R.id.pro, "field 'pro'");
    // No cast is needed here because the field is declared as a plain View.
    target.pro = view;
    view = finder.findRequiredView(source, R.id.rlContent, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rlContent, "field 'rlContent'");
  }

  /**
   * Nulls exactly the fields that inject bound, so the activity stops holding these views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.hScrollView = null;
    target.tvTop = null;
    target.rvListInfo = null;
    target.flytContent = null;
    target.tvDetail = null;
    target.tvInfo = null;
    target.rlPro = null;
    target.pro = null;
    target.rlContent = null;
  }
}
