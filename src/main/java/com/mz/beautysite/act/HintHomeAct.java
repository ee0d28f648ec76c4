/*
 * Shows a hint box placed at a vertical offset given by the caller. The close button dismisses it.
 * The check button opens the daily check-in web page when Utils.isTimestempLoginExpired returns
 * true, and the login screen otherwise. mModel must read the offset before mView applies it.
 */
package com.mz.beautysite.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mz.beautysite.R;
import com.mz.beautysite.utils.Utils;

public class HintHomeAct extends BaseAct{
	@InjectView(R.id.ivClose)ImageView ivClose;
	@InjectView(R.id.ivCheck)ImageView ivCheck;
	@InjectView(R.id.llytHint)LinearLayout llytHint;
	@InjectView(R.id.rlytHint)RelativeLayout rlytHint;
	private int top;

	@Override
	protected void mModel() {
		this.mPageName = getRunningActName(this);
		mLayoutResID = R.layout.act_hint_home;

		// Offset in pixels from the intent extra "top", 0 when absent.
		top = getIntent().getIntExtra("top", 0);
	}

	@Override
	protected void mView() {
		// Replaces the box's layout params: wrap-size, aligned to the parent's right edge with a 3
		// dp right margin and the given top margin. These params take effect only when llytHint
		// sits directly inside a RelativeLayout.
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rllp.topMargin = top;
		rllp.rightMargin = Utils.dpToPx(3);
		rllp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		llytHint.setLayoutParams(rllp);
	}

	@Override
	protected void mController() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
	}

	@OnClick({R.id.ivClose,R.id.ivCheck})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivClose:
			back();
			break;
		case R.id.ivCheck:
			if(Utils.isTimestempLoginExpired(pre)){
				Intent intent = new Intent();
				intent.putExtra("name", "每日签到");
				// The page address is the stored "sign" value with the login token appended as a
				// query parameter.
				intent.putExtra("url", pre.getString("sign", "") + "?token=" + pre.getString("loginToken", ""));
				intent.putExtra("isShowActionBtn", "签到\n记录");
				intent.putExtra("isShowDialog", false);
				intent.putExtra("from", "每日签到");
				Utils.toAct(cxt, WebViewAct2.class, intent);
				// The hint closes only on the web page path; when the login screen opens, it stays
				// open underneath.
				back();
			}else Utils.toAct(cxt, LoginAct.class,null);
			break;
		}
	}
	
	@Override
	protected void mData() {
		
	}

	@Override
	protected void mAnim() {
		
	}

}
