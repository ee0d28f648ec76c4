/*
 * Binds StoreFragment's layout views to its fields and wires its click handlers, after the base
 * binder has bound the fields declared on BaseFragment. Required views go through
 * findRequiredView, so a layout that lacks one of them fails when inject runs. The four tag-bar
 * views and flytBtnAction are looked up with findOptionalView and may be absent. reset clears the
 * same fields after the base reset, so the fragment drops its references to these views.
 */
package com.mz.beautysite.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cjj.MaterialRefreshLayout;
import com.mz.beautysite.R;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.MRecyclerView;

public class StoreFragment$$ViewInjector<T extends StoreFragment> extends BaseFragment$$ViewInjector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// Binds the fields declared on BaseFragment before this class's own.
		super.inject(finder, target, source);

		View view;
		view = (View) finder.findRequiredView(source, R.id.llytWifiErr, "field 'llytWifiErr'");
		target.llytWifiErr = (LinearLayout) finder.castView(view, R.id.llytWifiErr, "field 'llytWifiErr'");
		view = (View) finder.findRequiredView(source, R.id.flytContent, "field 'flytContent'");
		target.flytContent = (FrameLayout) finder.castView(view, R.id.flytContent, "field 'flytContent'");
		view = (View) finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
		target.rvList = (MRecyclerView) finder.castView(view, R.id.rvList, "field 'rvList'");
		view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = (MaterialRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
		// ivBtnTop is both a field and a click target. DebouncingOnClickListener drops rapid
		// repeat clicks before onBtnTopClick runs.
		view = (View) finder.findRequiredView(source, R.id.ivBtnTop, "field 'ivBtnTop' and method 'onBtnTopClick'");
		target.ivBtnTop = (MImageView) finder.castView(view, R.id.ivBtnTop, "field 'ivBtnTop'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBtnTopClick();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tvLabel, "field 'tvLabel'");
		target.tvLabel = (TextView) finder.castView(view, R.id.tvLabel, "field 'tvLabel'");
		view = (View) finder.findRequiredView(source, R.id.llytBtnCategory, "field 'llytBtnCategory'");
		target.llytBtnCategory = (LinearLayout) finder.castView(view, R.id.llytBtnCategory, "field 'llytBtnCategory'");
		view = (View) finder.findRequiredView(source, R.id.llytNull, "field 'llytNull'");
		target.llytNull = (LinearLayout) finder.castView(view, R.id.llytNull, "field 'llytNull'");

		// Optional lookups pass null as the description because nothing is reported when the view
		// is missing. The field may then be null, so fragment code that touches rlytTags,
		// llytTagsItem, ivDel or hScrollView needs a layout that has them.
		view = (View) finder.findOptionalView(source, R.id.rlytTags, null);
		target.rlytTags = (RelativeLayout) finder.castView(view, R.id.rlytTags, "field 'rlytTags'");

		view = (View) finder.findOptionalView(source, R.id.llytTagsItem, null);
		target.llytTagsItem = (LinearLayout) finder.castView(view, R.id.llytTagsItem, "field 'llytTagsItem'");

		view = (View) finder.findOptionalView(source, R.id.ivDel, null);
		target.ivDel = (MImageView) finder.castView(view, R.id.ivDel, "field 'ivDel'");

		view = (View) finder.findOptionalView(source, R.id.hScrollView, null);
		target.hScrollView = (HorizontalScrollView) finder.castView(view, R.id.hScrollView, "field 'hScrollView'");

		// flytBtnAction gets only a click listener and no field, so this null check decides
		// whether onBtnActionClick can fire at all, and reset has nothing to clear for it.
		view = (View) finder.findOptionalView(source, R.id.flytBtnAction, null);
		if (view != null) {
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onBtnActionClick();
				}
			});
		}
	}

	@Override
	public void reset(T target) {
		super.reset(target);

		// Clears each field set in inject, the optional ones included; the click listeners
		// attached in inject are not removed here.
		target.llytWifiErr = null;
		target.flytContent = null;
		target.rvList = null;
		target.refreshLayout = null;
		target.ivBtnTop = null;
		target.tvLabel = null;
		target.llytBtnCategory = null;
		target.llytNull = null;
		target.rlytTags = null;
		target.llytTagsItem = null;
		target.ivDel = null;
		target.hScrollView = null;
	}
}
