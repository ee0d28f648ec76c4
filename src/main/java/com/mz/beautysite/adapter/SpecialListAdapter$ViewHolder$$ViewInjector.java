/*
 * Fills a SpecialListAdapter.ViewHolder's five view fields from an inflated row through
 * ButterKnife's Finder, and clears them again on reset. Every lookup uses findRequiredView, so a
 * layout that lacks any of these ids makes injection fail instead of leaving a field null.
 * castView then checks that the found view fits the field's type.
 */
package com.mz.beautysite.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class SpecialListAdapter$ViewHolder$$ViewInjector<T extends SpecialListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
        target.ivIcon = (ImageView) finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
        view = (View) finder.findRequiredView(source, R.id.ivArrow, "field 'ivArrow'");
        target.ivArrow = (ImageView) finder.castView(view, R.id.ivArrow, "field 'ivArrow'");
        view = (View) finder.findRequiredView(source, R.id.rlltIcon, "field 'rlltIcon'");
        target.rlltIcon = (RelativeLayout) finder.castView(view, R.id.rlltIcon, "field 'rlltIcon'");
        view = (View) finder.findRequiredView(source, R.id.flyt, "field 'flyt'");
        target.flyt = (FrameLayout) finder.castView(view, R.id.flyt, "field 'flyt'");
        view = (View) finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = (RecyclerView) finder.castView(view, R.id.rvList, "field 'rvList'");
    }

    @Override
    public void reset(T target) {
        target.ivIcon = null;
        target.ivArrow = null;
        target.rlltIcon = null;
        target.flyt = null;
        target.rvList = null;
    }
}
