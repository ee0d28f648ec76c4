/*
 * Binds the sales-centre screen's views from its layout onto the activity's fields, wires its
 * click handlers, and clears those fields again on reset. inject first lets the parent injector
 * bind the inherited fields. It then looks up each required id in source, casts the view to the
 * field's type and stores it on target. Eight views also get a click listener that forwards to the
 * activity: tvActionTxt goes to onClickAction, and the seven others go to the shared
 * onClick(View), which switches on the view id. reset clears the same set of fields after the
 * parent's reset.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

/**
 * Generic over T so a subclass of SalesCenterAct2 can reuse the same bindings; every field it
 * writes must stay non-private in the activity, because it assigns them directly.
 */
public class SalesCenterAct2$$ViewInjector<T extends SalesCenterAct2> extends BaseAct$$ViewInjector<T> {
    /**
     * A missing id makes findRequiredView throw with the quoted description, and a view of the
     * wrong type makes castView throw, so the layout and the field types must match or the screen
     * fails when it is bound.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Runs before the local bindings, so fields from the base activity are set first and are
        // bound even if a later lookup here throws.
        super.inject(finder, target, source);

        // One local is reused for every lookup; the listeners below capture target, not this
        // local, so reassigning it does not change which method they call.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
        target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // one has finished being handled on the main thread, so rapid repeated taps do not launch
        // the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view) {
                target.onClickAction();
            }
        });
        // This container and the icon and text after it are bound without listeners; only the
        // activity's own code reads or changes them.
        view = (View) finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
        target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
        view = (View) finder.findRequiredView(source, R.id.ivLv, "field 'ivLv'");
        target.ivLv = finder.castView(view, R.id.ivLv, "field 'ivLv'");
        view = (View) finder.findRequiredView(source, R.id.tvLvInfo, "field 'tvLvInfo'");
        target.tvLvInfo = finder.castView(view, R.id.tvLvInfo, "field 'tvLvInfo'");
        // The description names both the field and the method, so the error thrown for a missing
        // id points at both bindings that depend on it.
        view = (View) finder.findRequiredView(source, R.id.llytLv, "field 'llytLv' and method 'onClick'");
        target.llytLv = finder.castView(view, R.id.llytLv, "field 'llytLv'");
        // Forwards the clicked view itself so onClick can pick its branch by id; the same pattern
        // repeats for every layout listed in the activity's @OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view) {
                target.onClick(view);
            }
        });
        // These income labels stay as laid out until both income requests in the activity have
        // finished and setValue fills them.
        view = (View) finder.findRequiredView(source, R.id.tvIncomeYesterdayValue, "field 'tvIncomeYesterdayValue'");
        target.tvIncomeYesterdayValue = finder.castView(view, R.id.tvIncomeYesterdayValue, "field 'tvIncomeYesterdayValue'");
        view = (View) finder.findRequiredView(source, R.id.tvIncomeYesterdayInfo, "field 'tvIncomeYesterdayInfo'");
        target.tvIncomeYesterdayInfo = finder.castView(view, R.id.tvIncomeYesterdayInfo, "field 'tvIncomeYesterdayInfo'");
        view = (View) finder.findRequiredView(source, R.id.llytIncomeYesterdayValue, "field 'llytIncomeYesterdayValue'");
        target.llytIncomeYesterdayValue = finder.castView(view, R.id.llytIncomeYesterdayValue, "field 'llytIncomeYesterdayValue'");
        view = (View) finder.findRequiredView(source, R.id.tvSaleValue, "field 'tvSaleValue'");
        target.tvSaleValue = finder.castView(view, R.id.tvSaleValue, "field 'tvSaleValue'");
        view = (View) finder.findRequiredView(source, R.id.tvSaleInfo, "field 'tvSaleInfo'");
        target.tvSaleInfo = finder.castView(view, R.id.tvSaleInfo, "field 'tvSaleInfo'");
        view = (View) finder.findRequiredView(source, R.id.llytIncomeYesterdayInfo, "field 'llytIncomeYesterdayInfo'");
        target.llytIncomeYesterdayInfo = finder.castView(view, R.id.llytIncomeYesterdayInfo, "field 'llytIncomeYesterdayInfo'");
        view = (View) finder.findRequiredView(source, R.id.tvSaleInviteRebate, "field 'tvSaleInviteRebate'");
        target.tvSaleInviteRebate = finder.castView(view, R.id.tvSaleInviteRebate, "field 'tvSaleInviteRebate'");
        view = (View) finder.findRequiredView(source, R.id.llytSaleInviteRebate, "field 'llytSaleInviteRebate' and method 'onClick'");
        target.llytSaleInviteRebate = finder.castView(view, R.id.llytSaleInviteRebate, "field 'llytSaleInviteRebate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvSaleInviteRecord, "field 'tvSaleInviteRecord'");
        target.tvSaleInviteRecord = finder.castView(view, R.id.tvSaleInviteRecord, "field 'tvSaleInviteRecord'");
        view = (View) finder.findRequiredView(source, R.id.llytSaleInviteRecord, "field 'llytSaleInviteRecord' and method 'onClick'");
        target.llytSaleInviteRecord = finder.castView(view, R.id.llytSaleInviteRecord, "field 'llytSaleInviteRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvSaleQR, "field 'tvSaleQR'");
        target.tvSaleQR = finder.castView(view, R.id.tvSaleQR, "field 'tvSaleQR'");
        view = (View) finder.findRequiredView(source, R.id.llytSaleQR, "field 'llytSaleQR' and method 'onClick'");
        target.llytSaleQR = finder.castView(view, R.id.llytSaleQR, "field 'llytSaleQR'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvSaleUser, "field 'tvSaleUser'");
        target.tvSaleUser = finder.castView(view, R.id.tvSaleUser, "field 'tvSaleUser'");
        view = (View) finder.findRequiredView(source, R.id.llytSaleUser, "field 'llytSaleUser' and method 'onClick'");
        target.llytSaleUser = finder.castView(view, R.id.llytSaleUser, "field 'llytSaleUser'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvSaleTryOrder, "field 'tvSaleTryOrder'");
        target.tvSaleTryOrder = finder.castView(view, R.id.tvSaleTryOrder, "field 'tvSaleTryOrder'");
        view = (View) finder.findRequiredView(source, R.id.llytSaleTryOrder, "field 'llytSaleTryOrder' and method 'onClick'");
        target.llytSaleTryOrder = finder.castView(view, R.id.llytSaleTryOrder, "field 'llytSaleTryOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvSaleIncome, "field 'tvSaleIncome'");
        target.tvSaleIncome = finder.castView(view, R.id.tvSaleIncome, "field 'tvSaleIncome'");
        view = (View) finder.findRequiredView(source, R.id.llytSaleIncome, "field 'llytSaleIncome' and method 'onClick'");
        target.llytSaleIncome = finder.castView(view, R.id.llytSaleIncome, "field 'llytSaleIncome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view) {
                target.onClick(view);
            }
        });
        // llytChar receives the arc chart view that the activity creates at runtime in setValue.
        view = (View) finder.findRequiredView(source, R.id.llytChar, "field 'llytChar'");
        target.llytChar = finder.castView(view, R.id.llytChar, "field 'llytChar'");
        view = (View) finder.findRequiredView(source, R.id.llytContent, "field 'llytContent'");
        target.llytContent = finder.castView(view, R.id.llytContent, "field 'llytContent'");
        view = (View) finder.findRequiredView(source, R.id.ivCode, "field 'ivCode'");
        target.ivCode = finder.castView(view, R.id.ivCode, "field 'ivCode'");
        // Tapping the overlay frame closes the QR code; the activity replaces this listener with a
        // plain one once a code has loaded.
        view = (View) finder.findRequiredView(source, R.id.flytCode, "field 'flytCode' and method 'onClick'");
        target.flytCode = finder.castView(view, R.id.flytCode, "field 'flytCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvRebate, "field 'tvRebate'");
        target.tvRebate = finder.castView(view, R.id.tvRebate, "field 'tvRebate'");
        view = (View) finder.findRequiredView(source, R.id.tvSales, "field 'tvSales'");
        target.tvSales = finder.castView(view, R.id.tvSales, "field 'tvSales'");
        view = (View) finder.findRequiredView(source, R.id.tvTask, "field 'tvTask'");
        target.tvTask = finder.castView(view, R.id.tvTask, "field 'tvTask'");
        view = (View) finder.findRequiredView(source, R.id.tvOther, "field 'tvOther'");
        target.tvOther = finder.castView(view, R.id.tvOther, "field 'tvOther'");
        view = (View) finder.findRequiredView(source, R.id.tvFreeze, "field 'tvFreeze'");
        target.tvFreeze = finder.castView(view, R.id.tvFreeze, "field 'tvFreeze'");
        // These five are declared as plain View, so they are stored without castView; setValue
        // later resizes each of them to a 10dp square.
        view = (View) finder.findRequiredView(source, R.id.vRebate, "field 'vRebate'");
        target.vRebate = view;
        view = (View) finder.findRequiredView(source, R.id.vSales, "field 'vSales'");
        target.vSales = view;
        view = (View) finder.findRequiredView(source, R.id.vTask, "field 'vTask'");
        target.vTask = view;
        view = (View) finder.findRequiredView(source, R.id.vOther, "field 'vOther'");
        target.vOther = view;
        view = (View) finder.findRequiredView(source, R.id.vFreeze, "field 'vFreeze'");
        target.vFreeze = view;
        // Both frozen notes remain hidden until the matching frozen sum is positive, and only then
        // does the activity show and fill them.
        view = (View) finder.findRequiredView(source, R.id.tvFreezeValue, "field 'tvFreezeValue'");
        target.tvFreezeValue = finder.castView(view, R.id.tvFreezeValue, "field 'tvFreezeValue'");
        view = (View) finder.findRequiredView(source, R.id.tvTotalFreezeValue, "field 'tvTotalFreezeValue'");
        target.tvTotalFreezeValue = finder.castView(view, R.id.tvTotalFreezeValue, "field 'tvTotalFreezeValue'");
        // llValue is made visible by setValue once the income data has arrived.
        view = (View) finder.findRequiredView(source, R.id.llValue, "field 'llValue'");
        target.llValue = finder.castView(view, R.id.llValue, "field 'llValue'");
    }

    /**
     * Nulls every field set by inject so the activity no longer holds the views; any field added
     * to inject needs a matching line here.
     */
    @Override public void reset(T target) {
        // The parent's reset clears the inherited fields before the local ones.
        super.reset(target);

        target.tvActionTxt = null;
        target.llytBtnActionTxt = null;
        target.ivLv = null;
        target.tvLvInfo = null;
        target.llytLv = null;
        target.tvIncomeYesterdayValue = null;
        target.tvIncomeYesterdayInfo = null;
        target.llytIncomeYesterdayValue = null;
        target.tvSaleValue = null;
        target.tvSaleInfo = null;
        target.llytIncomeYesterdayInfo = null;
        target.tvSaleInviteRebate = null;
        target.llytSaleInviteRebate = null;
        target.tvSaleInviteRecord = null;
        target.llytSaleInviteRecord = null;
        target.tvSaleQR = null;
        target.llytSaleQR = null;
        target.tvSaleUser = null;
        target.llytSaleUser = null;
        target.tvSaleTryOrder = null;
        target.llytSaleTryOrder = null;
        target.tvSaleIncome = null;
        target.llytSaleIncome = null;
        target.llytChar = null;
        target.llytContent = null;
        target.ivCode = null;
        target.flytCode = null;
        target.tvRebate = null;
        target.tvSales = null;
        target.tvTask = null;
        target.tvOther = null;
        target.tvFreeze = null;
        target.vRebate = null;
        target.vSales = null;
        target.vTask = null;
        target.vOther = null;
        target.vFreeze = null;
        target.tvFreezeValue = null;
        target.tvTotalFreezeValue = null;
        target.llValue = null;
    }
}
