/*
 * Binds the views of WebViewAct2: inject finds each required view by ID in the source, casts it to
 * the field's type and stores it on the target, and attaches one debounced click handler, while
 * reset nulls the same fields again. Both methods call the base class injector first, so views
 * that BaseAct declares are bound and released along with these.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MImageView;

public class WebViewAct2$$ViewInjector<T extends WebViewAct2> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv, "field 'wv'");
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt' and method 'onClick'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    // The listener goes on the view just found, so taps on tvActionTxt reach target.onClick
    // through ButterKnife's debouncing, which drops rapid repeat clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.llytBtnActionIcon, "field 'llytBtnActionIcon'");
    target.llytBtnActionIcon = finder.castView(view, R.id.llytBtnActionIcon, "field 'llytBtnActionIcon'");
    view = finder.findRequiredView(source, R.id.ivActionIcon, "field 'ivActionIcon'");
    target.ivActionIcon = finder.castView(view, R.id.ivActionIcon, "field 'ivActionIcon'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // After reset every one of these fields is null, so code that runs later and touches them
    // without injecting again gets a NullPointerException.
    target.wv = null;
    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.ivShare = null;
    target.llytBtnActionIcon = null;
    target.ivActionIcon = null;
  }
}
