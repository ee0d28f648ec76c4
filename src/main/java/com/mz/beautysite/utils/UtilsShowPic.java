/*
 * Static helpers that load a round avatar with Glide, open TuSdk picture screens (album picker,
 * camera, crop and edit) and upload a file with the UpYun form upload. showPhotoEdit,
 * showPhotoEditAdvanced and showPhoto take an optional delegate. When it is null, a default
 * delegate puts the result image's path into an Intent as the "path" extra and passes it with cls
 * to Utils.toAct. The upload path shares the "upyunKey" entry in SharedPreferences: picUpload
 * fetches and stores the key when it is empty, and UpYun reads it again while signing. The key
 * must therefore be stored before UpYun runs.
 */
package com.mz.beautysite.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.model.Public;
import com.mz.beautysite.widgets.DialogLoading;
import com.mz.beautysite.widgets.PicCorp;
import com.mz.beautysite.widgets.tu.CustomizedEditComponentSample;
import com.upyun.library.common.UploadManager;
import com.upyun.library.listener.SignatureListener;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TuSdkWaterMarkOption;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.hardware.CameraHelper;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuAlbumMultipleComponent;
import org.lasque.tusdk.impl.components.TuEditComponent;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraOption;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

public class UtilsShowPic {

    //显示圆形头像
    public static void setIcon(final Context cxt, final ImageView ivIcon, String imgUrl) {
        // Only URLs that contain this marker get the Utils.getPicWidth(80) suffix appended. A null
        // URL skips the check and goes to Glide unchanged.
        if (imgUrl != null && imgUrl.indexOf("img.photos.example") != -1) {
            imgUrl = imgUrl + Utils.getPicWidth(80);
        }
        // Using the application context means the request is not bound to an Activity's lifecycle.
        // asBitmap is needed so the custom target below receives a Bitmap it can wrap in a
        // circular drawable.
        Glide.with(cxt.getApplicationContext())
                .load(imgUrl)
                .asBitmap()
                .placeholder(R.mipmap.head_def)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .animate(R.anim.pic_show)
                .into(new BitmapImageViewTarget(ivIcon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The centre-cropped bitmap is not set directly. It is first wrapped in a
                        // RoundedBitmapDrawable made circular, so the avatar shows as a circle.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(cxt.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ivIcon.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }


    /**
     * Opens the crop-and-turn screen through PicCorp, using MultiTuEditTurnAndCutFragmentDelegate
     * when the caller gives one and a default delegate when it is null.
     */
    public static void showPhotoEdit(final Context cxt, final Activity act, final Class cls, final TuEditTurnAndCutFragment.TuEditTurnAndCutFragmentDelegate
                                     MultiTuEditTurnAndCutFragmentDelegate) {
        TuEditTurnAndCutFragment.TuEditTurnAndCutFragmentDelegate tuEditTurnAndCutFragmentDelegate = null;
        if (MultiTuEditTurnAndCutFragmentDelegate == null) {
            tuEditTurnAndCutFragmentDelegate = new TuEditTurnAndCutFragment.TuEditTurnAndCutFragmentDelegate() {
                @Override
                public boolean onTuEditTurnAndCutFragmentEditedAsync(TuEditTurnAndCutFragment tuEditTurnAndCutFragment, TuSdkResult tuSdkResult) {
                    return false;
                }

                @Override
                public void onTuEditTurnAndCutFragmentEdited(TuEditTurnAndCutFragment mFragment, TuSdkResult result) {
                    // When the fragment shows no result preview, its hub and activity are closed
                    // here before any navigation. When a preview is shown, they stay open.
                    if (!mFragment.isShowResultPreview()) {
                        mFragment.hubDismissRightNow();
                        mFragment.dismissActivityWithAnim();
                    }
                    // A null result only closes the screen. Otherwise the edited image's path is
                    // sent to cls as the "path" extra.
                    if (result != null) {
                        Intent i = new Intent();
                        i.putExtra("path", result.imageSqlInfo.path);
                        Utils.toAct(cxt, cls, i);
                    }
                }

                @Override
                public void onComponentError(TuFragment tuFragment, TuSdkResult tuSdkResult, Error error) {

                }
            };
        } else {
            tuEditTurnAndCutFragmentDelegate = MultiTuEditTurnAndCutFragmentDelegate;
        }
        // The PicCorp instance is created only for what its constructor does and is not kept.
        new PicCorp(act, tuEditTurnAndCutFragmentDelegate);
    }


    /**
     * 显示高级编辑 组件调用示例
     */
    public static void showPhotoEditAdvanced(final Context cxt, final Activity act, final Class cls, final TuSdkComponent.TuSdkComponentDelegate tuSdkComponentDelegate) {
        // A null activity makes this a no-op. Two steps run in order: the album picker first,
        // then, after a successful pick, the edit component loaded with the picked image.
        if (act != null) {
            // The helper is created up front so the editor can still be opened on the same
            // activity when the album gives back no last fragment.
            final TuSdkHelperComponent componentHelper = new TuSdkHelperComponent(act);
            TuSdkGeeV1.albumMultipleCommponent(act, new TuSdkComponent.TuSdkComponentDelegate() {
                @Override
                public void onComponentFinished(TuSdkResult result, Error error, final TuFragment lastFragment) {
                    // This needs both a result and no error, so a failed or cancelled pick ends
                    // the flow here without opening the editor.
                    if (result != null && error == null) {
                        TuSdkComponent.TuSdkComponentDelegate delegate = null;
                        // This uses the same default rule as the other launchers: with no caller
                        // delegate, the edited path is sent to cls.
                        if (tuSdkComponentDelegate == null) {
                            delegate = new TuSdkComponent.TuSdkComponentDelegate() {
                                @Override
                                public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                                    if (result != null) {
                                        Intent i = new Intent();
                                        i.putExtra("path", result.imageSqlInfo.path);
                                        Utils.toAct(cxt, cls, i);
                                    }
                                }
                            };
                        } else {
                            delegate = tuSdkComponentDelegate;
                        }


                        TuEditComponent component = null;

                        // When a last fragment exists, the editor is chained from the album's
                        // fragment. Otherwise it is opened on the helper's activity.
                        if (lastFragment == null) {
                            component = TuSdkGeeV1.editCommponent(componentHelper.activity(), delegate);
                        } else {
                            component = TuSdkGeeV1.editCommponent(lastFragment, delegate);
                        }

                        // set the TuSdk Result
                        component.setImage(result.image).setImageSqlInfo(result.imageSqlInfo)
                                // output image file
                                .setTempFilePath(result.imageFile)

                                // 组件结束后自动关闭页面
                                .setAutoDismissWhenCompleted(true)
                                // show the component view
                                .showComponent();
                    }

                }
            }).showComponent();
        }
    }

    /**
     * 图片+拍照 组件调用示例
     */
    public static void showPhoto(final Context cxt, Activity act, final Class cls, TuSdkComponent.TuSdkComponentDelegate tuSdkComponentDelegate) {
        TuSdkComponent.TuSdkComponentDelegate delegate = null;
        // With a null delegate, the picked or captured image's path is sent to cls as "path".
        // Otherwise the caller's delegate gets the result unchanged.
        if (tuSdkComponentDelegate == null) {
            delegate = new TuSdkComponent.TuSdkComponentDelegate() {
                @Override
                public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                    if (result != null) {
                        Intent i = new Intent();
                        i.putExtra("path", result.imageSqlInfo.path);
                        Utils.toAct(cxt, cls, i);
                    }
                }
            };
        } else {
            delegate = tuSdkComponentDelegate;
        }


        TuAlbumMultipleComponent com = TuSdkGeeV1.albumMultipleCommponent(act, delegate, 1);
        // camera option
        TuCameraOption cOption = com.componentOption().cameraOption();
        // 设置照片保存至系统相册
        cOption.setSaveToAlbum(true);
        // 设置照片不保存至临时目录
        cOption.setSaveToTemp(false);
        // The camera options above must be set on the component before showComponent opens it.
        com.setAutoDismissWhenCompleted(true)
                .showComponent();
    }


    /**
     * 一键编辑 组件调用示例
     */
    public static void showPhotoEditMultiple(final Context cxt, final Activity act, final Class cls, final
    TuSdkComponent.TuSdkComponentDelegate tuSdkComponentDelegate, final Intent i) {
        // A null activity is a no-op. This method supplies no default delegate, so the caller's
        // delegate, cls and Intent go unchanged to CustomizedEditComponentSample, which handles
        // editing after a successful pick.
        if (act != null) {
            TuSdkGeeV1.albumMultipleCommponent(act, new TuSdkComponent.TuSdkComponentDelegate() {
                @Override
                public void onComponentFinished(TuSdkResult result, Error error, final TuFragment lastFragment) {
                    if (result != null && error == null) {
                        new CustomizedEditComponentSample().showSample(act, result, tuSdkComponentDelegate, cxt, cls, i);
                        // The album's fragment is closed only after the editor has been started.
                        if (lastFragment != null) {
                            lastFragment.hubDismissRightNow();
                            lastFragment.dismissActivityWithAnim();
                        }
                    }

                }
            }).showComponent();
        }
    }

    /**
     * 获取文本水印配置
     */
    private static TuSdkWaterMarkOption getWaterMarkOption(Activity activity) {
        // 文本水印
        TuSdkWaterMarkOption option = new TuSdkWaterMarkOption();
        // 水印文本
        option.setMarkText("示例应用");
        // 水印文字颜色
        option.setMarkTextColor("#FFFFFF");
        // 水印文字大小
        option.setMarkTextSize(10);
        // 水印文字阴影颜色
        option.setMarkTextShadowColor("#000000");
        // 水印文字位置
        option.setMarkTextPosition(TuSdkWaterMarkOption.TextPosition.Right);
        // 水印位置
        option.setMarkPosition(TuSdkWaterMarkOption.WaterMarkPosition.BottomLeft);
        // 水印边距
        option.setMarkMargin(3.0F);
        // 水印文字内边距
        option.setMarkTextPadding(3);
        return option;
    }


    //直接打开相机
    public static void showOpenCamera(Activity act, TuCameraFragment.TuCameraFragmentDelegate onTuCameraFragmentCaptured) {
        // Nothing opens when the activity is null or when CameraHelper.showAlertIfNotSupportCamera
        // returns true.
        if (act != null && !CameraHelper.showAlertIfNotSupportCamera(act)) {
            /**
             * 初始化配置
             *
             * @see {@link org.lasque.tusdk.impl.components.camera.TuCameraOption}
             */
            TuCameraOption option = new TuCameraOption();
            /**
             * 照片不保存至临时目录
             */
            option.setSaveToTemp(false);
            /**
             * 照片保存至系统相册
             */
            option.setSaveToAlbum(true);

            /**
             * 输出图片压缩率
             */
            option.setOutputCompress(100);

            /**
             * 启用照片滤镜
             */
            option.setEnableFilters(true);
            /**
             * 默认显示滤镜列表
             */
            option.setShowFilterDefault(true);

            /**
             * 可用的滤镜
             */
            List<String> filterGroup = Arrays.asList("SkinNature", "SkinPink", "SkinJelly", "SkinNoir", "SkinRuddy",
                    "SkinPowder", "SkinSugar");

            // Only these seven named filters are offered in the camera's filter list.
            option.setFilterGroup(filterGroup);
            // The camera starts facing front.
            option.setAvPostion(CameraConfigs.CameraFacing.Front);
            /**
             * 保存程序重启后的最后一次滤镜效果
             */
            option.setSaveLastFilter(true);
            /**
             * 自动选择组内第一个滤镜
             */
            option.setAutoSelectGroupDefaultFilter(true);
            /**
             * 缓存滤镜使用纪录
             */
            option.setEnableFiltersHistory(true);
            /**
             * 使用在线滤镜功能
             */
            option.setEnableOnlineFilter(true);
            /**
             * 开启自动显示滤镜标题
             */
            option.setDisplayFiltersSubtitles(true);

            /**
             * 显示辅助线
             */
            option.setDisplayGuideLine(true);
            // Face detection is a public field, not a setter. It is set before option.fragment()
            // builds the fragment from these options.
            option.enableFaceDetection = true;


            // 创建 Fragment
            TuCameraFragment fragment = option.fragment();
            // Captured photos go only to the caller's delegate. This method supplies no default.
            fragment.setDelegate(onTuCameraFragmentCaptured);

            // 创建 TuSdkHelperComponent
            TuSdkHelperComponent componentHelper = new TuSdkHelperComponent(act);
            // The camera fragment is presented in a modal navigation activity on top of act.
            componentHelper.presentModalNavigationActivity(fragment, true);
        }
    }


    //上传图片给又拍云
    public static void picUpload(final Context cxt, final SharedPreferences pre, DialogLoading dialogLoading, DataDown dataDown,
                                 final String savePath, final File file, final UpProgressListener upProgressListener, final UpCompleteListener upCompleteListener) {
        // An empty stored "upyunKey" means there is no signing key yet. The key is fetched from
        // Url.upyunKey, stored, and then the upload starts. With a stored key, the upload starts
        // at once and no loading dialog is shown.
        if (pre.getString("upyunKey", "").equals("")) {
            dialogLoading.show();
            HashMap<String, String> hashMap = dataDown.getParams(pre);
            // If the request fails or the response fails either check below, nothing is uploaded
            // and neither listener is called from this method.
            dataDown.OkHttpGet(cxt, Url.upyunKey, hashMap, dialogLoading, new HttpCallback(cxt, dialogLoading, true) {
                @Override
                public void success(String data) {
                    super.success(data);
                    Public result = new Gson().fromJson(data, Public.class);
                    // The response must pass OkHttpResult and also have err equal to 0 before the
                    // key is stored.
                    if (OkHttpClientManager.OkHttpResult(cxt, result.getErr(), result.getErrMsg(), dialogLoading)) {
                        if (result.getErr() == 0) {
                            // The key is stored before UpYun is called because UpYun's signature
                            // reads it back from pre rather than receiving it as an argument.
                            pre.edit().putString("upyunKey", result.getData()).commit();
                            UpYun(savePath, pre, file, upProgressListener, upCompleteListener);
                        }
                    }
                }
            });
        } else {
            UpYun(savePath, pre, file, upProgressListener, upCompleteListener);
        }
    }

    /**
     * Form-uploads file to the fixed bucket under savePath. Progress and completion are reported
     * to the given listeners.
     */
    private static void UpYun(final String savePath, final SharedPreferences pre, File file, UpProgressListener upProgressListener, UpCompleteListener upCompleteListener) {
        Map<String, Object> paramsMap = new HashMap<>();
        // Bucket 是必须参数
        paramsMap.put("bucket", "example-bucket");// 空间名称
        // save-key is the stored object path, used exactly as the caller gave it.
        paramsMap.put("save-key", savePath);

        // 用保存的 upyunKey 计算又拍云签名
        SignatureListener signatureListener = new SignatureListener() {
            @Override
            public String getSignature(String raw) {
                // The signature is the MD5 of the raw string from the upload library with the
                // stored key appended. For raw R and key K, the value hashed is R followed by K.
                return UpYunUtils.md5(raw + pre.getString("upyunKey", ""));
            }
        };
        // 上传文件
        UploadManager.getInstance().formUpload(file, paramsMap, signatureListener, upCompleteListener, upProgressListener);
    }

}
