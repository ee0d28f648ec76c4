/*
 * Binds SalesCenterLVAct's five views by id after the base injector has bound its own, casts each
 * to its field type and assigns it, and reset nulls the same fields. The ExpandableListView comes
 * from R.id.lv but is stored in expandableListView, so a rename must change both the id and the
 * description string. A missing id makes findRequiredView fail with that description.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class SalesCenterLVAct$$ViewInjector<T extends SalesCenterLVAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = (TextView) finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    view = (View) finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = (LinearLayout) finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'expandableListView'");
    target.expandableListView = (ExpandableListView) finder.castView(view, R.id.lv, "field 'expandableListView'");
    view = (View) finder.findRequiredView(source, R.id.tvListBottomHint, "field 'tvListBottomHint'");
    target.tvListBottomHint = (TextView) finder.castView(view, R.id.tvListBottomHint, "field 'tvListBottomHint'");
    view = (View) finder.findRequiredView(source, R.id.llytLv, "field 'llytLv'");
    target.llytLv = (LinearLayout) finder.castView(view, R.id.llytLv, "field 'llytLv'");
  }

  @Override public void reset(T target) {
    // The base fields are cleared before this class's five.
    super.reset(target);
    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.expandableListView = null;
    target.tvListBottomHint = null;
    target.llytLv = null;
  }
}
