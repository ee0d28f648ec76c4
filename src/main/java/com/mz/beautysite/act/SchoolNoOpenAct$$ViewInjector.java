/*
 * Binds the eleven views of the school-not-open screen to SchoolNoOpenAct's fields after the base
 * bindings, and sends taps on its two buttons to the activity's onClick. Each id is looked up and
 * cast to ImageView or Button. reset sets the same eleven fields back to null.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class SchoolNoOpenAct$$ViewInjector<T extends SchoolNoOpenAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every id
    // bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ivCrown, "field 'ivCrown'");
    target.ivCrown = (ImageView) finder.castView(view, R.id.ivCrown, "field 'ivCrown'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = (ImageView) finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
    target.iv2 = (ImageView) finder.castView(view, R.id.iv2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.iv3, "field 'iv3'");
    target.iv3 = (ImageView) finder.castView(view, R.id.iv3, "field 'iv3'");
    view = finder.findRequiredView(source, R.id.ivHeart, "field 'ivHeart'");
    target.ivHeart = (ImageView) finder.castView(view, R.id.ivHeart, "field 'ivHeart'");
    view = finder.findRequiredView(source, R.id.iv4, "field 'iv4'");
    target.iv4 = (ImageView) finder.castView(view, R.id.iv4, "field 'iv4'");
    view = finder.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'onClick'");
    target.btnApply = (Button) finder.castView(view, R.id.btnApply, "field 'btnApply'");
    // The debounced listener drops a repeat tap that arrives before it re-enables, then passes the
    // tapped view to onClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnRecommend, "field 'btnRecommend' and method 'onClick'");
    target.btnRecommend = (Button) finder.castView(view, R.id.btnRecommend, "field 'btnRecommend'");
    // Same route as btnApply, so both buttons share one onClick method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivCatLeft, "field 'ivCatLeft'");
    target.ivCatLeft = (ImageView) finder.castView(view, R.id.ivCatLeft, "field 'ivCatLeft'");
    view = finder.findRequiredView(source, R.id.ivCatRight, "field 'ivCatRight'");
    target.ivCatRight = (ImageView) finder.castView(view, R.id.ivCatRight, "field 'ivCatRight'");
    view = finder.findRequiredView(source, R.id.iv6, "field 'iv6'");
    target.iv6 = (ImageView) finder.castView(view, R.id.iv6, "field 'iv6'");
  }

  /**
   * Nulls exactly the fields that inject set, after the base class has cleared its own.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.ivCrown = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.ivHeart = null;
    target.iv4 = null;
    target.btnApply = null;
    target.btnRecommend = null;
    target.ivCatLeft = null;
    target.ivCatRight = null;
    target.iv6 = null;
  }
}
