/*
 * Binds the four view fields of LaunchAct after the base injector's fields and nulls them on
 * reset. Three lookups are required, while llytWifiErr is looked up as optional, so a layout
 * without that id leaves the field null instead of failing the bind.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class LaunchAct$$ViewInjector<T extends LaunchAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rlyt, "field 'rlyt'");
    target.rlyt = finder.castView(view, R.id.rlyt, "field 'rlyt'");
    view = finder.findRequiredView(source, R.id.rlytContent, "field 'rlytContent'");
    target.rlytContent = finder.castView(view, R.id.rlytContent, "field 'rlytContent'");
    // The optional lookup passes no description because a missing view is allowed here; the cast
    // is only checked when a view is found.
    view = finder.findOptionalView(source, R.id.llytWifiErr, null);
    target.llytWifiErr = finder.castView(view, R.id.llytWifiErr, "field 'llytWifiErr'");
    view = finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.ivBg, "field 'ivBg'");
  }

  /**
   * Resets the subclass fields after the base class has reset its own.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.rlyt = null;
    target.rlytContent = null;
    target.llytWifiErr = null;
    target.ivBg = null;
  }
}
