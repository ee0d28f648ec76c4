/*
 * Binds the views of the BindAct screen to its fields and click handling. inject runs the parent
 * injector first, then looks up each required view by id in the source, casts it to the field's
 * type and stores it on the target. Six of these views also get a DebouncingOnClickListener that
 * forwards to the target's single onClick, which tells the views apart by id. reset runs the
 * parent reset and then nulls every field that inject set, so inject must run before the fields
 * are read.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MImageView;

public class BindAct$$ViewInjector<T extends BindAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent injector runs first, so fields declared on BaseAct are bound before these ones.
    // reset keeps the same order.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the given description when the id is absent from the source,
    // instead of returning null. A layout missing any of these views therefore stops injection
    // rather than leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.tvPhoneBind, "field 'tvPhoneBind'");
    target.tvPhoneBind = (TextView) finder.castView(view, R.id.tvPhoneBind, "field 'tvPhoneBind'");
    view = (View) finder.findRequiredView(source, R.id.etPhoneOld, "field 'etPhoneOld'");
    target.etPhoneOld = (EditText) finder.castView(view, R.id.etPhoneOld, "field 'etPhoneOld'");
    view = (View) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = (View) finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.etCode, "field 'etCode'");
    view = (View) finder.findRequiredView(source, R.id.tvAcquireCode, "field 'tvAcquireCode' and method 'onClick'");
    target.tvAcquireCode = (TextView) finder.castView(view, R.id.tvAcquireCode, "field 'tvAcquireCode'");
    // DebouncingOnClickListener ignores a click that arrives right after one it has just passed
    // on. A double tap on a code button therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The layout id is btnOK while the field is btnOk; the description strings name the field, not
    // the id.
    view = (View) finder.findRequiredView(source, R.id.btnOK, "field 'btnOk' and method 'onClick'");
    target.btnOk = (Button) finder.castView(view, R.id.btnOK, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvCodePhone, "field 'tvCodePhone' and method 'onClick'");
    target.tvCodePhone = (TextView) finder.castView(view, R.id.tvCodePhone, "field 'tvCodePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ivClosePhone, "field 'ivClosePhone' and method 'onClick'");
    target.ivClosePhone = (MImageView) finder.castView(view, R.id.ivClosePhone, "field 'ivClosePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ivClosePhoneOld, "field 'ivClosePhoneOld' and method 'onClick'");
    target.ivClosePhoneOld = (MImageView) finder.castView(view, R.id.ivClosePhoneOld, "field 'ivClosePhoneOld'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ivCloseCode, "field 'ivCloseCode' and method 'onClick'");
    target.ivCloseCode = (MImageView) finder.castView(view, R.id.ivCloseCode, "field 'ivCloseCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llPhoneBind, "field 'llPhoneBind'");
    target.llPhoneBind = (LinearLayout) finder.castView(view, R.id.llPhoneBind, "field 'llPhoneBind'");
    view = (View) finder.findRequiredView(source, R.id.llPhoneOld, "field 'llPhoneOld'");
    target.llPhoneOld = (LinearLayout) finder.castView(view, R.id.llPhoneOld, "field 'llPhoneOld'");
  }

  /**
   * Nulling the fields drops the target's references to the view hierarchy. The click listeners
   * set in inject stay on the views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvPhoneBind = null;
    target.etPhoneOld = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvAcquireCode = null;
    target.btnOk = null;
    target.tvCodePhone = null;
    target.ivClosePhone = null;
    target.ivClosePhoneOld = null;
    target.ivCloseCode = null;
    target.llPhoneBind = null;
    target.llPhoneOld = null;
  }
}
