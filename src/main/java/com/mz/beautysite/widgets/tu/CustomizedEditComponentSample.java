/*
 * Chains two TuSDK editors, rotate-and-crop and then a multi-function editor, and finally opens a
 * caller-given activity with the output image path. showSample does nothing when the activity is
 * null. Otherwise it stores the context, target class, optional intent and optional component
 * delegate, then presents a 640×640 crop editor. When cropping completes, the sync callback closes
 * the crop editor and the async callback starts the multi-editor on the cropped image with
 * cropping disabled, saving only to a kept temp file. The multi-editor's finish goes to the
 * caller's delegate if one was given, otherwise to a built-in one that passes the file path on.
 */
package com.mz.beautysite.widgets.tu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mz.beautysite.R;
import com.mz.beautysite.utils.Utils;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.impl.components.edit.TuEditMultipleOption;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutFragment;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;
import org.lasque.tusdk.modules.components.edit.TuEditActionType;

public class CustomizedEditComponentSample implements TuEditTurnAndCutFragment.TuEditTurnAndCutFragmentDelegate {


    /** 组件助手类 */
    public TuSdkHelperComponent componentHelper;
    /** 显示结果 */
    TuSdkResult result;

    /**
     * These fields are written only by showSample and read later by the async callback and the
     * default finish delegate.
     */
    Context cxt;
    Activity act;
    /**
     * Optional intent for the next screen; when null a new one is created.
     */
    Intent i;
    Class cls;
    /**
     * Optional; when null a default delegate that forwards the image path to cls is built instead.
     */
    TuSdkComponent.TuSdkComponentDelegate tuSdkComponentDelegate;

    /** 显示范例 */
    public void showSample(final Activity activity, TuSdkResult result, TuSdkComponent.TuSdkComponentDelegate tuSdkComponentDelegate,Context cxt,Class cls,Intent i) {
        // A null activity makes the whole call a no-op.
        if(activity != null) {
            this.i = i;
            this.result = result;
            this.cxt = cxt;
            this.act = activity;
            this.cls = cls;
            this.tuSdkComponentDelegate = tuSdkComponentDelegate;

            TuEditTurnAndCutOption option = new TuEditTurnAndCutOption();

            // 使用扩展界面ID
            option.setComponentClazz(CustomizedEditTurnAndCutFragment.class);
            option.setRootViewLayoutId(R.layout.demo_extend_edit_and_cut_fragment);
            // 保存到临时文件
            option.setSaveToTemp(false);
            // 保存到系统相册
            option.setSaveToAlbum(true);
            // 启用滤镜功能
            option.setEnableFilters(true);
            // 启用滤镜历史记录功能
            option.setEnableFiltersHistory(true);
            // 启用在线滤镜功能（必须同时启用滤镜历史记录，否则不起作用）
            option.setEnableOnlineFilter(true);
            // 显示滤镜分组副标题
            option.setDisplayFiltersSubtitles(true);
            // 指定裁剪尺寸(如果不指定默认为原图尺寸比率，0：0边表示自由比)
            option.setCutSize(new TuSdkSize(640,640));

            // 设置为false，编辑结果立即显示，请在onTuEditTurnAndCutFragmentEdited(...)中调用dismissActivityWithAnim()关闭控制器
            option.setShowResultPreview(false);

            // 不删除临时文件，保存 SQLiteInfo 导致图片数据重载，设置为 false 不删除临时文件，以便重载图片
            option.setAutoRemoveTemp(false);

            TuEditTurnAndCutFragment fragment = option.fragment();

            // A file path wins; the SQL info is used only when there is no file.
            if (result.imageFile != null) {
                fragment.setTempFilePath(result.imageFile);
            } else {
                fragment.setImageSqlInfo(result.imageSqlInfo);
            }

            // 启用事件代理和动作处理代理
            fragment.setDelegate(this);

            // 开始组件
            componentHelper = new TuSdkHelperComponent(activity);
            // 启动组件
            componentHelper.presentModalNavigationActivity(fragment);
        }
    }

    /** 编辑结果事件 */
    @Override
    public void onTuEditTurnAndCutFragmentEdited(TuEditTurnAndCutFragment fragment, TuSdkResult result)
    {
        // Result preview is off, so this branch runs and the crop editor closes as soon as the
        // edit completes.
        if (!fragment.isShowResultPreview())
        {
            fragment.hubDismissRightNow();
            fragment.dismissActivityWithAnim();
        }
        TLog.d("onTuEditTurnAndCutFragmentEdited: %s", result);
    }

    /** 编辑结果异步通知 */
    @Override
    public boolean onTuEditTurnAndCutFragmentEditedAsync(TuEditTurnAndCutFragment fragment, TuSdkResult result) {
        // A fresh helper bound to the stored activity, which hosts the multi-editor when no
        // fragment is given.
        final TuSdkHelperComponent componentHelper = new TuSdkHelperComponent(act);
        // 注册组件回调到委托
        TuSdkComponent.TuSdkComponentDelegate delegate;
        if(tuSdkComponentDelegate==null) {
            delegate = new TuSdkComponent.TuSdkComponentDelegate() {
                //当回调方法执行完成，将会触发此方法
                //可用于关闭组件
                @Override
                public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                    if (result != null) {
                        //获得图片处理结果
                        //把图片的path传到下个界面
                        Intent intent = null;
                        if (i != null) {
                            intent = i;
                        } else {
                            intent = new Intent();
                        }
                        // The path is that of the temp file the multi-editor saves; an empty path
                        // ends the callback without opening any screen.
                        String pathStr = result.imageFile.getPath();
                        if (pathStr == null || pathStr.length() == 0) {
                            return;
                        }
                        // The next screen reads the image under the extra key "path"; a passed-in
                        // intent keeps its other extras.
                        intent.putExtra("path", pathStr);
                        Utils.toAct(cxt, cls, intent);
                    }

                }
            };
        }else{
            delegate=tuSdkComponentDelegate;
        }
        TuEditMultipleComponent component;
        // The multi-editor is hosted on the crop fragment when one is present, otherwise on the
        // helper's activity.
        if(fragment==null){
            component = TuSdkGeeV1
                    .editMultipleCommponent(componentHelper.activity(), delegate);
        }else{
            component = TuSdkGeeV1.editMultipleCommponent(fragment, delegate);
        }
        TuEditMultipleOption option = component.componentOption().editMultipleOption();

        // The multi-edit result goes only to a temp file, never to the album, and that file is
        // kept so the next screen can read it.
        option.setSaveToAlbum(false);
        option.setSaveToTemp(true);
        option.setAutoRemoveTemp(false);
        // The crop module is switched off, so the multi-editor offers no second crop after the
        // 640×640 step.
        component.componentOption().editMultipleOption().disableModule(TuEditActionType.TypeCuter);
        //设置处理结果
        component.setImage(result.image).setImageSqlInfo(result.imageSqlInfo).setTempFilePath(result.imageFile)
                //设置是否自动关闭当前控制器
                .setAutoDismissWhenCompleted(true)
                .showComponent();

        // 返回 True 自动处理隐藏当前组件 Loading。
        return false;
    }

    /** 组件错误信息反馈 */
    @Override
    public void onComponentError(TuFragment fragment, TuSdkResult result, Error error) {
        TLog.d("onComponentError: fragment - %s, result - %s, error - %s", fragment, result, error);
    }


}
