/*
 * Binds MyFragment's view fields to views found by id under whatever root it is given, and routes
 * clicks on ten of those views to the fragment's single onClick method. inject first lets the base
 * injector handle inherited bindings. It then looks up each id with findOptionalView, so a root
 * that lacks an id does not fail the lookup. Each call reassigns every field from the root passed
 * in, and a listener is attached only when the lookup actually found a view. reset runs the base
 * reset and then nulls the same fields, leaving listeners on the views.
 */
package com.mz.beautysite.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class MyFragment$$ViewInjector<T extends MyFragment> extends BaseFragment$$ViewInjector<T> {
  /**
   * The target is the fragment and source is the root to search; the base injector runs first for
   * fields declared in the base class.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Each pair of lines looks a view up, then casts it to the field's declared type; castView
    // gets the field name so a type mismatch is reported against that field.
    view = (View) finder.findOptionalView(source, R.id.flytContent, null);
    target.flytContent = (android.widget.FrameLayout) finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = (View) finder.findOptionalView(source, R.id.rvList, null);
    target.rvList = (com.mz.beautysite.widgets.MRecyclerView) finder.castView(view, R.id.rvList, "field 'rvList'");
    view = (View) finder.findOptionalView(source, R.id.tvLv, null);
    target.tvLv = (android.widget.TextView) finder.castView(view, R.id.tvLv, "field 'tvLv'");
    view = (View) finder.findOptionalView(source, R.id.tvFaceValue, null);
    target.tvFaceValue = (android.widget.TextView) finder.castView(view, R.id.tvFaceValue, "field 'tvFaceValue'");
    view = (View) finder.findOptionalView(source, R.id.tvRedPacket, null);
    target.tvRedPacket = (android.widget.TextView) finder.castView(view, R.id.tvRedPacket, "field 'tvRedPacket'");
    view = (View) finder.findOptionalView(source, R.id.llytPersonInfo, null);
    target.llytPersonInfo = (android.widget.LinearLayout) finder.castView(view, R.id.llytPersonInfo, "field 'llytPersonInfo'");
    // The null check means a root without this id gets neither a listener nor an error, which lets
    // the same injector run over different layouts.
    if (view != null) {
      // DebouncingOnClickListener drops a click that arrives right after one it has just
      // delivered, then passes the clicked view to onClick, which dispatches on its id.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    }
    // The flyt containers for buy, try, convert and service are bound and made clickable, while
    // the TextView bound next to each only displays a count.
    view = (View) finder.findOptionalView(source, R.id.flytBuy, null);
    target.flytBuy = (android.widget.FrameLayout) finder.castView(view, R.id.flytBuy, "field 'flytBuy'");
    if (view != null) {
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.tvCountTry, null);
    target.tvCountTry = (android.widget.TextView) finder.castView(view, R.id.tvCountTry, "field 'tvCountTry'");
    view = (View) finder.findOptionalView(source, R.id.flytTry, null);
    target.flytTry = (android.widget.FrameLayout) finder.castView(view, R.id.flytTry, "field 'flytTry'");
    if (view != null) {
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.tvCountConvert, null);
    target.tvCountConvert = (android.widget.TextView) finder.castView(view, R.id.tvCountConvert, "field 'tvCountConvert'");
    view = (View) finder.findOptionalView(source, R.id.flytConvert, null);
    target.flytConvert = (android.widget.FrameLayout) finder.castView(view, R.id.flytConvert, "field 'flytConvert'");
    if (view != null) {
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.tvCountService, null);
    target.tvCountService = (android.widget.TextView) finder.castView(view, R.id.tvCountService, "field 'tvCountService'");
    view = (View) finder.findOptionalView(source, R.id.flytService, null);
    target.flytService = (android.widget.FrameLayout) finder.castView(view, R.id.flytService, "field 'flytService'");
    if (view != null) {
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    }
    // ivPortrait, tvName and tvSub get no listener here; the fragment sets their click behavior
    // itself according to login state.
    view = (View) finder.findOptionalView(source, R.id.ivPortrait, null);
    target.ivPortrait = (android.widget.ImageView) finder.castView(view, R.id.ivPortrait, "field 'ivPortrait'");
    view = (View) finder.findOptionalView(source, R.id.tvName, null);
    target.tvName = (android.widget.TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = (View) finder.findOptionalView(source, R.id.tvSub, null);
    target.tvSub = (android.widget.TextView) finder.castView(view, R.id.tvSub, "field 'tvSub'");
    view = (View) finder.findOptionalView(source, R.id.llytRedPacket, null);
    target.llytRedPacket = (android.widget.LinearLayout) finder.castView(view, R.id.llytRedPacket, "field 'llytRedPacket'");
    if (view != null) {
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    }
    // ivRedPackage is both bound and clickable; its click starts the monthly present request in
    // the fragment.
    view = (View) finder.findOptionalView(source, R.id.ivRedPackage, null);
    target.ivRedPackage = (android.widget.ImageView) finder.castView(view, R.id.ivRedPackage, "field 'ivRedPackage'");
    if (view != null) {
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    }
    // ivSetting is cast to the project's MImageView, so the layout must use that class for this id
    // or the cast fails.
    view = (View) finder.findOptionalView(source, R.id.ivSetting, null);
    target.ivSetting = (com.mz.beautysite.widgets.MImageView) finder.castView(view, R.id.ivSetting, "field 'ivSetting'");
    if (view != null) {
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.llSettingIcon, null);
    target.llSettingIcon = (android.widget.LinearLayout) finder.castView(view, R.id.llSettingIcon, "field 'llSettingIcon'");
    if (view != null) {
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    }
    view = (View) finder.findOptionalView(source, R.id.ivSettingIcon, null);
    target.ivSettingIcon = (android.widget.ImageView) finder.castView(view, R.id.ivSettingIcon, "field 'ivSettingIcon'");
    // llytFaceValue has no field in the fragment, so the found view is used only to attach a
    // listener, and reset has nothing to clear for it.
    view = (View) finder.findOptionalView(source, R.id.llytFaceValue, null);
    if (view != null) {
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    }
  }

  /**
   * Nulls each field assigned in inject so the fragment stops holding those views; the click
   * listeners already set on the views are not removed here.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.flytContent = null;
    target.rvList = null;
    target.tvLv = null;
    target.tvFaceValue = null;
    target.tvRedPacket = null;
    target.llytPersonInfo = null;
    target.flytBuy = null;
    target.tvCountTry = null;
    target.flytTry = null;
    target.tvCountConvert = null;
    target.flytConvert = null;
    target.tvCountService = null;
    target.flytService = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.tvSub = null;
    target.llytRedPacket = null;
    target.ivRedPackage = null;
    target.ivSetting = null;
    target.llSettingIcon = null;
    target.ivSettingIcon = null;
  }
}
