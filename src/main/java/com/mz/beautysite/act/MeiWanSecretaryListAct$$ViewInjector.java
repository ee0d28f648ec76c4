/*
 * Binds this list screen's views for ButterKnife. After the base binder runs, inject looks up each
 * view by its id, casts it to the field's type and assigns it. reset nulls the same four fields so
 * the activity no longer holds its views.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class MeiWanSecretaryListAct$$ViewInjector<T extends MeiWanSecretaryListAct> extends BaseAct$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails when an id is absent from the inflated layout, so all four ids
        // must exist in it.
        view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
        target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.llytNull, "field 'llytNull'");
        target.llytNull = finder.castView(view, R.id.llytNull, "field 'llytNull'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.rvList = null;
        target.flytContent = null;
        target.refreshLayout = null;
        target.llytNull = null;
    }
}
