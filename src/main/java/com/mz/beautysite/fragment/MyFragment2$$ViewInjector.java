/*
 * Binds each view field of MyFragment2 from its inflated layout through ButterKnife's Finder, and
 * sends most clickable views to the fragment's single onClick(View). The reset method clears every
 * field again. inject first lets the parent injector bind the inherited fields, then looks up each
 * id in turn. Two lookups are optional and may leave their fields null. Every other lookup is
 * required and ends binding with an exception when the id is missing from the layout. The field
 * list in reset mirrors the one in inject, so a field added to one must be added to the other.
 */
package com.mz.beautysite.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

/**
 * T is bounded by MyFragment2, so the same injector also serves any subclass of it, and the parent
 * injector receives the same target to bind the BaseFragment fields.
 */
public class MyFragment2$$ViewInjector<T extends com.mz.beautysite.fragment.MyFragment2> extends com.mz.beautysite.fragment.BaseFragment$$ViewInjector<T> {
  /**
   * source is the root view passed by ButterKnife.inject(this, v) in onCreateView, and finder
   * performs each id lookup on that root.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bindings run first, so inherited view fields are set before this class's own
    // fields.
    super.inject(finder, target, source);

    // One local is reused for every lookup, so each click listener below must be attached before
    // the variable is reassigned to the next view.
    View view;
    // findOptionalView returns null instead of throwing when the layout has no such id, and
    // castView then stores that null, so flytContent may be null after injection.
    view = finder.findOptionalView(source, R.id.flytContent, null);
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    // rvList is optional in the same way and can be null after injection.
    view = finder.findOptionalView(source, R.id.rvList, null);
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    // findRequiredView throws an IllegalStateException that quotes this description, here "field
    // 'sv'", when the id is absent, so from here on the layout must contain every id.
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    // castView fails when the found view is not an instance of the field's declared type, here
    // MScrollView, so a widget changed in XML needs the field type changed too.
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    // The description names both the field and the onClick method, so a missing id reports both
    // dependants.
    view = finder.findRequiredView(source, R.id.llRedPacket, "field 'llRedPacket' and method 'onClick'");
    target.llRedPacket = finder.castView(view, R.id.llRedPacket, "field 'llRedPacket'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the accepted one has
    // been released on a later main-loop pass, which keeps a quick double tap from opening the
    // same screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every listener forwards to the same target.onClick, which checks login first and then
          // switches on view.getId(), so a new clickable id needs both a listener here and a case
          // there.
          target.onClick(p0);
        }
      });
    // tvRedPacket shows the coupon count from dataCommunityUser, or "0" when logged out.
    view = finder.findRequiredView(source, R.id.tvRedPacket, "field 'tvRedPacket'");
    target.tvRedPacket = finder.castView(view, R.id.tvRedPacket, "field 'tvRedPacket'");
    // tvFaceValue is filled with curValue when the info request succeeds.
    view = finder.findRequiredView(source, R.id.tvFaceValue, "field 'tvFaceValue'");
    target.tvFaceValue = finder.castView(view, R.id.tvFaceValue, "field 'tvFaceValue'");
    view = finder.findRequiredView(source, R.id.tvWowValue, "field 'tvWowValue'");
    target.tvWowValue = finder.castView(view, R.id.tvWowValue, "field 'tvWowValue'");
    view = finder.findRequiredView(source, R.id.ivPortrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.ivPortrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSub, "field 'tvSub'");
    target.tvSub = finder.castView(view, R.id.tvSub, "field 'tvSub'");
    // ivSetting is an MImageView, and mView sets its press colour with setClickCol.
    view = finder.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = finder.castView(view, R.id.ivSetting, "field 'ivSetting'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // ivNews opens NewsAct, with the notification ids as an extra once communityNotify has
    // returned data.
    view = finder.findRequiredView(source, R.id.ivNews, "field 'ivNews' and method 'onClick'");
    target.ivNews = finder.castView(view, R.id.ivNews, "field 'ivNews'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // ivSettingIcon is bound for display only, because its id is not in the onClick id list.
    view = finder.findRequiredView(source, R.id.ivSettingIcon, "field 'ivSettingIcon'");
    target.ivSettingIcon = finder.castView(view, R.id.ivSettingIcon, "field 'ivSettingIcon'");
    // Taps on llSettingIcon open MyInfoAct with the profile fields from the last info response.
    view = finder.findRequiredView(source, R.id.llSettingIcon, "field 'llSettingIcon' and method 'onClick'");
    target.llSettingIcon = finder.castView(view, R.id.llSettingIcon, "field 'llSettingIcon'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // llAnnouncement opens the announcement list, and its count badge is tvCountAnnouncement,
    // bound further down.
    view = finder.findRequiredView(source, R.id.llAnnouncement, "field 'llAnnouncement' and method 'onClick'");
    target.llAnnouncement = finder.castView(view, R.id.llAnnouncement, "field 'llAnnouncement'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // llTryOrder is bound together with its count badge tvCountTryOrder.
    view = finder.findRequiredView(source, R.id.llTryOrder, "field 'llTryOrder' and method 'onClick'");
    target.llTryOrder = finder.castView(view, R.id.llTryOrder, "field 'llTryOrder'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llMyUser, "field 'llMyUser' and method 'onClick'");
    target.llMyUser = finder.castView(view, R.id.llMyUser, "field 'llMyUser'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // llMore leads to SInfoAct with the current announcement count.
    view = finder.findRequiredView(source, R.id.llMore, "field 'llMore' and method 'onClick'");
    target.llMore = finder.castView(view, R.id.llMore, "field 'llMore'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // llAdvanced has no listener, and the fragment shows it only for senior members.
    view = finder.findRequiredView(source, R.id.llAdvanced, "field 'llAdvanced'");
    target.llAdvanced = finder.castView(view, R.id.llAdvanced, "field 'llAdvanced'");
    view = finder.findRequiredView(source, R.id.llTask, "field 'llTask' and method 'onClick'");
    target.llTask = finder.castView(view, R.id.llTask, "field 'llTask'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // flBuy opens the order list filtered by status 1, and tvCountBuy shows its unpaid count.
    view = finder.findRequiredView(source, R.id.flBuy, "field 'flBuy' and method 'onClick'");
    target.flBuy = finder.castView(view, R.id.flBuy, "field 'flBuy'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.flTry, "field 'flTry' and method 'onClick'");
    target.flTry = finder.castView(view, R.id.flTry, "field 'flTry'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // flExchange first fetches a URL over the network and opens it only in the callback.
    view = finder.findRequiredView(source, R.id.flExchange, "field 'flExchange' and method 'onClick'");
    target.flExchange = finder.castView(view, R.id.flExchange, "field 'flExchange'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Both flService and flTry only show a toast in onClick.
    view = finder.findRequiredView(source, R.id.flService, "field 'flService' and method 'onClick'");
    target.flService = finder.castView(view, R.id.flService, "field 'flService'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The five counters from here to tvNoteValue are filled by dataCommunityUser and reset to "0"
    // by setUserData when logged out.
    view = finder.findRequiredView(source, R.id.tvFansValue, "field 'tvFansValue'");
    target.tvFansValue = finder.castView(view, R.id.tvFansValue, "field 'tvFansValue'");
    view = finder.findRequiredView(source, R.id.tvExpValue, "field 'tvExpValue'");
    target.tvExpValue = finder.castView(view, R.id.tvExpValue, "field 'tvExpValue'");
    view = finder.findRequiredView(source, R.id.tvFocusValue, "field 'tvFocusValue'");
    target.tvFocusValue = finder.castView(view, R.id.tvFocusValue, "field 'tvFocusValue'");
    view = finder.findRequiredView(source, R.id.tvPOValue, "field 'tvPOValue'");
    target.tvPOValue = finder.castView(view, R.id.tvPOValue, "field 'tvPOValue'");
    view = finder.findRequiredView(source, R.id.tvNoteValue, "field 'tvNoteValue'");
    target.tvNoteValue = finder.castView(view, R.id.tvNoteValue, "field 'tvNoteValue'");
    // llLike opens the favourites list.
    view = finder.findRequiredView(source, R.id.llLike, "field 'llLike' and method 'onClick'");
    target.llLike = finder.castView(view, R.id.llLike, "field 'llLike'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llComment, "field 'llComment' and method 'onClick'");
    target.llComment = finder.castView(view, R.id.llComment, "field 'llComment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // llBalance opens the balance list.
    view = finder.findRequiredView(source, R.id.llBalance, "field 'llBalance' and method 'onClick'");
    target.llBalance = finder.castView(view, R.id.llBalance, "field 'llBalance'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // llPast opens the daily sign-in web page with the login token in its URL.
    view = finder.findRequiredView(source, R.id.llPast, "field 'llPast' and method 'onClick'");
    target.llPast = finder.castView(view, R.id.llPast, "field 'llPast'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // llApplication gets no listener here, because the fragment sets a plain View.OnClickListener
    // on it in mController, so taps on it skip both debouncing and the login check.
    view = finder.findRequiredView(source, R.id.llApplication, "field 'llApplication'");
    target.llApplication = finder.castView(view, R.id.llApplication, "field 'llApplication'");
    // llCustomerService and llFedback get the shared quarter-width layout params for senior
    // members.
    view = finder.findRequiredView(source, R.id.llCustomerService, "field 'llCustomerService' and method 'onClick'");
    target.llCustomerService = finder.castView(view, R.id.llCustomerService, "field 'llCustomerService'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llFedback, "field 'llFedback' and method 'onClick'");
    target.llFedback = finder.castView(view, R.id.llFedback, "field 'llFedback'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // llEbates is hidden for senior members and shown again by showApplication.
    view = finder.findRequiredView(source, R.id.llEbates, "field 'llEbates' and method 'onClick'");
    target.llEbates = finder.castView(view, R.id.llEbates, "field 'llEbates'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // A click here opens linkUrl, which is only set after dataSeniorLink succeeds.
    view = finder.findRequiredView(source, R.id.ivSeniorLink, "field 'ivSeniorLink' and method 'onClick'");
    target.ivSeniorLink = finder.castView(view, R.id.ivSeniorLink, "field 'ivSeniorLink'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Tapping ivRedPackage posts a claim request, and a successful claim hides the icon.
    view = finder.findRequiredView(source, R.id.ivRedPackage, "field 'ivRedPackage' and method 'onClick'");
    target.ivRedPackage = finder.castView(view, R.id.ivRedPackage, "field 'ivRedPackage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // ivHeaderPattern is bound but takes no clicks.
    view = finder.findRequiredView(source, R.id.ivHeaderPattern, "field 'ivHeaderPattern'");
    target.ivHeaderPattern = finder.castView(view, R.id.ivHeaderPattern, "field 'ivHeaderPattern'");
    // onScrollChanged fades llTitle in and out by scroll offset.
    view = finder.findRequiredView(source, R.id.llTitle, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.llTitle, "field 'llTitle'");
    // llytHeader is measured in mView, and its height sets the fade thresholds.
    view = finder.findRequiredView(source, R.id.llytHeader, "field 'llytHeader'");
    target.llytHeader = finder.castView(view, R.id.llytHeader, "field 'llytHeader'");
    // flPortrait is clickable and is also shifted vertically by onScrollChanged when the page
    // returns to the top.
    view = finder.findRequiredView(source, R.id.flPortrait, "field 'flPortrait' and method 'onClick'");
    target.flPortrait = finder.castView(view, R.id.flPortrait, "field 'flPortrait'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tvCountBuy is a count badge sized and shown by setValueSum.
    view = finder.findRequiredView(source, R.id.tvCountBuy, "field 'tvCountBuy'");
    target.tvCountBuy = finder.castView(view, R.id.tvCountBuy, "field 'tvCountBuy'");
    // llAction's alpha is read back by onScrollChanged to decide whether the title must be hidden.
    view = finder.findRequiredView(source, R.id.llAction, "field 'llAction'");
    target.llAction = finder.castView(view, R.id.llAction, "field 'llAction'");
    // refreshLayout is an MRefreshLayout, and network callbacks check it for null before finishing
    // the refresh because reset may already have cleared it.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The six value tiles from here to llNoteValue open screens keyed by memberId, curValue or
    // expValue.
    view = finder.findRequiredView(source, R.id.llFaceValue, "field 'llFaceValue' and method 'onClick'");
    target.llFaceValue = finder.castView(view, R.id.llFaceValue, "field 'llFaceValue'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llExpValue, "field 'llExpValue' and method 'onClick'");
    target.llExpValue = finder.castView(view, R.id.llExpValue, "field 'llExpValue'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // llFansValue and llFocusValue both pass memberId, which stays null until the info request
    // succeeds.
    view = finder.findRequiredView(source, R.id.llFansValue, "field 'llFansValue' and method 'onClick'");
    target.llFansValue = finder.castView(view, R.id.llFansValue, "field 'llFansValue'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llFocusValue, "field 'llFocusValue' and method 'onClick'");
    target.llFocusValue = finder.castView(view, R.id.llFocusValue, "field 'llFocusValue'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llPOValue, "field 'llPOValue' and method 'onClick'");
    target.llPOValue = finder.castView(view, R.id.llPOValue, "field 'llPOValue'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // llNoteValue and llPOValue both open UserCenterAct and differ only in the type extra.
    view = finder.findRequiredView(source, R.id.llNoteValue, "field 'llNoteValue' and method 'onClick'");
    target.llNoteValue = finder.castView(view, R.id.llNoteValue, "field 'llNoteValue'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // point is a TextView that is handed to communityNotify and whose alpha follows the scroll.
    view = finder.findRequiredView(source, R.id.point, "field 'point'");
    target.point = finder.castView(view, R.id.point, "field 'point'");
    // tvCountTryOrder is hidden in the logged-out state.
    view = finder.findRequiredView(source, R.id.tvCountTryOrder, "field 'tvCountTryOrder'");
    target.tvCountTryOrder = finder.castView(view, R.id.tvCountTryOrder, "field 'tvCountTryOrder'");
    view = finder.findRequiredView(source, R.id.tvCountAnnouncement, "field 'tvCountAnnouncement'");
    target.tvCountAnnouncement = finder.castView(view, R.id.tvCountAnnouncement, "field 'tvCountAnnouncement'");
    // ivSex shows a boy or girl image chosen from the sex field.
    view = finder.findRequiredView(source, R.id.ivSex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.ivSex, "field 'ivSex'");
    // ivLV opens the level screen through toLV, while ivLVS below opens MyLVAct with isSInfoAct
    // set.
    view = finder.findRequiredView(source, R.id.ivLV, "field 'ivLV' and method 'onClick'");
    target.ivLV = finder.castView(view, R.id.ivLV, "field 'ivLV'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivLVS, "field 'ivLVS' and method 'onClick'");
    target.ivLVS = finder.castView(view, R.id.ivLVS, "field 'ivLVS'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // llLV is display-only, and its visibility follows login state.
    view = finder.findRequiredView(source, R.id.llLV, "field 'llLV'");
    target.llLV = finder.castView(view, R.id.llLV, "field 'llLV'");
    view = finder.findRequiredView(source, R.id.ivTitleHeader, "field 'ivTitleHeader'");
    target.ivTitleHeader = finder.castView(view, R.id.ivTitleHeader, "field 'ivTitleHeader'");
    // ivStatus is shown only when the community data reports a senior package.
    view = finder.findRequiredView(source, R.id.ivStatus, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.ivStatus, "field 'ivStatus'");
    // vTitle2 and vTitle1 are declared as plain View, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.vTitle2, "field 'vTitle2'");
    target.vTitle2 = view;
    view = finder.findRequiredView(source, R.id.vTitle1, "field 'vTitle1'");
    target.vTitle1 = view;
  }

  /**
   * Runs from the fragment's onDestroyView through ButterKnife.reset, and the parent clears its
   * own fields first.
   */
  @Override public void reset(T target) {
    super.reset(target);

    // After this every field is null, so callbacks that arrive later have to null-check fields
    // before using them. The listeners stay attached to the old views and are not removed.
    target.flytContent = null;
    target.rvList = null;
    target.sv = null;
    target.llRedPacket = null;
    target.tvRedPacket = null;
    target.tvFaceValue = null;
    target.tvWowValue = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.tvSub = null;
    target.ivSetting = null;
    target.ivNews = null;
    target.ivSettingIcon = null;
    target.llSettingIcon = null;
    target.llAnnouncement = null;
    target.llTryOrder = null;
    target.llMyUser = null;
    target.llMore = null;
    target.llAdvanced = null;
    target.llTask = null;
    target.flBuy = null;
    target.flTry = null;
    target.flExchange = null;
    target.flService = null;
    target.tvFansValue = null;
    target.tvExpValue = null;
    target.tvFocusValue = null;
    target.tvPOValue = null;
    target.tvNoteValue = null;
    target.llLike = null;
    target.llComment = null;
    target.llBalance = null;
    target.llPast = null;
    target.llApplication = null;
    target.llCustomerService = null;
    target.llFedback = null;
    target.llEbates = null;
    target.ivSeniorLink = null;
    target.ivRedPackage = null;
    target.ivHeaderPattern = null;
    target.llTitle = null;
    target.llytHeader = null;
    target.flPortrait = null;
    target.tvCountBuy = null;
    target.llAction = null;
    target.refreshLayout = null;
    target.llFaceValue = null;
    target.llExpValue = null;
    target.llFansValue = null;
    target.llFocusValue = null;
    target.llPOValue = null;
    target.llNoteValue = null;
    target.point = null;
    target.tvCountTryOrder = null;
    target.tvCountAnnouncement = null;
    target.ivSex = null;
    target.ivLV = null;
    target.ivLVS = null;
    target.llLV = null;
    target.ivTitleHeader = null;
    target.ivStatus = null;
    target.vTitle2 = null;
    target.vTitle1 = null;
  }
}
