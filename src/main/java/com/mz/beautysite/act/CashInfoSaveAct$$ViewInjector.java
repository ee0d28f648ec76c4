/*
 * Binds the five input fields and the confirm button of the withdrawal-account screen to the
 * target activity by resource id, after the parent injector has run. The button's debounced
 * listener calls the target's no-argument onClick. reset clears the parent's bindings and then
 * nulls the same six fields.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class CashInfoSaveAct$$ViewInjector<T extends CashInfoSaveAct> extends BaseAct$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = (View)finder.findRequiredView(source, R.id.etName, "field \'etName\'");
        target.etName = ((EditText)finder.castView(view, R.id.etName, "field \'etName\'"));
        view = (View)finder.findRequiredView(source, R.id.etIdentityCard, "field \'etIdentityCard\'");
        target.etIdentityCard = ((EditText)finder.castView(view, R.id.etIdentityCard, "field \'etIdentityCard\'"));
        view = (View)finder.findRequiredView(source, R.id.etAlipay, "field \'etAlipay\'");
        target.etAlipay = ((EditText)finder.castView(view, R.id.etAlipay, "field \'etAlipay\'"));
        view = (View)finder.findRequiredView(source, R.id.etPassword, "field \'etPassword\'");
        target.etPassword = ((EditText)finder.castView(view, R.id.etPassword, "field \'etPassword\'"));
        view = (View)finder.findRequiredView(source, R.id.etRePassword, "field \'etRePassword\'");
        target.etRePassword = ((EditText)finder.castView(view, R.id.etRePassword, "field \'etRePassword\'"));
        // This is the only view given a listener; findRequiredView fails with the quoted text if
        // the id is absent from the layout.
        view = (View)finder.findRequiredView(source, R.id.btnOk, "field \'btnOk\' and method \'onClick\'");
        target.btnOk = ((Button)finder.castView(view, R.id.btnOk, "field \'btnOk\'"));
        view.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        }));
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.etName = null;
        target.etIdentityCard = null;
        target.etAlipay = null;
        target.etPassword = null;
        target.etRePassword = null;
        target.btnOk = null;
    }
}
