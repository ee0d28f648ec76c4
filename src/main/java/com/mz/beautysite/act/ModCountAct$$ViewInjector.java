/*
 * Binds the quantity screen for ButterKnife after the base binder runs. inject assigns the minus,
 * add, cancel and OK views and the container. Each of the four buttons gets a debouncing click
 * listener that forwards the clicked view to the activity's single onClick, which switches on its
 * id. reset nulls the same six fields.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class ModCountAct$$ViewInjector<T extends ModCountAct> extends BaseAct$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still
        // within its debounce window, so rapid taps on minus or add are not all applied.
        view = finder.findRequiredView(source, R.id.ivMinus, "field 'ivMinus' and method 'onClick'");
        target.ivMinus = finder.castView(view, R.id.ivMinus, "field 'ivMinus'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The input field gets no listener; the activity reads its text only when a button is
        // tapped.
        view = finder.findRequiredView(source, R.id.etBuyCount, "field 'etBuyCount'");
        target.etBuyCount = finder.castView(view, R.id.etBuyCount, "field 'etBuyCount'");
        view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onClick'");
        target.tvOk = finder.castView(view, R.id.tvOk, "field 'tvOk'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // flyt gets no listener; the activity uses it as the view the soft keyboard is requested
        // for.
        view = finder.findRequiredView(source, R.id.flyt, "field 'flyt'");
        target.flyt = finder.castView(view, R.id.flyt, "field 'flyt'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        // Clearing the fields stops the activity from holding its views after unbinding.
        target.ivMinus = null;
        target.etBuyCount = null;
        target.ivAdd = null;
        target.tvCancel = null;
        target.tvOk = null;
        target.flyt = null;
    }
}
