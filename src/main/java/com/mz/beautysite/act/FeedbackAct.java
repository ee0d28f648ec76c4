/*
 * Feedback screen: the user taps one of four category labels, types up to 100 characters, and taps
 * the submit label to POST the category and text. onClick handles two things: selecting a
 * category, which restyles the labels and records type, and submitting, which reads the text and
 * hands off to dataFeedback. The type and content fields carry the selection and the text from
 * onClick to dataFeedback. The watcher keeps the counter label in step with the field.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.MoneyBalance;
import com.mz.beautysite.utils.OkHttpClientManager;

import java.util.HashMap;

/**
 * Describe:意见反馈
 */
public class FeedbackAct extends BaseAct {

	@InjectView(R.id.tvQExperience)
    TextView tvQExperience;
	@InjectView(R.id.tvQOrder)
    TextView tvQOrder;
	@InjectView(R.id.tvQAmbassador)
    TextView tvQAmbassador;
	@InjectView(R.id.tvQOther)
    TextView tvQOther;

	@InjectView(R.id.et)
    EditText et;
	@InjectView(R.id.tvCount)
    TextView tvCount;
	@InjectView(R.id.tvOk)
    TextView tvOk;

	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The length is read from et rather than from s. With the 100-character filter the
			// counter tops out at 100/100; for example, typing "hello" shows 5/100.
			tvCount.setText(et.getText().length() + "/100");
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	private String content;
	private int type;// 1：体验反馈;2：订单反馈;3：使者反馈;4：其它

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);

	}

	@Override
	protected void mData() {

	}

	@Override
	protected void mAnim() {

	}

	@Override
	protected void mModel() {
		mPageName = this.getRunningActName(this);
		mLayoutResID = R.layout.act_feedback;
	}

	@Override
	protected void mView() {
		tvTitle.setText(getString(R.string.feedback));
		llytBtnBack.setVisibility(View.VISIBLE);
		// Caps input at 100 characters, so the counter's /100 matches the real limit; pasted text
		// longer than that is cut to 100.
		et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
		et.addTextChangedListener(watcher);
	}

	@Override
	protected void mController() {

	}

	@OnClick({ R.id.tvQExperience, R.id.tvQOrder, R.id.tvQAmbassador, R.id.tvQOther, R.id.tvOk })
	public void onClick(View view) {
		if (R.id.tvOk == view.getId()){
			content = et.getText().toString();
			// Only an empty field is blocked, so whitespace-only text is still sent. type keeps
			// its default 0 until a category is tapped, and whatever type holds is what
			// dataFeedback sends.
			if (content.length() > 0){
				dataFeedback();
			}
		}else{
			// All four labels go back to the unselected style first, and then the switch restyles
			// only the tapped one. At most one category therefore looks selected, and type matches
			// it.
			tvQExperience.setBackgroundResource(R.drawable.bg_frame_pick_white_radius);
			tvQOrder.setBackgroundResource(R.drawable.bg_frame_pick_white_radius);
			tvQAmbassador.setBackgroundResource(R.drawable.bg_frame_pick_white_radius);
			tvQOther.setBackgroundResource(R.drawable.bg_frame_pick_white_radius);
			tvQExperience.setTextColor(ContextCompat.getColor(cxt,R.color.pick));
			tvQOrder.setTextColor(ContextCompat.getColor(cxt,R.color.pick));
			tvQAmbassador.setTextColor(ContextCompat.getColor(cxt,R.color.pick));
			tvQOther.setTextColor(ContextCompat.getColor(cxt,R.color.pick));
			switch (view.getId()) {
				case R.id.tvQExperience:
					type = 1;
					tvQExperience.setTextColor(ContextCompat.getColor(cxt,R.color.white));
					tvQExperience.setBackgroundResource(R.drawable.bg_frame_pick_white_pressed_radius);
					break;
				case R.id.tvQOrder:
					type = 2;
					tvQOrder.setTextColor(ContextCompat.getColor(cxt,R.color.white));
					tvQOrder.setBackgroundResource(R.drawable.bg_frame_pick_white_pressed_radius);
					break;
				case R.id.tvQAmbassador:
					type = 3;
					tvQAmbassador.setTextColor(ContextCompat.getColor(cxt,R.color.white));
					tvQAmbassador.setBackgroundResource(R.drawable.bg_frame_pick_white_pressed_radius);
					break;
				case R.id.tvQOther:
					type = 4;
					tvQOther.setTextColor(ContextCompat.getColor(cxt,R.color.white));
					tvQOther.setBackgroundResource(R.drawable.bg_frame_pick_white_pressed_radius);
					break;
			}
		}
	}
	/**
	 * 用户反馈
	 */
	private void dataFeedback(){
		dialogLoading.show();
		// Starts from the common parameters built from pre, then adds the category as a decimal
		// string and the raw text.
		HashMap<String, String> params = dataDown.getParams(pre);

		params.put("type",type+"");
		params.put("content",content);

		dataDown.OkHttpPost(cxt, Url.feedback,params,dialogLoading, new HttpCallback(FeedbackAct.this,dialogLoading,true){
			@Override
			public void success(String result) {
				super.success(result);
				// MoneyBalance is used here only to read err and errMsg. When OkHttpResult accepts
				// them, a toast confirms and back() leaves the screen; otherwise nothing more
				// happens in this callback.
				MoneyBalance info = new Gson().fromJson(result,MoneyBalance.class);
				if (OkHttpClientManager.OkHttpResult(cxt,info.getErr(),info.getErrMsg(),dialogLoading)){
					Toast.makeText(cxt,"提交成功",Toast.LENGTH_SHORT).show();
					back();
				}
			}
		});
	}
}
