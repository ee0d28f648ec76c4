/*
 * Binds the row views of TaskListAdapter2's holder by resource id into its package-visible fields,
 * and clears them again. inject looks up each required view in the source and casts it to the
 * field's declared type, and the quoted field name is the description reported when a lookup or
 * cast fails. reset nulls the same fields so the holder stops referring to the views.
 */
package com.mz.beautysite.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class TaskListAdapter2$ViewHolder$$ViewInjector<T extends TaskListAdapter2.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Runs from ButterKnife.inject in the holder's constructor. Every lookup is required, so the row
   * layout must contain each listed id or binding fails before the holder is used.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivYan, "field 'ivYan'");
    target.ivYan = finder.castView(view, R.id.ivYan, "field 'ivYan'");
    view = finder.findRequiredView(source, R.id.tvYanValue, "field 'tvYanValue'");
    target.tvYanValue = finder.castView(view, R.id.tvYanValue, "field 'tvYanValue'");
    view = finder.findRequiredView(source, R.id.llYan, "field 'llYan'");
    target.llYan = finder.castView(view, R.id.llYan, "field 'llYan'");
    view = finder.findRequiredView(source, R.id.ivCash, "field 'ivCash'");
    target.ivCash = finder.castView(view, R.id.ivCash, "field 'ivCash'");
    view = finder.findRequiredView(source, R.id.tvCashValue, "field 'tvCashValue'");
    target.tvCashValue = finder.castView(view, R.id.tvCashValue, "field 'tvCashValue'");
    view = finder.findRequiredView(source, R.id.llCash, "field 'llCash'");
    target.llCash = finder.castView(view, R.id.llCash, "field 'llCash'");
    view = finder.findRequiredView(source, R.id.tvTemperamentValue, "field 'tvTemperamentValue'");
    target.tvTemperamentValue = finder.castView(view, R.id.tvTemperamentValue, "field 'tvTemperamentValue'");
    view = finder.findRequiredView(source, R.id.tvTaskFinish, "field 'tvTaskFinish'");
    target.tvTaskFinish = finder.castView(view, R.id.tvTaskFinish, "field 'tvTaskFinish'");
    view = finder.findRequiredView(source, R.id.tvTaskAll, "field 'tvTaskAll'");
    target.tvTaskAll = finder.castView(view, R.id.tvTaskAll, "field 'tvTaskAll'");
    view = finder.findRequiredView(source, R.id.flyt, "field 'flyt'");
    target.flyt = finder.castView(view, R.id.flyt, "field 'flyt'");
    view = finder.findRequiredView(source, R.id.tvSlash, "field 'tvSlash'");
    target.tvSlash = finder.castView(view, R.id.tvSlash, "field 'tvSlash'");
    // btn is declared as a plain View, so the found view is assigned without a cast and any widget
    // type with that id is accepted.
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = view;
  }

  /**
   * Mirrors inject field for field, so a field added to one method needs the same entry in the
   * other.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvName = null;
    target.ivYan = null;
    target.tvYanValue = null;
    target.llYan = null;
    target.ivCash = null;
    target.tvCashValue = null;
    target.llCash = null;
    target.tvTemperamentValue = null;
    target.tvTaskFinish = null;
    target.tvTaskAll = null;
    target.flyt = null;
    target.tvSlash = null;
    target.btn = null;
  }
}
