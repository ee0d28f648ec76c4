/*
 * Binds HomeFragment2's view fields from an inflated layout after BaseFragment's injector has
 * bound the inherited ones, and wires two debounced click handlers. reset clears the same fields
 * so the fragment no longer holds the views.
 */
package com.mz.beautysite.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class HomeFragment2$$ViewInjector<T extends com.mz.beautysite.fragment.HomeFragment2> extends BaseFragment$$ViewInjector<T> {
  /**
   * Each required view is looked up by id and cast to the field's type. The description string
   * goes into the error ButterKnife raises when a required id is missing.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ivBtnTop, "field 'ivBtnTop' and method 'onBtnTopClick'");
    target.ivBtnTop = finder.castView(view, R.id.ivBtnTop, "field 'ivBtnTop'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap runs onBtnTopClick
    // once; the sign-in button below works the same way.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          final android.view.View p0
        ) {
          target.onBtnTopClick(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ivBtnSignIn, "field 'ivBtnSignIn' and method 'onSignInClick'");
    target.ivBtnSignIn = finder.castView(view, R.id.ivBtnSignIn, "field 'ivBtnSignIn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          final android.view.View p0
        ) {
          target.onSignInClick(
          );
        }
      });
    // llytBtnHome is optional, so a layout without that id leaves the field null instead of
    // failing.
    view = finder.findOptionalView(source, R.id.llytBtnHome, null);
    target.llytBtnHome = finder.castView(view, R.id.llytBtnHome, "field 'llytBtnHome'");
  }

  /**
   * Undoes inject: the base fields are cleared first, then every field bound above is set to null.
   */
  public void reset(T target) {
    super.reset(target);

    target.flytContent = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.ivBtnTop = null;
    target.ivBtnSignIn = null;
    target.llytBtnHome = null;
  }
}
