/*
 * Binds the cart fragment's fields to views found in its layout, and routes clicks to the
 * fragment's handlers. Clicks on rlytEdit, btnEditAdd, btnEditDel, ivEditChoose and llytOk go to
 * onClick(View), and clicks on the optional action text go to onClick(). reset clears the same
 * fields after the parent injector's reset.
 */
package com.mz.beautysite.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

/**
 * T is bounded to ShoppingFragment so these writes reach its package-visible fields, while the
 * parent injector handles the fields declared in BaseFragment.
 */
public class ShoppingFragment$$ViewInjector<T extends com.mz.beautysite.fragment.ShoppingFragment> extends com.mz.beautysite.fragment.BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings are applied first, so base-class views are set before this class touches its
    // own.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the given field when the id is absent from the
    // layout, so every required field below is non-null after inject returns.
    view = finder.findRequiredView(source, R.id.llytWifiErr, "field 'llytWifiErr'");
    target.llytWifiErr = finder.castView(view, R.id.llytWifiErr, "field 'llytWifiErr'");
    view = finder.findRequiredView(source, R.id.llytContent, "field 'llytContent'");
    target.llytContent = finder.castView(view, R.id.llytContent, "field 'llytContent'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tvSum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.llytSum, "field 'llytSum'");
    target.llytSum = finder.castView(view, R.id.llytSum, "field 'llytSum'");
    view = finder.findRequiredView(source, R.id.llytBottom, "field 'llytBottom'");
    target.llytBottom = finder.castView(view, R.id.llytBottom, "field 'llytBottom'");
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.tvBugSum, "field 'tvBugSum'");
    target.tvBugSum = finder.castView(view, R.id.tvBugSum, "field 'tvBugSum'");
    // Optional lookup: when the layout has no such view, this yields null, the field stays null
    // and no listener is attached.
    view = finder.findOptionalView(source, R.id.tvActionTxt, null);
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    if (view != null) {
      // The debouncing listener ignores a repeat tap that arrives before the previous one has been
      // handled.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View view) {
            // This view goes to the no-argument onClick, which toggles edit mode, unlike the views
            // below that share onClick(View).
            target.onClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.llytBtnActionTxt, null);
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    // The description names both the field and the method, because a missing view would break both
    // the binding and the click handler.
    view = finder.findRequiredView(source, R.id.rlytEdit, "field 'rlytEdit' and method 'onClick'");
    target.rlytEdit = finder.castView(view, R.id.rlytEdit, "field 'rlytEdit'");
    // No null check is needed here, since findRequiredView has already guaranteed the view exists.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btnEditAdd, "field 'btnEditAdd' and method 'onClick'");
    target.btnEditAdd = finder.castView(view, R.id.btnEditAdd, "field 'btnEditAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btnEditDel, "field 'btnEditDel' and method 'onClick'");
    target.btnEditDel = finder.castView(view, R.id.btnEditDel, "field 'btnEditDel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ivEditChoose, "field 'ivEditChoose' and method 'onClick'");
    target.ivEditChoose = finder.castView(view, R.id.ivEditChoose, "field 'ivEditChoose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.llytChoose, "field 'llytChoose'");
    target.llytChoose = finder.castView(view, R.id.llytChoose, "field 'llytChoose'");
    view = finder.findRequiredView(source, R.id.llytEditChoose, "field 'llytEditChoose'");
    target.llytEditChoose = finder.castView(view, R.id.llytEditChoose, "field 'llytEditChoose'");
    view = finder.findRequiredView(source, R.id.llytOk, "field 'llytOk' and method 'onClick'");
    target.llytOk = finder.castView(view, R.id.llytOk, "field 'llytOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Nulls every field set in inject, including the optional ones that may never have been found,
   * so the fragment holds no references to a destroyed view hierarchy.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.llytWifiErr = null;
    target.llytContent = null;
    target.lv = null;
    target.tvSum = null;
    target.llytSum = null;
    target.llytBottom = null;
    target.btnOk = null;
    target.tvBugSum = null;
    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.rlytEdit = null;
    target.btnEditAdd = null;
    target.btnEditDel = null;
    target.ivEditChoose = null;
    target.coordinatorLayout = null;
    target.llytChoose = null;
    target.llytEditChoose = null;
    target.llytOk = null;
  }
}
