/*
 * Binds TaskListAct's three view fields from their ids after the base injector has bound its own,
 * and reset sets them back to null. findRequiredView fails if an id is absent, naming the field in
 * its message.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MRefreshLayout;

/**
 * PackageName : com.mz.beautysite.act
 */
public class TaskListAct$$ViewInjector<T extends TaskListAct> extends BaseAct$$ViewInjector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        // The base fields are bound first, so the subclass fields are added on top of an already
        // injected target.
        super.inject(finder, target, source);
        target.flytContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'"), R.id.flytContent, "field 'flytContent'");
        target.rvList = (MRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvList, "field 'rvList'"), R.id.rvList, "field 'rvList'");
        target.refreshLayout = (MRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void reset(T target)
    {
        // Clears base fields too, so the target holds no stale view references.
        super.reset(target);
        target.flytContent = null;
        target.rvList = null;
        target.refreshLayout = null;
    }
}
