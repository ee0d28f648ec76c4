/*
 * Binds the optional header views of a BaseFragment layout onto its fields and clears them again.
 * ButterKnife calls inject with a finder and the source that holds the inflated views, and calls
 * reset when the bindings are released.
 */
package com.mz.beautysite.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class BaseFragment$$ViewInjector<T extends BaseFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is optional and passes no hint, so a layout without this id leaves the field
    // null instead of failing the whole injection.
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.tvTitle, null);
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findOptionalView(source, R.id.llytBtnBack, null);
    target.llytBtnBack = finder.castView(view, R.id.llytBtnBack, "field 'llytBtnBack'");
    view = finder.findOptionalView(source, R.id.flytBtnAction, null);
    target.flytBtnAction = finder.castView(view, R.id.flytBtnAction, "field 'flytBtnAction'");
    view = finder.findOptionalView(source, R.id.ivBtnAction, null);
    target.ivBtnAction = finder.castView(view, R.id.ivBtnAction, "field 'ivBtnAction'");
    // vTitle is declared as a plain View, so the found view is assigned directly with no cast
    // step.
    view = finder.findOptionalView(source, R.id.vTitle, null);
    target.vTitle = view;
  }

  /**
   * Nulls all six bound fields so the target stops holding views after reset.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.llytBtnBack = null;
    target.flytBtnAction = null;
    target.ivBtnAction = null;
    target.vTitle = null;
  }
}
