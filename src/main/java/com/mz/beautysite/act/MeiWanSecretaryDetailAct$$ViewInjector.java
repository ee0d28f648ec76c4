/*
 * Binds the single required TextView field of MeiWanSecretaryDetailAct after the base fields and
 * clears it on reset; a layout without that id fails at binding time.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class MeiWanSecretaryDetailAct$$ViewInjector<T extends MeiWanSecretaryDetailAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tv = null;
  }
}
