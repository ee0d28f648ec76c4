/*
 * Binds the view fields of MyFaceListAct, namely the hint text, the two value texts and the list,
 * to views in its layout. It also clears them again. inject lets BaseAct's binder run first, and
 * reset clears the parent's fields before its own.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;

public class MyFaceListAct$$ViewInjector<T extends MyFaceListAct> extends BaseAct$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Parent fields are bound before the four fields declared on MyFaceListAct.
        super.inject(finder, target, source);

        View view;
        // Each lookup fails with the quoted field description when its id is absent from the
        // layout.
        view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.tvHint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.tvCash, "field 'tvCash'");
        target.tvCash = finder.castView(view, R.id.tvCash, "field 'tvCash'");
        view = finder.findRequiredView(source, R.id.tvFrozen, "field 'tvFrozen'");
        target.tvFrozen = finder.castView(view, R.id.tvFrozen, "field 'tvFrozen'");
        view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    }

    @Override public void reset(T target) {
        // Nulling these fields releases the view references after reset.
        super.reset(target);

        target.tvHint = null;
        target.tvCash = null;
        target.tvFrozen = null;
        target.rvList = null;
    }
}
