/*
 * Binds the views of the ambassador pay-success screen to the activity's fields, wires up its
 * click handlers, and clears those fields on reset. inject first lets the parent injector bind the
 * shared base-screen views. It then looks up each id in the source, casts the view to the field's
 * type and stores it. Four of the views also get debounced listeners that forward to the target's
 * onClick methods. reset undoes this by setting every field to null after the parent's reset.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class AmbassadorPaySuccessAct$$ViewInjector<T extends com.mz.beautysite.act.AmbassadorPaySuccessAct>
    extends BaseAct$$ViewInjector<T> {
  /**
   * Every lookup is required. findRequiredView throws if the id is not in the source, so a layout
   * that lacks any of these ids fails here at injection rather than later. The quoted descriptions
   * are used only to name the field in that error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    // A single reused local holds each found view, so a listener can be attached to the same view
    // after its cast.
    View view;
    view = finder.findRequiredView(source, R.id.ivBanner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.ivBanner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivTxt, "field 'ivTxt'");
    target.ivTxt = finder.castView(view, R.id.ivTxt, "field 'ivTxt'");
    view = finder.findRequiredView(source, R.id.tvInfo1, "field 'tvInfo1'");
    target.tvInfo1 = finder.castView(view, R.id.tvInfo1, "field 'tvInfo1'");
    view = finder.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onClick'");
    target.tvBtn = finder.castView(view, R.id.tvBtn, "field 'tvBtn'");
    // The debouncing listener ignores repeated taps that arrive in quick succession. Because of
    // this, a double tap on this button does not start two invite-code requests or open two share
    // dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // p0 is the tapped view. The target's onClick(View) switches on its id, so this one
        // handler serves tvBtn, llOrderCheck and llHome.
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llOrderCheck, "field 'llOrderCheck' and method 'onClick'");
    target.llOrderCheck = finder.castView(view, R.id.llOrderCheck, "field 'llOrderCheck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.llytBtnHome, "field 'llytBtnHome'");
    target.llytBtnHome = finder.castView(view, R.id.llytBtnHome, "field 'llytBtnHome'");
    view = finder.findRequiredView(source, R.id.llytBtnCategory, "field 'llytBtnCategory'");
    target.llytBtnCategory = finder.castView(view, R.id.llytBtnCategory, "field 'llytBtnCategory'");
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    // Unlike the other three listeners, this one calls the no-argument onClick. That method
    // receives no view, so it cannot tell which view was tapped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = finder.findRequiredView(source, R.id.ivActionIcon, "field 'ivActionIcon'");
    target.ivActionIcon = finder.castView(view, R.id.ivActionIcon, "field 'ivActionIcon'");
    view = finder.findRequiredView(source, R.id.llytBtnActionIcon, "field 'llytBtnActionIcon'");
    target.llytBtnActionIcon = finder.castView(view, R.id.llytBtnActionIcon, "field 'llytBtnActionIcon'");
    view = finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tvLabel, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.ivBtnActionFavorite, "field 'ivBtnActionFavorite'");
    target.ivBtnActionFavorite = finder.castView(view, R.id.ivBtnActionFavorite, "field 'ivBtnActionFavorite'");
    view = finder.findRequiredView(source, R.id.flytBtnActionFavorite, "field 'flytBtnActionFavorite'");
    target.flytBtnActionFavorite = finder.castView(view, R.id.flytBtnActionFavorite, "field 'flytBtnActionFavorite'");
    view = finder.findRequiredView(source, R.id.llytTagsItem, "field 'llytTagsItem'");
    target.llytTagsItem = finder.castView(view, R.id.llytTagsItem, "field 'llytTagsItem'");
    view = finder.findRequiredView(source, R.id.hScrollView, "field 'hScrollView'");
    target.hScrollView = finder.castView(view, R.id.hScrollView, "field 'hScrollView'");
    view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.ivDel, "field 'ivDel'");
    view = finder.findRequiredView(source, R.id.rlytTags, "field 'rlytTags'");
    target.rlytTags = finder.castView(view, R.id.rlytTags, "field 'rlytTags'");
    view = finder.findRequiredView(source, R.id.rlytTitle, "field 'rlytTitle'");
    target.rlytTitle = finder.castView(view, R.id.rlytTitle, "field 'rlytTitle'");
    view = finder.findRequiredView(source, R.id.ivHeaderPattern, "field 'ivHeaderPattern'");
    target.ivHeaderPattern = finder.castView(view, R.id.ivHeaderPattern, "field 'ivHeaderPattern'");
    view = finder.findRequiredView(source, R.id.llHome, "field 'llHome' and method 'onClick'");
    target.llHome = finder.castView(view, R.id.llHome, "field 'llHome'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clearing the references means the screen no longer holds its views through these fields. After
   * reset, any code that reads these fields gets null until inject runs again.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.ivBanner = null;
    target.tvName = null;
    target.ivTxt = null;
    target.tvInfo1 = null;
    target.tvBtn = null;
    target.llOrderCheck = null;
    target.flytContent = null;
    target.llytBtnHome = null;
    target.llytBtnCategory = null;
    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.ivActionIcon = null;
    target.llytBtnActionIcon = null;
    target.tvLabel = null;
    target.ivBtnActionFavorite = null;
    target.flytBtnActionFavorite = null;
    target.llytTagsItem = null;
    target.hScrollView = null;
    target.ivDel = null;
    target.rlytTags = null;
    target.rlytTitle = null;
    target.ivHeaderPattern = null;
    target.llHome = null;
  }
}
