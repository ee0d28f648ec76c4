/*
 * Binds PoAct's layout views to its fields and attaches click listeners, after the base injector
 * has bound whatever BaseAct declares. Each view is looked up with findRequiredView, which fails
 * with the quoted field description if the id is absent, and then cast to the field's type. The
 * tvActionTxt view is routed to the no-argument onClick, which publishes. The tvCancel, ivPic and
 * llytToAddLabel views all go to onClick(View), which picks the action from the view id. reset
 * clears exactly the fields that inject assigns.
 */
package com.mz.beautysite.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mz.beautysite.R;
import com.mz.beautysite.widgets.NumberCircleProgressBar;
import com.mz.beautysite.widgets.XCFlowLayout;

public class PoAct$$ViewInjector<T extends PoAct> extends
		BaseAct$$ViewInjector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.tvActionTxt,
				"field 'tvActionTxt'");
		target.tvActionTxt = finder.castView(view, R.id.tvActionTxt,
				"field 'tvActionTxt'");
		// The publish text is the only view wired to the no-argument onClick, so a tap on it runs
		// the publish check rather than the id switch.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
		view = finder.findRequiredView(source, R.id.llytBtnActionTxt,
				"field 'llytBtnActionTxt'");
		target.llytBtnActionTxt = finder.castView(view, R.id.llytBtnActionTxt,
				"field 'llytBtnActionTxt'");
		view = finder.findRequiredView(source, R.id.tvCancel,
				"field 'tvCancel' and method 'onClick'");
		target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
		// Three listeners share onClick(View), so adding another clickable id here also needs a
		// new case in that switch.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.llytBtnCancel,
				"field 'llytBtnCancel'");
		target.llytBtnCancel = finder.castView(view, R.id.llytBtnCancel,
				"field 'llytBtnCancel'");
		// The text input, the progress widgets and the label container get fields only; their
		// behaviour is set up in PoAct.
		view = finder.findRequiredView(source, R.id.et, "field 'et'");
		target.et = finder.castView(view, R.id.et, "field 'et'");
		view = finder.findRequiredView(source, R.id.ivPic,
				"field 'ivPic' and method 'onClick'");
		target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.llytToAddLabel,
				"field 'llytToAddLabel' and method 'onClick'");
		target.llytToAddLabel = finder.castView(view, R.id.llytToAddLabel,
				"field 'llytToAddLabel'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.flowlayoutAdd,
				"field 'flowlayoutAdd'");
		target.flowlayoutAdd = finder.castView(view, R.id.flowlayoutAdd,
				"field 'flowlayoutAdd'");
		view = finder.findRequiredView(source, R.id.pro, "field 'pro'");
		target.pro = finder.castView(view, R.id.pro, "field 'pro'");
		view = finder.findRequiredView(source, R.id.rlPro, "field 'rlPro'");
		target.rlPro = finder.castView(view, R.id.rlPro, "field 'rlPro'");
	}

	/**
	 * Runs the base reset first, then nulls every view field assigned in inject, so the activity
	 * no longer holds references to the views.
	 */
	@Override
	public void reset(T target) {
		super.reset(target);

		target.tvActionTxt = null;
		target.llytBtnActionTxt = null;
		target.tvCancel = null;
		target.llytBtnCancel = null;
		target.et = null;
		target.ivPic = null;
		target.llytToAddLabel = null;
		target.flowlayoutAdd = null;
		target.pro = null;
		target.rlPro = null;
	}
}
