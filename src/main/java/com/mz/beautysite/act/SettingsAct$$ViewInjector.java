/*
 * Connects SettingsAct to its layout. After the BaseAct binder runs, five text and button views
 * are looked up by id and cast into the target's fields, and btnExit plus six row containers get
 * debouncing listeners that all call the target's one onClick, which tells them apart by view id.
 * reset clears only the five fields; the listeners stay on the views.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class SettingsAct$$ViewInjector<T extends com.mz.beautysite.act.SettingsAct> extends com.mz.beautysite.act.BaseAct$$ViewInjector<T>  {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the inherited title and back-button fields exist before this
    // class's views are bound.
    super.inject(finder, target, source);

    View view;
    // findRequiredView stops binding, with the quoted field name in its message, if the id is not
    // in the layout, so each id listed must exist there.
    view = finder.findRequiredView(source, R.id.tvAboutUs, "field 'tvAboutUs'");
    target.tvAboutUs = finder.castView(view, R.id.tvAboutUs, "field 'tvAboutUs'");
    view = finder.findRequiredView(source, R.id.tvCurVersions, "field 'tvCurVersions'");
    target.tvCurVersions = finder.castView(view, R.id.tvCurVersions, "field 'tvCurVersions'");
    // btnExit is both a field, hidden later by mView when no login token is stored, and a click
    // source; the debouncing listener keeps a double tap from reaching onClick twice.
    view = finder.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onClick'");
    target.btnExit = finder.castView(view, R.id.btnExit, "field 'btnExit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvUserInfo, "field 'tvUserInfo'");
    target.tvUserInfo = finder.castView(view, R.id.tvUserInfo, "field 'tvUserInfo'");
    view = finder.findRequiredView(source, R.id.tvBindAccount, "field 'tvBindAccount'");
    target.tvBindAccount = finder.castView(view, R.id.tvBindAccount, "field 'tvBindAccount'");
    // The row containers are bound only for clicks, so they have no field and nothing to clear in
    // reset.
    view = finder.findRequiredView(source, R.id.llytAboutUs, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llytUserInfo, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llytBindAccount, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llytVerify, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llytPush, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llytRule, "method 'onClick'");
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
   * Calls the parent reset first, then drops the references to this class's views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvAboutUs = null;
    target.tvCurVersions = null;
    target.btnExit = null;
    target.tvUserInfo = null;
    target.tvBindAccount = null;
  }
}
