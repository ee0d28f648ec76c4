/*
 * Binds the views of a HomeFragment layout to the fragment's fields and wires two click handlers,
 * called through Butter Knife's finder against a source view or activity. inject runs the base
 * fragment binding first, then looks up each id, casts it to the field's type and stores it; reset
 * undoes this by clearing the same fields after the base reset, so inject must come before any use
 * and reset after the fragment's views are gone.
 */
package com.mz.beautysite.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MRefreshLayout;

public class HomeFragment$$ViewInjector<T extends com.mz.beautysite.fragment.HomeFragment> extends com.mz.beautysite.fragment.BaseFragment$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Base-class fields such as the toolbar are bound first, so HomeFragment code can rely on
        // both sets after inject returns.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
        target.flytContent = (FrameLayout) finder.castView(view, R.id.flytContent, "field 'flytContent'");
        view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = (MRecyclerView) finder.castView(view, R.id.rvList, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (MRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ivBtnTop, "field 'ivBtnTop' and method 'onBtnTopClick'");
        target.ivBtnTop = (MImageView) finder.castView(view, R.id.ivBtnTop, "field 'ivBtnTop'");
        // The same view that fills ivBtnTop gets a debouncing listener, so fast repeated taps do
        // not call onBtnTopClick more than once per click.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onBtnTopClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.ivBtnSignIn, "field 'ivBtnSignIn' and method 'onSignInClick'");
        target.ivBtnSignIn = (MImageView) finder.castView(view, R.id.ivBtnSignIn, "field 'ivBtnSignIn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onSignInClick();
                    }
                });
        // This lookup is optional: a layout without llytBtnHome leaves the field null instead of
        // failing, unlike the required lookups above.
        view = finder.findOptionalView(source, R.id.llytBtnHome, null);
        target.llytBtnHome = (LinearLayout) finder.castView(view, R.id.llytBtnHome, "field 'llytBtnHome'");
    }

    /**
     * Clears every field set by inject so the fragment keeps no references to views after they are
     * destroyed.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.flytContent = null;
        target.rvList = null;
        target.refreshLayout = null;
        target.ivBtnTop = null;
        target.ivBtnSignIn = null;
        target.llytBtnHome = null;
    }
}
