/*
 * Binds the view fields of a HotTagsAct to views looked up by id in the given source, after the
 * parent binder has bound the shared base views. It also wires the clear-history button to the
 * activity's no-argument onClick. reset undoes this by nulling the same fields after the parent
 * reset, so inject must run before any code reads them.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class HotTagsAct$$ViewInjector<T extends HotTagsAct> extends BaseAct$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Each lookup is the required variant, so a layout without one of these ids makes injection
    // fail instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.ivCityDel, "field 'ivCityDel'");
    target.ivCityDel = finder.castView(view, R.id.ivCityDel, "field 'ivCityDel'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rvHistoryList, "field 'rvHistoryList'");
    target.rvHistoryList = finder.castView(view, R.id.rvHistoryList, "field 'rvHistoryList'");
    view = finder.findRequiredView(source, R.id.tvHistoryList, "field 'tvHistoryList'");
    target.tvHistoryList = finder.castView(view, R.id.tvHistoryList, "field 'tvHistoryList'");
    view = finder.findRequiredView(source, R.id.tvBtnSearch, "field 'tvBtnSearch' and method 'onClick'");
    target.tvBtnSearch = finder.castView(view, R.id.tvBtnSearch, "field 'tvBtnSearch'");
    // A debouncing listener is used so a quick burst of taps on the button reaches onClick once
    // rather than once per tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.flowlayout = finder.castView(view, R.id.flowlayout, "field 'flowlayout'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ivCityDel = null;
    target.etSearch = null;
    target.rvHistoryList = null;
    target.tvHistoryList = null;
    target.tvBtnSearch = null;
    target.flowlayout = null;
  }
}
