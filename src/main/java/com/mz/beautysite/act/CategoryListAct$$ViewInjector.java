/*
 * Binds the five CategoryListAct view fields that its layout must contain, after the base injector
 * has bound its own, and clears them again in reset. Each field is looked up by id with
 * findRequiredView and then cast to the field's declared type.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;

import com.mz.beautysite.R;

public class CategoryListAct$$ViewInjector<T extends com.mz.beautysite.act.CategoryListAct> extends com.mz.beautysite.act.BaseAct$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base injector runs first, so the views declared in BaseAct are bound before these.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.llytCategory, "field 'llytCategory'");
    target.llytCategory = finder.castView(view, R.id.llytCategory, "field 'llytCategory'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.llytSearch, "field 'llytSearch'");
    target.llytSearch = finder.castView(view, R.id.llytSearch, "field 'llytSearch'");
    view = finder.findRequiredView(source, R.id.ivActionIcon, "field 'ivActionIcon'");
    target.ivActionIcon = finder.castView(view, R.id.ivActionIcon, "field 'ivActionIcon'");
    view = finder.findRequiredView(source, R.id.llytBtnActionIcon, "field 'llytBtnActionIcon'");
    target.llytBtnActionIcon = finder.castView(view, R.id.llytBtnActionIcon, "field 'llytBtnActionIcon'");
  }

  @Override public void reset(T target) {
    // The base reset runs first. Then this screen's own fields are nulled so the activity no
    // longer holds its views.
    super.reset(target);

    target.llytCategory = null;
    target.rvList = null;
    target.llytSearch = null;
    target.ivActionIcon = null;
    target.llytBtnActionIcon = null;
  }
}
