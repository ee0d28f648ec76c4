/*
 * Binds PostageInfoAct's text view and its two clickable views after the base injector has run.
 * Both tvOk and flyt send clicks to the same onClick(View). findRequiredView fails with the quoted
 * description if an id is missing from the layout.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;

public class PostageInfoAct$$ViewInjector<T extends PostageInfoAct> extends
		BaseAct$$ViewInjector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
		target.tv = finder.castView(view, R.id.tv, "field 'tv'");
		view = finder.findRequiredView(source, R.id.tvOk,
				"field 'tvOk' and method 'onClick'");
		target.tvOk = finder.castView(view, R.id.tvOk, "field 'tvOk'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.flyt,
				"field 'flyt' and method 'onClick'");
		target.flyt = finder.castView(view, R.id.flyt, "field 'flyt'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Clears the three fields set in inject, after the base reset.
	 */
	@Override
	public void reset(T target) {
		super.reset(target);

		target.tv = null;
		target.tvOk = null;
		target.flyt = null;
	}
}
