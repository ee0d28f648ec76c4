/*
 * Binds the balance-list screen's layout views to the activity's fields by resource id and
 * attaches debounced click handlers. tvExtract calls the no-argument onClick, and the three tab
 * labels tvAll, tvEarning and tvExpenditure call onClick(View). reset clears every field bound
 * here after the parent injector's own reset.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class SBalanceListAct$$ViewInjector<T extends SBalanceListAct> extends BaseAct$$ViewInjector<T> {
  /**
   * Each findRequiredView fails with the quoted description if the layout lacks that id, so the
   * layout and the field list must stay in step.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the fields declared in BaseAct first, so the title and back views are ready alongside
    // this screen's views.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tvValue, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tvExtract, "field 'tvExtract'");
    target.tvExtract = finder.castView(view, R.id.tvExtract, "field 'tvExtract'");
    // The debounced listener drops a second tap that lands within ButterKnife's short debounce
    // window, so rapid taps start only one verification request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onClick'");
    target.tvAll = finder.castView(view, R.id.tvAll, "field 'tvAll'");
    // All three tabs share one handler, which tells them apart by the view id passed as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vAll, "field 'vAll'");
    // The underline views are kept as plain View, so no cast is needed.
    target.vAll = view;
    view = finder.findRequiredView(source, R.id.tvEarning, "field 'tvEarning' and method 'onClick'");
    target.tvEarning = finder.castView(view, R.id.tvEarning, "field 'tvEarning'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vEarning, "field 'vEarning'");
    target.vEarning = view;
    view = finder.findRequiredView(source, R.id.tvExpenditure, "field 'tvExpenditure' and method 'onClick'");
    target.tvExpenditure = finder.castView(view, R.id.tvExpenditure, "field 'tvExpenditure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vExpenditure, "field 'vExpenditure'");
    target.vExpenditure = view;
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ivNull, "field 'ivNull'");
    target.ivNull = finder.castView(view, R.id.ivNull, "field 'ivNull'");
    view = finder.findRequiredView(source, R.id.tvFreeze, "field 'tvFreeze'");
    target.tvFreeze = finder.castView(view, R.id.tvFreeze, "field 'tvFreeze'");
  }

  /**
   * Nulls the references so a detached target no longer holds its views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvValue = null;
    target.tvExtract = null;
    target.tvAll = null;
    target.vAll = null;
    target.tvEarning = null;
    target.vEarning = null;
    target.tvExpenditure = null;
    target.vExpenditure = null;
    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.ivNull = null;
    target.tvFreeze = null;
  }
}
