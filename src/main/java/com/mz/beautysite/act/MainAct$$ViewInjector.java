/*
 * Binds MainAct's view fields and click handlers to the inflated layout through ButterKnife's
 * Finder, and clears them again. inject first lets the BaseAct injector bind its own fields. It
 * then looks up each id in source, casts the view to the field's type and stores it on target. The
 * footer tabs and the phone icon also get a listener that routes every click to target.onClick,
 * which tells them apart by view id. reset undoes the field assignments in the same order, parent
 * first.
 */
package com.mz.beautysite.act;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MImageView;

/**
 * The type parameter lets one injector serve MainAct or any subclass, while the BaseAct injector
 * handles the fields declared there.
 */
public class MainAct$$ViewInjector<T extends MainAct> extends BaseAct$$ViewInjector<T> {
  /**
   * findRequiredView fails with the quoted description when the id is absent from source, so a
   * layout missing any required id stops injection at that point and leaves only the earlier
   * fields set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before the MainAct bindings so parent fields are ready first; reset mirrors this order.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvFooterHome, "field 'tvFooterHome'");
    target.tvFooterHome = finder.castView(view, R.id.tvFooterHome, "field 'tvFooterHome'");
    view = finder.findRequiredView(source, R.id.llytFooterHome, "field 'llytFooterHome' and method 'onClick'");
    target.llytFooterHome = finder.castView(view, R.id.llytFooterHome, "field 'llytFooterHome'");
    // DebouncingOnClickListener drops a click that arrives before its previous click has been
    // re-enabled, so a fast double tap on a tab reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The field tvFooterBug holds the view whose id is tvFooterBuy, and the description names the
    // field, so an error for this id reports 'tvFooterBug'.
    view = finder.findRequiredView(source, R.id.tvFooterBuy, "field 'tvFooterBug'");
    target.tvFooterBug = finder.castView(view, R.id.tvFooterBuy, "field 'tvFooterBug'");
    view = finder.findRequiredView(source, R.id.llytFooterBuy, "field 'llytFooterBuy' and method 'onClick'");
    target.llytFooterBuy = finder.castView(view, R.id.llytFooterBuy, "field 'llytFooterBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvFooterMeiWanBang, "field 'tvFooterMeiWanBang'");
    target.tvFooterMeiWanBang = finder.castView(view, R.id.tvFooterMeiWanBang, "field 'tvFooterMeiWanBang'");
    view = finder.findRequiredView(source, R.id.llytFooterMeiWanBang, "field 'llytFooterMeiWanBang' and method 'onClick'");
    target.llytFooterMeiWanBang = finder.castView(view, R.id.llytFooterMeiWanBang, "field 'llytFooterMeiWanBang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvFooterShopping, "field 'tvFooterShopping'");
    target.tvFooterShopping = finder.castView(view, R.id.tvFooterShopping, "field 'tvFooterShopping'");
    view = finder.findRequiredView(source, R.id.tvFooterMy, "field 'tvFooterMy'");
    target.tvFooterMy = finder.castView(view, R.id.tvFooterMy, "field 'tvFooterMy'");
    view = finder.findRequiredView(source, R.id.llytFooterMy, "field 'llytFooterMy' and method 'onClick'");
    target.llytFooterMy = finder.castView(view, R.id.llytFooterMy, "field 'llytFooterMy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlytBottom, "field 'rlytBottom'");
    target.rlytBottom = finder.castView(view, R.id.rlytBottom, "field 'rlytBottom'");
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.ivHome, "field 'ivHome'");
    target.ivHome = finder.castView(view, R.id.ivHome, "field 'ivHome'");
    // As with tvFooterBug, the field ivBug receives the view with id ivBuy.
    view = finder.findRequiredView(source, R.id.ivBuy, "field 'ivBug'");
    target.ivBug = finder.castView(view, R.id.ivBuy, "field 'ivBug'");
    view = finder.findRequiredView(source, R.id.ivMeiWanBang, "field 'ivMeiWanBang'");
    target.ivMeiWanBang = finder.castView(view, R.id.ivMeiWanBang, "field 'ivMeiWanBang'");
    view = finder.findRequiredView(source, R.id.ivShopping, "field 'ivShopping'");
    target.ivShopping = finder.castView(view, R.id.ivShopping, "field 'ivShopping'");
    view = finder.findRequiredView(source, R.id.ivMy, "field 'ivMy'");
    target.ivMy = finder.castView(view, R.id.ivMy, "field 'ivMy'");
    view = finder.findRequiredView(source, R.id.ivPhone, "field 'ivPhone' and method 'onClick'");
    target.ivPhone = finder.castView(view, R.id.ivPhone, "field 'ivPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivFooterBar, "field 'ivFooterBar'");
    target.ivFooterBar = finder.castView(view, R.id.ivFooterBar, "field 'ivFooterBar'");
    // The four red-packet views are optional: findOptionalView yields null when the id is absent
    // and castView passes that null through, so these fields may be null after inject.
    view = finder.findOptionalView(source, R.id.tvValueRedPackage, null);
    target.tvValueRedPackage = finder.castView(view, R.id.tvValueRedPackage, "field 'tvValueRedPackage'");
    view = finder.findOptionalView(source, R.id.tvInfoRedPackage, null);
    target.tvInfoRedPackage = finder.castView(view, R.id.tvInfoRedPackage, "field 'tvInfoRedPackage'");
    view = finder.findOptionalView(source, R.id.tvCheck, null);
    target.tvCheck = finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
    view = finder.findOptionalView(source, R.id.llytRedPackage, null);
    target.llytRedPackage = finder.castView(view, R.id.llytRedPackage, "field 'llytRedPackage'");
    view = finder.findRequiredView(source, R.id.ivSHint, "field 'ivSHint'");
    target.ivSHint = finder.castView(view, R.id.ivSHint, "field 'ivSHint'");
    view = finder.findRequiredView(source, R.id.rlSHint, "field 'rlSHint'");
    target.rlSHint = finder.castView(view, R.id.rlSHint, "field 'rlSHint'");
    view = finder.findRequiredView(source, R.id.ivHomeHint, "field 'ivHomeHint'");
    target.ivHomeHint = finder.castView(view, R.id.ivHomeHint, "field 'ivHomeHint'");
    view = finder.findRequiredView(source, R.id.rlHomeHint, "field 'rlHomeHint'");
    target.rlHomeHint = finder.castView(view, R.id.rlHomeHint, "field 'rlHomeHint'");
    view = finder.findRequiredView(source, R.id.rlViewPager, "field 'rlViewPager'");
    target.rlViewPager = finder.castView(view, R.id.rlViewPager, "field 'rlViewPager'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The vPoint fields are declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.vPoint1, "field 'vPoint1'");
    target.vPoint1 = view;
    view = finder.findRequiredView(source, R.id.vPoint2, "field 'vPoint2'");
    target.vPoint2 = view;
    view = finder.findRequiredView(source, R.id.vPoint3, "field 'vPoint3'");
    target.vPoint3 = view;
    // llytFooterShopping has no field on target; only its click listener is attached, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.llytFooterShopping, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each field that inject set, after the parent's reset, so the activity holds no view
   * references; listeners already attached to the views are not removed here.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvFooterHome = null;
    target.llytFooterHome = null;
    target.tvFooterBug = null;
    target.llytFooterBuy = null;
    target.tvFooterMeiWanBang = null;
    target.llytFooterMeiWanBang = null;
    target.tvFooterShopping = null;
    target.tvFooterMy = null;
    target.llytFooterMy = null;
    target.rlytBottom = null;
    target.flytContent = null;
    target.ivHome = null;
    target.ivBug = null;
    target.ivMeiWanBang = null;
    target.ivShopping = null;
    target.ivMy = null;
    target.ivPhone = null;
    target.ivFooterBar = null;
    target.tvValueRedPackage = null;
    target.tvInfoRedPackage = null;
    target.tvCheck = null;
    target.llytRedPackage = null;
    target.ivSHint = null;
    target.rlSHint = null;
    target.ivHomeHint = null;
    target.rlHomeHint = null;
    target.rlViewPager = null;
    target.viewpager = null;
    target.vPoint1 = null;
    target.vPoint2 = null;
    target.vPoint3 = null;
  }
}
