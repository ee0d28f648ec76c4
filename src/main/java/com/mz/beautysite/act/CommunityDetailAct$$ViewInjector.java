/*
 * Binds the detail activity's layout views to its fields after the base injector has bound its
 * own. Each required id is looked up in `source`, cast to the field's declared type and stored on
 * `target`. The `llytNews` and `llytShare` views are also wired to `target.onClick`. `reset` runs
 * the base reset and then clears the same fields. `inject` has to run before the activity reads
 * any of these fields.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;

public class CommunityDetailAct$$ViewInjector<T extends CommunityDetailAct> extends BaseAct$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // `findRequiredView` fails with the given description when the id is absent from the
        // layout, so a renamed or removed id shows up at bind time rather than as a later null.
        // `castView` then checks the view type against the field.
        view = finder.findRequiredView(source,R.id.flytContent,"field 'flytContent'");
        target.flytContent = (FrameLayout) finder.castView(view,R.id.flytContent,"field 'flytContent'");
        view = finder.findRequiredView(source,R.id.ivActionIcon,"field 'ivActionIcon'");
        target.ivActionIcon = (ImageView) finder.castView(view,R.id.ivActionIcon,"field 'ivActionIcon'");
        view = finder.findRequiredView(source,R.id.llytBtnActionIcon,"field 'llytBtnActionIcon'");
        target.llytBtnActionIcon = (LinearLayout) finder.castView(view,R.id.llytBtnActionIcon,"field 'llytBtnActionIcon'");
        view = finder.findRequiredView(source,R.id.rvList,"field 'rvList'");
        target.rvList = (MRecyclerView) finder.castView(view,R.id.rvList,"field 'rvList'");
        view = finder.findRequiredView(source,R.id.rlytInput,"field 'rlytInput'");
        target.rlytInput = (RelativeLayout) finder.castView(view,R.id.rlytInput,"field 'rlytInput'");
        view = finder.findRequiredView(source,R.id.etInput,"field 'etInput'");
        target.etInput = (EditText) finder.castView(view, R.id.etInput, "field 'etInput'");
        view = finder.findRequiredView(source,R.id.tvEye,"field 'tvEye'");
        target.tvEye = (TextView) finder.castView(view, R.id.tvEye, "field 'tvEye'");
        view = finder.findRequiredView(source,R.id.tvEyeUnit,"field 'tvEyeUnit'");
        target.tvEyeUnit = (TextView) finder.castView(view, R.id.tvEyeUnit, "field 'tvEyeUnit'");
        view = finder.findRequiredView(source,R.id.llytEye,"field 'llytEye'");
        target.llytEye = (LinearLayout) finder.castView(view, R.id.llytEye, "field 'llytEye'");
        view = finder.findRequiredView(source,R.id.tvNews,"field 'tvNews'");
        target.tvNews = (TextView) finder.castView(view, R.id.tvNews, "field 'tvNews'");
        view = finder.findRequiredView(source,R.id.tvNewsUnit,"field 'tvNewsUnit'");
        target.tvNewsUnit = (TextView) finder.castView(view, R.id.tvNewsUnit, "field 'tvNewsUnit'");
        // One lookup serves both the field and the click binding, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.llytNews, "field 'llytNews' and method 'onClick'");
        target.llytNews = (LinearLayout) finder.castView(view, R.id.llytNews, "field 'llytNews'");
        // The debouncing listener collapses rapid repeated taps into a single `doClick`, so
        // `onClick` does not fire twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llytShare, "field 'llytShare' and method 'onClick'");
        target.llytShare = (LinearLayout) finder.castView(view, R.id.llytShare, "field 'llytShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void reset(T target) {
        // The base fields are cleared first. The fields below are then nulled, so the activity
        // keeps no references to these views once the injector is reset.
        super.reset(target);
        target.flytContent = null;
        target.ivActionIcon = null;
        target.llytBtnActionIcon = null;
        target.rvList = null;
        target.rlytInput = null;
        target.etInput = null;
        target.tvEye = null;
        target.tvEyeUnit = null;
        target.llytEye = null;
        target.tvNews = null;
        target.tvNewsUnit = null;
        target.llytNews = null;
        target.llytShare = null;
    }
}
