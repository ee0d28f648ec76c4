/*
 * Binds LoginAct's view fields to the views in its layout and routes taps on the clickable ones to
 * LoginAct.onClick. inject first runs BaseAct's binding, then looks up each id in turn, stores the
 * cast view in the matching field and, for the ids LoginAct listens to, attaches a listener that
 * forwards the tapped view. reset undoes only the field assignments, so inject has to run before
 * any field is used, and reset leaves the listeners on the views.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class LoginAct$$ViewInjector<T extends LoginAct> extends BaseAct$$ViewInjector<T> {
  /**
   * findRequiredView fails with an error when the id is absent from the source, and the quoted
   * description names the field or method in that error, so a layout that drops any of these ids
   * breaks binding at startup rather than later with a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    // One local is reused for every lookup, so each setOnClickListener call attaches to the view
    // found just before it; moving a listener block below the next lookup would hang it on the
    // wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.llytBtnBack, "field 'llytBtnBack' and method 'onClick'");
    target.llytBtnBack = finder.castView(view, R.id.llytBtnBack, "field 'llytBtnBack'");
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been released, so a quick double tap reaches onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every listener in this method forwards to the same target.onClick, which tells the
          // views apart by their id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tvAcquireCode, "field 'tvAcquireCode' and method 'onClick'");
    target.tvAcquireCode = finder.castView(view, R.id.tvAcquireCode, "field 'tvAcquireCode'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // btnLogin is bound with no listener here; LoginAct installs and swaps its click handler
    // itself depending on the login mode and what has been typed.
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.ivBtnWeixin, "field 'ivBtnWeixin' and method 'onClick'");
    target.ivBtnWeixin = finder.castView(view, R.id.ivBtnWeixin, "field 'ivBtnWeixin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivBtnQQ, "field 'ivBtnQQ' and method 'onClick'");
    target.ivBtnQQ = finder.castView(view, R.id.ivBtnQQ, "field 'ivBtnQQ'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivBtnXinLang, "field 'ivBtnXinLang' and method 'onClick'");
    target.ivBtnXinLang = finder.castView(view, R.id.ivBtnXinLang, "field 'ivBtnXinLang'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.tvRegister, "field 'tvRegister'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvPwdLogin, "field 'tvPwdLogin' and method 'onClick'");
    target.tvPwdLogin = finder.castView(view, R.id.tvPwdLogin, "field 'tvPwdLogin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCodePhone, "field 'tvCodePhone' and method 'onClick'");
    target.tvCodePhone = finder.castView(view, R.id.tvCodePhone, "field 'tvCodePhone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivClosePhone, "field 'ivClosePhone' and method 'onClick'");
    target.ivClosePhone = finder.castView(view, R.id.ivClosePhone, "field 'ivClosePhone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivCloseCode, "field 'ivCloseCode' and method 'onClick'");
    target.ivCloseCode = finder.castView(view, R.id.ivCloseCode, "field 'ivCloseCode'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivSee, "field 'ivSee' and method 'onClick'");
    target.ivSee = finder.castView(view, R.id.ivSee, "field 'ivSee'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The containers, the password field and the background image are only stored, with no click
    // binding.
    view = finder.findRequiredView(source, R.id.llPwd, "field 'llPwd'");
    target.llPwd = finder.castView(view, R.id.llPwd, "field 'llPwd'");
    view = finder.findRequiredView(source, R.id.llCode, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.llCode, "field 'llCode'");
    view = finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.etPwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.llPhoneCode, "field 'llPhoneCode'");
    target.llPhoneCode = finder.castView(view, R.id.llPhoneCode, "field 'llPhoneCode'");
    view = finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.ivBg, "field 'ivBg'");
  }

  /**
   * Clears BaseAct's bindings through super, then sets each field bound above back to null so the
   * activity no longer holds its views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.llytBtnBack = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvAcquireCode = null;
    target.btnLogin = null;
    target.ivBtnWeixin = null;
    target.ivBtnQQ = null;
    target.ivBtnXinLang = null;
    target.tvRegister = null;
    target.tvPwdLogin = null;
    target.tvCodePhone = null;
    target.ivClosePhone = null;
    target.ivCloseCode = null;
    target.ivSee = null;
    target.llPwd = null;
    target.llCode = null;
    target.etPwd = null;
    target.llPhoneCode = null;
    target.ivBg = null;
  }
}
