/*
 * Binds the shared toolbar views that BaseAct declares, using optional lookups so that layouts
 * without a toolbar still inject. An id that is missing leaves its field null instead of throwing.
 * Subclass injectors call this inject and reset first.
 */
package com.mz.beautysite.act;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class BaseAct$$ViewInjector<T extends com.mz.beautysite.act.BaseAct> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Optional lookup returns null when the id is absent, and the cast keeps that null.
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.tvTitle, null);
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findOptionalView(source, R.id.llytBtnBack, null);
    target.llytBtnBack = finder.castView(view, R.id.llytBtnBack, "field 'llytBtnBack'");
    // The back listener is attached only when the back button exists, and it calls onBtnBackClick,
    // which finishes the screen.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onBtnBackClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.flytBtnAction, null);
    target.flytBtnAction = finder.castView(view, R.id.flytBtnAction, "field 'flytBtnAction'");
    view = finder.findOptionalView(source, R.id.ivBtnAction, null);
    target.ivBtnAction = finder.castView(view, R.id.ivBtnAction, "field 'ivBtnAction'");
  }

  /**
   * Reset nulls all five fields whether or not they were found.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.llytBtnBack = null;
    target.flytBtnAction = null;
    target.ivBtnAction = null;
  }
}
