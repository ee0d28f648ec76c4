/*
 * Binds the fields of MyAmbassadorAdapter.ViewHolder to the views in a row. inject finds each
 * required view by id, casts it to the field's type and assigns it. reset sets the same seven
 * fields back to null. Each findRequiredView call gets a field label to use in its error message
 * when the id is absent.
 */
package com.mz.beautysite.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class MyAmbassadorAdapter$ViewHolder$$ViewInjector<T extends MyAmbassadorAdapter.ViewHolder> implements butterknife.ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.ivLv, "field 'ivLv'");
        target.ivLv = finder.castView(view, R.id.ivLv, "field 'ivLv'");
        view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
        target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
        view = finder.findRequiredView(source, R.id.tvAddTime, "field 'tvAddTime'");
        target.tvAddTime = finder.castView(view, R.id.tvAddTime, "field 'tvAddTime'");
        view = finder.findRequiredView(source, R.id.tvLoginTime, "field 'tvLoginTime'");
        target.tvLoginTime = finder.castView(view, R.id.tvLoginTime, "field 'tvLoginTime'");
        view = finder.findRequiredView(source, R.id.flyt, "field 'flyt'");
        target.flyt = finder.castView(view, R.id.flyt, "field 'flyt'");

    }

    /**
     * Clears every bound field so the holder no longer refers to the row's views.
     */
    @Override public void reset(T target) {

        target.ivIcon = null;
        target.tvName = null;
        target.ivLv = null;
        target.tvInfo = null;
        target.tvAddTime = null;
        target.tvLoginTime = null;
        target.flyt = null;

    }
}
