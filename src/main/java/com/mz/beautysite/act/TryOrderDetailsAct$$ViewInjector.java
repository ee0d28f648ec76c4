/*
 * Binds the views of TryOrderDetailsAct's layout to that activity's fields, and later clears them.
 * inject first lets the BaseAct binder handle the inherited fields. It then looks up each id in
 * source through the finder, casts the view to the field's declared type and stores it. Two of the
 * views also get click listeners that forward to the activity's onClick. reset undoes the field
 * assignments, so inject must run before the fields are read, and reset runs once the views should
 * no longer be held.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class TryOrderDetailsAct$$ViewInjector<T extends TryOrderDetailsAct> extends BaseAct$$ViewInjector<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids makes
   * injection fail at that id, with the quoted description naming the field; fields assigned
   * before that point stay assigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the inherited views are set before this class's own.
    super.inject(finder, target, source);

    // One local is reused for every lookup; each castView turns it into the declared type of the
    // field it is assigned to.
    View view;
    view = (View) finder.findRequiredView(source, R.id.llytContent, "field 'llytContent'");
    target.llytContent = finder.castView(view, R.id.llytContent, "field 'llytContent'");
    view = (View) finder.findRequiredView(source, R.id.tvOrderTotal, "field 'tvOrderTotal'");
    target.tvOrderTotal = finder.castView(view, R.id.tvOrderTotal, "field 'tvOrderTotal'");
    view = (View) finder.findRequiredView(source, R.id.tvFaceValue, "field 'tvFaceValue'");
    target.tvFaceValue = finder.castView(view, R.id.tvFaceValue, "field 'tvFaceValue'");
    view = (View) finder.findRequiredView(source, R.id.tvPeople, "field 'tvPeople'");
    target.tvPeople = finder.castView(view, R.id.tvPeople, "field 'tvPeople'");
    view = (View) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = (View) finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    view = (View) finder.findRequiredView(source, R.id.tvOrderNum, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tvOrderNum, "field 'tvOrderNum'");
    view = (View) finder.findRequiredView(source, R.id.tvOrderTime, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tvOrderTime, "field 'tvOrderTime'");
    view = (View) finder.findRequiredView(source, R.id.tvMarket, "field 'tvMarket'");
    target.tvMarket = finder.castView(view, R.id.tvMarket, "field 'tvMarket'");
    view = (View) finder.findRequiredView(source, R.id.tvVoucher, "field 'tvVoucher'");
    target.tvVoucher = finder.castView(view, R.id.tvVoucher, "field 'tvVoucher'");
    view = (View) finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view = (View) finder.findRequiredView(source, R.id.ivCode, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.ivCode, "field 'ivCode'");
    view = (View) finder.findRequiredView(source, R.id.llytCode, "field 'llytCode'");
    target.llytCode = finder.castView(view, R.id.llytCode, "field 'llytCode'");
    view = (View) finder.findRequiredView(source, R.id.llytCodeTxt, "field 'llytCodeTxt'");
    target.llytCodeTxt = finder.castView(view, R.id.llytCodeTxt, "field 'llytCodeTxt'");
    // The description names both the field and onClick because this one view serves two bindings:
    // the field assignment and the listener set just below.
    view = (View) finder.findRequiredView(source, R.id.tvSeniorMobile, "field 'tvSeniorMobile' and method 'onClick'");
    target.tvSeniorMobile = finder.castView(view, R.id.tvSeniorMobile, "field 'tvSeniorMobile'");
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs on the
    // main thread, so a quick double tap opens the dialer once. Both listeners call the same
    // target.onClick, which tells the views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tvComplain, "field 'tvComplain' and method 'onClick'");
    target.tvComplain = finder.castView(view, R.id.tvComplain, "field 'tvComplain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.llytSenior, "field 'llytSenior'");
    target.llytSenior = finder.castView(view, R.id.llytSenior, "field 'llytSenior'");
    view = (View) finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views. The parent reset clears
   * the inherited fields first.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.llytContent = null;
    target.tvOrderTotal = null;
    target.tvFaceValue = null;
    target.tvPeople = null;
    target.tvPhone = null;
    target.tvAdd = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvMarket = null;
    target.tvVoucher = null;
    target.tvCode = null;
    target.ivCode = null;
    target.llytCode = null;
    target.llytCodeTxt = null;
    target.tvSeniorMobile = null;
    target.tvComplain = null;
    target.llytSenior = null;
    target.sv = null;
  }
}
