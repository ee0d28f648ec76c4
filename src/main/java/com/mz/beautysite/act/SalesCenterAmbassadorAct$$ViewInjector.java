/*
 * Binds each view field of SalesCenterAmbassadorAct that the activity reads, and routes clicks
 * from thirteen views to its single onClick(View) method. inject first lets the base injector bind
 * inherited fields. Then, for each id, it looks the view up in source through the finder, casts it
 * to the field's declared type where that type is narrower than View, and assigns it to the
 * target. Click views get a DebouncingOnClickListener that forwards to target.onClick. reset
 * undoes the field assignments, again letting the base class go first. inject must run before any
 * of these fields are read, and reset leaves the attached click listeners on their views.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

/**
 * The type bound gives this injector direct access to the activity's package-private fields.
 * Extending the base injector puts the binding of inherited fields into the same call chain.
 */
public class SalesCenterAmbassadorAct$$ViewInjector<T extends com.mz.beautysite.act.SalesCenterAmbassadorAct> extends com.mz.beautysite.act.BaseAct$$ViewInjector<T> {
  /**
   * source is the object the finder searches for each id. target is declared final so the
   * anonymous click listeners below can capture it and call back into the activity.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before this class's own bindings so the fields declared in BaseAct are handled by the
    // base injector in the same inject call.
    super.inject(finder, target, source);

    // One local is reused for every lookup. Each findRequiredView overwrites it, so listener
    // wiring that follows a lookup attaches to the view just found.
    View view;
    // findRequiredView throws with the quoted description when the id is absent from source. A
    // layout missing any of these ids therefore stops injection at that lookup instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.tvPercentDirectIncome2, "field 'tvPercentDirectIncome2'");
    // castView converts the found view to the field's type. It gets the same id and description so
    // that a type mismatch is reported against this field.
    target.tvPercentDirectIncome2 = finder.castView(view, R.id.tvPercentDirectIncome2, "field 'tvPercentDirectIncome2'");
    view = finder.findRequiredView(source, R.id.tvPercentInviteAmbaIncome2, "field 'tvPercentInviteAmbaIncome2'");
    target.tvPercentInviteAmbaIncome2 = finder.castView(view, R.id.tvPercentInviteAmbaIncome2, "field 'tvPercentInviteAmbaIncome2'");
    view = finder.findRequiredView(source, R.id.tvPercentIndirectIncome2, "field 'tvPercentIndirectIncome2'");
    target.tvPercentIndirectIncome2 = finder.castView(view, R.id.tvPercentIndirectIncome2, "field 'tvPercentIndirectIncome2'");
    // castView infers its result type from the assignment, so llValue2 comes back as a
    // LinearLayout while the fields above come back as TextView.
    view = finder.findRequiredView(source, R.id.llValue2, "field 'llValue2'");
    target.llValue2 = finder.castView(view, R.id.llValue2, "field 'llValue2'");
    view = finder.findRequiredView(source, R.id.tvNameValue, "field 'tvNameValue'");
    target.tvNameValue = finder.castView(view, R.id.tvNameValue, "field 'tvNameValue'");
    view = finder.findRequiredView(source, R.id.tvNameTotal, "field 'tvNameTotal'");
    target.tvNameTotal = finder.castView(view, R.id.tvNameTotal, "field 'tvNameTotal'");
    view = finder.findRequiredView(source, R.id.tvNameAffirm, "field 'tvNameAffirm'");
    target.tvNameAffirm = finder.castView(view, R.id.tvNameAffirm, "field 'tvNameAffirm'");
    view = finder.findRequiredView(source, R.id.tvNameDirect, "field 'tvNameDirect'");
    target.tvNameDirect = finder.castView(view, R.id.tvNameDirect, "field 'tvNameDirect'");
    view = finder.findRequiredView(source, R.id.tvNameIndirect, "field 'tvNameIndirect'");
    target.tvNameIndirect = finder.castView(view, R.id.tvNameIndirect, "field 'tvNameIndirect'");
    view = finder.findRequiredView(source, R.id.tvNameInviteAmba, "field 'tvNameInviteAmba'");
    target.tvNameInviteAmba = finder.castView(view, R.id.tvNameInviteAmba, "field 'tvNameInviteAmba'");
    // The description names both the field and onClick because this single lookup serves both the
    // field binding and the click binding. The listener below is attached to the same view.
    view = finder.findRequiredView(source, R.id.llytBtnBack, "field 'llytBtnBack' and method 'onClick'");
    target.llytBtnBack = finder.castView(view, R.id.llytBtnBack, "field 'llytBtnBack'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches doClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed unchanged, so the activity's switch on getId() picks the
          // action for this view.
          target.onClick(p0);
        }
      });
    // tvExploit gets the same field-plus-click wiring as the back button. It forwards to the same
    // shared onClick.
    view = finder.findRequiredView(source, R.id.tvExploit, "field 'tvExploit' and method 'onClick'");
    target.tvExploit = finder.castView(view, R.id.tvExploit, "field 'tvExploit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tvIncome and tvExploit are the two mode toggles. Both go to one onClick, which tells them
    // apart only by view id.
    view = finder.findRequiredView(source, R.id.tvIncome, "field 'tvIncome' and method 'onClick'");
    target.tvIncome = finder.castView(view, R.id.tvIncome, "field 'tvIncome'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tvInfo is the last view that is bound both as a field and as a click source.
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onClick'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here through the percentage views, ids are bound to fields only, and no listener is
    // attached.
    view = finder.findRequiredView(source, R.id.tvIncomeValue, "field 'tvIncomeValue'");
    target.tvIncomeValue = finder.castView(view, R.id.tvIncomeValue, "field 'tvIncomeValue'");
    view = finder.findRequiredView(source, R.id.tvIncomeSumValue, "field 'tvIncomeSumValue'");
    target.tvIncomeSumValue = finder.castView(view, R.id.tvIncomeSumValue, "field 'tvIncomeSumValue'");
    view = finder.findRequiredView(source, R.id.tvIncomeAffirmValue, "field 'tvIncomeAffirmValue'");
    target.tvIncomeAffirmValue = finder.castView(view, R.id.tvIncomeAffirmValue, "field 'tvIncomeAffirmValue'");
    view = finder.findRequiredView(source, R.id.tvDirectIncome, "field 'tvDirectIncome'");
    target.tvDirectIncome = finder.castView(view, R.id.tvDirectIncome, "field 'tvDirectIncome'");
    view = finder.findRequiredView(source, R.id.tvIndirectIncome, "field 'tvIndirectIncome'");
    target.tvIndirectIncome = finder.castView(view, R.id.tvIndirectIncome, "field 'tvIndirectIncome'");
    view = finder.findRequiredView(source, R.id.tvInviteAmbaIncome, "field 'tvInviteAmbaIncome'");
    target.tvInviteAmbaIncome = finder.castView(view, R.id.tvInviteAmbaIncome, "field 'tvInviteAmbaIncome'");
    view = finder.findRequiredView(source, R.id.llIncome1, "field 'llIncome1'");
    target.llIncome1 = finder.castView(view, R.id.llIncome1, "field 'llIncome1'");
    view = finder.findRequiredView(source, R.id.tvInviteMemberIncome, "field 'tvInviteMemberIncome'");
    target.tvInviteMemberIncome = finder.castView(view, R.id.tvInviteMemberIncome, "field 'tvInviteMemberIncome'");
    view = finder.findRequiredView(source, R.id.tvTaskIncome, "field 'tvTaskIncome'");
    target.tvTaskIncome = finder.castView(view, R.id.tvTaskIncome, "field 'tvTaskIncome'");
    view = finder.findRequiredView(source, R.id.tvRepresentIncome, "field 'tvRepresentIncome'");
    target.tvRepresentIncome = finder.castView(view, R.id.tvRepresentIncome, "field 'tvRepresentIncome'");
    view = finder.findRequiredView(source, R.id.llIncome2, "field 'llIncome2'");
    target.llIncome2 = finder.castView(view, R.id.llIncome2, "field 'llIncome2'");
    // llytChar is the container that the activity empties and refills with a new chart view on
    // each render.
    view = finder.findRequiredView(source, R.id.llytChar, "field 'llytChar'");
    target.llytChar = finder.castView(view, R.id.llytChar, "field 'llytChar'");
    view = finder.findRequiredView(source, R.id.llValue, "field 'llValue'");
    target.llValue = finder.castView(view, R.id.llValue, "field 'llValue'");
    view = finder.findRequiredView(source, R.id.llytContent, "field 'llytContent'");
    target.llytContent = finder.castView(view, R.id.llytContent, "field 'llytContent'");
    // Fields typed as plain View need no cast, so the found view is assigned directly.
    view = finder.findRequiredView(source, R.id.vPercentDirectIncome, "field 'vPercentDirectIncome'");
    target.vPercentDirectIncome = view;
    view = finder.findRequiredView(source, R.id.tvPercentDirectIncome, "field 'tvPercentDirectIncome'");
    target.tvPercentDirectIncome = finder.castView(view, R.id.tvPercentDirectIncome, "field 'tvPercentDirectIncome'");
    view = finder.findRequiredView(source, R.id.vPercentIndirectIncome, "field 'vPercentIndirectIncome'");
    target.vPercentIndirectIncome = view;
    view = finder.findRequiredView(source, R.id.tvPercentIndirectIncome, "field 'tvPercentIndirectIncome'");
    target.tvPercentIndirectIncome = finder.castView(view, R.id.tvPercentIndirectIncome, "field 'tvPercentIndirectIncome'");
    view = finder.findRequiredView(source, R.id.vPercentInviteAmbaIncome, "field 'vPercentInviteAmbaIncome'");
    target.vPercentInviteAmbaIncome = view;
    view = finder.findRequiredView(source, R.id.tvPercentInviteAmbaIncome, "field 'tvPercentInviteAmbaIncome'");
    target.tvPercentInviteAmbaIncome = finder.castView(view, R.id.tvPercentInviteAmbaIncome, "field 'tvPercentInviteAmbaIncome'");
    view = finder.findRequiredView(source, R.id.vPercentInviteMemberIncome, "field 'vPercentInviteMemberIncome'");
    target.vPercentInviteMemberIncome = view;
    view = finder.findRequiredView(source, R.id.tvPercentInviteMemberIncome, "field 'tvPercentInviteMemberIncome'");
    target.tvPercentInviteMemberIncome = finder.castView(view, R.id.tvPercentInviteMemberIncome, "field 'tvPercentInviteMemberIncome'");
    view = finder.findRequiredView(source, R.id.vPercentTaskIncome, "field 'vPercentTaskIncome'");
    target.vPercentTaskIncome = view;
    view = finder.findRequiredView(source, R.id.tvPercentTaskIncome, "field 'tvPercentTaskIncome'");
    target.tvPercentTaskIncome = finder.castView(view, R.id.tvPercentTaskIncome, "field 'tvPercentTaskIncome'");
    view = finder.findRequiredView(source, R.id.vPercentRepresentIncome, "field 'vPercentRepresentIncome'");
    target.vPercentRepresentIncome = view;
    view = finder.findRequiredView(source, R.id.tvPercentRepresentIncome, "field 'tvPercentRepresentIncome'");
    target.tvPercentRepresentIncome = finder.castView(view, R.id.tvPercentRepresentIncome, "field 'tvPercentRepresentIncome'");
    // line is also declared as a plain View, so it skips castView as well.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tvNameChart, "field 'tvNameChart'");
    target.tvNameChart = finder.castView(view, R.id.tvNameChart, "field 'tvNameChart'");
    view = finder.findRequiredView(source, R.id.tvNameInviteMember, "field 'tvNameInviteMember'");
    target.tvNameInviteMember = finder.castView(view, R.id.tvNameInviteMember, "field 'tvNameInviteMember'");
    view = finder.findRequiredView(source, R.id.tvNameTask, "field 'tvNameTask'");
    target.tvNameTask = finder.castView(view, R.id.tvNameTask, "field 'tvNameTask'");
    view = finder.findRequiredView(source, R.id.tvNameRepresent, "field 'tvNameRepresent'");
    target.tvNameRepresent = finder.castView(view, R.id.tvNameRepresent, "field 'tvNameRepresent'");
    // These nine ids are bound only for clicks. No field receives the view, so the description
    // mentions just the method, and the local is used only to attach the listener.
    view = finder.findRequiredView(source, R.id.llIncome, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llIncomeSum, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llIncomeAffirm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Each row from here on forwards to the same onClick. There the direct, indirect and invite
    // rows pick list parameters, some depending on the current mode.
    view = finder.findRequiredView(source, R.id.llDirectIncome, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llIndirectIncome, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llInviteAmbaIncome, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llInviteMemberIncome, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llTaskIncome, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Last lookup of the method. A missing id among the earlier ones would already have thrown
    // before this point.
    view = finder.findRequiredView(source, R.id.llRepresentIncome, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the references set by inject after the base class clears its own, so the activity stops
   * holding these views. The click listeners remain on the views themselves.
   */
  @Override public void reset(T target) {
    super.reset(target);

    // Each line mirrors one field assignment in inject, so a field added there needs a matching
    // null here.
    target.tvPercentDirectIncome2 = null;
    target.tvPercentInviteAmbaIncome2 = null;
    target.tvPercentIndirectIncome2 = null;
    target.llValue2 = null;
    target.tvNameValue = null;
    target.tvNameTotal = null;
    target.tvNameAffirm = null;
    target.tvNameDirect = null;
    target.tvNameIndirect = null;
    target.tvNameInviteAmba = null;
    target.llytBtnBack = null;
    target.tvExploit = null;
    target.tvIncome = null;
    target.tvInfo = null;
    target.tvIncomeValue = null;
    target.tvIncomeSumValue = null;
    target.tvIncomeAffirmValue = null;
    target.tvDirectIncome = null;
    target.tvIndirectIncome = null;
    target.tvInviteAmbaIncome = null;
    target.llIncome1 = null;
    target.tvInviteMemberIncome = null;
    target.tvTaskIncome = null;
    target.tvRepresentIncome = null;
    target.llIncome2 = null;
    target.llytChar = null;
    target.llValue = null;
    target.llytContent = null;
    target.vPercentDirectIncome = null;
    target.tvPercentDirectIncome = null;
    target.vPercentIndirectIncome = null;
    target.tvPercentIndirectIncome = null;
    target.vPercentInviteAmbaIncome = null;
    target.tvPercentInviteAmbaIncome = null;
    target.vPercentInviteMemberIncome = null;
    target.tvPercentInviteMemberIncome = null;
    target.vPercentTaskIncome = null;
    target.tvPercentTaskIncome = null;
    target.vPercentRepresentIncome = null;
    target.tvPercentRepresentIncome = null;
    target.line = null;
    target.tvNameChart = null;
    target.tvNameInviteMember = null;
    target.tvNameTask = null;
    target.tvNameRepresent = null;
  }
}
