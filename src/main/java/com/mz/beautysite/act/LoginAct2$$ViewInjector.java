/*
 * Binds the login screen's views to the fields of a LoginAct2 target and sends clicks on five of
 * them to its single onClick method. The parent injector binds the base screen's views first.
 * inject looks up each required view by id in the source, casts it into the matching field and,
 * for clickable views, attaches a debouncing listener. reset nulls the same fields after the
 * parent has reset its own.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class LoginAct2$$ViewInjector<T extends LoginAct2> extends BaseAct$$ViewInjector<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids fails here
   * with the quoted field description instead of leaving a null field. super runs first so the
   * base fields are bound before these.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ivBtnClose, "field 'ivBtnClose' and method 'onClick'");
    target.ivBtnClose = finder.castView(view, R.id.ivBtnClose, "field 'ivBtnClose'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap on close, send-code, login, clause or WeChat reaches onClick once. All five listeners
    // forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // etPhone, etCode, tvTitle and llytFooter are bound as fields only, with no click listener.
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tvAcquireCode, "field 'tvAcquireCode' and method 'onClick'");
    target.tvAcquireCode = finder.castView(view, R.id.tvAcquireCode, "field 'tvAcquireCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.agree_clause_hint, "field 'agreeClauseHint' and method 'onClick'");
    target.agreeClauseHint = finder.castView(view, R.id.agree_clause_hint, "field 'agreeClauseHint'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivBtnWeixin, "field 'ivBtnWeixin' and method 'onClick'");
    target.ivBtnWeixin = finder.castView(view, R.id.ivBtnWeixin, "field 'ivBtnWeixin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.llytFooter, "field 'llytFooter'");
    target.llytFooter = finder.castView(view, R.id.llytFooter, "field 'llytFooter'");
  }

  /**
   * Clears every field that inject set, so the activity stops holding its views; the parent clears
   * its own fields first.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.ivBtnClose = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvAcquireCode = null;
    target.btnLogin = null;
    target.agreeClauseHint = null;
    target.ivBtnWeixin = null;
    target.tvTitle = null;
    target.llytFooter = null;
  }
}
