/*
 * Binds TakeMoneyAct's views from the given source and wires its two click handlers, then clears
 * those fields again in reset. Each lookup is required, so a layout lacking any of these ids makes
 * inject fail rather than leave a field null. tvActionTxt clicks go to the no-argument onClick,
 * and btnOk clicks go to onClick(View).
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class TakeMoneyAct$$ViewInjector<T extends com.mz.beautysite.act.TakeMoneyAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base injector runs first, so the shared header fields of the base class are bound before
    // this screen's own views.
    super.inject(finder, target, source);

    View view;
    // The text passed here names the field in the failure message when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    // A debouncing listener ignores repeated taps that arrive too quickly, so the record screen is
    // not opened twice by one quick double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.etPrice, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.etPrice, "field 'etPrice'");
    // The same view becomes the btnOk field and the click source, and p0 is that view, so the id
    // switch in onClick(View) matches R.id.btnOk.
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.sPasswordET, "field 'sPasswordET'");
    target.sPasswordET = finder.castView(view, R.id.sPasswordET, "field 'sPasswordET'");
  }

  /**
   * Nulling every field lets the target drop its view references once it is unbound, and
   * super.reset does the same for the base fields.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.tvName = null;
    target.etPrice = null;
    target.btnOk = null;
    target.tvMobile = null;
    target.sPasswordET = null;
  }
}
