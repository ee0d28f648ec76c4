/*
 * Binds the widgets of an InviteGuiMiAct to its fields and wires their clicks, then clears those
 * fields again on reset. inject lets the base binder handle the shared views first. For each id it
 * looks up the view in source, casts it to the field's type and stores it on target. Three of the
 * views also get click listeners forwarding to the target, and reset nulls the same fields after
 * the base reset.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class InviteGuiMiAct$$ViewInjector<T extends InviteGuiMiAct> extends BaseAct$$ViewInjector<T> {

  /**
   * findRequiredView fails with an error naming the quoted field when the id is missing from
   * source, so the layout must contain every id bound here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = (TextView) finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    // The action text calls the no-argument onClick; llInfo and tvBtn below call onClick(View),
    // which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been released, so a quick double tap causes one call.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = (LinearLayout) finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = (View) finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = (FrameLayout) finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = (View) finder.findRequiredView(source, R.id.ivBanner, "field 'ivBanner'");
    target.ivBanner = (ImageView) finder.castView(view, R.id.ivBanner, "field 'ivBanner'");
    // This view is bound both as a field and as a click source, which is why its lookup message
    // names the method too.
    view = (View) finder.findRequiredView(source, R.id.llInfo, "field 'llInfo' and method 'onClick'");
    target.llInfo = (LinearLayout) finder.castView(view, R.id.llInfo, "field 'llInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tvInfo1, "field 'tvInfo1'");
    target.tvInfo1 = (TextView) finder.castView(view, R.id.tvInfo1, "field 'tvInfo1'");
    view = (View) finder.findRequiredView(source, R.id.tvInfo2, "field 'tvInfo2'");
    target.tvInfo2 = (TextView) finder.castView(view, R.id.tvInfo2, "field 'tvInfo2'");
    view = (View) finder.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onClick'");
    target.tvBtn = (TextView) finder.castView(view, R.id.tvBtn, "field 'tvBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ivBottomBg, "field 'ivBottomBg'");
    target.ivBottomBg = (ImageView) finder.castView(view, R.id.ivBottomBg, "field 'ivBottomBg'");
    view = (View) finder.findRequiredView(source, R.id.llHint, "field 'llHint'");
    target.llHint = (LinearLayout) finder.castView(view, R.id.llHint, "field 'llHint'");
  }

  /**
   * Nulls exactly the fields that inject filled, after the base reset, so the target keeps no
   * references to these views once unbound.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.flytContent = null;
    target.ivBanner = null;
    target.llInfo = null;
    target.tvInfo1 = null;
    target.tvInfo2 = null;
    target.tvBtn = null;
    target.ivBottomBg = null;
    target.llHint = null;
  }
}
