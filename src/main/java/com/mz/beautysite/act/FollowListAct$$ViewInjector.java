/*
 * Binds FollowListAct's content frame, list, refresh layout, empty-state image and the rlWow
 * layout after the base bindings, casting each found view to its field type. No listener is
 * attached here, because the activity adds its own scroll and refresh listeners. reset runs the
 * base reset and nulls the same five fields.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MRefreshLayout;

public class FollowListAct$$ViewInjector<T extends FollowListAct> extends BaseAct$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
        // The explicit type argument fixes the cast target, so a view of another class fails here
        // at binding time rather than later in the activity.
        target.flytContent = finder.<FrameLayout>castView(view, R.id.flytContent, "field 'flytContent'");
        view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = finder.<MRecyclerView>castView(view, R.id.rvList, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.<MRefreshLayout>castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ivNull, "field 'ivNull'");
        target.ivNull = finder.<ImageView>castView(view, R.id.ivNull, "field 'ivNull'");
        view = finder.findRequiredView(source, R.id.rlWow, "field 'rlWow'");
        target.rlWow = finder.<RelativeLayout>castView(view, R.id.rlWow, "field 'rlWow'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.flytContent = null;
        target.rvList = null;
        target.refreshLayout = null;
        target.ivNull = null;
        target.rlWow = null;
    }
}
