/*
 * Binds FeedbackAct's views after the base activity's own bindings. inject finds each required
 * view by id in source, casts it into the matching target field, and gives the four category
 * labels and the submit label a click listener that forwards to target.onClick. The text field and
 * the counter get field bindings only. reset runs the base reset and then nulls every field that
 * inject set, so the activity no longer holds those views.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class FeedbackAct$$ViewInjector<T extends FeedbackAct> extends BaseAct$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // The description string is used only in the error ButterKnife raises when this required
        // view is absent from source.
        view = finder.findRequiredView(source, R.id.tvQExperience, "field 'tvQExperience' and method 'onClick'");
        target.tvQExperience = finder.castView(view, R.id.tvQExperience, "field 'tvQExperience'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvQOrder, "field 'tvQOrder' and method 'onClick'");
        target.tvQOrder = finder.castView(view, R.id.tvQOrder, "field 'tvQOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvQAmbassador, "field 'tvQAmbassador' and method 'onClick'");
        target.tvQAmbassador = finder.castView(view, R.id.tvQAmbassador, "field 'tvQAmbassador'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvQOther, "field 'tvQOther' and method 'onClick'");
        target.tvQOther = finder.castView(view, R.id.tvQOther, "field 'tvQOther'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // et and tvCount get no listener here; the activity's watcher and length filter give them
        // their behavior.
        view = finder.findRequiredView(source, R.id.et, "field 'et'");
        target.et = finder.castView(view, R.id.et, "field 'et'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onClick'");
        target.tvOk = finder.castView(view, R.id.tvOk, "field 'tvOk'");
        // This listener matters most for tvOk, which starts a network submit: rapid repeated taps
        // are dropped while a click is being dispatched, so one burst of taps gives one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.tvQExperience = null;
        target.tvQOrder = null;
        target.tvQAmbassador = null;
        target.tvQOther = null;
        target.et = null;
        target.tvCount = null;
        target.tvOk = null;
    }
}
