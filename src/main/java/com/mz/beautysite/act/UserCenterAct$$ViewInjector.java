/*
 * Binds the user-center screen's layout views into the activity's fields and routes taps on two of
 * them to the activity's click handler. inject runs the superclass binding first, then looks up
 * each id with findRequiredView, which fails if the id is absent, and casts the result to the
 * field's type. ivBtnTop and ivFenAdd get a debouncing listener that forwards to target.onClick.
 * reset undoes the binding by nulling the same ten fields after the superclass reset.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class UserCenterAct$$ViewInjector<T extends UserCenterAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = (View) finder.findRequiredView(source, R.id.ivBtnTop, "field 'ivBtnTop'");
    target.ivBtnTop = finder.castView(view, R.id.ivBtnTop, "field 'ivBtnTop'");
    // The listener goes on ivBtnTop here because view is reassigned by the next lookup; the
    // debouncing wrapper drops a repeat tap that arrives too soon after the last one before
    // calling onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.llytTitle, "field 'llytTitle'");
    target.llytTitle = finder.castView(view, R.id.llytTitle, "field 'llytTitle'");
    view = (View) finder.findRequiredView(source, R.id.llytBtnBack, "field 'llytBtnBack'");
    target.llytBtnBack = finder.castView(view, R.id.llytBtnBack, "field 'llytBtnBack'");
    view = (View) finder.findRequiredView(source, R.id.ivFenAdd, "field 'ivFenAdd'");
    target.ivFenAdd = finder.castView(view, R.id.ivFenAdd, "field 'ivFenAdd'");
    // Same forwarding for ivFenAdd; the activity's setFenBtn later replaces this listener with its
    // follow or unfollow handler whenever isSelf is not 1.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ivNull, "field 'ivNull'");
    target.ivNull = finder.castView(view, R.id.ivNull, "field 'ivNull'");
    view = (View) finder.findRequiredView(source, R.id.rlTitleAction, "field 'rlTitleAction'");
    target.rlTitleAction = finder.castView(view, R.id.rlTitleAction, "field 'rlTitleAction'");
  }

  @Override public void reset(T target) {
    // Mirrors inject: superclass reset first, then every view reference bound above is dropped so
    // the target keeps no views after unbinding.
    super.reset(target);
    target.flytContent = null;
    target.refreshLayout = null;
    target.rvList = null;
    target.ivBtnTop = null;
    target.tvTitle = null;
    target.llytTitle = null;
    target.llytBtnBack = null;
    target.ivFenAdd = null;
    target.ivNull = null;
    target.rlTitleAction = null;
  }
}
