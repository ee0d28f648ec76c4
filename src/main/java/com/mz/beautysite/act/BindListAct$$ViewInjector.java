/*
 * Copies each view this screen needs from the inflated layout onto the matching fields of a
 * BindListAct, after the base class has bound its own views. Five of the rows also get a debounced
 * click listener, and each of these forwards the clicked view to the target's single onClick
 * handler, which tells the rows apart by view id. reset later clears every field that inject set,
 * so the activity no longer holds the views.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class BindListAct$$ViewInjector<T extends BindListAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent injector runs first, so fields declared in BaseAct are filled before this class's
    // own fields.
    super.inject(finder, target, source);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error. castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    // This description mentions both the field and the method because this view also serves as a
    // click target.
    view = finder.findRequiredView(source, R.id.llPhone, "field 'llPhone' and method 'onClick'");
    target.llPhone = finder.castView(view, R.id.llPhone, "field 'llPhone'");
    // DebouncingOnClickListener drops taps that arrive too soon after an accepted one. This stops
    // a double tap from starting two binds or dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llWeiXin, "field 'llWeiXin' and method 'onClick'");
    target.llWeiXin = finder.castView(view, R.id.llWeiXin, "field 'llWeiXin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llQQ, "field 'llQQ' and method 'onClick'");
    target.llQQ = finder.castView(view, R.id.llQQ, "field 'llQQ'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llWB, "field 'llWB' and method 'onClick'");
    target.llWB = finder.castView(view, R.id.llWB, "field 'llWB'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llPwdSetting, "field 'llPwdSetting' and method 'onClick'");
    target.llPwdSetting = finder.castView(view, R.id.llPwdSetting, "field 'llPwdSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvPhoneBind, "field 'tvPhoneBind'");
    target.tvPhoneBind = finder.castView(view, R.id.tvPhoneBind, "field 'tvPhoneBind'");
    view = finder.findRequiredView(source, R.id.tvBindWX, "field 'tvBindWX'");
    target.tvBindWX = finder.castView(view, R.id.tvBindWX, "field 'tvBindWX'");
    view = finder.findRequiredView(source, R.id.tvBindQQ, "field 'tvBindQQ'");
    target.tvBindQQ = finder.castView(view, R.id.tvBindQQ, "field 'tvBindQQ'");
    view = finder.findRequiredView(source, R.id.tvBindWB, "field 'tvBindWB'");
    target.tvBindWB = finder.castView(view, R.id.tvBindWB, "field 'tvBindWB'");
  }

  /**
   * Nulls exactly the twelve fields that inject assigned, after the base class clears its own.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.llWeiXin = null;
    target.llQQ = null;
    target.llWB = null;
    target.llPwdSetting = null;
    target.tvPhoneBind = null;
    target.tvBindWX = null;
    target.tvBindQQ = null;
    target.tvBindWB = null;
  }
}
