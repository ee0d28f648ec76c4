/*
 * Binds the three views MyInviteUserAct uses after the base class binding. Each is looked up as a
 * required view and cast to its field type, and reset clears them after the superclass reset.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class MyInviteUserAct$$ViewInjector<T extends com.mz.beautysite.act.MyInviteUserAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvHint = (TextView) finder.castView(view, R.id.tvHint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tvUserCount, "field 'tvUserCount'");
    target.tvUserCount = (TextView) finder.castView(view, R.id.tvUserCount, "field 'tvUserCount'");
    view = finder.findRequiredView(source, R.id.llytFrame, "field 'llytFrame'");
    target.llytFrame = (LinearLayout) finder.castView(view, R.id.llytFrame, "field 'llytFrame'");
  }

  /**
   * Clears the same three fields that inject set, after the base class has cleared its own.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvHint = null;
    target.tvUserCount = null;
    target.llytFrame = null;
  }
}
