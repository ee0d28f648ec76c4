/*
 * Binds the nine view fields of an InviteAmbassadorAct to views found by id in the source, after
 * the parent binder has run. Taps on llInfo and tvBtn go through debouncing listeners to the
 * activity's single onClick(View), which tells the two apart by view id. reset nulls each of these
 * fields after the parent reset. Every lookup is the required variant, so a layout missing any of
 * these ids fails injection rather than leaving a null field.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class InviteAmbassadorAct$$ViewInjector<T extends InviteAmbassadorAct> extends BaseAct$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.ivBanner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.ivBanner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.llInfo, "field 'llInfo' and method 'onClick'");
    target.llInfo = finder.castView(view, R.id.llInfo, "field 'llInfo'");
    // The clicked view p0 is passed on because one onClick serves both llInfo and tvBtn and
    // switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvInfo1, "field 'tvInfo1'");
    target.tvInfo1 = finder.castView(view, R.id.tvInfo1, "field 'tvInfo1'");
    view = finder.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onClick'");
    target.tvBtn = finder.castView(view, R.id.tvBtn, "field 'tvBtn'");
    // Uses the same dispatch as llInfo, and debouncing helps keep a quick double tap on the button
    // from starting two invite-code requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivBottomBg, "field 'ivBottomBg'");
    target.ivBottomBg = finder.castView(view, R.id.ivBottomBg, "field 'ivBottomBg'");
    view = finder.findRequiredView(source, R.id.tvSub, "field 'tvSub'");
    target.tvSub = finder.castView(view, R.id.tvSub, "field 'tvSub'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.flytContent = null;
    target.ivBanner = null;
    target.llInfo = null;
    target.tvInfo1 = null;
    target.tvBtn = null;
    target.ivBottomBg = null;
    target.tvSub = null;
  }
}
