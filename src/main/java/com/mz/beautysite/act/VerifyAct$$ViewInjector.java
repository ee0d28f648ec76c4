/*
 * Binds the verification screen's layout views to the activity's fields after the base class has
 * bound its own, and clears them again on reset. inject finds each required view by id, casts it
 * to the field's type and assigns it. The action text view also gets a click listener that calls
 * the activity's onClick. reset must mirror inject: every field assigned there is set to null
 * here, after the base reset.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class VerifyAct$$ViewInjector<T extends com.mz.beautysite.act.VerifyAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base injector runs first, so inherited views are bound before this class's fields; reset
    // keeps the same order.
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    // The click goes through ButterKnife's debouncing listener, so a burst of taps on the submit
    // text runs onClick once instead of once per tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = finder.findRequiredView(source, R.id.llTop, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.llTop, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.llBottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.llStatus, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.llStatus, "field 'llStatus'");
    view = finder.findRequiredView(source, R.id.ivErr, "field 'ivErr'");
    target.ivErr = finder.castView(view, R.id.ivErr, "field 'ivErr'");
    view = finder.findRequiredView(source, R.id.ivRenZheng, "field 'ivRenZheng'");
    target.ivRenZheng = finder.castView(view, R.id.ivRenZheng, "field 'ivRenZheng'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.llTop = null;
    target.llBottom = null;
    target.tvStatus = null;
    target.llStatus = null;
    target.ivErr = null;
    target.ivRenZheng = null;
  }
}
