/*
 * Binds the school-choice screen's views to SchoolChooseAct2's fields after the base class binds
 * its own, and routes taps on the two text buttons to the activity's onClick. Each view is looked
 * up by id and cast to its field's type. reset nulls the same five fields so the activity stops
 * holding those views.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class SchoolChooseAct2$$ViewInjector<T extends SchoolChooseAct2> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first, so fields declared in BaseAct are set before these five.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so each id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ivCityDel, "field 'ivCityDel'");
    target.ivCityDel = (ImageView) finder.castView(view, R.id.ivCityDel, "field 'ivCityDel'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tvBtnInviteFriend, "field 'tvBtnInviteFriend' and method 'onClick'");
    target.tvBtnInviteFriend = (TextView) finder.castView(view, R.id.tvBtnInviteFriend, "field 'tvBtnInviteFriend'");
    // The debouncing listener drops a second tap that lands before the first has been handled,
    // then passes the tapped view to onClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvBtnApply, "field 'tvBtnApply' and method 'onClick'");
    target.tvBtnApply = (TextView) finder.castView(view, R.id.tvBtnApply, "field 'tvBtnApply'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.autoSearch, "field 'autoSearch'");
    target.autoSearch = (AutoCompleteTextView) finder.castView(view, R.id.autoSearch, "field 'autoSearch'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ivCityDel = null;
    target.lv = null;
    target.tvBtnInviteFriend = null;
    target.tvBtnApply = null;
    target.autoSearch = null;
  }
}
