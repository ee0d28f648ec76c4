/*
 * Binds TryListAct's views and click handlers from its layout, then releases them again. inject
 * first lets the base injector bind the base activity's fields. It then looks up each view by
 * resource id, casts it to the field's declared type and stores it on the target. Four of them
 * (ivBtnTop, tvBtnHint, btnGoTry, ivClose) also get a listener that forwards to the single
 * target.onClick. reset undoes this by nulling the same eleven fields.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.MRecyclerView;

public class TryListAct$$ViewInjector<T extends TryListAct> extends BaseAct$$ViewInjector<T> {
    /**
     * findRequiredView fails when an id is absent from source, and the quoted description names
     * the field (and method) in that failure. A layout missing any of these ids therefore stops
     * injection instead of leaving a null field behind.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
        target.flytContent = (FrameLayout) finder.castView(view, R.id.flytContent, "field 'flytContent'");
        view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
        target.rvList = (MRecyclerView) finder.castView(view, R.id.rvList, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.ivBtnTop, "field 'ivBtnTop' and method 'onClick'");
        target.ivBtnTop = (MImageView) finder.castView(view, R.id.ivBtnTop, "field 'ivBtnTop'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a double tap reaches onClick once. All four listeners share one handler,
        // which tells the views apart by p0's id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvBtnHint, "field 'tvBtnHint' and method 'onClick'");
        target.tvBtnHint = (TextView) finder.castView(view, R.id.tvBtnHint, "field 'tvBtnHint'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
        target.tvInfo = (TextView) finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
        view = finder.findRequiredView(source, R.id.btnGoTry, "field 'btnGoTry' and method 'onClick'");
        target.btnGoTry = (Button) finder.castView(view, R.id.btnGoTry, "field 'btnGoTry'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlytWV, "field 'rlytWV'");
        target.rlytWV = (RelativeLayout) finder.castView(view, R.id.rlytWV, "field 'rlytWV'");
        view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
        target.wv = (WebView) finder.castView(view, R.id.wv, "field 'wv'");
        view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
        // bg is declared as a plain View, so it is stored without a cast.
        target.bg = view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
        target.ivClose = (MImageView) finder.castView(view, R.id.ivClose, "field 'ivClose'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * super.reset clears the base activity's fields first. Each field bound in inject is then set
     * back to null, so the target no longer holds references into the view tree.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.flytContent = null;
        target.rvList = null;
        target.ivBtnTop = null;
        target.tvBtnHint = null;
        target.tvInfo = null;
        target.btnGoTry = null;
        target.rlytWV = null;
        target.wv = null;
        target.bg = null;
        target.tvName = null;
        target.ivClose = null;
    }
}
