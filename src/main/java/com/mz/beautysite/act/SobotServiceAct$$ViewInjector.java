/*
 * Binds SobotServiceAct's two views. The BaseAct binder runs first, then tvActionTxt and
 * llytBtnActionTxt are looked up by id, which must exist in the layout, and cast into the target's
 * fields; reset runs the parent reset and nulls both.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class SobotServiceAct$$ViewInjector<T extends com.mz.beautysite.act.SobotServiceAct> extends com.mz.beautysite.act.BaseAct$$ViewInjector<T>  {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
  }
}
