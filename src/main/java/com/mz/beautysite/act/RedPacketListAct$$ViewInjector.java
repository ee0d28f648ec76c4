/*
 * Binds nine views of the red packet list to RedPacketListAct fields and wires four click
 * handlers, each through DebouncingOnClickListener, which drops a click arriving right after
 * another. The action text calls the no-argument onClick that opens the exchange screen. The three
 * tab containers llytUse, llytUsed and llytUnUse call onClick(View), which picks the tab by view
 * id. The tab containers are looked up only to attach listeners and are not stored. reset nulls
 * the nine fields after the base reset but leaves the listeners on their views.
 */
package com.mz.beautysite.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class RedPacketListAct$$ViewInjector<T extends RedPacketListAct> extends BaseAct$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.ivTabNow, "field 'ivTabNow'");
    target.ivTabNow = finder.castView(view, R.id.ivTabNow, "field 'ivTabNow'");
    view = finder.findRequiredView(source, R.id.tvUse, "field 'tvUse'");
    target.tvUse = finder.castView(view, R.id.tvUse, "field 'tvUse'");
    view = finder.findRequiredView(source, R.id.tvUsed, "field 'tvUsed'");
    target.tvUsed = finder.castView(view, R.id.tvUsed, "field 'tvUsed'");
    view = finder.findRequiredView(source, R.id.tvUnUse, "field 'tvUnUse'");
    target.tvUnUse = finder.castView(view, R.id.tvUnUse, "field 'tvUnUse'");
    view = finder.findRequiredView(source, R.id.ivNull, "field 'ivNull'");
    target.ivNull = finder.castView(view, R.id.ivNull, "field 'ivNull'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
    target.tvActionTxt = finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
    // The activity marks this handler @Optional, but the view is still required here because the
    // same lookup also fills the tvActionTxt field.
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
    // Only a listener is attached here; the description passed to findRequiredView names just the
    // method, since no field holds this container.
    view = finder.findRequiredView(source, R.id.llytUse, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Same routing as llytUse; RedPacketListAct.onClick switches on the id to pick the USED tab.
    view = finder.findRequiredView(source, R.id.llytUsed, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Same routing for the third tab, which onClick maps to UNUSE.
    view = finder.findRequiredView(source, R.id.llytUnUse, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.rvList = null;
    target.ivTabNow = null;
    target.tvUse = null;
    target.tvUsed = null;
    target.tvUnUse = null;
    target.ivNull = null;
    target.refreshLayout = null;
    target.tvActionTxt = null;
    target.llytBtnActionTxt = null;
  }
}
