/*
 * Binds the profile-completion screen's widgets to the fields of a BaseInfoAct and sends their
 * taps to its single onClick method. inject first lets the BaseAct binder fill the base fields,
 * then looks up each view by resource id, casts it and stores it on the target. Most views also
 * get a debouncing listener that forwards to target.onClick, which tells them apart by id. reset
 * undoes only the field assignments, after the base reset.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

/**
 * T is bounded to BaseInfoAct so the code can write its package-private view fields and call its
 * onClick directly.
 */
public class BaseInfoAct$$ViewInjector<T extends com.mz.beautysite.act.BaseInfoAct> extends com.mz.beautysite.act.BaseAct$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs the BaseAct bindings before this class's own, so base fields are set even if a
        // lookup below throws.
        super.inject(finder, target, source);

        View view;
        // findRequiredView does not return null for a missing id; ButterKnife raises an error
        // quoting the description string, so every id here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'onClick'");
        target.tvSkip = finder.castView(view, R.id.tvSkip, "field 'tvSkip'");
        // ButterKnife's debouncing listener drops a click that arrives before the previous
        // debounced click has been handled, so a fast double tap cannot, for example, run the
        // login save twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                            // Every listener in this method forwards to the same onClick, so
                            // adding a clickable view here also needs a matching case in the
                            // activity's switch.
                            target.onClick(p0);
                            }
                            });
                view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onClick'");
                target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                            target.onClick(p0);
                            }
                            });
                view = finder.findRequiredView(source, R.id.tvSettingHead, "field 'tvSettingHead' and method 'onClick'");
                target.tvSettingHead = finder.castView(view, R.id.tvSettingHead, "field 'tvSettingHead'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                            target.onClick(p0);
                            }
                            });
                view = finder.findRequiredView(source, R.id.etName, "field 'etName' and method 'onClick'");
                target.etName = finder.castView(view, R.id.etName, "field 'etName'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                            target.onClick(p0);
                            }
                            });
                // ivPen, ivF and ivW are bound as fields only and get no listener; the activity
                // hides or re-skins them from other views' clicks.
                view = finder.findRequiredView(source, R.id.ivPen, "field 'ivPen'");
                target.ivPen = finder.castView(view, R.id.ivPen, "field 'ivPen'");
        view = finder.findRequiredView(source, R.id.ivF, "field 'ivF'");
        target.ivF = finder.castView(view, R.id.ivF, "field 'ivF'");
        view = finder.findRequiredView(source, R.id.llF, "field 'llF' and method 'onClick'");
        target.llF = finder.castView(view, R.id.llF, "field 'llF'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                            target.onClick(p0);
                            }
                            });
                view = finder.findRequiredView(source, R.id.ivW, "field 'ivW'");
                target.ivW = finder.castView(view, R.id.ivW, "field 'ivW'");
        view = finder.findRequiredView(source, R.id.llW, "field 'llW' and method 'onClick'");
        target.llW = finder.castView(view, R.id.llW, "field 'llW'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                            target.onClick(p0);
                            }
                            });
                view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
                target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                            target.onClick(p0);
                            }
                            });
                // llName gets a listener but no field, which is why reset has nothing to clear for
                // it.
                view = finder.findRequiredView(source, R.id.llName, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                            target.onClick(p0);
                            }
                            });
                }

    /**
     * Nulls every field that inject assigned, so the target stops referencing these views;
     * listeners already set on the views are left in place.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.tvSkip = null;
        target.ivHead = null;
        target.tvSettingHead = null;
        target.etName = null;
        target.ivPen = null;
        target.ivF = null;
        target.llF = null;
        target.ivW = null;
        target.llW = null;
        target.btnLogin = null;
        }
        }
