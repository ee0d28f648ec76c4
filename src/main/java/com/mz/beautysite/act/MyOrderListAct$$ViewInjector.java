/*
 * Binds the views of the order list screen to the fields of MyOrderListAct and wires their taps,
 * after the BaseAct injector has bound the shared parts. inject looks up each id in the source,
 * casts it to the field's type and stores it on the target. The five tab layouts route taps to
 * onClick(View), which switches the order status, and the right-side text routes to the
 * no-argument onClick, which opens the dialer. reset clears the same fields so the activity holds
 * no view references once unbound.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;

public class MyOrderListAct$$ViewInjector<T extends MyOrderListAct> extends BaseAct$$ViewInjector<T> {
  /**
   * Each lookup is required: when an id is absent from the inflated layout, the finder fails, and
   * the quoted description names the field (and handler) in that failure. The single local view is
   * reused, so each listener is attached right after its own lookup and must stay there; a
   * setOnClickListener call moved below the next lookup would attach to the wrong view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Superclass bindings run first so the fields declared in BaseAct are set before this screen's
    // own.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.llytBtnHome, "field 'llytBtnHome'");
    target.llytBtnHome = finder.castView(view, R.id.llytBtnHome, "field 'llytBtnHome'");
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    // The debouncing listener ignores a second tap that arrives before the first has been
    // dispatched, so a quick double tap runs the handler only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = finder.findRequiredView(source, R.id.ivTabNow, "field 'ivTabNow'");
    target.ivTabNow = finder.castView(view, R.id.ivTabNow, "field 'ivTabNow'");
    view = finder.findRequiredView(source, R.id.tvOrderAll, "field 'tvOrderAll'");
    target.tvOrderAll = finder.castView(view, R.id.tvOrderAll, "field 'tvOrderAll'");
    view = finder.findRequiredView(source, R.id.llytOrderAll, "field 'llytOrderAll' and method 'onClick'");
    target.llytOrderAll = finder.castView(view, R.id.llytOrderAll, "field 'llytOrderAll'");
    // All five tab layouts share this handler, and onClick(View) tells them apart by p0.getId().
    // The bound id must match one of its case labels, or the tap does nothing.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvOrderPay, "field 'tvOrderPay'");
    target.tvOrderPay = finder.castView(view, R.id.tvOrderPay, "field 'tvOrderPay'");
    view = finder.findRequiredView(source, R.id.llytOrderPay, "field 'llytOrderPay' and method 'onClick'");
    target.llytOrderPay = finder.castView(view, R.id.llytOrderPay, "field 'llytOrderPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvOrderReceive, "field 'tvOrderReceive'");
    target.tvOrderReceive = finder.castView(view, R.id.tvOrderReceive, "field 'tvOrderReceive'");
    view = finder.findRequiredView(source, R.id.llytOrderReceive, "field 'llytOrderReceive' and method 'onClick'");
    target.llytOrderReceive = finder.castView(view, R.id.llytOrderReceive, "field 'llytOrderReceive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvOrderFinish, "field 'tvOrderFinish'");
    target.tvOrderFinish = finder.castView(view, R.id.tvOrderFinish, "field 'tvOrderFinish'");
    view = finder.findRequiredView(source, R.id.llytOrderFinish, "field 'llytOrderFinish' and method 'onClick'");
    target.llytOrderFinish = finder.castView(view, R.id.llytOrderFinish, "field 'llytOrderFinish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvOrderClose, "field 'tvOrderClose'");
    target.tvOrderClose = finder.castView(view, R.id.tvOrderClose, "field 'tvOrderClose'");
    view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tvHint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.llytOrderClose, "field 'llytOrderClose' and method 'onClick'");
    target.llytOrderClose = finder.castView(view, R.id.llytOrderClose, "field 'llytOrderClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlytBottom, "field 'rlytBottom'");
    target.rlytBottom = finder.castView(view, R.id.rlytBottom, "field 'rlytBottom'");
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
  }

  /**
   * Nulls every field set by inject after the superclass has cleared its own. The views themselves
   * are left untouched and keep their listeners; only the activity's references are dropped.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.llytBtnHome = null;
    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.ivTabNow = null;
    target.tvOrderAll = null;
    target.llytOrderAll = null;
    target.tvOrderPay = null;
    target.llytOrderPay = null;
    target.tvOrderReceive = null;
    target.llytOrderReceive = null;
    target.tvOrderFinish = null;
    target.llytOrderFinish = null;
    target.tvOrderClose = null;
    target.tvHint = null;
    target.llytOrderClose = null;
    target.rlytBottom = null;
    target.flytContent = null;
    target.rvList = null;
  }
}
