/*
 * Binds the views in CommunityFragment's layout to its fields and sends their clicks to its
 * onClick. inject finds each required view by id, casts it to the field's type and stores it, and
 * attaches a debouncing click listener to six of the views. reset clears the same nineteen fields.
 * CommunityFragment calls ButterKnife.inject from onCreateView and ButterKnife.reset from
 * onDestroyView, so the fields are only valid between those two calls.
 */
package com.mz.beautysite.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

/**
 * Extends the base fragment's injector, so the superclass binds the fields declared in
 * BaseFragment before this class binds its own.
 */
public class CommunityFragment$$ViewInjector<T extends CommunityFragment> extends BaseFragment$$ViewInjector<T> {
    /**
     * finder looks views up in the source object, here the inflated root view. findRequiredView
     * throws when an id is missing, and the quoted description in the message names the field or
     * method. A layout that drops any of these ids therefore fails at inject time instead of
     * leaving a null field.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so the base-class bindings exist before this subclass adds its own.
        super.inject(finder, target, source);

        // One local is reused for every lookup; each castView or listener call applies to the view
        // found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.llytWifiErr, "field 'llytWifiErr'");
        target.llytWifiErr = finder.castView(view, R.id.llytWifiErr, "field 'llytWifiErr'");
        view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
        target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
        view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        // A view described as "field ... and method 'onClick'" gets both a field and a listener.
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // dispatched, so a double tap does not start two loads or open two screens.
        view = finder.findRequiredView(source, R.id.tvRecommend, "field 'tvRecommend' and method 'onClick'");
        target.tvRecommend = finder.castView(view, R.id.tvRecommend, "field 'tvRecommend'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // All six listeners call the same target.onClick, which tells the sources
                        // apart by view id.
                        target.onClick(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.lineRecommend, "field 'lineRecommend'");
        // The divider views are stored as plain View, so no cast is needed.
        target.lineRecommend = view;
        view = finder.findRequiredView(source, R.id.tvNew, "field 'tvNew' and method 'onClick'");
        target.tvNew = finder.castView(view, R.id.tvNew, "field 'tvNew'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.lineNew, "field 'lineNew'");
        target.lineNew = view;
        view = finder.findRequiredView(source, R.id.tvFollow, "field 'tvFollow' and method 'onClick'");
        target.tvFollow = finder.castView(view, R.id.tvFollow, "field 'tvFollow'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.lineFollow, "field 'lineFollow'");
        target.lineFollow = view;
        view = finder.findRequiredView(source, R.id.ivBtnTop, "field 'ivBtnTop' and method 'onClick'");
        target.ivBtnTop = finder.castView(view, R.id.ivBtnTop, "field 'ivBtnTop'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.llytBtnActionIcon, "field 'llytBtnActionIcon' and method 'onClick'");
        target.llytBtnActionIcon = finder.castView(view, R.id.llytBtnActionIcon, "field 'llytBtnActionIcon'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.ivActionIcon, "field 'ivActionIcon'");
        target.ivActionIcon = finder.castView(view, R.id.ivActionIcon, "field 'ivActionIcon'");
        view = finder.findRequiredView(source, R.id.llNotLogin, "field 'llNotLogin'");
        target.llNotLogin = finder.castView(view, R.id.llNotLogin, "field 'llNotLogin'");
        view = finder.findRequiredView(source, R.id.ivHint, "field 'ivHint'");
        target.ivHint = finder.castView(view, R.id.ivHint, "field 'ivHint'");
        view = finder.findRequiredView(source, R.id.point, "field 'point'");
        target.point = finder.castView(view, R.id.point, "field 'point'");
        view = finder.findRequiredView(source, R.id.ivNull, "field 'ivNull'");
        target.ivNull = finder.castView(view, R.id.ivNull, "field 'ivNull'");
        view = finder.findRequiredView(source, R.id.rlytInput, "field 'rlytInput'");
        target.rlytInput = finder.castView(view, R.id.rlytInput, "field 'rlytInput'");
        view = finder.findRequiredView(source, R.id.etInput, "field 'etInput'");
        target.etInput = finder.castView(view, R.id.etInput, "field 'etInput'");
        // tvLogin gets a click listener but no field, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tvLogin, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(
                                p0
                        );
                    }
                });
    }

    /**
     * After the base class clears its own fields, reset nulls the nineteen fields set in inject;
     * the click listeners attached in inject are not removed here.
     */
    @Override
    public void reset(T target) {
        super.reset(target);

        target.llytWifiErr = null;
        target.flytContent = null;
        target.rvList = null;
        target.refreshLayout = null;
        target.tvRecommend = null;
        target.lineRecommend = null;
        target.tvNew = null;
        target.lineNew = null;
        target.tvFollow = null;
        target.lineFollow = null;
        target.ivBtnTop = null;
        target.llytBtnActionIcon = null;
        target.ivActionIcon = null;
        target.llNotLogin = null;
        target.ivHint = null;
        target.point = null;
        target.ivNull = null;
        target.rlytInput = null;
        target.etInput = null;
    }
}
