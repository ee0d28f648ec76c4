/*
 * Binds the eight view fields of MyGuiMiAdapter.ViewHolder from the inflated row and clears them
 * again. inject looks up each id with findRequiredView and then casts the view to the field's type
 * with castView. The text argument names the field in the error reported when a view is absent or
 * of the wrong type. reset sets the same eight fields back to null.
 */
package com.mz.beautysite.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class MyGuiMiAdapter$ViewHolder$$ViewInjector<T extends MyGuiMiAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Assigns fields directly on target, so the holder's fields must not be private; adding a field
   * to the holder needs a matching lookup here and a null in reset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivLv, "field 'ivLv'");
    target.ivLv = finder.castView(view, R.id.ivLv, "field 'ivLv'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tvAddTime, "field 'tvAddTime'");
    target.tvAddTime = finder.castView(view, R.id.tvAddTime, "field 'tvAddTime'");
    view = finder.findRequiredView(source, R.id.tvLoginTime, "field 'tvLoginTime'");
    target.tvLoginTime = finder.castView(view, R.id.tvLoginTime, "field 'tvLoginTime'");
    view = finder.findRequiredView(source, R.id.flyt, "field 'flyt'");
    target.flyt = finder.castView(view, R.id.flyt, "field 'flyt'");
    view = finder.findRequiredView(source, R.id.tvUnbind, "field 'tvUnbind'");
    target.tvUnbind = finder.castView(view, R.id.tvUnbind, "field 'tvUnbind'");
  }

  @Override public void reset(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.ivLv = null;
    target.tvInfo = null;
    target.tvAddTime = null;
    target.tvLoginTime = null;
    target.flyt = null;
    target.tvUnbind = null;
  }
}
