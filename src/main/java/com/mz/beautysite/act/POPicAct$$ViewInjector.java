/*
 * Binds the views of a POPicAct to its fields by resource id and sends their taps to its onClick.
 * inject first lets the parent injector bind the base fields. It then looks up each view in
 * source, casts it to the field's type and stores it on the target. Seven of these views also get
 * a debouncing click listener that forwards to target.onClick. ivPOClone, ivNoteClone and rlHint
 * are bound without a listener. reset undoes all of this by clearing every field that inject set,
 * after the parent has cleared its own.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class POPicAct$$ViewInjector<T extends POPicAct> extends BaseAct$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent runs first so the fields declared in BaseAct are bound before this class's
        // own, and the order matches the class hierarchy.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails if the layout has no view with this id. The text argument names
        // the field, and the method where there is one, for the error raised in that case.
        view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
        target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
        view = finder.findRequiredView(source, R.id.ivBtnKnow, "field 'ivBtnKnow' and method 'onClick'");
        target.ivBtnKnow = finder.castView(view, R.id.ivBtnKnow, "field 'ivBtnKnow'");
        // DebouncingOnClickListener drops taps that arrive in quick succession. A double tap
        // therefore runs onClick once, and close or an activity launch is not started twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ivBtnDredge, "field 'ivBtnDredge' and method 'onClick'");
        target.ivBtnDredge = finder.castView(view, R.id.ivBtnDredge, "field 'ivBtnDredge'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ivCloseTop, "field 'ivCloseTop' and method 'onClick'");
        target.ivCloseTop = finder.castView(view, R.id.ivCloseTop, "field 'ivCloseTop'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ivPO, "field 'ivPO' and method 'onClick'");
        target.ivPO = finder.castView(view, R.id.ivPO, "field 'ivPO'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ivNote, "field 'ivNote' and method 'onClick'");
        target.ivNote = finder.castView(view, R.id.ivNote, "field 'ivNote'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // The two clone views and rlHint get no listener because POPicAct never handles taps on
        // them. It only animates the clones and fades rlHint in and out.
        view = finder.findRequiredView(source, R.id.ivPOClone, "field 'ivPOClone'");
        target.ivPOClone = finder.castView(view, R.id.ivPOClone, "field 'ivPOClone'");
        view = finder.findRequiredView(source, R.id.ivNoteClone, "field 'ivNoteClone'");
        target.ivNoteClone = finder.castView(view, R.id.ivNoteClone, "field 'ivNoteClone'");
        view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
        target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlHint, "field 'rlHint'");
        target.rlHint = finder.castView(view, R.id.rlHint, "field 'rlHint'");
        view = finder.findRequiredView(source, R.id.fl, "field 'fl' and method 'onClick'");
        target.fl = finder.castView(view, R.id.fl, "field 'fl'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override public void reset(T target) {
        // The parent's fields are cleared first, then every field set in inject is nulled so the
        // activity holds no view references after reset.
        super.reset(target);

        target.ivPic = null;
        target.ivBtnKnow = null;
        target.ivBtnDredge = null;
        target.ivCloseTop = null;
        target.ivPO = null;
        target.ivNote = null;
        target.ivPOClone = null;
        target.ivNoteClone = null;
        target.ivClose = null;
        target.rlHint = null;
        target.fl = null;
    }
}
