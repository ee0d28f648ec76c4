/*
 * Shows an invite page with a banner, an info row, a share button and a hint that only senior
 * members see, as recorded in preferences. Tapping the button fetches a member code from the
 * server once. It then opens a share dialog through the Share helper, using the stored title and
 * text and the qrCode link with the code appended. The info row opens an explainer through
 * Utils.toAmbassadorExplain. code is the only state shared between the click handler, getCode and
 * toShare.
 */
package com.mz.beautysite.act;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Share;
import com.mz.beautysite.utils.Utils;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;

/**
 * 邀请闺蜜
 */
public class InviteGuiMiAct extends BaseAct {
	@InjectView(R.id.tvActionTxt)
	TextView tvActionTxt;
	@InjectView(R.id.llytBtnActionTxt)
	LinearLayout llytBtnActionTxt;
	@InjectView(R.id.flytContent)
	FrameLayout flytContent;
	@InjectView(R.id.ivBanner)
	ImageView ivBanner;
	@InjectView(R.id.llInfo)
	LinearLayout llInfo;
	@InjectView(R.id.tvInfo1)
	TextView tvInfo1;
	@InjectView(R.id.tvInfo2)
	TextView tvInfo2;
	@InjectView(R.id.tvBtn)
	TextView tvBtn;
	@InjectView(R.id.ivBottomBg)
	ImageView ivBottomBg;
	@InjectView(R.id.llHint)
	LinearLayout llHint;
	/**
	 * Empty until getCode succeeds; onClick uses its emptiness to decide whether a fetch is
	 * needed.
	 */
	private String code="";

	@Override
	protected void mData() {
	}

	@Override
	protected void mModel() {
		mPageName=getRunningActName(this);
		mLayoutResID= R.layout.act_invite_guimi;
	}
	@Override
	protected void mAnim() {
	}
	@Override
	protected void mView() {
		tvTitle.setText("邀请闺蜜好友");
		llytBtnBack.setVisibility(View.VISIBLE);
		Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, "邀请\n记录");
		tvActionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
		// The top padding is the stored heightTitle minus 7 dp in pixels; for example, if
		// dpToPx(7) returns 21, a stored 150 gives 129, and with no stored height the padding is
		// negative.
		flytContent.setPadding(0, pre.getInt("heightTitle", 0)-Utils.dpToPx(7), 0, 0);
		Utils.setPic(cxt, R.mipmap.invite_guimi_banner, ivBanner);
		// Banner height is 0.6 of the width, e.g. 648 on a 1080-wide screen.
		ivBanner.setLayoutParams(new LinearLayout.LayoutParams(getWidth(),(int)(getWidth()*0.6f)));
		Utils.setPic(cxt, R.mipmap.invite_bottom_bg,ivBottomBg);
		// The bottom image is 0.29 of the width tall, e.g. 313 on a 1080-wide screen after
		// truncation, and is pinned to the frame's bottom.
		FrameLayout.LayoutParams fllp=new FrameLayout.LayoutParams(getWidth(),(int)(getWidth()*0.29f));
		fllp.gravity=Gravity.BOTTOM;
		ivBottomBg.setLayoutParams(fllp);
		// A missing key counts as not a senior member, so the hint stays hidden.
		if (pre.getBoolean("isSeniorMember", false) == true){
			llHint.setVisibility(View.VISIBLE);
		} else {
			llHint.setVisibility(View.GONE);
		}
	}
	@Override
	protected void mController() {
	}
	
	@OnClick(R.id.tvActionTxt)@Optional
	public void onClick(){
		Utils.toAct(cxt,InviteLogAct.class, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
	}
	@OnClick({R.id.tvBtn,R.id.llInfo})
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.tvBtn:
			// The code is fetched only while it is still empty; afterwards the dialog opens
			// without a request.
			if (code.equals("")) {
				getCode();
			} else {
				toShare();
			}
			break;
		case R.id.llInfo:
			Utils.toAmbassadorExplain(cxt,pre);
			break;
		default:
			break;
		}
	}
	/**
	 * 获取分享码
	 */
	private void getCode(){
		dialogLoading.show();
		HashMap<String,String> hashMap=dataDown.getParams(pre);
		hashMap.put("nickName", pre.getString("nickname", ""));
		try {
			hashMap.put("city", ""+pre.getString("cityId", "0"));
		} catch (Exception e) {
		}
		hashMap.put("school", ""+pre.getString("schoolId", "0"));
		hashMap.put("headImg", pre.getString("headimgurl", ""));
		// The parameters are the base parameters plus the nickname, city id, school id and head
		// image read from preferences.
		dataDown.OkHttpGet(cxt, Url.memberCode,hashMap,dialogLoading,new HttpCallback(this, dialogLoading, true) {
			@Override
			public void success(String result) {
				super.success(result);
				Public response=new Gson().fromJson(result, Public.class);
				// Only a result that OkHttpResult accepts stores the code and opens the share
				// dialog; on any other result code stays empty.
				if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(),dialogLoading)) {
					code=response.getData();
					toShare();
				}
			}
		});
	}
	private void toShare(){
		String urlIcon = pre.getString("shareIcon", "");
		UMImage umImage = null;
		// A blank or whitespace-only icon URL becomes null and the bundled image is used;
		// otherwise the URL is passed and umImage stays null, so exactly one of the two is set.
		if (urlIcon.trim().length() == 0) {
			urlIcon=null;
			umImage=new UMImage(cxt, R.mipmap.share_icon);
		}
		Share share=new Share(cxt,this,pre, dialogLoading, dataDown);
		// The link is the qrCode preference with the member code appended.
		share.showDialog(null, pre.getString("shareTitle", ""), pre.getString("shareText", ""),pre.getString("qrCode", "")+code, urlIcon, umImage, null);
	}
}
