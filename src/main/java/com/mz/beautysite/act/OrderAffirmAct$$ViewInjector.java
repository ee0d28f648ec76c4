/*
 * Binds the order confirmation screen's views onto the target's fields after the base class binds
 * its own, and routes confirm-button clicks to target.onClick through a debouncing listener; reset
 * nulls the same five fields after the base reset so the released screen holds no view references.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;

public class OrderAffirmAct$$ViewInjector<T extends OrderAffirmAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    // tvPrice is looked up as optional, matching its @Optional field, so a layout without it does
    // not fail injection; OrderAffirmAct.mView later reassigns this field from its footer anyway.
    view = finder.findOptionalView(source, R.id.tvPrice, null);
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tvSum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.tvDiscount, "field 'tvDiscount'");
    target.tvDiscount = finder.castView(view, R.id.tvDiscount, "field 'tvDiscount'");
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    // The listener goes on the btnOk view just found; DebouncingOnClickListener drops rapid repeat
    // taps, so one quick double tap does not submit two orders.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.rvList = null;
    target.tvPrice = null;
    target.tvSum = null;
    target.tvDiscount = null;
    target.btnOk = null;
  }
}
