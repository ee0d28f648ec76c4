/*
 * Binds the QR activity's scanner view and scan-line image to its fields after the base injector
 * has run, and clears both fields on reset. findRequiredView fails instead of leaving a field null
 * when the layout lacks one of these ids.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class QRCodeAct$$ViewInjector<T extends QRCodeAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.qrdecoderview, "field 'mydecoderview'");
    target.mydecoderview = finder.castView(view, R.id.qrdecoderview, "field 'mydecoderview'");
    view = finder.findRequiredView(source, R.id.capture_scan_line, "field 'mQrLineView'");
    target.mQrLineView = finder.castView(view, R.id.capture_scan_line, "field 'mQrLineView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mydecoderview = null;
    target.mQrLineView = null;
  }
}
