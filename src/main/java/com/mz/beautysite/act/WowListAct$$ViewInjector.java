/*
 * Binds the views of WowListAct's layout to its fields and clears them again. inject first lets
 * the base injector bind the inherited views, then looks up and casts five views by id. ivWow also
 * gets a click listener that calls target.onClick(). target is final so the anonymous listener can
 * capture it. reset calls the base reset and nulls the same five fields. It does not remove the
 * listener from the view.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MRefreshLayout;

public class WowListAct$$ViewInjector<T extends com.mz.beautysite.act.WowListAct> extends BaseAct$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view = (View) finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = (FrameLayout) finder.castView(view, R.id.flytContent, "field 'flytContent'");
    View view1 = (View) finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = (MRecyclerView) finder.castView(view1, R.id.rvList, "field 'rvList'");
    View view2 = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (MRefreshLayout) finder.castView(view2, R.id.refreshLayout, "field 'refreshLayout'");
    // The message names both the field and the method, because this one view serves both bindings.
    View view3 = (View) finder.findRequiredView(source, R.id.ivWow, "field 'ivWow' and method 'onClick'");
    target.ivWow = (ImageView) finder.castView(view3, R.id.ivWow, "field 'ivWow'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one tap opens WowAct
    // at most once.
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    View view4 = (View) finder.findRequiredView(source, R.id.rlWow, "field 'rlWow'");
    target.rlWow = (RelativeLayout) finder.castView(view4, R.id.rlWow, "field 'rlWow'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);
    target.flytContent = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.ivWow = null;
    target.rlWow = null;
  }
}
