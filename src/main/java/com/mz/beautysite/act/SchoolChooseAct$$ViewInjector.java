/*
 * Binds SchoolChooseAct's view fields from a view source by resource id, and sends clicks on its
 * three tab containers to the activity's onClick. inject looks up each id through the Finder,
 * casts it where the field type is narrower than View, and stores it on the target. reset clears
 * the same fields. Both methods run the base class's step first, so inherited bindings are handled
 * before this class's own.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class SchoolChooseAct$$ViewInjector<T extends SchoolChooseAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Binds the fields inherited from BaseAct before this class's own, so the base bindings are in
    // place before any activity-specific view is touched.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so each id must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = view;
    view = finder.findRequiredView(source, R.id.tvChooseProvince, "field 'tvChooseProvince'");
    target.tvChooseProvince = finder.castView(view, R.id.tvChooseProvince, "field 'tvChooseProvince'");
    view = finder.findRequiredView(source, R.id.lineProvince, "field 'lineProvince'");
    target.lineProvince = view;
    // The three tab containers are both stored and given a click listener, and all three listeners
    // share the activity's single onClick.
    view = finder.findRequiredView(source, R.id.llytChooseProvince, "field 'llytChooseProvince' and method 'onClick'");
    target.llytChooseProvince = finder.castView(view, R.id.llytChooseProvince, "field 'llytChooseProvince'");
    // The debouncing listener drops rapid repeat clicks, so a double tap triggers at most one tab
    // switch or list load.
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
    view = finder.findRequiredView(source, R.id.flAddress, "field 'flAddress'");
    target.flAddress = finder.castView(view, R.id.flAddress, "field 'flAddress'");
  }

  /**
   * Nulls every field that inject set, so the activity keeps no view references after a reset; any
   * new bound field needs a matching line here.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.bg = null;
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
    target.flAddress = null;
  }
}
