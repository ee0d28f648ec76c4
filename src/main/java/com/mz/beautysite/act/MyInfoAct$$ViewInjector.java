/*
 * Binds MyInfoAct's view fields to the views in its layout, wires their click handlers, and later
 * clears the fields again. inject first lets the base injector bind the inherited views. It then
 * looks up each id, casts the view to the field's type and stores it on the target. Views that act
 * as buttons get a debouncing listener that forwards to the target's onClick(View). The exception
 * is tvActionTxt, which forwards to the no-argument onClick that validates and saves the form.
 * reset nulls the same fields on the target but leaves the listeners attached to the views.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class MyInfoAct$$ViewInjector<T extends MyInfoAct> extends BaseAct$$ViewInjector<T> {
  /**
   * Looks up each view through the finder, so the same code can bind from an activity or a view
   * root. Assignments are made in field order, and a missing required id stops binding at that
   * point.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the inherited fields from BaseAct are bound before this class's own fields and
    // listeners.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is not in the inflated
    // layout, so every id listed here must exist in act_my_info.
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // handled, so a double tap on "done" does not send two save requests.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // This is the only binding that calls the no-argument onClick, which reads the form,
          // validates it and posts the profile update.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.llytName, "field 'llytName'");
    target.llytName = finder.castView(view, R.id.llytName, "field 'llytName'");
    view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tvBirthday, "field 'tvBirthday'");
    // The description mentions both the field and the method because this view is stored on the
    // target and also gets a click listener.
    view = finder.findRequiredView(source, R.id.llytBirthday, "field 'llytBirthday' and method 'onClick'");
    target.llytBirthday = finder.castView(view, R.id.llytBirthday, "field 'llytBirthday'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All the row listeners pass the clicked view through, and MyInfoAct.onClick(View)
          // switches on its id to pick the action.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llytPhone, "field 'llytPhone' and method 'onClick'");
    target.llytPhone = finder.castView(view, R.id.llytPhone, "field 'llytPhone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llytAddress, "field 'llytAddress' and method 'onClick'");
    target.llytAddress = finder.castView(view, R.id.llytAddress, "field 'llytAddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvBindPhone, "field 'tvBindPhone'");
    target.tvBindPhone = finder.castView(view, R.id.tvBindPhone, "field 'tvBindPhone'");
    view = finder.findRequiredView(source, R.id.tvServerElchee, "field 'tvServerElchee'");
    target.tvServerElchee = finder.castView(view, R.id.tvServerElchee, "field 'tvServerElchee'");
    view = finder.findRequiredView(source, R.id.tvScan, "field 'tvScan' and method 'onClick'");
    target.tvScan = finder.castView(view, R.id.tvScan, "field 'tvScan'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etElcheeMobile, "field 'etElcheeMobile'");
    target.etElcheeMobile = finder.castView(view, R.id.etElcheeMobile, "field 'etElcheeMobile'");
    view = finder.findRequiredView(source, R.id.tvBind, "field 'tvBind' and method 'onClick'");
    target.tvBind = finder.castView(view, R.id.tvBind, "field 'tvBind'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llytBtnHome, "field 'llytBtnHome'");
    target.llytBtnHome = finder.castView(view, R.id.llytBtnHome, "field 'llytBtnHome'");
    view = finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tvLabel, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.rlytTitle, "field 'rlytTitle'");
    target.rlytTitle = finder.castView(view, R.id.rlytTitle, "field 'rlytTitle'");
    view = finder.findRequiredView(source, R.id.llytBind, "field 'llytBind'");
    target.llytBind = finder.castView(view, R.id.llytBind, "field 'llytBind'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvYear, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tvYear, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.etSub, "field 'etSub'");
    target.etSub = finder.castView(view, R.id.etSub, "field 'etSub'");
    view = finder.findRequiredView(source, R.id.tvChooseProvince, "field 'tvChooseProvince'");
    target.tvChooseProvince = finder.castView(view, R.id.tvChooseProvince, "field 'tvChooseProvince'");
    view = finder.findRequiredView(source, R.id.lineProvince, "field 'lineProvince'");
    // The field is declared as a plain View, so no cast is needed; the same holds for lineCity,
    // lineSchool and bg.
    target.lineProvince = view;
    view = finder.findRequiredView(source, R.id.llytChooseProvince, "field 'llytChooseProvince' and method 'onClick'");
    target.llytChooseProvince = finder.castView(view, R.id.llytChooseProvince, "field 'llytChooseProvince'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvChooseCity, "field 'tvChooseCity'");
    target.tvChooseCity = finder.castView(view, R.id.tvChooseCity, "field 'tvChooseCity'");
    view = finder.findRequiredView(source, R.id.lineCity, "field 'lineCity'");
    target.lineCity = view;
    view = finder.findRequiredView(source, R.id.llytChooseCity, "field 'llytChooseCity' and method 'onClick'");
    target.llytChooseCity = finder.castView(view, R.id.llytChooseCity, "field 'llytChooseCity'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvChooseSchool, "field 'tvChooseSchool'");
    target.tvChooseSchool = finder.castView(view, R.id.tvChooseSchool, "field 'tvChooseSchool'");
    view = finder.findRequiredView(source, R.id.lineSchool, "field 'lineSchool'");
    target.lineSchool = view;
    view = finder.findRequiredView(source, R.id.llytChooseSchool, "field 'llytChooseSchool' and method 'onClick'");
    target.llytChooseSchool = finder.castView(view, R.id.llytChooseSchool, "field 'llytChooseSchool'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.llAddress, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.llAddress, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = view;
    view = finder.findRequiredView(source, R.id.flAddress, "field 'flAddress'");
    target.flAddress = finder.castView(view, R.id.flAddress, "field 'flAddress'");
    view = finder.findRequiredView(source, R.id.tvSchool, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tvSchool, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.llytSex, "field 'llytSex' and method 'onClick'");
    target.llytSex = finder.castView(view, R.id.llytSex, "field 'llytSex'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tvSex, "field 'tvSex'");
    // llytYear, llytSchool and llIcon only get click listeners and are not stored on the target,
    // which is why reset does not touch them.
    view = finder.findRequiredView(source, R.id.llytYear, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llytSchool, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llIcon, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Releases the view references held by the target; it should run on the same target that inject
   * bound.
   */
  @Override public void reset(T target) {
    // Lets the base injector clear the inherited fields before this class clears its own.
    super.reset(target);

    // Only the fields are nulled here; the click listeners set in inject stay on the views and
    // still hold the target.
    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.etName = null;
    target.llytName = null;
    target.tvBirthday = null;
    target.llytBirthday = null;
    target.llytPhone = null;
    target.llytAddress = null;
    target.flytContent = null;
    target.tvPhone = null;
    target.tvBindPhone = null;
    target.tvServerElchee = null;
    target.tvScan = null;
    target.etElcheeMobile = null;
    target.tvBind = null;
    target.llytBtnHome = null;
    target.tvLabel = null;
    target.rlytTitle = null;
    target.llytBind = null;
    target.ivIcon = null;
    target.tvYear = null;
    target.etSub = null;
    target.tvChooseProvince = null;
    target.lineProvince = null;
    target.llytChooseProvince = null;
    target.tvChooseCity = null;
    target.lineCity = null;
    target.llytChooseCity = null;
    target.tvChooseSchool = null;
    target.lineSchool = null;
    target.llytChooseSchool = null;
    target.rvList = null;
    target.llAddress = null;
    target.bg = null;
    target.flAddress = null;
    target.tvSchool = null;
    target.llytSex = null;
    target.tvSex = null;
  }
}
