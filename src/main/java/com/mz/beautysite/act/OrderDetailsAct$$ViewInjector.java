/*
 * Binds the views of the order-details screen to the fields of OrderDetailsAct, wires three click
 * handlers, and clears those fields again on reset. inject lets the base class bind its own views
 * first. It then looks up each view by id in the source, casts it to the field's declared type and
 * assigns it. The cancel, pay and share views also get click listeners that forward to the
 * activity. reset follows the same shape in reverse: the base class resets first, then every field
 * bound here is nulled.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.Timer;

/**
 * The type parameter lets this binder fill any OrderDetailsAct, including subclasses. Extending
 * BaseAct$$ViewInjector chains in the bindings of the base activity, which this class relies on
 * through the super calls.
 */
public class OrderDetailsAct$$ViewInjector<T extends OrderDetailsAct> extends BaseAct$$ViewInjector<T> {
    /**
     * Every lookup goes through findRequiredView, so none of these views is optional. If the
     * layout lacks any of the ids, injection throws, and the quoted description names the missing
     * field. The single local view is reassigned for each lookup, so each listener attaches to the
     * view found just before it.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so the base activity's views are bound before any of this class's fields.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fetches the raw View and castView converts it to the field's type; this
        // pair repeats unchanged for every plain field below.
        view = finder.findRequiredView(source, R.id.llytContent, "field 'llytContent'");
        target.llytContent = finder.castView(view, R.id.llytContent, "field 'llytContent'");
        view = finder.findRequiredView(source, R.id.tvOrderTotal, "field 'tvOrderTotal'");
        target.tvOrderTotal = finder.castView(view, R.id.tvOrderTotal, "field 'tvOrderTotal'");
        view = finder.findRequiredView(source, R.id.tvOrderTotalPrice, "field 'tvOrderTotalPrice'");
        target.tvOrderTotalPrice = finder.castView(view, R.id.tvOrderTotalPrice, "field 'tvOrderTotalPrice'");
        view = finder.findRequiredView(source, R.id.tvPeople, "field 'tvPeople'");
        target.tvPeople = finder.castView(view, R.id.tvPeople, "field 'tvPeople'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
        target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
        view = finder.findRequiredView(source, R.id.tvOrderNum, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tvOrderNum, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.tvOrderTime, "field 'tvOrderTime'");
        target.tvOrderTime = finder.castView(view, R.id.tvOrderTime, "field 'tvOrderTime'");
        view = finder.findRequiredView(source, R.id.tvOrderStatus, "field 'tvOrderStatus'");
        target.tvOrderStatus = finder.castView(view, R.id.tvOrderStatus, "field 'tvOrderStatus'");
        view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
        target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
        view = finder.findRequiredView(source, R.id.tvOrderName, "field 'tvOrderName'");
        target.tvOrderName = finder.castView(view, R.id.tvOrderName, "field 'tvOrderName'");
        view = finder.findRequiredView(source, R.id.tvOrderSub, "field 'tvOrderSub'");
        target.tvOrderSub = finder.castView(view, R.id.tvOrderSub, "field 'tvOrderSub'");
        view = finder.findRequiredView(source, R.id.tvStatusName1, "field 'tvStatusName1'");
        target.tvStatusName1 = finder.castView(view, R.id.tvStatusName1, "field 'tvStatusName1'");
        view = finder.findRequiredView(source, R.id.ivDot1, "field 'ivDot1'");
        target.ivDot1 = finder.castView(view, R.id.ivDot1, "field 'ivDot1'");
        view = finder.findRequiredView(source, R.id.tvStatusDate1, "field 'tvStatusDate1'");
        target.tvStatusDate1 = finder.castView(view, R.id.tvStatusDate1, "field 'tvStatusDate1'");
        view = finder.findRequiredView(source, R.id.tvStatusTime1, "field 'tvStatusTime1'");
        target.tvStatusTime1 = finder.castView(view, R.id.tvStatusTime1, "field 'tvStatusTime1'");
        view = finder.findRequiredView(source, R.id.rlytStatus1, "field 'rlytStatus1'");
        target.rlytStatus1 = finder.castView(view, R.id.rlytStatus1, "field 'rlytStatus1'");
        view = finder.findRequiredView(source, R.id.tvStatusName2, "field 'tvStatusName2'");
        target.tvStatusName2 = finder.castView(view, R.id.tvStatusName2, "field 'tvStatusName2'");
        view = finder.findRequiredView(source, R.id.ivDot2, "field 'ivDot2'");
        target.ivDot2 = finder.castView(view, R.id.ivDot2, "field 'ivDot2'");
        view = finder.findRequiredView(source, R.id.tvStatusDate2, "field 'tvStatusDate2'");
        target.tvStatusDate2 = finder.castView(view, R.id.tvStatusDate2, "field 'tvStatusDate2'");
        view = finder.findRequiredView(source, R.id.tvStatusTime2, "field 'tvStatusTime2'");
        target.tvStatusTime2 = finder.castView(view, R.id.tvStatusTime2, "field 'tvStatusTime2'");
        view = finder.findRequiredView(source, R.id.rlytStatus2, "field 'rlytStatus2'");
        target.rlytStatus2 = finder.castView(view, R.id.rlytStatus2, "field 'rlytStatus2'");
        view = finder.findRequiredView(source, R.id.tvStatusName3, "field 'tvStatusName3'");
        target.tvStatusName3 = finder.castView(view, R.id.tvStatusName3, "field 'tvStatusName3'");
        view = finder.findRequiredView(source, R.id.ivDot3, "field 'ivDot3'");
        target.ivDot3 = finder.castView(view, R.id.ivDot3, "field 'ivDot3'");
        view = finder.findRequiredView(source, R.id.tvStatusDate3, "field 'tvStatusDate3'");
        target.tvStatusDate3 = finder.castView(view, R.id.tvStatusDate3, "field 'tvStatusDate3'");
        view = finder.findRequiredView(source, R.id.tvStatusTime3, "field 'tvStatusTime3'");
        target.tvStatusTime3 = finder.castView(view, R.id.tvStatusTime3, "field 'tvStatusTime3'");
        view = finder.findRequiredView(source, R.id.rlytStatus3, "field 'rlytStatus3'");
        target.rlytStatus3 = finder.castView(view, R.id.rlytStatus3, "field 'rlytStatus3'");
        view = finder.findRequiredView(source, R.id.tvVoucher, "field 'tvVoucher'");
        target.tvVoucher = finder.castView(view, R.id.tvVoucher, "field 'tvVoucher'");
        view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
        target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
        view = finder.findRequiredView(source, R.id.ivCode, "field 'ivCode'");
        target.ivCode = finder.castView(view, R.id.ivCode, "field 'ivCode'");
        view = finder.findRequiredView(source, R.id.llytCode, "field 'llytCode'");
        target.llytCode = finder.castView(view, R.id.llytCode, "field 'llytCode'");
        view = finder.findRequiredView(source, R.id.llytStatus, "field 'llytStatus'");
        target.llytStatus = finder.castView(view, R.id.llytStatus, "field 'llytStatus'");
        view = finder.findRequiredView(source, R.id.llytCodeTxt, "field 'llytCodeTxt'");
        target.llytCodeTxt = finder.castView(view, R.id.llytCodeTxt, "field 'llytCodeTxt'");
        view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
        // The field named timer is bound to the id tvOrderTime2 and cast to the Timer widget, so
        // the field name and the id differ here. Renaming either one means changing both the
        // layout and this pair.
        view = finder.findRequiredView(source, R.id.tvOrderTime2, "field 'timer'");
        target.timer = finder.castView(view, R.id.tvOrderTime2, "field 'timer'");
        // The description names both the field and the onClick method because this one view serves
        // a field binding and a listener, and a failure message then covers both.
        view = finder.findRequiredView(source, R.id.btnCancelPay, "field 'btnCancelPay' and method 'onClick'");
        target.btnCancelPay = finder.castView(view, R.id.btnCancelPay, "field 'btnCancelPay'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap runs the handler
        // once. doClick passes the tapped view to onClick(View), which picks the cancel branch by
        // its id.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onClick(p0);
            }
          });
        // Pay shares the onClick(View) handler with cancel; the id switch in that method decides
        // between the dialog and the payment screen.
        view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onClick'");
        target.btnPay = finder.castView(view, R.id.btnPay, "field 'btnPay'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.llytBtn, "field 'llytBtn'");
        target.llytBtn = finder.castView(view, R.id.llytBtn, "field 'llytBtn'");
        view = finder.findRequiredView(source, R.id.tvHintCode, "field 'tvHintCode'");
        target.tvHintCode = finder.castView(view, R.id.tvHintCode, "field 'tvHintCode'");
        view = finder.findRequiredView(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'");
        target.tvDiscountPrice = finder.castView(view, R.id.tvDiscountPrice, "field 'tvDiscountPrice'");
        view = finder.findRequiredView(source, R.id.tvSDiscountPrice, "field 'tvSDiscountPrice'");
        target.tvSDiscountPrice = finder.castView(view, R.id.tvSDiscountPrice, "field 'tvSDiscountPrice'");
        view = finder.findRequiredView(source, R.id.ivShareRedPackage, "field 'ivShareRedPackage' and method 'onClick'");
        target.ivShareRedPackage = finder.castView(view, R.id.ivShareRedPackage, "field 'ivShareRedPackage'");
        // Unlike the two buttons, this listener calls the no-argument onClick overload, which
        // starts a share; the tapped view is not passed on.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.onClick();
            }
          });
        view = finder.findRequiredView(source, R.id.tvPostage, "field 'tvPostage'");
        target.tvPostage = finder.castView(view, R.id.tvPostage, "field 'tvPostage'");
        view = finder.findRequiredView(source, R.id.tvOrderRemark, "field 'tvOrderRemark'");
        target.tvOrderRemark = finder.castView(view, R.id.tvOrderRemark, "field 'tvOrderRemark'");
      }

  /**
   * Undoes inject: the base reset runs first, then every field assigned above is set back to null
   * so the activity holds no view references. Any field added to inject needs a matching line
   * here.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.llytContent = null;
    target.tvOrderTotal = null;
    target.tvOrderTotalPrice = null;
    target.tvPeople = null;
    target.tvPhone = null;
    target.tvAdd = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvOrderStatus = null;
    target.flytContent = null;
    target.tvOrderName = null;
    target.tvOrderSub = null;
    target.tvStatusName1 = null;
    target.ivDot1 = null;
    target.tvStatusDate1 = null;
    target.tvStatusTime1 = null;
    target.rlytStatus1 = null;
    target.tvStatusName2 = null;
    target.ivDot2 = null;
    target.tvStatusDate2 = null;
    target.tvStatusTime2 = null;
    target.rlytStatus2 = null;
    target.tvStatusName3 = null;
    target.ivDot3 = null;
    target.tvStatusDate3 = null;
    target.tvStatusTime3 = null;
    target.rlytStatus3 = null;
    target.tvVoucher = null;
    target.tvCode = null;
    target.ivCode = null;
    target.llytCode = null;
    target.llytStatus = null;
    target.llytCodeTxt = null;
    target.ivIcon = null;
    target.timer = null;
    target.btnCancelPay = null;
    target.btnPay = null;
    target.llytBtn = null;
    target.tvHintCode = null;
    target.tvDiscountPrice = null;
    target.tvSDiscountPrice = null;
    target.ivShareRedPackage = null;
    target.tvPostage = null;
    target.tvOrderRemark = null;
  }
}
