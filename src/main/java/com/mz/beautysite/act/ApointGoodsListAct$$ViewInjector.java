/*
 * Binds the goods-list screen's own views onto ApointGoodsListAct and clears them again on reset.
 * The base injector runs first and binds the shared toolbar views. Every lookup here is required,
 * so a layout that lacks one of these ids fails during inject and reports the quoted field
 * description. The share button also gets a click listener that forwards to the activity's
 * onClick.
 */
package com.mz.beautysite.act;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;

public class ApointGoodsListAct$$ViewInjector<T extends com.mz.beautysite.act.ApointGoodsListAct> extends com.mz.beautysite.act.BaseAct$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base class fields are bound before this screen's fields, so code that runs after
    // injection can use both sets.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.llyt, "field 'llyt'");
    target.llyt = finder.castView(view, R.id.llyt, "field 'llyt'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.ivActionIcon, "field 'ivActionIcon'");
    target.ivActionIcon = finder.castView(view, R.id.ivActionIcon, "field 'ivActionIcon'");
    view = finder.findRequiredView(source, R.id.llytBtnActionIcon, "field 'llytBtnActionIcon'");
    target.llytBtnActionIcon = finder.castView(view, R.id.llytBtnActionIcon, "field 'llytBtnActionIcon'");
    // The description names both the field and the click method, because a missing btnToShare
    // breaks both bindings. The debounced listener drops repeated taps that arrive in quick
    // succession.
    view = finder.findRequiredView(source, R.id.btnToShare, "field 'btnToShare' and method 'onClick'");
    target.btnToShare = finder.castView(view, R.id.btnToShare, "field 'btnToShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ivNull, "field 'ivNull'");
    target.ivNull = finder.castView(view, R.id.ivNull, "field 'ivNull'");
    view = finder.findRequiredView(source, R.id.llytShare, "field 'llytShare'");
    target.llytShare = finder.castView(view, R.id.llytShare, "field 'llytShare'");
    view = finder.findRequiredView(source, R.id.llHint, "field 'llHint'");
    target.llHint = finder.castView(view, R.id.llHint, "field 'llHint'");
  }

  @Override public void reset(T target) {
    // The base fields are cleared through super first, then this screen's fields, so the activity
    // keeps no view references after reset.
    super.reset(target);

    target.coordinatorLayout = null;
    target.llyt = null;
    target.rvList = null;
    target.ivActionIcon = null;
    target.llytBtnActionIcon = null;
    target.btnToShare = null;
    target.ivNull = null;
    target.llytShare = null;
    target.llHint = null;
  }
}
