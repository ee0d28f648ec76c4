/*
 * Binds the list, the two text views and the confirm button of the trial order screen onto a
 * GoTryAct after the BaseAct views, and routes button clicks to the activity's onClick. reset
 * clears only the field references that inject set.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MRecyclerView;

public class GoTryAct$$ViewInjector<T extends GoTryAct>
        extends BaseAct$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = (MRecyclerView) finder.castView(view, R.id.rvList, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.tvHint, "field 'tvHint'");
        target.tvHint = (TextView) finder.castView(view, R.id.tvHint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.tvMyFaceValue, "field 'tvMyFaceValue'");
        target.tvMyFaceValue = (TextView) finder.castView(view, R.id.tvMyFaceValue, "field 'tvMyFaceValue'");
        view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk'");
        target.btnOk = (Button) finder.castView(view, R.id.btnOk, "field 'btnOk'");
        // view still holds the btnOk view here, so the listener goes on the button;
        // DebouncingOnClickListener drops a second click arriving before the main thread's next
        // frame, so a quick double tap calls onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {

                        // Passes the clicked view on; GoTryAct.onClick switches on its id.
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.rvList = null;
        target.tvHint = null;
        target.tvMyFaceValue = null;
        target.btnOk = null;
    }
}
