/*
 * Binds six views of the face-list layout into MyFaceListAct2 fields, after the base class binds
 * its own. It also routes taps on tvActionTxt to the activity's onClick. reset clears the same six
 * fields.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class MyFaceListAct2$$ViewInjector<T extends MyFaceListAct2> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the shared BaseAct views first, so all fields are set before any view
    // here is used.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails if the layout lacks this id, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    // The debouncing listener ignores taps that arrive in quick succession, so one burst of taps
    // triggers onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
    view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
    target.flytContent = finder.castView(view, R.id.flytContent, "field 'flytContent'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ivNull, "field 'ivNull'");
    target.ivNull = finder.castView(view, R.id.ivNull, "field 'ivNull'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Mirrors the six assignments in inject, after the parent's reset has cleared its own fields.
    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
    target.flytContent = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.ivNull = null;
  }
}
