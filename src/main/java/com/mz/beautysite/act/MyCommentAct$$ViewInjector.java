/*
 * Binds the view fields of MyCommentAct to the views in its inflated layout and clears them again.
 * inject first lets BaseAct's binder fill the shared fields, then looks up the list, content
 * frame, refresh layout and empty view by id. reset undoes both in the same order.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;

public class MyCommentAct$$ViewInjector<T extends MyCommentAct> extends BaseAct$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The parent binder runs first, so the fields declared on BaseAct are set before this
        // class's own fields.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, so each of these four views must exist.
        view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
        target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.llytNull, "field 'llytNull'");
        target.llytNull = finder.castView(view, R.id.llytNull, "field 'llytNull'");
    }

    @Override public void reset(T target) {
        // Nulling the fields drops the references to the views so they are not held after reset.
        super.reset(target);

        target.rvList = null;
        target.flytContent = null;
        target.refreshLayout = null;
        target.llytNull = null;
    }
}
