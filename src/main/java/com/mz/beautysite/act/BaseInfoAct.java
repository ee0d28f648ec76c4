/*
 * Lets a new user finish a profile: a nickname, a sex choice and an optional avatar, then posts
 * them and leaves the screen once the server answers with error code 0. The nickname starts as
 * "meiwan" plus six random digits, placed in both the text and the hint of the name field. Avatars
 * come from the album or the camera through the TuSdk crop and edit screens; the result is written
 * to a file and uploaded, and the returned url is kept in img. Taps all arrive in onClick, and
 * dataSave reads name, img and boolSex when the login button is pressed.
 */
package com.mz.beautysite.act;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Public3;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.UtilsShowPic;
import com.mz.beautysite.widgets.Mdialog;
import com.mz.beautysite.widgets.PicCorp;
import com.mz.beautysite.widgets.tu.CustomizedEditComponentPhoto;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutFragment;

/**
 * 完善信息
 */
public class BaseInfoAct extends BaseAct {

	@InjectView(R.id.tvSkip)
	TextView tvSkip;//跳过
	@InjectView(R.id.ivHead)
	ImageView ivHead;//头像
	@InjectView(R.id.tvSettingHead)
	TextView tvSettingHead;
	@InjectView(R.id.etName)
	EditText etName;//用户名
	@InjectView(R.id.ivPen)
	ImageView ivPen;
	@InjectView(R.id.ivF)
	ImageView ivF;
	@InjectView(R.id.llF)
	LinearLayout llF;
	@InjectView(R.id.ivW)
	ImageView ivW;
	@InjectView(R.id.llW)
	LinearLayout llW;
	@InjectView(R.id.btnLogin)
	Button btnLogin;

	private InputMethodManager imm;
	private String name;
	/**
	 * Relative url from the last successful avatar upload; null or empty means no avatar yet,
	 * which makes the login button ask first.
	 */
	private String img;
	/**
	 * Sent as the "sex" parameter: "2" when llF is picked, "1" when llW is picked; the default is
	 * "2", matching llF.
	 */
	private String boolSex="2";

	/**
	 * Created on the first login without an avatar and reused after that.
	 */
	private NormalDialog dialog;//是否确认不设置头像

	/**
	 * Built once in showDialog; its row listeners reference this field to dismiss it.
	 */
	Dialog dialogChangePic;//设置头像
	TuEditTurnAndCutFragment mFragment;

	@Override
	protected void mModel() {
		// imm is cached here for Utils.showInputkeyboard when the name field is first tapped.
		mPageName = getRunningActName(this);
		mLayoutResID = R.layout.act_base_info;

		imm = (InputMethodManager) cxt.getSystemService(Context.INPUT_METHOD_SERVICE);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @InjectView fields and click listeners through BaseInfoAct$$ViewInjector; any
		// field read before this line sees null.
		ButterKnife.inject(this);
	}

	//视图
	@Override
	protected void mView() {

		//用户名
		StringBuilder sb=new StringBuilder();
		// Each digit is Math.random()*10 truncated to 0–9, e.g. 0.73 gives 7; digits are appended
		// as text, so leading zeros stay, as in "meiwan073512".
		for(int i=0;i<6;i++){
			int random=(int)(Math.random()*10);
			sb.append(random);
		}
		name="meiwan"+sb.toString();
		etName.setText(name);
		// The hint keeps the random name so dataSave can fall back to it if the user leaves the
		// box empty.
		etName.setHint(name);
		etName.setSelection(name.length());

	}

	@Override
	protected void mData() {

	}
	@Override
	protected void mController() {

	}

	@Override
	protected void mAnim() {

	}
	/**
	 * Makes only the first tap on the name row clear and expand the field, show the keyboard and
	 * hide the pen icon; later taps do nothing here.
	 */
	boolean isFst=true;
	//点击
	@OnClick({R.id.tvSkip,R.id.ivHead,R.id.tvSettingHead,R.id.etName,R.id.llName,R.id.llF
	,R.id.llW,R.id.btnLogin})
	public void onClick(View view) {
		switch (view.getId()){

		//跳过
		case R.id.tvSkip:
			back();
			break;

		case R.id.ivHead://设置头像
		case R.id.tvSettingHead:
			showDialog();
			break;

		//编辑框获取焦点
		case R.id.etName:
		case R.id.llName:
			if(isFst) {
				isFst = false;
				etName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				// Clearing the text shows the random name as the hint, which is still the saved
				// value if nothing is typed.
				etName.setText("");
				Utils.showInputkeyboard(imm,etName);//键盘弹出
				ivPen.setVisibility(View.GONE);//隐藏编辑图标
			}
		break;

		//女
		case R.id.llF:
			boolSex="2";
			ivF.setBackgroundResource(R.mipmap.ok_f);
			ivW.setBackgroundResource(R.mipmap.ok_no);
			break;

		//男
		case R.id.llW:
			boolSex="1";
			ivF.setBackgroundResource(R.mipmap.ok_no);
			ivW.setBackgroundResource(R.mipmap.ok_w);
			break;

		case R.id.btnLogin:

			// Without an uploaded avatar, a confirmation dialog is shown: one button reopens the
			// picker, the other saves without a headImg.
			if(img==null||img.length()==0){
				if(dialog==null)dialog=new NormalDialog(cxt);
					Mdialog.mDialog(cxt,dialog,"不设头像会被淹没在茫茫人海中的，呜呜...","回头再说","立即设置",
						new OnBtnClickL() {
							@Override
							public void onBtnClick() {
								dialog.dismiss();
								showDialog();//选择头像
							}
						},
						new OnBtnClickL() {
							@Override
							public void onBtnClick() {
								dialog.dismiss();
								dataSave();
							}
						});
			}else {
				dataSave();
			}
			break;

		default:break;
		}
	}

	//信息保存
	private void dataSave() {
		dialogLoading.show();
		// An empty box falls back to the hint, the random name from mView.
		name=etName.getText().toString();
		if(name.length()==0){
			name=etName.getHint().toString();
		}
		// Starts from the common parameters dataDown builds from pre, then adds nickName, headImg
		// only when an upload succeeded, and sex.
		HashMap<String,String> hashMap=dataDown.getParams(pre);

		hashMap.put("nickName",name);
		if(img!=null&&img.length()>0){
			hashMap.put("headImg",img);
		}
		hashMap.put("sex",boolSex);

		dataDown.OkHttpPost(cxt, Url.infoUpdate, hashMap, dialogLoading, new HttpCallback(this, dialogLoading,true) {
			@Override
			public void success(String s) {
				super.success(s);
				Public3 public3=new Gson().fromJson(s,Public3.class);
				// OkHttpResult decides from the error code and message whether to go on; only code
				// 0 closes the screen, and any other code leaves the user here.
				boolean err =OkHttpClientManager.OkHttpResult(cxt,public3.getErr(),public3.getErrMsg(),dialogLoading);

				if(err){
					try{
						switch (public3.getErr()){
							case 0://成功
								back();
							break;
						}
					}catch (Exception e){

					}
				}
			}
		});


	}

	//弹出提示选择图片来源
	private void showDialog(){

		if (dialogChangePic == null) {
			// The picker sheet is inflated once; later calls only show it again.
			dialogChangePic = new Dialog(cxt, R.style.dialog);
			View view = getLayoutInflater().inflate(R.layout.dialog_select_photo, null);
			dialogChangePic.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			Window dialogWindow = dialogChangePic.getWindow();
			LinearLayout ll1 = (LinearLayout) view.findViewById(R.id.llPhotos);
			LinearLayout ll2 = (LinearLayout) view.findViewById(R.id.llTakePhotos);
			LinearLayout ll3 = (LinearLayout) view.findViewById(R.id.llCancel);

			ll1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// Album path: PicCorp opens the picker with the crop delegate from
					// setHeadIcon.
					setHeadIcon();//打开相册
					dialogChangePic.dismiss();
				}
			});
			ll2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//打开相机
					UtilsShowPic.showOpenCamera(BaseInfoAct.this, new TuCameraFragment.TuCameraFragmentDelegate() {
						@Override
						public void onTuCameraFragmentCaptured(TuCameraFragment fragment, TuSdkResult resultEntity) {
							// Camera path: close the camera, open the photo editor, save its
							// output as a .jpg named from the current milliseconds, then upload
							// it.
							fragment.hubDismissRightNow();
							fragment.dismissActivityWithAnim();

							CustomizedEditComponentPhoto  editComponentPhoto = new CustomizedEditComponentPhoto ();

							editComponentPhoto.showSample(BaseInfoAct.this, cxt,resultEntity, new CustomizedEditComponentPhoto.OnFinishListener() {
								@Override
								public void onFinishListener(TuSdkResult result) {
									try{
										// 使用结果图片对象
										String path = Utils.saveFile(result.image,System.currentTimeMillis() + ".jpg");
										File cacheFile=new File(path);
										uploadPO(cacheFile);
									}catch (Exception e){

									}
								}
							});
						}

						@Override
						public boolean onTuCameraFragmentCapturedAsync(TuCameraFragment tuCameraFragment, TuSdkResult tuSdkResult) {
							return false;
						}

						@Override
						public void onTuAlbumDemand(TuCameraFragment tuCameraFragment) {

						}

						@Override
						public void onComponentError(TuFragment tuFragment, TuSdkResult tuSdkResult, Error error) {

						}
					});
					dialogChangePic.dismiss();
				}
			});

			ll3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogChangePic.dismiss();
				}
			});

			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.x = 0;
			// Places the sheet a full display height down and stretches it to screen width, so it
			// shows as a bottom sheet.
			lp.y = getWindowManager().getDefaultDisplay().getHeight();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
			dialogChangePic.onWindowAttributesChanged(lp);
		}
		dialogChangePic.show();

	}

	//设置头像
	private void setHeadIcon() {
		new PicCorp(this,new TuEditTurnAndCutFragment.TuEditTurnAndCutFragmentDelegate() {
			@Override
			public void onTuEditTurnAndCutFragmentEdited(TuEditTurnAndCutFragment fragment, TuSdkResult result) {
				// 获取执行裁屏功能后的组件，如果未执行裁屏功能，则为空
				mFragment = fragment;

				// The crop screens are closed here unless the fragment is showing its own result
				// preview.
				if (mFragment != null && !mFragment.isShowResultPreview()) {
					// **** 关闭全部界面
					mFragment.hubDismissRightNow();
					mFragment.dismissActivityWithAnim();
				}
				// Uploads the cropped image from the path TuSdk stored it at.
				File cacheFile=new File(result.imageSqlInfo.path);
				uploadPO(cacheFile);
			}

			@Override
			public boolean onTuEditTurnAndCutFragmentEditedAsync(TuEditTurnAndCutFragment fragment, TuSdkResult result) {
				return false;
			}

			@Override
			public void onComponentError(TuFragment fragment, TuSdkResult result, Error error) {

			}
		});

	}

	//上传头像
	private void uploadPO(final File poFile) {

		// The bitmap is decoded only to read its size and freed at once; the size goes into the
		// storage key, e.g. 640×640 gives "/headImage/640x640x{filemd5}{.suffix}", with the braces
		// left for the upload service to fill.
		Bitmap bitmap = BitmapFactory.decodeFile(poFile.getPath());
		final int picW=bitmap.getWidth();
		final int picH = bitmap.getHeight();
		bitmap.recycle();

		UtilsShowPic.picUpload(cxt,pre,dialogLoading,dataDown, "/headImage/"+picW+"x"+picH+"x{filemd5}{.suffix}",poFile, new UpProgressListener() {
			@Override
			public void onRequestProgress(final long bytesWrite, long contentLength) {

			}
		}, new UpCompleteListener() {
			@Override
			public void onComplete(boolean isSuccess, final String result) {
				if (isSuccess) {
					try{
						JSONObject jsonObject=new JSONObject(result);
						// Stores the relative url for dataSave and shows it in ivHead with the
						// imgUrl prefix; a parse error is swallowed and img keeps its old value.
						img=jsonObject.getString("url");
						Utils.setHeadIcon(cxt,imgUrl+img,ivHead);
					}catch (Exception e){

					}
				}else {
					// On upload failure img is unchanged, so the previous avatar, if any, is still
					// what gets saved.
					Toast.makeText(cxt,"网络拥堵，请稍后再试",Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
