/*
 * Binds the views of SInfoAct's layout to its annotated fields and wires up its click handling, in
 * the form ButterKnife expects from an injector. inject first lets the base injector bind
 * BaseAct's own views. It then looks up each id in the source, casts the result into the matching
 * field of the target and, for eleven of the ids, attaches a debouncing listener that forwards to
 * target.onClick. reset nulls every field set here once the base reset has run. The lookups, the
 * click ids and SInfoAct's annotations must stay in step, because every lookup here is required
 * rather than optional.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class SInfoAct$$ViewInjector<T extends com.mz.beautysite.act.SInfoAct> extends BaseAct$$ViewInjector<T> {
    /**
     * Runs when SInfoAct calls ButterKnife.inject(this). Every id below must already be reachable
     * from source, otherwise findRequiredView throws and names the missing field in its message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are bound before SInfoAct's own ones, so after one inject call the whole
        // activity, base views included, is populated.
        super.inject(finder, target, source);

        // One local holds each looked-up view just long enough to cast it and, where needed,
        // attach a listener, before the next lookup reuses it.
        View view;
        // The description string only feeds the error message for a missing id; "and method
        // 'onClick'" marks the ids whose views also get a click listener.
        view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon' and method 'onClick'");
        // castView casts to the field's declared type, so a layout that gives ivIcon a different
        // widget class fails here with an error naming the field.
        target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
        // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // All eleven listeners forward to the same target.onClick, which tells the
                        // views apart by getId(). Adding a clickable id here needs a matching case
                        // there, or the click falls into its default branch.
                        target.onClick(p0);
                    }
                });
        // Text and image views such as tvName are bound without a listener. Clicks are taken only
        // by the container rows whose description mentions onClick.
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.ivLv, "field 'ivLv'");
        target.ivLv = finder.castView(view, R.id.ivLv, "field 'ivLv'");
        view = finder.findRequiredView(source, R.id.llytHint, "field 'llytHint' and method 'onClick'");
        target.llytHint = finder.castView(view, R.id.llytHint, "field 'llytHint'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // tvValuePerformance, tvValueIncome and tvValueBalance are the fields SInfoAct fills from
        // the statistics response.
        view = finder.findRequiredView(source, R.id.tvValuePerformance, "field 'tvValuePerformance'");
        target.tvValuePerformance = finder.castView(view, R.id.tvValuePerformance, "field 'tvValuePerformance'");
        view = finder.findRequiredView(source, R.id.llPerformance, "field 'llPerformance' and method 'onClick'");
        target.llPerformance = finder.castView(view, R.id.llPerformance, "field 'llPerformance'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvValueIncome, "field 'tvValueIncome'");
        target.tvValueIncome = finder.castView(view, R.id.tvValueIncome, "field 'tvValueIncome'");
        view = finder.findRequiredView(source, R.id.llIncome, "field 'llIncome' and method 'onClick'");
        target.llIncome = finder.castView(view, R.id.llIncome, "field 'llIncome'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvValueBalance, "field 'tvValueBalance'");
        target.tvValueBalance = finder.castView(view, R.id.tvValueBalance, "field 'tvValueBalance'");
        view = finder.findRequiredView(source, R.id.llBalance, "field 'llBalance' and method 'onClick'");
        target.llBalance = finder.castView(view, R.id.llBalance, "field 'llBalance'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvAmbassador, "field 'tvAmbassador'");
        target.tvAmbassador = finder.castView(view, R.id.tvAmbassador, "field 'tvAmbassador'");
        view = finder.findRequiredView(source, R.id.llAmbassador, "field 'llAmbassador' and method 'onClick'");
        target.llAmbassador = finder.castView(view, R.id.llAmbassador, "field 'llAmbassador'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvUser, "field 'tvUser'");
        target.tvUser = finder.castView(view, R.id.tvUser, "field 'tvUser'");
        view = finder.findRequiredView(source, R.id.llUser, "field 'llUser' and method 'onClick'");
        target.llUser = finder.castView(view, R.id.llUser, "field 'llUser'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvAddAmbassador, "field 'tvAddAmbassador'");
        target.tvAddAmbassador = finder.castView(view, R.id.tvAddAmbassador, "field 'tvAddAmbassador'");
        view = finder.findRequiredView(source, R.id.llAddAmbassador, "field 'llAddAmbassador' and method 'onClick'");
        target.llAddAmbassador = finder.castView(view, R.id.llAddAmbassador, "field 'llAddAmbassador'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvFriend, "field 'tvFriend'");
        target.tvFriend = finder.castView(view, R.id.tvFriend, "field 'tvFriend'");
        view = finder.findRequiredView(source, R.id.llFriend, "field 'llFriend' and method 'onClick'");
        target.llFriend = finder.castView(view, R.id.llFriend, "field 'llFriend'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvCard, "field 'tvCard'");
        target.tvCard = finder.castView(view, R.id.tvCard, "field 'tvCard'");
        view = finder.findRequiredView(source, R.id.llCard, "field 'llCard' and method 'onClick'");
        target.llCard = finder.castView(view, R.id.llCard, "field 'llCard'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvNote, "field 'tvNote'");
        target.tvNote = finder.castView(view, R.id.tvNote, "field 'tvNote'");
        view = finder.findRequiredView(source, R.id.llNote, "field 'llNote' and method 'onClick'");
        target.llNote = finder.castView(view, R.id.llNote, "field 'llNote'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvMore, "field 'tvMore'");
        target.tvMore = finder.castView(view, R.id.tvMore, "field 'tvMore'");
        // llMore is bound like the other rows but gets no listener, matching its absence from
        // SInfoAct's @OnClick list, so a tap on it is not routed to onClick.
        view = finder.findRequiredView(source, R.id.llMore, "field 'llMore'");
        target.llMore = finder.castView(view, R.id.llMore, "field 'llMore'");
        // The remaining views are bound for display only. SInfoAct changes the visibility of llAD
        // and tvCountAnnouncement, and the image and layout of ivSHint, itself.
        view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.ivTitleBg, "field 'ivTitleBg'");
        target.ivTitleBg = finder.castView(view, R.id.ivTitleBg, "field 'ivTitleBg'");
        view = finder.findRequiredView(source, R.id.tvCountAnnouncement, "field 'tvCountAnnouncement'");
        target.tvCountAnnouncement = finder.castView(view, R.id.tvCountAnnouncement, "field 'tvCountAnnouncement'");
        view = finder.findRequiredView(source, R.id.llAD, "field 'llAD'");
        target.llAD = finder.castView(view, R.id.llAD, "field 'llAD'");
        view = finder.findRequiredView(source, R.id.ivSHint, "field 'ivSHint'");
        target.ivSHint = finder.castView(view, R.id.ivSHint, "field 'ivSHint'");
        // rlSHint gets no listener here. SInfoAct attaches its own plain View.OnClickListener at
        // runtime when the first-use hint overlay is shown.
        view = finder.findRequiredView(source, R.id.rlSHint, "field 'rlSHint'");
        target.rlSHint = finder.castView(view, R.id.rlSHint, "field 'rlSHint'");
    }

    /**
     * Drops the activity's references to its views when reset is called. The listeners set in
     * inject stay attached to the views themselves.
     */
    @Override public void reset(T target) {
        super.reset(target);

        // Every field assigned in inject is nulled here, base fields through super.reset. A field
        // added to inject but left out of this list keeps its view after reset.
        target.ivIcon = null;
        target.tvName = null;
        target.ivLv = null;
        target.llytHint = null;
        target.tvValuePerformance = null;
        target.llPerformance = null;
        target.tvValueIncome = null;
        target.llIncome = null;
        target.tvValueBalance = null;
        target.llBalance = null;
        target.tvAmbassador = null;
        target.llAmbassador = null;
        target.tvUser = null;
        target.llUser = null;
        target.tvAddAmbassador = null;
        target.llAddAmbassador = null;
        target.tvFriend = null;
        target.llFriend = null;
        target.tvCard = null;
        target.llCard = null;
        target.tvNote = null;
        target.llNote = null;
        target.tvMore = null;
        target.llMore = null;
        target.llContent = null;
        target.ivTitleBg = null;
        target.tvCountAnnouncement = null;
        target.llAD = null;
        target.ivSHint = null;
        target.rlSHint = null;
    }
}
