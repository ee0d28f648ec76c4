/*
 * Binds AppAboutAct's phone text and image after the base toolbar views. It also routes taps on
 * the phone text to the activity's onClick and clears both fields on reset.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class AppAboutAct$$ViewInjector<T extends com.mz.beautysite.act.AppAboutAct> extends com.mz.beautysite.act.BaseAct$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The phone text is required, and a debounced listener is attached to it, so missing the id
    // breaks both the field and the click binding.
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
  }

  @Override public void reset(T target) {
    // The base fields are cleared before this screen's two fields.
    super.reset(target);

    target.tvPhone = null;
    target.iv = null;
  }
}
