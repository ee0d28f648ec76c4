/*
 * Binds PosterAct's three views from its layout to the activity's fields, after the base class has
 * bound its own. inject looks up each id with findRequiredView and casts the view to the field's
 * type with castView. reset clears the same three fields after the base reset.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class PosterAct$$ViewInjector<T extends com.mz.beautysite.act.PosterAct> extends BaseAct$$ViewInjector<T>  {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = (FrameLayout) finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = (ImageView) finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave'");
    target.tvSave = (TextView) finder.castView(view, R.id.tvSave, "field 'tvSave'");
  }

  /**
   * Nulls only the fields that inject set here, so the views are not held once they are no longer
   * needed.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.flytContent = null;
    target.ivPic = null;
    target.tvSave = null;
  }
}
