/*
 * Binds the three views of the topic list screen onto a GambitListAct's fields after the BaseAct
 * views are bound, and clears those same fields again on reset. Each lookup goes through
 * findRequiredView, so a layout lacking one of these ids fails binding with an error that names
 * the field.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;

public class GambitListAct$$ViewInjector<T extends GambitListAct>
        extends BaseAct$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
        target.flytContent = (FrameLayout) finder.castView(view, R.id.flytContent, "field 'flytContent'");
        view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = (MRecyclerView) finder.castView(view, R.id.rvList, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (MaterialRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void reset(T target) {
        // Base fields are cleared first, matching inject, which binds them first.
        super.reset(target);
        target.flytContent = null;
        target.rvList = null;
        target.refreshLayout = null;
    }
}
