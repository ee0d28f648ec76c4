/*
 * Binds the invite-friend screen's widgets to the fields of an InviteFriendAct and wires their
 * clicks, then clears those fields again on reset. inject lets the base binder handle the shared
 * views first. For each id it looks up the view in source, casts it to the field's type and stores
 * it on target. Four of the views also get click listeners that forward to the target's onClick
 * methods, and reset undoes inject field by field after the base reset.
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
import com.mz.beautysite.widgets.MImageView;

public class InviteFriendAct$$ViewInjector<T extends InviteFriendAct> extends BaseAct$$ViewInjector<T> {

  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from
   * source, so the layout must contain every id listed here; the quoted text only feeds that
   * message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = (TextView) finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    // The action text routes to the no-argument onClick, while the three share icons below route
    // to onClick(View) so that the target can switch on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been released, so a quick double tap causes a single call.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = (LinearLayout) finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = (View) finder.findRequiredView(source, R.id.ivHint, "field 'ivHint'");
    target.ivHint = (ImageView) finder.castView(view, R.id.ivHint, "field 'ivHint'");
    // Unlike the plain fields, this view is bound both as a field and as a click source, which is
    // why its lookup message names the method as well.
    view = (View) finder.findRequiredView(source, R.id.ivWeixinFriend, "field 'ivWeixinFriend' and method 'onClick'");
    target.ivWeixinFriend = (MImageView) finder.castView(view, R.id.ivWeixinFriend, "field 'ivWeixinFriend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ivWeixinFriends, "field 'ivWeixinFriends' and method 'onClick'");
    target.ivWeixinFriends = (MImageView) finder.castView(view, R.id.ivWeixinFriends, "field 'ivWeixinFriends'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ivQRCode, "field 'ivQRCode' and method 'onClick'");
    target.ivQRCode = (MImageView) finder.castView(view, R.id.ivQRCode, "field 'ivQRCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ivCode, "field 'ivCode'");
    target.ivCode = (ImageView) finder.castView(view, R.id.ivCode, "field 'ivCode'");
    view = (View) finder.findRequiredView(source, R.id.flytCode, "field 'flytCode'");
    target.flytCode = (FrameLayout) finder.castView(view, R.id.flytCode, "field 'flytCode'");
    view = (View) finder.findRequiredView(source, R.id.tvQRHint, "field 'tvQRHint'");
    target.tvQRHint = (TextView) finder.castView(view, R.id.tvQRHint, "field 'tvQRHint'");
  }

  /**
   * Nulls exactly the fields that inject filled, after the base reset, so the target keeps no
   * references to these views once it is unbound.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.ivHint = null;
    target.ivWeixinFriend = null;
    target.ivWeixinFriends = null;
    target.ivQRCode = null;
    target.ivCode = null;
    target.flytCode = null;
    target.tvQRHint = null;
  }
}
