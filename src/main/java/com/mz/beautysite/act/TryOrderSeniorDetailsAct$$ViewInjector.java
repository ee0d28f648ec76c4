/*
 * Binds the views of TryOrderSeniorDetailsAct's layout to its fields and clears them again. inject
 * first lets the BaseAct binder fill the inherited fields. It then looks up each required view by
 * resource id in source and casts it to the type of the matching field. reset runs the parent
 * reset and then nulls each field, so the activity no longer holds the views.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class TryOrderSeniorDetailsAct$$ViewInjector<T extends TryOrderSeniorDetailsAct>
    extends BaseAct$$ViewInjector<T> {
  /**
   * Each findRequiredView call uses its quoted description in the error raised when the id is
   * absent from source. castView then converts the view to the declared field type; for example,
   * R.id.sv becomes the ScrollView held in sv.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.llytContent, "field 'llytContent'");
    target.llytContent = finder.castView(view, R.id.llytContent, "field 'llytContent'");
    view = finder.findRequiredView(source, R.id.tvOrderTotal, "field 'tvOrderTotal'");
    target.tvOrderTotal = finder.castView(view, R.id.tvOrderTotal, "field 'tvOrderTotal'");
    view = finder.findRequiredView(source, R.id.tvFaceValue, "field 'tvFaceValue'");
    target.tvFaceValue = finder.castView(view, R.id.tvFaceValue, "field 'tvFaceValue'");
    view = finder.findRequiredView(source, R.id.tvPeople, "field 'tvPeople'");
    target.tvPeople = finder.castView(view, R.id.tvPeople, "field 'tvPeople'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.tvOrderNum, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tvOrderNum, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tvOrderTime, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tvOrderTime, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tvMarket, "field 'tvMarket'");
    target.tvMarket = finder.castView(view, R.id.tvMarket, "field 'tvMarket'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
  }

  /**
   * Nulls exactly the eleven fields that inject sets, after the parent has cleared its own.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.llytContent = null;
    target.tvOrderTotal = null;
    target.tvFaceValue = null;
    target.tvPeople = null;
    target.tvPhone = null;
    target.tvAdd = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvMarket = null;
    target.sv = null;
    target.tvStatus = null;
  }
}
