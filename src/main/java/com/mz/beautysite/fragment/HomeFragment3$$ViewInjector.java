/*
 * Binds the views and click handlers of HomeFragment3 to its layout, and unbinds them again.
 * inject looks up each id in source through the ButterKnife Finder, casts the view to its field
 * type and stores it on the target. It also attaches debounced click listeners that call the
 * fragment's handler methods. reset nulls those same fields. Both methods call the BaseFragment
 * injector first, so fields of the base class are bound and cleared along with these.
 */
package com.mz.beautysite.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MRefreshLayout;
import com.mz.beautysite.widgets.MScrollView;

/**
 * The type parameter lets a subclass of HomeFragment3 reuse this binder; every field it writes
 * must not be private on the target.
 */
public class HomeFragment3$$ViewInjector<T extends HomeFragment3> extends BaseFragment$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent injector binds the shared BaseFragment fields before the fields of this class
        // are filled.
        super.inject(finder, target, source);

        View view;
        // findRequiredView throws when the layout has no view with this id, and the quoted text
        // names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.flTitle, "field 'flTitle'");
        target.flTitle = (FrameLayout) finder.castView(view, R.id.flTitle, "field 'flTitle'");
        view = (View) finder.findRequiredView(source, R.id.point, "field 'point'");
        target.point = (TextView) finder.castView(view, R.id.point, "field 'point'");
        view = (View) finder.findRequiredView(source, R.id.point2, "field 'point2'");
        target.point2 = (TextView) finder.castView(view, R.id.point2, "field 'point2'");
        view = (View) finder.findRequiredView(source, R.id.sv, "field 'sv'");
        target.sv = (MScrollView) finder.castView(view, R.id.sv, "field 'sv'");
        view = (View) finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = (LinearLayout) finder.castView(view, R.id.ll, "field 'll'");
        view = (View) finder.findRequiredView(source, R.id.llytWifiErr, "field 'llytWifiErr'");
        target.llytWifiErr = (LinearLayout) finder.castView(view, R.id.llytWifiErr, "field 'llytWifiErr'");
        view = (View) finder.findRequiredView(source, R.id.ivNews, "field 'ivNews'");
        target.ivNews = (MImageView) finder.castView(view, R.id.ivNews, "field 'ivNews'");
        view = (View) finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
        target.flytContent = (FrameLayout) finder.castView(view, R.id.flytContent, "field 'flytContent'");

        view = (View) finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = (MRecyclerView) finder.castView(view, R.id.rvList, "field 'rvList'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (MRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");

        // One lookup serves both the ivBtnTop field and its click handler, so the error text names
        // both.
        view = (View) finder.findRequiredView(source, R.id.ivBtnTop, "field 'ivBtnTop' and method 'onBtnTopClick'");
        target.ivBtnTop = (MImageView) finder.castView(view, R.id.ivBtnTop, "field 'ivBtnTop'");
        // The debouncing listener drops a repeat click that arrives right after the first, then
        // calls onBtnTopClick on the fragment.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onBtnTopClick();
                    }
                });
        // findOptionalView returns null instead of throwing when the inflated layout lacks
        // llytBtnHome.
        view = (View) finder.findOptionalView(source, R.id.llytBtnHome, null);
        target.llytBtnHome = (LinearLayout) finder.castView(view, R.id.llytBtnHome, "field 'llytBtnHome'");
        // flNews has no field on the fragment; it is looked up only to attach the click handler
        // that forwards the view to onClick.
        view = (View) finder.findRequiredView(source, R.id.flNews, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        // The parent reset clears the BaseFragment fields; the lines below clear the fields this
        // class set in inject.
        super.reset(target);

        // Each view field assigned in inject is set back to null here, so a fragment that outlives
        // its view holds no reference to it.
        target.flTitle = null;
        target.point = null;
        target.point2 = null;
        target.sv = null;
        target.ll = null;
        target.llytWifiErr = null;
        target.ivNews = null;
        target.flytContent = null;

        target.rvList = null;
        target.refreshLayout = null;

        target.ivBtnTop = null;
        target.llytBtnHome = null;

    }
}
