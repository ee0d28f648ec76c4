/*
 * Binds the views of the add-tag screen to the activity's fields and attaches its click handlers,
 * after the base class's injector has bound the views it declares. inject looks up each id and
 * casts it to the field's type, so a required id missing from the layout stops injection there.
 * reset clears the same fields afterwards, so the activity no longer holds references to the views
 * once they are released.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.XCFlowLayout;

public class AddLabelAct$$ViewInjector<T extends com.mz.beautysite.act.AddLabelAct> extends com.mz.beautysite.act.BaseAct$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Base-class bindings run first; this class adds only the fields and listeners declared in
        // the activity itself.
        super.inject(finder, target, source);
        // View binding: target.tvActionTxt, source: R.id.tvActionTxt
        // View @onClick binding: method: onClick(), view: R.id.tvActionTxt
        // View binding: target.llytBtnActionTxt, source: R.id.llytBtnActionTxt
        // View binding: target.etAdd, source: R.id.etAdd
        // View binding: target.tvAdd, source: R.id.tvAdd
        // View @onClick binding: method: onClick(view), view: R.id.tvAdd
        // View binding: target.flowlayoutAdd, source: R.id.flowlayoutAdd
        // View binding: target.flowlayoutHot, source: R.id.flowlayoutHot
        // View @onClick binding: method: onBtnBackClick(), view: R.id.llytBtnBack
        View view;
        // tvActionTxt is both assigned and given a listener that calls the no-argument onClick,
        // which validates and returns the joined tag string.
        view = finder.findRequiredView(source, R.id.tvActionTxt, "field 'tvActionTxt'");
        target.tvActionTxt= (TextView) finder.castView(view, R.id.tvActionTxt, "field 'tvActionTxt'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a fast double tap does not submit twice.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick();
          }
        });

        view = finder.findRequiredView(source, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");
        target.llytBtnActionTxt= (LinearLayout) finder.castView(view, R.id.llytBtnActionTxt, "field 'llytBtnActionTxt'");

        view = finder.findRequiredView(source, R.id.etAdd, "field 'etAdd'");
        target.etAdd= (EditText) finder.castView(view, R.id.etAdd, "field 'etAdd'");

        view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
        target.tvAdd= (TextView) finder.castView(view, R.id.tvAdd, "field 'tvAdd'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            // The clicked view is passed through so that onClick(View) can switch on its id and
            // reach the add branch.
            target.onClick(p0);
          }
        });

        view = finder.findRequiredView(source, R.id.flowlayoutAdd, "field 'flowlayoutAdd'");
        target.flowlayoutAdd= (XCFlowLayout) finder.castView(view, R.id.flowlayoutAdd, "field 'flowlayoutAdd'");

        view = finder.findRequiredView(source, R.id.flowlayoutHot, "field 'flowlayoutHot'");
        target.flowlayoutHot= (XCFlowLayout) finder.castView(view, R.id.flowlayoutHot, "field 'flowlayoutHot'");

        // The back button is optional and has no field: if the layout lacks it, nothing is bound;
        // otherwise a tap opens the exit confirmation.
        view = finder.findOptionalView(source, R.id.llytBtnBack, null);
        if (view != null) {
            view.setOnClickListener(
                new DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.onBtnBackClick();
              }
            });
        }
    }

    @Override
    public void reset(T target) {
        // Only the six fields assigned in inject are cleared; the back button was never stored, so
        // it needs no reset.
        super.reset(target);

        target.tvActionTxt= null;
        target.llytBtnActionTxt= null;
        target.etAdd= null;
        target.tvAdd= null;
        target.flowlayoutAdd= null;
        target.flowlayoutHot= null;
    }
}
