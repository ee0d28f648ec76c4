/*
 * Looks up each view the TryUseInfoAct layout requires, casts it into the matching field of the
 * target, and sends taps on the close icon and the rlyt container to the target's onClick. Both
 * inject and reset first call the BaseAct injector, so the shared base views are bound or cleared
 * together with these five fields.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antonionicolaspina.revealtextview.RevealTextView;
import com.mz.beautysite.R;

public class TryUseInfoAct$$ViewInjector<T extends com.mz.beautysite.act.TryUseInfoAct> extends BaseAct$$ViewInjector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) 
  {
    super.inject(finder, target, source);
    
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    // findRequiredView fails rather than returning null when the id is absent, and the description
    // string names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // The debouncing listener hands the tapped view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlyt, "field 'rlyt' and method 'onClick'");
    target.rlyt = finder.castView(view, R.id.rlyt, "field 'rlyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }
  @Override public void reset(T target) 
  {
    super.reset(target);
    
    target.tv = null;
    target.tv2 = null;
    target.tv3 = null;
    target.close = null;
    target.rlyt = null;
  }
}
