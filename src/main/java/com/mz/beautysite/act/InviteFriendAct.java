/*
 * Shows the invite-friends page, where the user can share an invite link to WeChat friends or
 * moments, or open a QR code in an overlay. mModel reads the share link, icon, title and text from
 * preferences, and mView sizes and styles the views. The click handlers drive two lazy fetches.
 * Sharing first obtains a member code from the server and then shares url plus that code, while
 * the QR button fetches and decodes a QR image once and reuses the bitmap afterwards. isShowQRCode
 * tracks the overlay so that back closes it before leaving the page.
 */
package com.mz.beautysite.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.model.QRCode;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.MImageView;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;

/**
 * 邀请好友
 */
public class InviteFriendAct extends BaseAct{
	private UMShareAPI mShareAPI;
	private ShareAction shareAction;
	/**
	 * Read from the qrCode preference; it is both the url parameter sent when fetching the QR
	 * image and the prefix of the shared link.
	 */
	private String url;
	private String icon,title,text;
	@InjectView(R.id.tvActionTxt)
	TextView tvActionTxt;
	@InjectView(R.id.llytBtnActionTxt)
	LinearLayout llytBtnActionTxt;
	@InjectView(R.id.ivHint)
	ImageView ivHint;
	@InjectView(R.id.ivWeixinFriend)
	MImageView ivWeixinFriend;
	@InjectView(R.id.ivWeixinFriends)
	MImageView ivWeixinFriends;
	@InjectView(R.id.ivQRCode)
	MImageView ivQRCode;
	@InjectView(R.id.ivCode)
	ImageView ivCode;
	@InjectView(R.id.flytCode)
	FrameLayout flytCode;
	@InjectView(R.id.tvQRHint)
	TextView tvQRHint;
	/**
	 * Set by showQRCode and cleared by closeQRCode; onBackPressed reads it to decide what back
	 * does.
	 */
	private boolean isShowQRCode=false;
	/**
	 * Empty until getCode succeeds; share treats an empty value as not fetched yet.
	 */
	private String code="";
	/**
	 * Stays null until a QR image decodes successfully, so after a failed decode the next click
	 * requests the image again.
	 */
	private Bitmap bitmapCode=null;
	@Override
	protected void mData() {
	}

	@Override
	protected void mModel() {
		mPageName=getRunningActName(this);
		mLayoutResID= R.layout.act_invite_friend;
		
		url=pre.getString("qrCode", "");
		icon=pre.getString("shareIcon", "");
		title=pre.getString("shareTitle", "");
		text=pre.getString("shareText", "");
		// One ShareAction is reused for every share; share sets the platform, texts, link and
		// media on it each time.
		shareAction=new ShareAction(this);
	}
	@Override
	protected void mAnim() {
	}
	@Override
	protected void mView() {
		tvTitle.setText("邀请好友");
		llytBtnBack.setVisibility(View.VISIBLE);
		Utils.setBtnActionTxt(llytBtnActionTxt, tvActionTxt, "邀请\n记录");
		tvActionTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
		// Height is 0.67 of the width, e.g. a width of 1080 gives 723.6, truncated to 723.
		LayoutParams lllp=new LayoutParams(getWidth(),(int)(getWidth()*0.67f));
		ivHint.setLayoutParams(lllp);
		
		ivQRCode.setClickCol(R.color.pick_ffbcd2);
		ivWeixinFriend.setClickCol(R.color.pick_ffbcd2);
		ivWeixinFriends.setClickCol(R.color.pick_ffbcd2);
		String str="免费领取188元大礼包";
		SpannableString ss=new SpannableString(str);
		// The string has 11 characters, so the span covers indices 4 to 7, colouring the four
		// characters after the first four and leaving the last three in the default colour.
		ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(cxt,R.color.pick)), 4, str.length()-3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvQRHint.setText(ss);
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
	
	/**
	 * Each callback only shows a short toast for success, failure or cancel; the platform argument
	 * is not used.
	 */
	UMShareListener umShareListener=new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(cxt, "分享成功", Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(cxt, "分享失败", Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(cxt, "分享取消", Toast.LENGTH_SHORT).show();
		}
	};
	@OnClick({R.id.ivWeixinFriend,R.id.ivWeixinFriends,R.id.ivQRCode})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivWeixinFriend:
			share(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.ivWeixinFriends:
			share(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.ivQRCode:
			// The server is asked for the image only while no decoded bitmap is cached; otherwise
			// the cached one is shown again without a request.
			if (bitmapCode==null) {
				getQRCode();
			} else {
				showQRCode();
			}
			break;

		default:
			break;
		}
	}
	/**
	 * 获取分享码
	 */
	private void getCode(final SHARE_MEDIA type){
		// The loading dialog is passed to both the request and the callback. The parameters are
		// the base parameters plus the nickname, city id, school id and head image read from
		// preferences.
		dialogLoading.show();
		HashMap<String,String> hashMap=dataDown.getParams(pre);
		hashMap.put("nickName", pre.getString("nickname", ""));
		try {
			hashMap.put("city", ""+pre.getString("cityId", "0"));
		} catch (Exception e) {
		}
		hashMap.put("school", ""+pre.getString("schoolId", "0"));
		hashMap.put("headImg", pre.getString("headimgurl", ""));
		dataDown.OkHttpGet(cxt, Url.memberCode,hashMap,dialogLoading,new HttpCallback(this, dialogLoading, true) {
			@Override
			public void success(String result) {
				super.success(result);
				Public response=new Gson().fromJson(result, Public.class);
				// Only a result that OkHttpResult accepts stores the code and continues into
				// share; on any other result code stays empty.
				if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(),dialogLoading)) {
					code=response.getData();
					share(type);
				}
			}
		});
	}
	/**
	 * 获取二维码
	 */
	private void getQRCode(){
		dialogLoading.show();
		HashMap<String,String> hashMap=dataDown.getParams(pre);
		hashMap.put("url", url);
		dataDown.OkHttpGet(cxt, Url.qrcodeMy,hashMap,dialogLoading,new HttpCallback(this, dialogLoading, true) {
			@Override
			public void success(String result) {
				super.success(result);
				QRCode response=new Gson().fromJson(result, QRCode.class);
				if (OkHttpClientManager.OkHttpResult(cxt, response.getErr(), response.getErrMsg(),dialogLoading)) {
					// The overlay is shown before decoding, so it still appears when decoding
					// fails, just without an image.
					showQRCode();
					try {
						// Drops the first 21 characters of the returned data and decodes the
						// remainder from Base64; any exception, such as data shorter than 21
						// characters, leaves bitmapCode null and the image unset.
						String str=response.getData().substring(21);
						bitmapCode=Utils.Base642Bitmap(str.getBytes("UTF-8"));
						ivCode.setImageBitmap(bitmapCode);
					} catch (Exception e) {
					}
					// A square of half the width, e.g. 540 by 540 on a 1080-wide screen, centred
					// in the frame.
					FrameLayout.LayoutParams fllp=new FrameLayout.LayoutParams(getWidth()/2, getWidth()/2);
					fllp.gravity=Gravity.CENTER;
					ivCode.setLayoutParams(fllp);
					// The overlay gets its tap-to-close listener only here, after a successful
					// fetch.
					flytCode.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							closeQRCode();
						}
					});
				}
			}
		});
	}
	private void showQRCode(){
		// Starts fully shrunk and transparent so that the 500 ms animation grows and fades the
		// overlay in.
		flytCode.setScaleY(0);
		flytCode.setScaleX(0);
		flytCode.setAlpha(0);
		flytCode.setVisibility(View.VISIBLE);
		flytCode.animate().scaleX(1).scaleY(1).alpha(1).setDuration(500).start();
		isShowQRCode=true;
	}
	private void closeQRCode(){
		isShowQRCode=false;
		// Hides at once, with no closing animation.
		flytCode.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// Back first dismisses an open QR overlay; only when none is shown does back() run.
		if (isShowQRCode) {
			closeQRCode();
		} else {
			back();
		}
	}

	private void share(SHARE_MEDIA type){
		// An empty code means none has been fetched, so the call goes to getCode, which calls
		// share again with the same platform once the code arrives.
		if (code.equals("")) {
			getCode(type);
		} else {
			UMImage umImage;
			// Falls back to the bundled share_icon when no icon URL is stored.
			if (icon.equals("")) {
				umImage=new UMImage(cxt,R.mipmap.share_icon);
			} else {
				umImage=new UMImage(cxt,icon);
			}
			shareAction
			.setPlatform(type)
			.setCallback(umShareListener)
			.withText(text)
			.withTitle(title)
			.withTargetUrl(url+code)
			.withMedia(umImage);
			mShareAPI = UMShareAPI.get(this);
			// Hands the loading dialog to the library through the static Config.dialog before
			// starting the share.
			Config.dialog=dialogLoading;
			mShareAPI.doShare(this, shareAction, umShareListener);
		}
	}
}
