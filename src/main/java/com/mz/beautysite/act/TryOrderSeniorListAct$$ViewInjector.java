/*
 * Binds the five views of TryOrderSeniorListAct's layout to its fields and routes taps on the two
 * tab containers, llytTry and llytTried, to the activity's onClick. Each lookup is required, so an
 * absent id fails with the quoted description. reset nulls the bound fields after the parent
 * reset.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;

public class TryOrderSeniorListAct$$ViewInjector<T extends TryOrderSeniorListAct>
    extends BaseAct$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ivTabNow, "field 'ivTabNow'");
    target.ivTabNow = finder.castView(view, R.id.ivTabNow, "field 'ivTabNow'");
    view = finder.findRequiredView(source, R.id.tvTry, "field 'tvTry'");
    target.tvTry = finder.castView(view, R.id.tvTry, "field 'tvTry'");
    view = finder.findRequiredView(source, R.id.tvTried, "field 'tvTried'");
    target.tvTried = finder.castView(view, R.id.tvTried, "field 'tvTried'");
    view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tvHint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.llytTry, "method 'onClick'");
    // DebouncingOnClickListener forwards a tap to doClick and ignores further taps until the main
    // thread has handled that one, so a rapid double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llytTried, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // The tab containers keep their click listeners; only the field references are cleared.
    target.ivTabNow = null;
    target.tvTry = null;
    target.tvTried = null;
    target.tvHint = null;
    target.rvList = null;
  }
}
