/*
 * Looks up each view of the phone-binding screen by its resource id, casts it to the type of the
 * matching field on the target activity, and stores it there. Six of those views also get a click
 * listener that forwards to the target's single onClick(View). The parent injector runs first for
 * the inherited bindings. reset mirrors inject by clearing every field it set.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MImageView;

/**
 * T is bounded by BindTraAct, so every field written below is known to exist on the target;
 * super.inject and super.reset handle whatever the parent injector binds.
 */
public class BindTraAct$$ViewInjector<T extends BindTraAct> extends BaseAct$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Parent bindings come first, so the base activity's views are in place before this
        // screen's fields are filled.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description when the layout has no view with this
        // id, so a missing id shows up here rather than as a null field later.
        view = (View)finder.findRequiredView(source, R.id.llHint, "field \'llHint\'");
        target.llHint = ((LinearLayout)finder.castView(view, R.id.llHint, "field \'llHint\'"));
        view = (View)finder.findRequiredView(source, R.id.etPhone, "field \'etPhone\'");
        target.etPhone = ((EditText)finder.castView(view, R.id.etPhone, "field \'etPhone\'"));
        // The description names both the field and onClick because this one view is both a field
        // value and a click source.
        view = (View)finder.findRequiredView(source, R.id.ivClosePhone, "field \'ivClosePhone\' and method \'onClick\'");
        target.ivClosePhone = ((MImageView)finder.castView(view, R.id.ivClosePhone, "field \'ivClosePhone\'"));
        // The debouncing listener drops rapid repeat taps. Each forwarded click passes the view
        // itself, so onClick must switch on view.getId() to tell the six sources apart.
        view.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        }));
        view = (View)finder.findRequiredView(source, R.id.etCode, "field \'etCode\'");
        target.etCode = ((EditText)finder.castView(view, R.id.etCode, "field \'etCode\'"));
        view = (View)finder.findRequiredView(source, R.id.ivCloseCode, "field \'ivCloseCode\' and method \'onClick\'");
        target.ivCloseCode = ((MImageView)finder.castView(view, R.id.ivCloseCode, "field \'ivCloseCode\'"));
        view.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        }));
        view = (View)finder.findRequiredView(source, R.id.tvAcquireCode, "field \'tvAcquireCode\' and method \'onClick\'");
        target.tvAcquireCode = ((TextView)finder.castView(view, R.id.tvAcquireCode, "field \'tvAcquireCode\'"));
        view.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        }));
        view = (View)finder.findRequiredView(source, R.id.llCode, "field \'llCode\'");
        target.llCode = ((LinearLayout)finder.castView(view, R.id.llCode, "field \'llCode\'"));
        view = (View)finder.findRequiredView(source, R.id.tvCodePhone, "field \'tvCodePhone\' and method \'onClick\'");
        target.tvCodePhone = ((TextView)finder.castView(view, R.id.tvCodePhone, "field \'tvCodePhone\'"));
        view.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        }));
        view = (View)finder.findRequiredView(source, R.id.llPhoneCode, "field \'llPhoneCode\'");
        target.llPhoneCode = ((LinearLayout)finder.castView(view, R.id.llPhoneCode, "field \'llPhoneCode\'"));
        view = (View)finder.findRequiredView(source, R.id.btnOK, "field \'btnOK\' and method \'onClick\'");
        target.btnOK = ((Button)finder.castView(view, R.id.btnOK, "field \'btnOK\'"));
        view.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        }));
        view = (View)finder.findRequiredView(source, R.id.ivClose, "field \'ivClose\' and method \'onClick\'");
        target.ivClose = ((MImageView)finder.castView(view, R.id.ivClose, "field \'ivClose\'"));
        view.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        }));
    }

    @Override
    public void reset(T target) {
        // Parent fields are cleared first, then each of the eleven fields injected above is
        // nulled; the click listeners set on the views are not removed here.
        super.reset(target);

        target.llHint = null;
        target.etPhone = null;
        target.ivClosePhone = null;
        target.etCode = null;
        target.ivCloseCode = null;
        target.tvAcquireCode = null;
        target.llCode = null;
        target.tvCodePhone = null;
        target.llPhoneCode = null;
        target.btnOK = null;
        target.ivClose = null;
    }
}
