/*
 * Binds the three view fields of InviteLogAct to views looked up by id, after the base injector
 * has bound its own fields, and nulls them again on reset. Each lookup is required, so a layout
 * without one of these ids fails at binding time instead of leaving a null field.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class InviteLogAct$$ViewInjector<T extends InviteLogAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tvHint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tvUserCount, "field 'tvUserCount'");
    target.tvUserCount = finder.castView(view, R.id.tvUserCount, "field 'tvUserCount'");
    view = finder.findRequiredView(source, R.id.llytFrame, "field 'llytFrame'");
    target.llytFrame = finder.castView(view, R.id.llytFrame, "field 'llytFrame'");
  }

  /**
   * Clears only the fields this subclass bound, after the base reset has cleared the inherited
   * ones.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvHint = null;
    target.tvUserCount = null;
    target.llytFrame = null;
  }
}
