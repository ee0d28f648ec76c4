/*
 * Binds the password-reset screen's views to the fields of a PwdResetAct and wires six of them to
 * its onClick method. inject runs the BaseAct binding first. Then, for each id, it looks the view
 * up in source through the ButterKnife finder, casts it to the field's declared type and stores it
 * on the target. reset clears the same fields back to null after the superclass reset. The text
 * passed with each lookup names the field, and for clickable views also the method, so a failed
 * lookup or cast reports which binding broke.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MImageView;

/**
 * The type bound lets this injector serve PwdResetAct or any subclass, while the superclass
 * injector handles the views declared on BaseAct.
 */
public class PwdResetAct$$ViewInjector<T extends PwdResetAct> extends BaseAct$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so the views declared on BaseAct are assigned before this screen's own
        // fields.
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails instead of returning null when the id is missing from the view
        // tree, so each field below is non-null once inject returns.
        view = (View) finder.findRequiredView(source, R.id.llytBtnBack, "field 'llytBtnBack' and method 'onClick'");
        target.llytBtnBack = (LinearLayout) finder.castView(view, R.id.llytBtnBack, "field 'llytBtnBack'");
        // Each click listener here forwards to the same target.onClick, which switches on the view
        // id. The debouncing wrapper drops further clicks until the main thread has run once more
        // after the first.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        target.etPhone = (EditText) finder.castView(view, R.id.etPhone, "field 'etPhone'");
        view = (View) finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
        target.etCode = (EditText) finder.castView(view, R.id.etCode, "field 'etCode'");
        view = (View) finder.findRequiredView(source, R.id.tvAcquireCode, "field 'tvAcquireCode' and method 'onClick'");
        target.tvAcquireCode = (TextView) finder.castView(view, R.id.tvAcquireCode, "field 'tvAcquireCode'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                }
        );
        // Only the field is assigned for btnLogin; the activity attaches and removes that button's
        // listener itself.
        view = (View) finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
        target.btnLogin = (Button) finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
        view = (View) finder.findRequiredView(source, R.id.tvCodePhone, "field 'tvCodePhone' and method 'onClick'");
        target.tvCodePhone = (TextView) finder.castView(view, R.id.tvCodePhone, "field 'tvCodePhone'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.ivClosePhone, "field 'ivClosePhone' and method 'onClick'");
        target.ivClosePhone = (MImageView) finder.castView(view, R.id.ivClosePhone, "field 'ivClosePhone'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.ivCloseCode, "field 'ivCloseCode' and method 'onClick'");
        target.ivCloseCode = (MImageView) finder.castView(view, R.id.ivCloseCode, "field 'ivCloseCode'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.ivSee, "field 'ivSee' and method 'onClick'");
        target.ivSee = (ImageView) finder.castView(view, R.id.ivSee, "field 'ivSee'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onClick(p0);
                    }
                }
        );
        // The remaining containers and inputs are assigned without any listener, so taps on them
        // never reach onClick.
        view = (View) finder.findRequiredView(source, R.id.llPwd, "field 'llPwd'");
        target.llPwd = (LinearLayout) finder.castView(view, R.id.llPwd, "field 'llPwd'");
        view = (View) finder.findRequiredView(source, R.id.llCode, "field 'llCode'");
        target.llCode = (LinearLayout) finder.castView(view, R.id.llCode, "field 'llCode'");
        view = (View) finder.findRequiredView(source, R.id.etPwd, "field 'etPwd'");
        target.etPwd = (EditText) finder.castView(view, R.id.etPwd, "field 'etPwd'");
        view = (View) finder.findRequiredView(source, R.id.llPhoneCode, "field 'llPhoneCode'");
        target.llPhoneCode = (LinearLayout) finder.castView(view, R.id.llPhoneCode, "field 'llPhoneCode'");
        view = (View) finder.findRequiredView(source, R.id.fl, "field 'fl'");
        target.fl = (FrameLayout) finder.castView(view, R.id.fl, "field 'fl'");
        view = (View) finder.findRequiredView(source, R.id.llPhoneHint, "field 'llPhoneHint'");
        target.llPhoneHint = (LinearLayout) finder.castView(view, R.id.llPhoneHint, "field 'llPhoneHint'");
        view = (View) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        view = (View) finder.findRequiredView(source, R.id.llEtPhone, "field 'llEtPhone'");
        target.llEtPhone = (LinearLayout) finder.castView(view, R.id.llEtPhone, "field 'llEtPhone'");
    }

    @Override
    public void reset(T target) {
        // Clears the BaseAct bindings first, then this screen's fields, so the target keeps no
        // references to these views after reset.
        super.reset(target);

        target.llytBtnBack = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvAcquireCode = null;
        target.btnLogin = null;
        target.tvCodePhone = null;
        target.ivClosePhone = null;
        target.ivCloseCode = null;
        target.ivSee = null;
        target.llPwd = null;
        target.llCode = null;
        target.etPwd = null;
        target.llPhoneCode = null;
        target.fl = null;
        target.llPhoneHint = null;
        target.tvPhone = null;
        target.llEtPhone = null;
    }
}
