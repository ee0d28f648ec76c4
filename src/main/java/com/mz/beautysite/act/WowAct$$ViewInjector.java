/*
 * Binds the views of WowAct's layout to its fields and clears them again. inject first lets the
 * base injector bind the inherited views. It then looks up seven ids in the source and casts each
 * view to the type of its field. ButterKnife's findRequiredView and castView throw when an id is
 * absent or the view has another type. reset calls the base reset and then nulls the same seven
 * fields, so it mirrors inject.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mz.beautysite.R;
import com.triggertrap.seekarc.SeekArc;

public class WowAct$$ViewInjector<T extends com.mz.beautysite.act.WowAct> extends BaseAct$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);
    // The quoted text is used only in ButterKnife's error message when this lookup or the cast
    // below fails.
    View view = (View) finder.findRequiredView(source, R.id.ivTitle, "field 'ivTitle'");
    target.ivTitle = (ImageView) finder.castView(view, R.id.ivTitle, "field 'ivTitle'");
    View view1 = (View) finder.findRequiredView(source, R.id.seekArc, "field 'seekArc'");
    target.seekArc = (SeekArc) finder.castView(view1, R.id.seekArc, "field 'seekArc'");
    View view2 = (View) finder.findRequiredView(source, R.id.ivValueKey, "field 'ivValueKey'");
    target.ivValueKey = (ImageView) finder.castView(view2, R.id.ivValueKey, "field 'ivValueKey'");
    View view3 = (View) finder.findRequiredView(source, R.id.ivValue, "field 'ivValue'");
    target.ivValue = (ImageView) finder.castView(view3, R.id.ivValue, "field 'ivValue'");
    View view4 = (View) finder.findRequiredView(source, R.id.ivSure, "field 'ivSure'");
    target.ivSure = (ImageView) finder.castView(view4, R.id.ivSure, "field 'ivSure'");
    View view5 = (View) finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'");
    target.ivBg = (ImageView) finder.castView(view5, R.id.ivBg, "field 'ivBg'");
    View view6 = (View) finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = (RelativeLayout) finder.castView(view6, R.id.rl, "field 'rl'");
  }

  @Override
  public void reset(T target) {
    // The inherited fields are cleared first, in the same order as in inject.
    super.reset(target);
    target.ivTitle = null;
    target.seekArc = null;
    target.ivValueKey = null;
    target.ivValue = null;
    target.ivSure = null;
    target.ivBg = null;
    target.rl = null;
  }
}
