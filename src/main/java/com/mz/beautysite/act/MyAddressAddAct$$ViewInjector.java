/*
 * Binds the address-editing screen's widgets to fields of a MyAddressAddAct instance and wires its
 * click handlers, then clears those fields again on reset. The inherited binder runs first, then
 * each view is looked up by id in source through the ButterKnife Finder, cast to the field's type
 * and stored on the target. The action-bar pair is looked up as optional and may stay null, while
 * every other view is required. Four clickable views are routed into the activity's two onClick
 * methods through debouncing listeners.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

/**
 * Typed on T so the same binder also serves subclasses of MyAddressAddAct; it extends the BaseAct
 * binder so the base screen's fields are bound in the same pass.
 */
public class MyAddressAddAct$$ViewInjector<T extends MyAddressAddAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs before this class's lookups, so the inherited header views are set
    // before any of this screen's fields.
    super.inject(finder, target, source);

    View view;
    // An optional lookup returns null instead of failing when the layout has no such id, so this
    // field and tvActionTxt may end up null.
    view = finder.findOptionalView(source, R.id.llytBtnActionTxt, null);
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = finder.findOptionalView(source, R.id.tvActionTxt, null);
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    // The save listener is attached only when tvActionTxt was found; without this check a layout
    // lacking the action text would hit a null view.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            // Taps on the action text go to the no-argument onClick, which validates the form and
            // saves the address.
            target.onClick();
          }
        });
    }
    // Required lookups fail with the given description when the id is missing from the inflated
    // layout, so each of these views must exist in it.
    view = finder.findRequiredView(source, R.id.sCity, "field 'sCity'");
    target.sCity = finder.castView(view, R.id.sCity, "field 'sCity'");
    view = finder.findRequiredView(source, R.id.sSchool, "field 'sSchool'");
    target.sSchool = finder.castView(view, R.id.sSchool, "field 'sSchool'");
    view = finder.findRequiredView(source, R.id.sDormitoryBuilding, "field 'sDormitoryBuilding'");
    target.sDormitoryBuilding = finder.castView(view, R.id.sDormitoryBuilding, "field 'sDormitoryBuilding'");
    view = finder.findRequiredView(source, R.id.etDormitory, "field 'etDormitory'");
    target.etDormitory = finder.castView(view, R.id.etDormitory, "field 'etDormitory'");
    view = finder.findRequiredView(source, R.id.etConsignee, "field 'etConsignee'");
    target.etConsignee = finder.castView(view, R.id.etConsignee, "field 'etConsignee'");
    view = finder.findRequiredView(source, R.id.etContactPhone, "field 'etContactPhone'");
    target.etContactPhone = finder.castView(view, R.id.etContactPhone, "field 'etContactPhone'");
    view = finder.findRequiredView(source, R.id.llytContent, "field 'llytContent'");
    target.llytContent = finder.castView(view, R.id.llytContent, "field 'llytContent'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.llytInfo, "field 'llytInfo'");
    target.llytInfo = finder.castView(view, R.id.llytInfo, "field 'llytInfo'");
    view = finder.findRequiredView(source, R.id.flyt, "field 'flyt'");
    target.flyt = finder.castView(view, R.id.flyt, "field 'flyt'");
    view = finder.findRequiredView(source, R.id.ivTabNow, "field 'ivTabNow'");
    target.ivTabNow = finder.castView(view, R.id.ivTabNow, "field 'ivTabNow'");
    view = finder.findRequiredView(source, R.id.tvAddIn, "field 'tvAddIn'");
    target.tvAddIn = finder.castView(view, R.id.tvAddIn, "field 'tvAddIn'");
    // The description names both the field and the click method, so a failed lookup reports both
    // bindings that depend on this view.
    view = finder.findRequiredView(source, R.id.llytAddIn, "field 'llytAddIn' and method 'onClick'");
    target.llytAddIn = finder.castView(view, R.id.llytAddIn, "field 'llytAddIn'");
    // llytAddIn, llytAddOut and llytChoose share the View-taking onClick, which tells them apart
    // by view id; the debouncing wrapper drops extra taps that arrive before it re-enables itself.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvAddOut, "field 'tvAddOut'");
    target.tvAddOut = finder.castView(view, R.id.tvAddOut, "field 'tvAddOut'");
    view = finder.findRequiredView(source, R.id.llytAddOut, "field 'llytAddOut' and method 'onClick'");
    target.llytAddOut = finder.castView(view, R.id.llytAddOut, "field 'llytAddOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llytOut, "field 'llytOut'");
    target.llytOut = finder.castView(view, R.id.llytOut, "field 'llytOut'");
    view = finder.findRequiredView(source, R.id.llytIn, "field 'llytIn'");
    target.llytIn = finder.castView(view, R.id.llytIn, "field 'llytIn'");
    view = finder.findRequiredView(source, R.id.rlytBottom, "field 'rlytBottom'");
    target.rlytBottom = finder.castView(view, R.id.rlytBottom, "field 'rlytBottom'");
    view = finder.findRequiredView(source, R.id.sArea, "field 'sArea'");
    target.sArea = finder.castView(view, R.id.sArea, "field 'sArea'");
    view = finder.findRequiredView(source, R.id.sCityOut, "field 'sCityOut'");
    target.sCityOut = finder.castView(view, R.id.sCityOut, "field 'sCityOut'");
    view = finder.findRequiredView(source, R.id.sProvince, "field 'sProvince'");
    target.sProvince = finder.castView(view, R.id.sProvince, "field 'sProvince'");
    view = finder.findRequiredView(source, R.id.etDetail, "field 'etDetail'");
    target.etDetail = finder.castView(view, R.id.etDetail, "field 'etDetail'");
    view = finder.findRequiredView(source, R.id.ivChoose, "field 'ivChoose'");
    target.ivChoose = finder.castView(view, R.id.ivChoose, "field 'ivChoose'");
    view = finder.findRequiredView(source, R.id.llytChoose, "field 'llytChoose' and method 'onClick'");
    target.llytChoose = finder.castView(view, R.id.llytChoose, "field 'llytChoose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    // The base binder's reset clears the inherited fields before this class clears its own.
    super.reset(target);

    // Setting every bound field to null drops the activity's references to the views, including
    // the optional pair that may already be null.
    target.llytBtnActionTxt = null;
    target.tvActionTxt = null;
    target.sCity = null;
    target.sSchool = null;
    target.sDormitoryBuilding = null;
    target.etDormitory = null;
    target.etConsignee = null;
    target.etContactPhone = null;
    target.llytContent = null;
    target.sv = null;
    target.llytInfo = null;
    target.flyt = null;
    target.ivTabNow = null;
    target.tvAddIn = null;
    target.llytAddIn = null;
    target.tvAddOut = null;
    target.llytAddOut = null;
    target.llytOut = null;
    target.llytIn = null;
    target.rlytBottom = null;
    target.sArea = null;
    target.sCityOut = null;
    target.sProvince = null;
    target.etDetail = null;
    target.ivChoose = null;
    target.llytChoose = null;
  }
}
