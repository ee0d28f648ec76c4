/*
 * Binds WebViewAct's web view, content frame and action-button views after the BaseAct injector
 * runs. Taps on the action text go to the target's onClick, and taps on the back button go to
 * onBtnBackClick. reset nulls the four bound fields after the base reset.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class WebViewAct$$ViewInjector<T extends com.mz.beautysite.act.WebViewAct> extends BaseAct$$ViewInjector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) 
  {
    super.inject(finder, target, source);
    
    View view;
    view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv, "field 'wv'");
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    // The listener goes on tvActionTxt, the view fetched just before, and calls onClick without
    // arguments because that method takes no view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    // The back button is optional: when the layout lacks it, findOptionalView yields null and no
    // listener is set, and no field is assigned for it.
    view = finder.findOptionalView(source, R.id.llytBtnBack, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBtnBackClick();
        }
      });
    }
  }
  @Override public void reset(T target) 
  {
    super.reset(target);
    
    target.wv = null;
    target.flytContent = null;
    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
  }
}
