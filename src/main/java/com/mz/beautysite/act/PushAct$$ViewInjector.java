/*
 * Binds PushAct's four switch images to its fields and sends a click on any of them to
 * PushAct.onClick, after the base class has bound its own views. Each view is found with
 * findRequiredView and cast with castView, and the same view then gets a click listener. reset
 * clears the four fields after the base reset.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class PushAct$$ViewInjector<T extends com.mz.beautysite.act.PushAct> extends BaseAct$$ViewInjector<T>  {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ivFens, "field 'ivFens' and method 'onClick'");
    target.ivFens = (ImageView) finder.castView(view, R.id.ivFens, "field 'ivFens'");
    // The listener passes the clicked view to onClick, where its id decides which switch is
    // toggled. ButterKnife's debouncing listener drops taps that follow too quickly, so a double
    // tap does not send two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivComment, "field 'ivComment' and method 'onClick'");
    target.ivComment = (ImageView) finder.castView(view, R.id.ivComment, "field 'ivComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivSign, "field 'ivSign' and method 'onClick'");
    target.ivSign = (ImageView) finder.castView(view, R.id.ivSign, "field 'ivSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivPay, "field 'ivPay' and method 'onClick'");
    target.ivPay = (ImageView) finder.castView(view, R.id.ivPay, "field 'ivPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in inject stay on the
   * views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.ivFens = null;
    target.ivComment = null;
    target.ivSign = null;
    target.ivPay = null;
  }
}
