/*
 * Binds the goods list screen's views after the base screen's bindings. inject looks up each
 * required view by id in the source and casts it into the matching field of the target. It also
 * hooks the scroll-to-top and clear-search buttons to the target's onClick through a debouncing
 * listener. reset runs the base reset and then nulls the same fields, so fields read before
 * inject, or after reset, are null.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;
import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.MRecyclerView;

public class GoodsAct$$ViewInjector<T extends GoodsAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The description names both the field and the click method, so an error for a missing view
    // reports both bindings.
    view = finder.findRequiredView(source, R.id.ivBtnTop, "field 'ivBtnTop' and method 'onClick'");
    target.ivBtnTop = finder.castView(view, R.id.ivBtnTop, "field 'ivBtnTop'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llytNull, "field 'llytNull'");
    target.llytNull = finder.castView(view, R.id.llytNull, "field 'llytNull'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onClick'");
    target.ivDel = finder.castView(view, R.id.ivDel, "field 'ivDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The base reset runs first; then every field set by inject is cleared so the views are no
   * longer held.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.flytContent = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.ivBtnTop = null;
    target.llytNull = null;
    target.etSearch = null;
    target.ivDel = null;
  }
}
