/*
 * Binds the address screen's hint text, add button and list for ButterKnife after the base views.
 * It gives the add button a debouncing click listener that calls onAddClick. reset nulls those
 * three fields.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class MyAddressAct$$ViewInjector<T extends MyAddressAct> extends BaseAct$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.tvHint, "field 'tvHint'");
        // The listener calls onAddClick without the view because that method takes no arguments.
        view = finder.findRequiredView(source, R.id.tvAddAddress, "field 'tvAddAddress' and method 'onAddClick'");
        target.tvAddAddress = finder.castView(view, R.id.tvAddAddress, "field 'tvAddAddress'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onAddClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.tvHint = null;
        target.tvAddAddress = null;
        target.rvList = null;
    }
}
