/*
 * Binds OrderPayAct's layout views to its fields after the base class's bindings, routes the pay
 * button's clicks back to the activity, and clears those fields again in reset. It runs when
 * ButterKnife.inject is called, which OrderPayAct.onCreate does after its super.onCreate.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class OrderPayAct$$ViewInjector<T extends com.mz.beautysite.act.OrderPayAct> extends BaseAct$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
        // tvPrice is optional, so a layout without that id leaves the field null instead of
        // failing; OrderPayAct.setUI later reassigns it from the footer view anyway.
        view = finder.findOptionalView(source, R.id.tvPrice, null);
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tvSum, "field 'tvSum'");
        target.tvSum = finder.castView(view, R.id.tvSum, "field 'tvSum'");
        view = finder.findRequiredView(source, R.id.tvDiscount, "field 'tvDiscount'");
        target.tvDiscount = finder.castView(view, R.id.tvDiscount, "field 'tvDiscount'");
        // The btnOk view is stored in the field tvPay, and its clicks reach target.onClick through
        // a debouncing listener that ignores rapid repeat taps.
        view = finder.findRequiredView(source, R.id.btnOk, "field 'tvPay'");
        target.tvPay = finder.castView(view, R.id.btnOk, "field 'tvPay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
        target.llBottom = finder.castView(view, R.id.llBottom, "field 'llBottom'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.rvList = null;
        target.tvPrice = null;
        target.tvSum = null;
        target.tvDiscount = null;
        target.tvPay = null;
        target.llBottom = null;
    }
}
