/*
 * Binds the views of the MyGuiMiListAct screen into its fields, after the base class has bound its
 * own. Each view is looked up by resource id as a required view and then cast to the field's
 * declared type. The tvInvite and llInfo views also get click listeners that pass the clicked view
 * to target.onClick. reset clears the same set of fields after the superclass reset.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MRefreshLayout;

public class MyGuiMiListAct$$ViewInjector<T extends com.mz.beautysite.act.MyGuiMiListAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so the base activity's shared views are set before this screen's
    // views.
    super.inject(finder, target, source);

    View view;
    // Every lookup here is required, so the act_guimi_list layout has to contain each of these
    // ids.
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = (TextView) finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = (LinearLayout) finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = (FrameLayout) finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = (MRecyclerView) finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (MRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ivNull, "field 'ivNull'");
    target.ivNull = (ImageView) finder.castView(view, R.id.ivNull, "field 'ivNull'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvSumValue, "field 'tvSumValue'");
    target.tvSumValue = (TextView) finder.castView(view, R.id.tvSumValue, "field 'tvSumValue'");
    view = finder.findRequiredView(source, R.id.tvInvite, "field 'tvInvite'");
    target.tvInvite = (TextView) finder.castView(view, R.id.tvInvite, "field 'tvInvite'");
    // The listener is attached while view still refers to tvInvite, because view is reassigned on
    // the next lookup. The debouncing listener ignores a quick second tap, so one press opens the
    // invite page only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llInfo, "field 'llInfo'");
    target.llInfo = (LinearLayout) finder.castView(view, R.id.llInfo, "field 'llInfo'");
    // llInfo uses the same onClick as tvInvite, and onClick tells the two apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llInfoTitle, "field 'llInfoTitle'");
    target.llInfoTitle = (LinearLayout) finder.castView(view, R.id.llInfoTitle, "field 'llInfoTitle'");
  }

  /**
   * This has to null exactly the fields that inject set, so the activity keeps no stale view
   * references after the reset.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.flytContent = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.ivNull = null;
    target.tvCount = null;
    target.tvSumValue = null;
    target.tvInvite = null;
    target.llInfo = null;
    target.llInfoTitle = null;
  }
}
