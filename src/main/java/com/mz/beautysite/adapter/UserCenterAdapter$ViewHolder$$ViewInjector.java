/*
 * Binds each view field of UserCenterAdapter.ViewHolder to the view with the matching id inside a
 * given source, and later clears those fields. When the holder's constructor calls
 * ButterKnife.inject, ButterKnife reaches inject here. inject finds each view through the finder,
 * then casts it to the field's declared type. reset nulls all eleven fields so the holder no
 * longer holds the views.
 */
package com.mz.beautysite.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class UserCenterAdapter$ViewHolder$$ViewInjector<T extends UserCenterAdapter.ViewHolder> implements ButterKnife.Injector<T>{
  /**
   * Each pair of calls first finds the view by id in source, then casts it into the target field's
   * type. The quoted string names the field, so a failed lookup or cast says which field is
   * affected.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    // The layout id ivPicLeft feeds the field ivPicPoLeft, and ivPicRight feeds ivPicPoRight. The
    // label therefore uses the field name, not the id.
    view = finder.findRequiredView(source, R.id.ivPicLeft, "field 'ivPicPoLeft'");
    target.ivPicPoLeft = finder.castView(view, R.id.ivPicLeft, "field 'ivPicPoLeft'");
    view = finder.findRequiredView(source, R.id.ivPicRight, "field 'ivPicPoRight'");
    target.ivPicPoRight = finder.castView(view, R.id.ivPicRight, "field 'ivPicPoRight'");
    view = finder.findRequiredView(source, R.id.llytPicPo, "field 'llytPicPo'");
    target.llytPicPo = finder.castView(view, R.id.llytPicPo, "field 'llytPicPo'");
    view = finder.findRequiredView(source, R.id.tvWowValue, "field 'tvWowValue'");
    target.tvWowValue = finder.castView(view, R.id.tvWowValue, "field 'tvWowValue'");
    view = finder.findRequiredView(source, R.id.tvWowValueUnit, "field 'tvWowValueUnit'");
    target.tvWowValueUnit = finder.castView(view, R.id.tvWowValueUnit, "field 'tvWowValueUnit'");
    view = finder.findRequiredView(source, R.id.tvEyeUnit, "field 'tvEyeUnit'");
    target.tvEyeUnit = finder.castView(view, R.id.tvEyeUnit, "field 'tvEyeUnit'");
    view = finder.findRequiredView(source, R.id.tvSeeCount, "field 'tvSeeCount'");
    target.tvSeeCount = finder.castView(view, R.id.tvSeeCount, "field 'tvSeeCount'");
    view = finder.findRequiredView(source, R.id.flyt, "field 'flyt'");
    target.flyt = finder.castView(view, R.id.flyt, "field 'flyt'");
  }

  /**
   * Undoes inject field by field, in the same order, leaving every bound field null.
   */
  @Override public void reset(T target) {
    target.tvContent = null;
    target.tvTime = null;
    target.ivPic = null;
    target.ivPicPoLeft = null;
    target.ivPicPoRight = null;
    target.llytPicPo = null;
    target.tvWowValue = null;
    target.tvWowValueUnit = null;
    target.tvEyeUnit = null;
    target.tvSeeCount = null;
    target.flyt = null;
  }
}
