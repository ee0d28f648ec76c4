/*
 * Opens the TuSDK rotate-and-crop editor as a modal activity on a given image and hands the edited
 * result to a listener the caller supplies. showSample stores its arguments and builds options for
 * a square 640×640 crop with filters, saving neither to the album nor to a temp file. It takes the
 * image from the result's file or else its SQL info, registers this object as the fragment
 * delegate and presents the fragment. The editor then calls back here: the synchronous edited
 * callback closes the editor, the async one forwards the result to the listener, and errors are
 * only logged.
 */
package com.mz.beautysite.widgets.tu;

import android.app.Activity;
import android.content.Context;

import com.mz.beautysite.R;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutFragment;
import org.lasque.tusdk.impl.components.edit.TuEditTurnAndCutOption;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

public class CustomizedEditComponentPhoto implements TuEditTurnAndCutFragment.TuEditTurnAndCutFragmentDelegate {

    Activity activity;
    /** 组件助手类 */
    public TuSdkHelperComponent componentHelper;
    /** 显示结果 */
    TuSdkResult result;

    Context cxt;
    /**
     * Set by showSample and called from the async edit callback, so showSample must run before
     * editing can finish.
     */
    private OnFinishListener onFinishListener;

    /** 显示范例 */
    public void showSample(final Activity activity, Context cxt, TuSdkResult result, OnFinishListener onFinishListener) {
        this.result = result;
        this.cxt = cxt;
        this.activity = activity;
        this.onFinishListener = onFinishListener;

        TuEditTurnAndCutOption option = new TuEditTurnAndCutOption();

        // 使用扩展界面ID
        option.setComponentClazz(CustomizedEditTurnAndCutFragment.class);
        option.setRootViewLayoutId(R.layout.demo_extend_edit_and_cut_fragment);
        // 保存到临时文件
        option.setSaveToTemp(false);
        // 保存到系统相册
        option.setSaveToAlbum(false);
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

        // A file path wins; the SQL info is used only when the result carries no file.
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

    /** 编辑结果事件 */
    @Override
    public void onTuEditTurnAndCutFragmentEdited(TuEditTurnAndCutFragment fragment, TuSdkResult result)
    {
        // showSample turns result preview off, so this branch runs and the editor closes as soon
        // as the edit completes.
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
        // The edited result goes straight to the listener given to showSample.
        onFinishListener.onFinishListener(result);
        // 返回 True 自动处理隐藏当前组件 Loading。
        return false;
    }

    /** 组件错误信息反馈 */
    @Override
    public void onComponentError(TuFragment fragment, TuSdkResult result, Error error) {
        TLog.d("onComponentError: fragment - %s, result - %s, error - %s", fragment, result, error);
    }

    /**
     * Lets the caller receive the edited image result.
     */
    public interface OnFinishListener{
        void onFinishListener(TuSdkResult result);
    }


}
