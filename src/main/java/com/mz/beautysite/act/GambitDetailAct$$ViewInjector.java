/*
 * Binds the detail screen's views for ButterKnife. inject first lets the base injector bind its
 * own fields. It then looks up each required view by id, casts it into the matching field on the
 * target, and routes the top button's clicks to the target's onClick. reset clears the same fields
 * after the base reset, so the activity no longer holds those views.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class GambitDetailAct$$ViewInjector<T extends GambitDetailAct> extends BaseAct$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView throws when the id is missing from the layout, and the quoted text
        // names the field in that error, so it has to match the field being filled.
        view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
        target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
        view = finder.findRequiredView(source, R.id.rlTitleAction, "field 'rlTitleAction'");
        target.rlTitleAction = finder.castView(view, R.id.rlTitleAction, "field 'rlTitleAction'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.ivBtnTop, "field 'ivBtnTop' and method 'onClick'");
        target.ivBtnTop = finder.castView(view, R.id.ivBtnTop, "field 'ivBtnTop'");
        // DebouncingOnClickListener ignores further clicks until the first one has been handled on
        // the main thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tvInvolved, "field 'tvInvolved'");
        target.tvInvolved = finder.castView(view, R.id.tvInvolved, "field 'tvInvolved'");
        view = finder.findRequiredView(source, R.id.rlytInput, "field 'rlytInput'");
        target.rlytInput = finder.castView(view, R.id.rlytInput, "field 'rlytInput'");
        view = finder.findRequiredView(source, R.id.etInput, "field 'etInput'");
        target.etInput = finder.castView(view, R.id.etInput, "field 'etInput'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.flytContent = null;
        target.rlTitleAction = null;
        target.refreshLayout = null;
        target.rvList = null;
        target.ivBtnTop = null;
        target.tvInvolved = null;
        target.rlytInput = null;
        target.etInput = null;
    }
}
